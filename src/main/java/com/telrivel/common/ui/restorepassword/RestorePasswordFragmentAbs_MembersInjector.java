/*
 * Dagger members injector for RestorePasswordFragmentAbs. It stores a RestorePasswordPresenter
 * provider, and injectMembers fetches one presenter and assigns it to the fragment's mPresenter
 * field through injectMPresenter, which callers can also use directly.
 */
package com.telrivel.common.ui.restorepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestorePasswordFragmentAbs_MembersInjector implements MembersInjector<RestorePasswordFragmentAbs> {
  private final Provider<RestorePasswordPresenter> mPresenterProvider;

  public RestorePasswordFragmentAbs_MembersInjector(
      Provider<RestorePasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RestorePasswordFragmentAbs> create(
      Provider<RestorePasswordPresenter> mPresenterProvider) {
    return new RestorePasswordFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RestorePasswordFragmentAbs instance) {
    // A fresh get happens on every injection, so whether fragments share a presenter depends on
    // how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RestorePasswordFragmentAbs instance,
      RestorePasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
