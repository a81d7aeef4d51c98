/*
 * Builds reply presenters for Dagger from a user data access object, the network API and a boxed
 * post id. get reads the three providers on every call and passes them to newInstance, which calls
 * the presenter constructor.
 */
package com.telrivel.common.ui.reply;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyPresenter_Factory implements Factory<ReplyPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<Long> mPostIdProvider;

  public ReplyPresenter_Factory(Provider<UserDao> daoProvider, Provider<CommonApi> apiProvider,
      Provider<Long> mPostIdProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.mPostIdProvider = mPostIdProvider;
  }

  @Override
  public ReplyPresenter get() {
    // The post id is read from its provider here, so each presenter gets the id that is bound at
    // the moment get runs.
    return newInstance(daoProvider.get(), apiProvider.get(), mPostIdProvider.get());
  }

  public static ReplyPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<Long> mPostIdProvider) {
    return new ReplyPresenter_Factory(daoProvider, apiProvider, mPostIdProvider);
  }

  public static ReplyPresenter newInstance(UserDao dao, CommonApi api, Long mPostId) {
    return new ReplyPresenter(dao, api, mPostId);
  }
}
