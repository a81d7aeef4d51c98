/*
 * Builds EnterMedicationsPresenter objects for injection through
 * EnterMedicationsModule.providesEditProfilePresenter. The module and the providers for BoxStore,
 * SharedPrefersUtils and CommonApi are fixed at construction. get() resolves one of each on every
 * call and passes them to the static helper, which forwards them to the module and checks the
 * result.
 */
package com.telrivel.common.di.entermedications;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class EnterMedicationsModule_ProvidesEditProfilePresenterFactory implements Factory<EnterMedicationsPresenter> {
  private final EnterMedicationsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public EnterMedicationsModule_ProvidesEditProfilePresenterFactory(EnterMedicationsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public EnterMedicationsPresenter get() {
    // No instance is cached here, so whether repeated get() calls yield the same presenter depends
    // only on the module method and on what the providers return.
    return providesEditProfilePresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static EnterMedicationsModule_ProvidesEditProfilePresenterFactory create(
      EnterMedicationsModule module, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    return new EnterMedicationsModule_ProvidesEditProfilePresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  /**
   * Callers that already hold the three dependencies can call this directly.
   * checkNotNullFromProvides turns a null return from the module into a NullPointerException.
   */
  public static EnterMedicationsPresenter providesEditProfilePresenter(
      EnterMedicationsModule module, BoxStore boxStore, SharedPrefersUtils prefsUtils,
      CommonApi commonApi) {
    return Preconditions.checkNotNullFromProvides(module.providesEditProfilePresenter(boxStore, prefsUtils, commonApi));
  }
}
