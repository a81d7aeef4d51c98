/*
 * Builds a MedicationsListPresenter from a BoxStore, CommonApi and DialogManager, each taken from
 * its Provider when get() runs, and hands them with the held MedicationsModule to the module's
 * providesMedicationsPresenter. This factory takes no SharedPrefersUtils provider, so the
 * presenter is built from those three values alone.
 */
package com.telrivel.common.di.medications;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.medications.MedicationsListPresenter;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class MedicationsModule_ProvidesMedicationsPresenterFactory implements Factory<MedicationsListPresenter> {
  private final MedicationsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MedicationsModule_ProvidesMedicationsPresenterFactory(MedicationsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public MedicationsListPresenter get() {
    // The three providers are queried left to right before the module is called. An exception from
    // one stops the rest, and nothing is cached between calls.
    return providesMedicationsPresenter(module, boxStoreProvider.get(), apiProvider.get(), dialogManagerProvider.get());
  }

  public static MedicationsModule_ProvidesMedicationsPresenterFactory create(
      MedicationsModule module, Provider<BoxStore> boxStoreProvider,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    return new MedicationsModule_ProvidesMedicationsPresenterFactory(module, boxStoreProvider, apiProvider, dialogManagerProvider);
  }

  public static MedicationsListPresenter providesMedicationsPresenter(MedicationsModule instance,
      BoxStore boxStore, CommonApi api, DialogManager dialogManager) {
    // A null presenter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesMedicationsPresenter(boxStore, api, dialogManager));
  }
}
