/*
 * Builds an EditProfilePresenter on demand by passing six dependencies to
 * ProfileModule.providesEditProfilePresenter. The dependencies are held as Providers and resolved
 * only when get() runs, not when the factory is built. Each call therefore pulls a value from
 * every Provider and calls the module method again. A null return from the module becomes an
 * exception instead of reaching callers.
 */
package com.telrivel.common.di.profile;

import android.content.Context;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.editprofile.EditProfilePresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ProfileModule_ProvidesEditProfilePresenterFactory implements Factory<EditProfilePresenter> {
  private final ProfileModule module;

  /**
   * Providers are stored instead of resolved values, so each binding decides whether successive
   * get() calls see a shared instance or a new one.
   */
  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<Context> contextProvider;

  public ProfileModule_ProvidesEditProfilePresenterFactory(ProfileModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> apiProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Resolves all six Providers on every call, boxStore first and context last, and then forwards
    // them with the module to the static helper.
    return providesEditProfilePresenter(module, boxStoreProvider.get(), prefsProvider.get(), dialogManagerProvider.get(), permissionRequestUtilsProvider.get(), apiProvider.get(), contextProvider.get());
  }

  /**
   * Does the same as the constructor: it stores the Providers and calls get() on none of them.
   */
  public static ProfileModule_ProvidesEditProfilePresenterFactory create(ProfileModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> apiProvider, Provider<Context> contextProvider) {
    return new ProfileModule_ProvidesEditProfilePresenterFactory(module, boxStoreProvider, prefsProvider, dialogManagerProvider, permissionRequestUtilsProvider, apiProvider, contextProvider);
  }

  /**
   * Takes values that are already resolved, with no Providers involved; it throws
   * NullPointerException if the module method returns null.
   */
  public static EditProfilePresenter providesEditProfilePresenter(ProfileModule instance,
      BoxStore boxStore, SharedPrefersUtils prefs, DialogManager dialogManager,
      PermissionRequestUtils mRequestUtils, CommonApi api, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesEditProfilePresenter(boxStore, prefs, dialogManager, mRequestUtils, api, context));
  }
}
