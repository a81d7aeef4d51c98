/*
 * Dagger factory that builds the ObjectBox BoxStore: get() asks contextProvider for a Context and
 * hands it to AppModule.providesBoxStore. Nothing is cached here, so each get() call runs the
 * module method again. A null result fails at once with a NullPointerException carrying the
 * message below.
 */
package com.telrivel.ramonitor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppModule_ProvidesBoxStoreFactory implements Factory<BoxStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesBoxStoreFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BoxStore get() {
    return Preconditions.checkNotNull(
        module.providesBoxStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesBoxStoreFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesBoxStoreFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#providesBoxStore(Context)}. */
  public static BoxStore providesBoxStore(AppModule instance, Context context) {
    // Static path for callers that already hold the module and a Context, skipping the provider
    // lookup, with the same null check.
    return Preconditions.checkNotNull(instance.providesBoxStore(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
