/*
 * Supplies FootJointsPresenter instances by calling FootJointsModule with an RmApi taken from the
 * stored provider. Each get() asks the provider for an RmApi and then goes through the static
 * helper. That helper holds no state, so it can also be called directly with an RmApi that is
 * already resolved.
 */
package com.telrivel.ramonitor.di.footjoints;

import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.footjoints.FootJointsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FootJointsModule_ProvidesFootJointsPresenterFactory implements Factory<FootJointsPresenter> {
  private final FootJointsModule module;

  private final Provider<RmApi> rmApiProvider;

  public FootJointsModule_ProvidesFootJointsPresenterFactory(FootJointsModule module,
      Provider<RmApi> rmApiProvider) {
    this.module = module;
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public FootJointsPresenter get() {
    return providesFootJointsPresenter(module, rmApiProvider.get());
  }

  public static FootJointsModule_ProvidesFootJointsPresenterFactory create(
      FootJointsModule module, Provider<RmApi> rmApiProvider) {
    return new FootJointsModule_ProvidesFootJointsPresenterFactory(module, rmApiProvider);
  }

  public static FootJointsPresenter providesFootJointsPresenter(FootJointsModule instance,
      RmApi rmApi) {
    // A null return from the module becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.providesFootJointsPresenter(rmApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
