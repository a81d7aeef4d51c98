/*
 * Fills the presenter and prefs fields of a FavoriteNewsFragmentAbs from two Dagger providers.
 * injectMembers asks each provider for a value and passes it to a static setter that writes the
 * field directly, so the fields must be visible from this package.
 */
package com.telrivel.common.ui.favoritenews;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteNewsFragmentAbs_MembersInjector implements MembersInjector<FavoriteNewsFragmentAbs> {
  private final Provider<FavoriteNewsPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public FavoriteNewsFragmentAbs_MembersInjector(
      Provider<FavoriteNewsPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<FavoriteNewsFragmentAbs> create(
      Provider<FavoriteNewsPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new FavoriteNewsFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(FavoriteNewsFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    // If the presenter provider throws, this line never runs and prefs keeps its earlier value.
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectMPresenter(FavoriteNewsFragmentAbs instance,
      FavoriteNewsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Either static setter can be called on its own to fill one field without going through the
   * providers.
   */
  public static void injectPrefs(FavoriteNewsFragmentAbs instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
