/*
 * Supplies the FusedLocationProviderClient that HomeModule returns. get() takes no extra
 * dependency and forwards to the static helper, which calls the module each time.
 */
package com.telrivel.ramonitor.di.home;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvidesLocationProviderFactory implements Factory<FusedLocationProviderClient> {
  private final HomeModule module;

  public HomeModule_ProvidesLocationProviderFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return providesLocationProvider(module);
  }

  public static HomeModule_ProvidesLocationProviderFactory create(HomeModule module) {
    return new HomeModule_ProvidesLocationProviderFactory(module);
  }

  public static FusedLocationProviderClient providesLocationProvider(HomeModule instance) {
    // A null client from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
