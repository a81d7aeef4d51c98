/*
 * Sets the presenter and SharedPrefersUtils fields of PostConversationFragmentAbs for Dagger.
 * injectMembers fetches one value from each provider and writes them presenter first, then prefs,
 * through the public static helpers, which can also be called alone to set a single field.
 */
package com.telrivel.common.ui.postconversation;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostConversationFragmentAbs_MembersInjector implements MembersInjector<PostConversationFragmentAbs> {
  private final Provider<PostConversationPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public PostConversationFragmentAbs_MembersInjector(
      Provider<PostConversationPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<PostConversationFragmentAbs> create(
      Provider<PostConversationPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new PostConversationFragmentAbs_MembersInjector(mPresenterProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(PostConversationFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(PostConversationFragmentAbs instance,
      PostConversationPresenter mPresenter) {
    // This is a plain field write with no null check, so whatever the caller passes is stored as
    // is.
    instance.mPresenter = mPresenter;
  }

  public static void injectMPrefs(PostConversationFragmentAbs instance,
      SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
