/*
 * Fills the two injected fields of a ProfileFragmentAbs, its presenter and its SharedPrefersUtils,
 * from providers captured at construction. injectMembers draws one value from each provider per
 * call and assigns the presenter before the prefs. The static inject methods can also set either
 * field directly, without a provider.
 */
package com.telrivel.common.ui.profile;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentAbs_MembersInjector implements MembersInjector<ProfileFragmentAbs> {
  private final Provider<ProfilePresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public ProfileFragmentAbs_MembersInjector(Provider<ProfilePresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<ProfileFragmentAbs> create(
      Provider<ProfilePresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new ProfileFragmentAbs_MembersInjector(mPresenterProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentAbs instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on how
    // that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(ProfileFragmentAbs instance, ProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPrefs(ProfileFragmentAbs instance, SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
