/*
 * Fills the presenter and preferences fields of a NewsFragmentAbs from two Dagger Providers. Each
 * injectMembers call takes one instance from each provider, the presenter first and then the
 * preferences, and writes them straight into the fields. The static inject methods do the same
 * assignment for instances obtained in some other way.
 */
package com.telrivel.common.ui.news;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragmentAbs_MembersInjector implements MembersInjector<NewsFragmentAbs> {
  private final Provider<NewsPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public NewsFragmentAbs_MembersInjector(Provider<NewsPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NewsFragmentAbs> create(Provider<NewsPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new NewsFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(NewsFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectMPresenter(NewsFragmentAbs instance, NewsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPrefs(NewsFragmentAbs instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
