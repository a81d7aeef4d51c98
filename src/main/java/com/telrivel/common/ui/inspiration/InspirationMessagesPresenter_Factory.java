/*
 * Builds messages presenters from three providers, for preferences, the network API and a
 * permission helper. get draws one value from each provider and passes them to newInstance, so
 * every call constructs a new presenter; whether its dependencies are shared depends on what the
 * providers return. create only wraps the providers and draws nothing yet.
 */
package com.telrivel.common.ui.inspiration;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspirationMessagesPresenter_Factory implements Factory<InspirationMessagesPresenter> {
  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  /**
   * Only stores the providers; none is queried until get runs.
   */
  public InspirationMessagesPresenter_Factory(Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
  }

  @Override
  public InspirationMessagesPresenter get() {
    return newInstance(prefsProvider.get(), apiProvider.get(), permissionRequestUtilsProvider.get());
  }

  public static InspirationMessagesPresenter_Factory create(Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider) {
    return new InspirationMessagesPresenter_Factory(prefsProvider, apiProvider, permissionRequestUtilsProvider);
  }

  /**
   * Calls the presenter constructor with its arguments in the same order, preferences, API, then
   * permission helper, without going through the providers.
   */
  public static InspirationMessagesPresenter newInstance(SharedPrefersUtils prefs, CommonApi api,
      PermissionRequestUtils permissionRequestUtils) {
    return new InspirationMessagesPresenter(prefs, api, permissionRequestUtils);
  }
}
