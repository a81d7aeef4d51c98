/*
 * Sets the mPresenter field of a DoctorMessageFragmentAbs under Dagger's MembersInjector contract,
 * using a DoctorMessagePresenter from the Provider given at construction. injectMembers asks the
 * provider on each call. The static injectMPresenter assigns a given presenter directly,
 * overwriting any earlier one.
 */
package com.telrivel.common.ui.doctormessage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorMessageFragmentAbs_MembersInjector implements MembersInjector<DoctorMessageFragmentAbs> {
  private final Provider<DoctorMessagePresenter> mPresenterProvider;

  public DoctorMessageFragmentAbs_MembersInjector(
      Provider<DoctorMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoctorMessageFragmentAbs> create(
      Provider<DoctorMessagePresenter> mPresenterProvider) {
    return new DoctorMessageFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoctorMessageFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DoctorMessageFragmentAbs instance,
      DoctorMessagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
