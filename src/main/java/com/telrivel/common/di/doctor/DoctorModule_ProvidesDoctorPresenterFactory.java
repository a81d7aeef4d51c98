/*
 * Supplies a DoctorPresenter from DoctorModule using a BoxStore, a SharedPrefersUtils and a
 * CommonApi. The three dependencies are held as providers and resolved in that order on each get
 * call. They are passed, with the module, to the static helper, which calls the module's provides
 * method and rejects null.
 */
package com.telrivel.common.di.doctor;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.doctor.DoctorPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoctorModule_ProvidesDoctorPresenterFactory implements Factory<DoctorPresenter> {
  private final DoctorModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public DoctorModule_ProvidesDoctorPresenterFactory(DoctorModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DoctorPresenter get() {
    // Left-to-right argument evaluation fixes the lookup order. An exception from any provider
    // ends the call before the module is reached.
    return providesDoctorPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static DoctorModule_ProvidesDoctorPresenterFactory create(DoctorModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    return new DoctorModule_ProvidesDoctorPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  public static DoctorPresenter providesDoctorPresenter(DoctorModule instance, BoxStore boxStore,
      SharedPrefersUtils prefs, CommonApi api) {
    // A null presenter from the module surfaces here as a NullPointerException rather than later,
    // at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesDoctorPresenter(boxStore, prefs, api));
  }
}
