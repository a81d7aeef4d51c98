/*
 * Builds FeedbackPresenter objects from a user DAO and the API client. The providers stay unread
 * until get, which fetches one value from each and passes them to newInstance for construction.
 */
package com.telrivel.common.ui.feedback;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  public FeedbackPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return newInstance(daoProvider.get(), apiProvider.get());
  }

  /**
   * This does the same as the constructor. A null provider is not rejected here and only fails
   * when get calls it.
   */
  public static FeedbackPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider) {
    return new FeedbackPresenter_Factory(daoProvider, apiProvider);
  }

  public static FeedbackPresenter newInstance(UserDao dao, CommonApi api) {
    return new FeedbackPresenter(dao, api);
  }
}
