/*
 * Supplies Dagger with an InsightsPresenterAbs built by InsightsModule from a BoxStore, a
 * SharedPrefersUtils and an RmApi. Each dependency is kept as a Provider, so it is resolved only
 * when get runs, not when create builds the factory. get then forwards the three values to the
 * static providesPresenter, which calls the module and rejects a null result. The factory caches
 * nothing, so each get asks the module again.
 */
package com.telrivel.ramonitor.di.insights;

import com.telrivel.common.ui.insights.InsightsPresenterAbs;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class InsightsModule_ProvidesPresenterFactory implements Factory<InsightsPresenterAbs> {
  private final InsightsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<RmApi> apiProvider;

  public InsightsModule_ProvidesPresenterFactory(InsightsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<RmApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public InsightsPresenterAbs get() {
    // The providers are resolved in argument order (box store, prefs, api), so an exception from
    // one stops the later ones from being asked.
    return providesPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static InsightsModule_ProvidesPresenterFactory create(InsightsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<RmApi> apiProvider) {
    return new InsightsModule_ProvidesPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  /**
   * Can be called with ready values, bypassing the providers; a null from the module raises
   * NullPointerException with the message below.
   */
  public static InsightsPresenterAbs providesPresenter(InsightsModule instance,
      BoxStore boxStore, SharedPrefersUtils prefs, RmApi api) {
    return Preconditions.checkNotNull(instance.providesPresenter(boxStore, prefs, api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
