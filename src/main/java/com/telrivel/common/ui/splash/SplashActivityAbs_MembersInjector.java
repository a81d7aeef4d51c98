/*
 * Dagger members injector for SplashActivityAbs. It keeps providers for SplashPresenter and
 * SharedPrefersUtils, and injectMembers fetches one of each and writes them into the activity's
 * mPresenter and mPrefs fields through two static helpers.
 */
package com.telrivel.common.ui.splash;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityAbs_MembersInjector implements MembersInjector<SplashActivityAbs> {
  private final Provider<SplashPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public SplashActivityAbs_MembersInjector(Provider<SplashPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<SplashActivityAbs> create(
      Provider<SplashPresenter> mPresenterProvider, Provider<SharedPrefersUtils> mPrefsProvider) {
    return new SplashActivityAbs_MembersInjector(mPresenterProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(SplashActivityAbs instance) {
    // The presenter is injected before the prefs. Each call to get runs on every injection, so
    // sharing between activities follows the scope of each provider.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(SplashActivityAbs instance, SplashPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPrefs(SplashActivityAbs instance, SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
