/*
 * Sets the HomePresenterCommon presenter on a HomeFragmentAbs from a single stored provider,
 * through the static injectMPresenter setter that writes the field directly.
 */
package com.telrivel.common.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentAbs_MembersInjector implements MembersInjector<HomeFragmentAbs> {
  private final Provider<HomePresenterCommon> mPresenterProvider;

  public HomeFragmentAbs_MembersInjector(Provider<HomePresenterCommon> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragmentAbs> create(
      Provider<HomePresenterCommon> mPresenterProvider) {
    return new HomeFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragmentAbs instance) {
    // The provider is called again on each injection, so repeat calls overwrite the field with
    // whatever it returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeFragmentAbs instance,
      HomePresenterCommon mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
