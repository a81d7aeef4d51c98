/*
 * Creates InspirationMessagesPresenter objects for injection through
 * InspirationMessagesModule.providesInspirationMessagesPresenter. Unlike the other presenter
 * factories here, it takes no BoxStore. It holds providers for SharedPrefersUtils, CommonApi and
 * PermissionRequestUtils, and get() resolves them in that order before delegating.
 * PermissionRequestUtils is the type that
 * InspirationMessagesModule_ProvidesRxPermissionUtilsFactory produces from prefs and a
 * DialogManager.
 */
package com.telrivel.common.di.inspiration;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.inspiration.InspirationMessagesPresenter;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspirationMessagesModule_ProvidesInspirationMessagesPresenterFactory implements Factory<InspirationMessagesPresenter> {
  private final InspirationMessagesModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  public InspirationMessagesModule_ProvidesInspirationMessagesPresenterFactory(
      InspirationMessagesModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
  }

  @Override
  public InspirationMessagesPresenter get() {
    // The factory stores no result, so each get() asks all three providers again and calls the
    // module anew.
    return providesInspirationMessagesPresenter(module, prefsProvider.get(), apiProvider.get(), permissionRequestUtilsProvider.get());
  }

  public static InspirationMessagesModule_ProvidesInspirationMessagesPresenterFactory create(
      InspirationMessagesModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    return new InspirationMessagesModule_ProvidesInspirationMessagesPresenterFactory(module, prefsProvider, apiProvider, permissionRequestUtilsProvider);
  }

  /**
   * Forwards to the module and throws NullPointerException through checkNotNullFromProvides if the
   * module returns null.
   */
  public static InspirationMessagesPresenter providesInspirationMessagesPresenter(
      InspirationMessagesModule module, SharedPrefersUtils prefsUtils, CommonApi commonApi,
      PermissionRequestUtils permissionRequestUtils) {
    return Preconditions.checkNotNullFromProvides(module.providesInspirationMessagesPresenter(prefsUtils, commonApi, permissionRequestUtils));
  }
}
