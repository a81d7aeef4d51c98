/*
 * Builds MedicationsListPresenter instances for Dagger from providers of a base DAO, the common
 * API and a dialog manager. create wraps the three providers in a factory. get resolves them in
 * that order on each call and hands the values to newInstance, which calls the presenter
 * constructor.
 */
package com.telrivel.common.ui.medications;

import com.telrivel.common.db.BaseDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationsListPresenter_Factory implements Factory<MedicationsListPresenter> {
  private final Provider<BaseDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MedicationsListPresenter_Factory(Provider<BaseDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public MedicationsListPresenter get() {
    // Every call yields a new presenter with freshly resolved dependencies. Whether those
    // dependencies are shared between presenters depends on how their providers are scoped.
    return newInstance(daoProvider.get(), apiProvider.get(), dialogManagerProvider.get());
  }

  public static MedicationsListPresenter_Factory create(Provider<BaseDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    return new MedicationsListPresenter_Factory(daoProvider, apiProvider, dialogManagerProvider);
  }

  public static MedicationsListPresenter newInstance(BaseDao dao, CommonApi api,
      DialogManager dialogManager) {
    return new MedicationsListPresenter(dao, api, dialogManager);
  }
}
