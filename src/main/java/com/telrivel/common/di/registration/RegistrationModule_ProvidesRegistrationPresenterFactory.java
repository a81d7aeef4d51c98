/*
 * Builds a RegistrationPresenter from five dependencies, a BoxStore, CommonApi,
 * SharedPrefersUtils, DialogManager and Context, each read from its own Provider. The constructor
 * and create only store the module and the providers. No dependency is resolved until get runs,
 * and each get call asks all five providers again and calls the module's
 * providesRegistrationPresenter once more. Callers that already hold the five objects can skip the
 * providers by using the static providesRegistrationPresenter helper.
 */
package com.telrivel.common.di.registration;

import android.content.Context;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.registration.RegistrationPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class RegistrationModule_ProvidesRegistrationPresenterFactory
    implements Factory<RegistrationPresenter> {
  private final RegistrationModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<Context> contextProvider;

  public RegistrationModule_ProvidesRegistrationPresenterFactory(
      RegistrationModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<CommonApi> apiProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Providers are asked for their values here, at call time, in the order the module method
    // takes them. If any provider throws, the module method is never reached.
    return providesRegistrationPresenter(
        module,
        boxStoreProvider.get(),
        apiProvider.get(),
        prefsProvider.get(),
        dialogManagerProvider.get(),
        contextProvider.get());
  }

  /**
   * Takes the same six arguments as the constructor and stores them without calling any provider,
   * so building the factory costs nothing until get is used.
   */
  public static RegistrationModule_ProvidesRegistrationPresenterFactory create(
      RegistrationModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<CommonApi> apiProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<Context> contextProvider) {
    return new RegistrationModule_ProvidesRegistrationPresenterFactory(
        module,
        boxStoreProvider,
        apiProvider,
        prefsProvider,
        dialogManagerProvider,
        contextProvider);
  }

  public static RegistrationPresenter providesRegistrationPresenter(
      RegistrationModule instance,
      BoxStore boxStore,
      CommonApi api,
      SharedPrefersUtils prefs,
      DialogManager dialogManager,
      Context context) {
    // If the module method returns null, a NullPointerException is thrown here instead of handing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.providesRegistrationPresenter(boxStore, api, prefs, dialogManager, context));
  }
}
