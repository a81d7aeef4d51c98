/*
 * Supplies LoginPresenter instances to Dagger from providers of a base DAO, a shared-preferences
 * helper, the common API and a dialog manager. get resolves the four providers in declaration
 * order and forwards the values to newInstance, which calls the presenter constructor. create is
 * the static entry point that wraps the providers in a new factory.
 */
package com.telrivel.common.ui.login;

import com.telrivel.common.db.BaseDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<BaseDao> daoProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public LoginPresenter_Factory(Provider<BaseDao> daoProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.daoProvider = daoProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are read in the order dao, prefs, api, dialog manager, so one that throws stops
    // the build before any later provider is touched.
    return newInstance(daoProvider.get(), prefsProvider.get(), apiProvider.get(), dialogManagerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<BaseDao> daoProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new LoginPresenter_Factory(daoProvider, prefsProvider, apiProvider, dialogManagerProvider);
  }

  /**
   * Static constructor path for callers that already hold the dependencies; the argument order
   * must match the presenter constructor.
   */
  public static LoginPresenter newInstance(BaseDao dao, SharedPrefersUtils prefs, CommonApi api,
      DialogManager dialogManager) {
    return new LoginPresenter(dao, prefs, api, dialogManager);
  }
}
