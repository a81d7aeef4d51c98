/*
 * Builds a LoginPresenter by fetching a BoxStore, SharedPrefersUtils, CommonApi and DialogManager
 * from their Providers and handing them, with the held LoginModule, to the module's
 * providesLoginPresenter. The providers are queried only inside get(), so constructing or creating
 * this factory does not resolve any dependency.
 */
package com.telrivel.common.di.login;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.login.LoginPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class LoginModule_ProvidesLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public LoginModule_ProvidesLoginPresenterFactory(LoginModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each call queries all four providers again and calls the module again. Whether the same
    // presenter comes back depends on the module and the providers, not on this class.
    return providesLoginPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get(), dialogManagerProvider.get());
  }

  public static LoginModule_ProvidesLoginPresenterFactory create(LoginModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    return new LoginModule_ProvidesLoginPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider, dialogManagerProvider);
  }

  public static LoginPresenter providesLoginPresenter(LoginModule instance, BoxStore boxStore,
      SharedPrefersUtils prefs, CommonApi api, DialogManager dialogManager) {
    // The module's result is checked for null, so a module that returns null fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginPresenter(boxStore, prefs, api, dialogManager));
  }
}
