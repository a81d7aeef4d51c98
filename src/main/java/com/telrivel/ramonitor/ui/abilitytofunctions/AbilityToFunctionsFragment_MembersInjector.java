/*
 * Sets a fragment's mPresenter from an AbilityToFunctionsPresenter provider. injectMembers takes
 * one presenter per call and hands it to the static setter, which writes the field directly
 * because this class shares the fragment's package.
 */
package com.telrivel.ramonitor.ui.abilitytofunctions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbilityToFunctionsFragment_MembersInjector implements MembersInjector<AbilityToFunctionsFragment> {
  private final Provider<AbilityToFunctionsPresenter> mPresenterProvider;

  public AbilityToFunctionsFragment_MembersInjector(
      Provider<AbilityToFunctionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AbilityToFunctionsFragment> create(
      Provider<AbilityToFunctionsPresenter> mPresenterProvider) {
    return new AbilityToFunctionsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AbilityToFunctionsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AbilityToFunctionsFragment instance,
      AbilityToFunctionsPresenter mPresenter) {
    // Overwrites any presenter already assigned to the fragment.
    instance.mPresenter = mPresenter;
  }
}
