/*
 * Sets the presenter field of a MedicationsListFragmentAbs for Dagger. injectMembers takes one
 * value from the stored provider and writes it through the static injectMPresenter setter, which
 * assigns the field directly.
 */
package com.telrivel.common.ui.medications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicationsListFragmentAbs_MembersInjector implements MembersInjector<MedicationsListFragmentAbs> {
  private final Provider<MedicationsListPresenter> mPresenterProvider;

  public MedicationsListFragmentAbs_MembersInjector(
      Provider<MedicationsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MedicationsListFragmentAbs> create(
      Provider<MedicationsListPresenter> mPresenterProvider) {
    return new MedicationsListFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MedicationsListFragmentAbs instance) {
    // If the provider throws, the field keeps whatever value it held before.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MedicationsListFragmentAbs instance,
      MedicationsListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
