/*
 * Builds PostConversationPresenter instances for Dagger from a UserDao, a PermissionRequestUtils
 * and the CommonApi. get() resolves the three providers on each call and passes the values to
 * newInstance, so every call creates a new presenter. create and newInstance are static entry
 * points for building the factory or the presenter directly.
 */
package com.telrivel.common.ui.postconversation;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.PermissionRequestUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostConversationPresenter_Factory implements Factory<PostConversationPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<PermissionRequestUtils> permissionUtilsProvider;

  private final Provider<CommonApi> apiProvider;

  public PostConversationPresenter_Factory(
      Provider<UserDao> daoProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostConversationPresenter get() {
    // The providers are resolved in constructor order, dao, permission utils, then api, each time
    // a presenter is requested.
    return newInstance(daoProvider.get(), permissionUtilsProvider.get(), apiProvider.get());
  }

  public static PostConversationPresenter_Factory create(
      Provider<UserDao> daoProvider,
      Provider<PermissionRequestUtils> permissionUtilsProvider,
      Provider<CommonApi> apiProvider) {
    return new PostConversationPresenter_Factory(daoProvider, permissionUtilsProvider, apiProvider);
  }

  public static PostConversationPresenter newInstance(
      UserDao dao, PermissionRequestUtils permissionUtils, CommonApi api) {
    // All three parameter types are distinct, so a reordered call fails to compile instead of
    // passing the wrong dependency.
    return new PostConversationPresenter(dao, permissionUtils, api);
  }
}
