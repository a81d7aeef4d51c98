/*
 * Injects a presenter and a SharedPrefersUtils into an OtherSymptomsFragment by direct field
 * writes. injectMembers takes one value from each Provider and passes it to the matching static
 * inject method.
 */
package com.telrivel.ramonitor.ui.othersymptoms;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherSymptomsFragment_MembersInjector implements
    MembersInjector<OtherSymptomsFragment> {
  private final Provider<OtherSymptomsPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public OtherSymptomsFragment_MembersInjector(
      Provider<OtherSymptomsPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<OtherSymptomsFragment> create(
      Provider<OtherSymptomsPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new OtherSymptomsFragment_MembersInjector(mPresenterProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(OtherSymptomsFragment instance) {
    // The presenter is set before the preferences, and both Providers are queried again on every
    // injection.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(OtherSymptomsFragment instance,
      OtherSymptomsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPrefs(OtherSymptomsFragment instance, SharedPrefersUtils mPrefs) {
    // This is a direct assignment, so mPrefs must be visible within this package, and any earlier
    // value is overwritten.
    instance.mPrefs = mPrefs;
  }
}
