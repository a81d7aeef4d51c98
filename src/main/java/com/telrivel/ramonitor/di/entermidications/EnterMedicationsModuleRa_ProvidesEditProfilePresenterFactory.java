/*
 * Supplies EnterMedicationsPresenter instances for dependency injection by delegating to
 * EnterMedicationsModuleRa. The module and four dependency providers are fixed at construction.
 * Each get() call pulls one value from every provider and passes them, with the module, to the
 * static providesEditProfilePresenter helper, which calls the module and rejects a null result. No
 * presenter is cached in this class, so every get() reaches the module again.
 */
package com.telrivel.ramonitor.di.entermidications;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class EnterMedicationsModuleRa_ProvidesEditProfilePresenterFactory implements Factory<EnterMedicationsPresenter> {
  private final EnterMedicationsModuleRa module;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public EnterMedicationsModuleRa_ProvidesEditProfilePresenterFactory(
      EnterMedicationsModuleRa module,
      Provider<RmApi> rmApiProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.rmApiProvider = rmApiProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public EnterMedicationsPresenter get() {
    // Java evaluates arguments left to right, so the RmApi, BoxStore, SharedPrefersUtils and
    // CommonApi providers are queried in that order, once each per call.
    return providesEditProfilePresenter(module, rmApiProvider.get(), boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static EnterMedicationsModuleRa_ProvidesEditProfilePresenterFactory create(
      EnterMedicationsModuleRa module,
      Provider<RmApi> rmApiProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    return new EnterMedicationsModuleRa_ProvidesEditProfilePresenterFactory(module, rmApiProvider, boxStoreProvider, prefsProvider, apiProvider);
  }

  public static EnterMedicationsPresenter providesEditProfilePresenter(
      EnterMedicationsModuleRa instance,
      RmApi rmApi,
      BoxStore boxStore,
      SharedPrefersUtils prefs,
      CommonApi api) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message, so callers never receive a null presenter.
    return Preconditions.checkNotNull(instance.providesEditProfilePresenter( rmApi,  boxStore,  prefs,  api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
