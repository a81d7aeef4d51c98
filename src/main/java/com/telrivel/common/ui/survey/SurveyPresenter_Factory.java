/*
 * Builds SurveyPresenter objects for dagger: the factory holds three providers, and each get()
 * call pulls a UserDao, a DialogManager and a CommonApi from them in that order and passes them to
 * newInstance, which calls the presenter constructor.
 */
package com.telrivel.common.ui.survey;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyPresenter_Factory implements Factory<SurveyPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<CommonApi> apiProvider;

  public SurveyPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SurveyPresenter get() {
    // Nothing is cached here, so each get() produces a new presenter from whatever the three
    // providers return at that moment.
    return newInstance(daoProvider.get(), dialogManagerProvider.get(), apiProvider.get());
  }

  public static SurveyPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<CommonApi> apiProvider) {
    return new SurveyPresenter_Factory(daoProvider, dialogManagerProvider, apiProvider);
  }

  /**
   * Lets code that already holds the three dependencies build a presenter without going through
   * providers.
   */
  public static SurveyPresenter newInstance(UserDao dao, DialogManager dialogManager,
      CommonApi api) {
    return new SurveyPresenter(dao, dialogManager, api);
  }
}
