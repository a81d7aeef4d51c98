/*
 * Sets the presenter field of a CreateMedicationFragmentAbs under Dagger's MembersInjector
 * contract, using the Provider held since construction. The static injectMPresenter can also
 * assign a ready presenter directly to the passed instance.
 */
package com.telrivel.common.ui.createmedication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateMedicationFragmentAbs_MembersInjector implements MembersInjector<CreateMedicationFragmentAbs> {
  private final Provider<CreateMedicationPresenter> mPresenterProvider;

  public CreateMedicationFragmentAbs_MembersInjector(
      Provider<CreateMedicationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateMedicationFragmentAbs> create(
      Provider<CreateMedicationPresenter> mPresenterProvider) {
    return new CreateMedicationFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateMedicationFragmentAbs instance) {
    // Each call asks the provider again, so the fragment gets whatever the provider hands out at
    // that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CreateMedicationFragmentAbs instance,
      CreateMedicationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
