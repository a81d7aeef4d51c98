/*
 * Supplies the DarkSkyApi that HomeModule returns. get() needs no other dependency and forwards to
 * the static helper, which calls the module method on each invocation because this class caches
 * nothing.
 */
package com.telrivel.ramonitor.di.home;

import com.telrivel.common.network.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidesDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final HomeModule module;

  public HomeModule_ProvidesDarkSkyApiFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public DarkSkyApi get() {
    return providesDarkSkyApi(module);
  }

  public static HomeModule_ProvidesDarkSkyApiFactory create(HomeModule module) {
    return new HomeModule_ProvidesDarkSkyApiFactory(module);
  }

  public static DarkSkyApi providesDarkSkyApi(HomeModule instance) {
    // A null result from the module throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.providesDarkSkyApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
