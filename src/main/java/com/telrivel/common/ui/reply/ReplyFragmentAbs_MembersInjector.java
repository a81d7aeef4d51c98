/*
 * Sets a reply fragment's presenter field from one Dagger provider: injectMembers fetches a
 * presenter on each call and passes it to the static injectMPresenter, which writes the field
 * directly and also works without an injector instance.
 */
package com.telrivel.common.ui.reply;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyFragmentAbs_MembersInjector implements MembersInjector<ReplyFragmentAbs> {
  private final Provider<ReplyPresenter> mPresenterProvider;

  public ReplyFragmentAbs_MembersInjector(Provider<ReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyFragmentAbs> create(
      Provider<ReplyPresenter> mPresenterProvider) {
    return new ReplyFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReplyFragmentAbs instance, ReplyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
