/*
 * Dagger factory that supplies the Context from AppModule.providesContext and has no inputs of its
 * own. Every get() calls the module method again and turns a null result into a
 * NullPointerException.
 */
package com.telrivel.ramonitor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.providesContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  /** Proxies {@link AppModule#providesContext()}. */
  public static Context providesContext(AppModule instance) {
    // Same check as get(), for callers holding the module directly.
    return Preconditions.checkNotNull(instance.providesContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
