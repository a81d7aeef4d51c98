/*
 * Builds EditProfilePresenter objects for Dagger from five providers: a user DAO, a dialog
 * manager, a permission helper, the API client and an Android Context. The constructor and create
 * only store the providers, so nothing is resolved until get runs. get then pulls one value from
 * each provider and passes them to newInstance, which calls the presenter constructor.
 */
package com.telrivel.common.ui.editprofile;

import android.content.Context;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<Context> contextProvider;

  public EditProfilePresenter_Factory(Provider<UserDao> daoProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider, Provider<CommonApi> apiProvider,
      Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call asks each provider again, so whether two presenters share a DAO or Context depends
   * on how those providers are scoped, not on this class.
   */
  @Override
  public EditProfilePresenter get() {
    return newInstance(daoProvider.get(), dialogManagerProvider.get(), permissionUtilsProvider.get(), apiProvider.get(), contextProvider.get());
  }

  public static EditProfilePresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider, Provider<CommonApi> apiProvider,
      Provider<Context> contextProvider) {
    return new EditProfilePresenter_Factory(daoProvider, dialogManagerProvider, permissionUtilsProvider, apiProvider, contextProvider);
  }

  /**
   * The argument order matches the presenter constructor, and a caller that already holds the
   * values can use this without any providers.
   */
  public static EditProfilePresenter newInstance(UserDao dao, DialogManager dialogManager,
      PermissionRequestUtils permissionUtils, CommonApi api, Context context) {
    return new EditProfilePresenter(dao, dialogManager, permissionUtils, api, context);
  }
}
