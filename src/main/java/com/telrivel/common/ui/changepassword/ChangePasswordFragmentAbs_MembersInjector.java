/*
 * Sets the presenter on a ChangePasswordFragmentAbs: injectMembers gets a ChangePasswordPresenter
 * from the provider on each call and assigns it through injectMPresenter, which can also be called
 * directly with a presenter built elsewhere.
 */
package com.telrivel.common.ui.changepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragmentAbs_MembersInjector implements MembersInjector<ChangePasswordFragmentAbs> {
  private final Provider<ChangePasswordPresenter> mPresenterProvider;

  public ChangePasswordFragmentAbs_MembersInjector(
      Provider<ChangePasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePasswordFragmentAbs> create(
      Provider<ChangePasswordPresenter> mPresenterProvider) {
    return new ChangePasswordFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChangePasswordFragmentAbs instance,
      ChangePasswordPresenter mPresenter) {
    // Direct field write, so mPresenter must stay accessible from this package.
    instance.mPresenter = mPresenter;
  }
}
