/*
 * Builds a MainPresenter from a BoxStore, SharedPrefersUtils and CommonApi fetched from their
 * Providers when get() runs, and passes them with the held MainModule to the module's
 * providesMainPresenter. The static providesMainPresenter takes plain instances, so it can be used
 * without any Provider.
 */
package com.telrivel.common.di.main;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.main.MainPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class MainModule_ProvidesMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  /**
   * The constructor stores the module and providers without checking them. A null module or
   * provider shows up only as a NullPointerException on the first get().
   */
  public MainModule_ProvidesMainPresenterFactory(MainModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainPresenter get() {
    return providesMainPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static MainModule_ProvidesMainPresenterFactory create(MainModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    return new MainModule_ProvidesMainPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  public static MainPresenter providesMainPresenter(MainModule instance, BoxStore boxStore,
      SharedPrefersUtils prefs, CommonApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainPresenter(boxStore, prefs, api));
  }
}
