/*
 * Sets the presenter field of an InviteDoctorFragmentAbs through Dagger's MembersInjector
 * contract. injectMembers takes one presenter from the provider stored at construction and hands
 * it to the static setter, which writes the field directly.
 */
package com.telrivel.common.ui.intivedoctor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteDoctorFragmentAbs_MembersInjector implements MembersInjector<InviteDoctorFragmentAbs> {
  private final Provider<InviteDoctorPresenter> mPresenterProvider;

  public InviteDoctorFragmentAbs_MembersInjector(Provider<InviteDoctorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteDoctorFragmentAbs> create(Provider<InviteDoctorPresenter> mPresenterProvider) {
    return new InviteDoctorFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteDoctorFragmentAbs instance) {
    // The provider is asked again on each injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InviteDoctorFragmentAbs instance, InviteDoctorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
