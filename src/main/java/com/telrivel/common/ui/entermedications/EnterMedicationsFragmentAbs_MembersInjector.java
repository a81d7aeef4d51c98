/*
 * Sets the presenter field of an EnterMedicationsFragmentAbs from one stored provider.
 * injectMembers fetches a value and passes it to the static setter, which writes the
 * package-visible field.
 */
package com.telrivel.common.ui.entermedications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterMedicationsFragmentAbs_MembersInjector implements MembersInjector<EnterMedicationsFragmentAbs> {
  private final Provider<EnterMedicationsPresenter> mPresenterProvider;

  public EnterMedicationsFragmentAbs_MembersInjector(
      Provider<EnterMedicationsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EnterMedicationsFragmentAbs> create(
      Provider<EnterMedicationsPresenter> mPresenterProvider) {
    return new EnterMedicationsFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EnterMedicationsFragmentAbs instance) {
    // The provider is asked on every call, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns next.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EnterMedicationsFragmentAbs instance,
      EnterMedicationsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
