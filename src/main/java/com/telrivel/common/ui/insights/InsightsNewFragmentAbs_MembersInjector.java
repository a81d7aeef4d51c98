/*
 * Fills the presenter and preferences fields of an insights fragment from two providers.
 * injectMembers asks each provider for a value on every call and assigns the presenter first, then
 * the preferences. The static inject methods each set a single field by writing it directly, which
 * needs the fragment's fields to be reachable from this package.
 */
package com.telrivel.common.ui.insights;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsNewFragmentAbs_MembersInjector implements MembersInjector<InsightsNewFragmentAbs> {
  private final Provider<InsightsPresenterAbs> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public InsightsNewFragmentAbs_MembersInjector(Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InsightsNewFragmentAbs> create(
      Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new InsightsNewFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(InsightsNewFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectMPresenter(InsightsNewFragmentAbs instance,
      InsightsPresenterAbs mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPrefs(InsightsNewFragmentAbs instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
