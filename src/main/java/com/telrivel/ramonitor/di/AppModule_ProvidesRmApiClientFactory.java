/*
 * Dagger factory for the RmApi client: get() obtains SharedPrefersUtils from prefsProvider and
 * passes it to AppModule.providesRmApiClient. Each get() goes back to the module instead of
 * reusing an earlier client, and a null return becomes a NullPointerException with the message
 * below.
 */
package com.telrivel.ramonitor.di;

import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRmApiClientFactory implements Factory<RmApi> {
  private final AppModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public AppModule_ProvidesRmApiClientFactory(AppModule module, Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RmApi get() {
    return Preconditions.checkNotNull(
        module.providesRmApiClient(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it only holds the providers, so no dependency is resolved until
   * get() is called.
   */
  public static AppModule_ProvidesRmApiClientFactory create(
      AppModule module, Provider<SharedPrefersUtils> prefsProvider) {
    return new AppModule_ProvidesRmApiClientFactory(module, prefsProvider);
  }

  /** Proxies {@link AppModule#providesRmApiClient(SharedPrefersUtils)}. */
  public static RmApi providesRmApiClient(AppModule instance, SharedPrefersUtils sharedPrefersUtils) {
    return Preconditions.checkNotNull(instance.providesRmApiClient(sharedPrefersUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
