/*
 * Sets the presenter and the preferences on an InsightsFragment when Dagger injects it. It reuses
 * the static helpers of InsightsNewFragmentAbs_MembersInjector rather than assigning the fields
 * itself, so the fields written are the ones that class targets.
 */
package com.telrivel.ramonitor.ui.insights;

import com.telrivel.common.ui.insights.InsightsNewFragmentAbs_MembersInjector;
import com.telrivel.common.ui.insights.InsightsPresenterAbs;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsFragment_MembersInjector implements
    MembersInjector<InsightsFragment> {
  private final Provider<InsightsPresenterAbs> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public InsightsFragment_MembersInjector(Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InsightsFragment> create(
      Provider<InsightsPresenterAbs> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new InsightsFragment_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(InsightsFragment instance) {
    // The presenter is injected before the preferences, and every call to injectMembers fetches
    // fresh values from both Providers.
    InsightsNewFragmentAbs_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    InsightsNewFragmentAbs_MembersInjector.injectPrefs(instance, prefsProvider.get());
  }
}
