/*
 * Dagger members injector for ResetPasswordFragmentAbs. It keeps a ResetPasswordPresenter
 * provider, and injectMembers takes a presenter from it and writes it into the fragment's
 * mPresenter field through the static injectMPresenter helper.
 */
package com.telrivel.common.ui.resetpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragmentAbs_MembersInjector implements MembersInjector<ResetPasswordFragmentAbs> {
  private final Provider<ResetPasswordPresenter> mPresenterProvider;

  public ResetPasswordFragmentAbs_MembersInjector(
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResetPasswordFragmentAbs> create(
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    return new ResetPasswordFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragmentAbs instance) {
    // Provider.get is called on every injection, so the provider's binding scope decides whether
    // fragments share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ResetPasswordFragmentAbs instance,
      ResetPasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
