/*
 * Dagger factory for SharedPrefersUtils, built by AppModule.providesSharedPreferences with no
 * inputs. Each get() reruns the module method and throws a NullPointerException if it returns
 * null.
 */
package com.telrivel.ramonitor.di;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPrefersUtils> {
  private final AppModule module;

  public AppModule_ProvidesSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPrefersUtils get() {
    // The null check runs on every call, so a module that returns null fails at injection time
    // instead of at first use.
    return Preconditions.checkNotNull(module.providesSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvidesSharedPreferencesFactory(module);
  }

  /** Proxies {@link AppModule#providesSharedPreferences()}. */
  public static SharedPrefersUtils providesSharedPreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
