/*
 * Supplies registration presenters to Dagger from five providers: a data access object, the
 * network API, preferences, a dialog manager and an Android context. Construction and create only
 * store the providers, so nothing is resolved until get runs. get reads all five in that order on
 * each call and hands the values to newInstance for the constructor call.
 */
package com.telrivel.common.ui.registration;

import android.content.Context;

import com.telrivel.common.db.BaseDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final Provider<BaseDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<Context> contextProvider;

  public RegistrationPresenter_Factory(Provider<BaseDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationPresenter get() {
    return newInstance(daoProvider.get(), apiProvider.get(), prefsProvider.get(), dialogManagerProvider.get(), contextProvider.get());
  }

  public static RegistrationPresenter_Factory create(Provider<BaseDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<Context> contextProvider) {
    return new RegistrationPresenter_Factory(daoProvider, apiProvider, prefsProvider, dialogManagerProvider, contextProvider);
  }

  /**
   * newInstance takes ready values instead of providers, so code that already holds the
   * dependencies can build a presenter directly; its argument order must match the presenter
   * constructor's.
   */
  public static RegistrationPresenter newInstance(BaseDao dao, CommonApi api,
      SharedPrefersUtils prefs, DialogManager dialogManager, Context context) {
    return new RegistrationPresenter(dao, api, prefs, dialogManager, context);
  }
}
