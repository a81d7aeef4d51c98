/*
 * Supplies DoctorMessagePresenter instances to a Dagger graph by delegating to
 * DoctorMessageModule.providesDcotorMessagePresenter. The constructor or create stores the module
 * and three providers. get() then pulls a BoxStore, a SharedPrefersUtils and a CommonApi from them
 * and hands all three to the static method, which rejects a null result.
 */
package com.telrivel.common.di.doctormessage;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.doctormessage.DoctorMessagePresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DoctorMessageModule_ProvidesDcotorMessagePresenterFactory implements Factory<DoctorMessagePresenter> {
  private final DoctorMessageModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public DoctorMessageModule_ProvidesDcotorMessagePresenterFactory(DoctorMessageModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DoctorMessagePresenter get() {
    // Java evaluates the arguments left to right, so the BoxStore provider is asked first, then
    // prefs, then the API. The factory keeps nothing, so each get() call reaches the module method
    // again.
    return providesDcotorMessagePresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static DoctorMessageModule_ProvidesDcotorMessagePresenterFactory create(
      DoctorMessageModule module, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider) {
    return new DoctorMessageModule_ProvidesDcotorMessagePresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws NullPointerException
   * instead of returning it.
   */
  public static DoctorMessagePresenter providesDcotorMessagePresenter(DoctorMessageModule module,
      BoxStore boxStore, SharedPrefersUtils prefsUtils, CommonApi commonApi) {
    return Preconditions.checkNotNullFromProvides(module.providesDcotorMessagePresenter(boxStore, prefsUtils, commonApi));
  }
}
