/*
 * Dagger factory for the CommonApi client: get() first obtains a SharedPrefersUtils from
 * prefsProvider, then passes it to AppModule.providesCpmmonApiClient. No instance is kept here, so
 * each get() builds through the module again, and a null client throws a NullPointerException.
 */
package com.telrivel.ramonitor.di;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCpmmonApiClientFactory implements Factory<CommonApi> {
  private final AppModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public AppModule_ProvidesCpmmonApiClientFactory(AppModule module, Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CommonApi get() {
    return Preconditions.checkNotNull(
        module.providesCpmmonApiClient(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesCpmmonApiClientFactory create(
      AppModule module, Provider<SharedPrefersUtils> prefsProvider) {
    return new AppModule_ProvidesCpmmonApiClientFactory(module, prefsProvider);
  }

  /** Proxies {@link AppModule#providesCpmmonApiClient(SharedPrefersUtils)}. */
  public static CommonApi providesCpmmonApiClient(AppModule instance, SharedPrefersUtils sharedPrefersUtils) {
    // Static variant taking the prefs object directly instead of a provider.
    return Preconditions.checkNotNull(instance.providesCpmmonApiClient(sharedPrefersUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
