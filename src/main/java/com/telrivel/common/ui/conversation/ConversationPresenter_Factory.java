/*
 * Builds ConversationPresenter instances from four dependencies: a UserDao, a CommonApi, a
 * SharedPrefersUtils and a CommunityPost. get asks each provider for its value in constructor
 * order. newInstance passes these values straight to the presenter constructor, so each call to
 * get yields a new presenter.
 */
package com.telrivel.common.ui.conversation;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.model.CommunityPost;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationPresenter_Factory implements Factory<ConversationPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * The post comes from the injection graph, so whatever binds CommunityPost decides which post a
   * new presenter receives.
   */
  private final Provider<CommunityPost> mCommunityPostProvider;

  public ConversationPresenter_Factory(Provider<UserDao> daoProvider, Provider<CommonApi> apiProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommunityPost> mCommunityPostProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.mCommunityPostProvider = mCommunityPostProvider;
  }

  @Override
  public ConversationPresenter get() {
    return newInstance(daoProvider.get(), apiProvider.get(), prefsProvider.get(), mCommunityPostProvider.get());
  }

  public static ConversationPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommunityPost> mCommunityPostProvider) {
    return new ConversationPresenter_Factory(daoProvider, apiProvider, prefsProvider, mCommunityPostProvider);
  }

  /**
   * Argument order matches the ConversationPresenter constructor: dao, api, prefs, post.
   */
  public static ConversationPresenter newInstance(UserDao dao, CommonApi api,
      SharedPrefersUtils prefs, CommunityPost communityPost) {
    return new ConversationPresenter(dao, api, prefs, communityPost);
  }
}
