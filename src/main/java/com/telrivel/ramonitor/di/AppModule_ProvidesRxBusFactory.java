/*
 * Dagger factory that returns the RxBus from AppModule.providesRxBus. It has no dependencies, and
 * get() does not cache, so whether every caller shares one bus depends on what the module returns.
 */
package com.telrivel.ramonitor.di;

import com.telrivel.common.utils.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesRxBusFactory implements Factory<RxBus> {
  private final AppModule module;

  public AppModule_ProvidesRxBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(module.providesRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesRxBusFactory create(AppModule module) {
    return new AppModule_ProvidesRxBusFactory(module);
  }

  /** Proxies {@link AppModule#providesRxBus()}. */
  public static RxBus providesRxBus(AppModule instance) {
    // Static variant for callers holding the module, under the same non-null rule.
    return Preconditions.checkNotNull(instance.providesRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
