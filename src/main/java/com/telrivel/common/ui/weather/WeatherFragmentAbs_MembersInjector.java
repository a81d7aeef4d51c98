/*
 * Fills the presenter field of a WeatherFragmentAbs for dagger: create wraps a presenter provider,
 * and each injectMembers call asks that provider for a presenter and passes it to the static
 * setter, which writes the field directly.
 */
package com.telrivel.common.ui.weather;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherFragmentAbs_MembersInjector implements MembersInjector<WeatherFragmentAbs> {
  private final Provider<WeatherPresenter> mPresenterProvider;

  public WeatherFragmentAbs_MembersInjector(Provider<WeatherPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WeatherFragmentAbs> create(
      Provider<WeatherPresenter> mPresenterProvider) {
    return new WeatherFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WeatherFragmentAbs instance) {
    // The provider is asked anew on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WeatherFragmentAbs instance, WeatherPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
