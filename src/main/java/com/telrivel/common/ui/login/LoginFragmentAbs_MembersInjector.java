/*
 * Fills the dialog manager and presenter fields of a LoginFragmentAbs for Dagger. injectMembers
 * asks each stored provider for a value and writes it through a static setter for that field. The
 * setters assign the fields directly, so either field can also be set on its own.
 */
package com.telrivel.common.ui.login;

import com.telrivel.common.utils.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentAbs_MembersInjector implements MembersInjector<LoginFragmentAbs> {
  private final Provider<DialogManager> mDialogManagerProvider;

  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginFragmentAbs_MembersInjector(Provider<DialogManager> mDialogManagerProvider,
      Provider<LoginPresenter> mPresenterProvider) {
    this.mDialogManagerProvider = mDialogManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginFragmentAbs> create(
      Provider<DialogManager> mDialogManagerProvider, Provider<LoginPresenter> mPresenterProvider) {
    return new LoginFragmentAbs_MembersInjector(mDialogManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragmentAbs instance) {
    // The dialog manager is set before the presenter. Each provider is queried once per injection,
    // and if the second get call throws, the dialog manager is already set while the presenter is
    // not.
    injectMDialogManager(instance, mDialogManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDialogManager(LoginFragmentAbs instance, DialogManager mDialogManager) {
    instance.mDialogManager = mDialogManager;
  }

  public static void injectMPresenter(LoginFragmentAbs instance, LoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
