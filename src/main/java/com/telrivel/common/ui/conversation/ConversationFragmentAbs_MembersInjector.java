/*
 * Sets the presenter and DialogManager fields of a ConversationFragmentAbs after the fragment is
 * constructed. create stores the two providers. injectMembers calls get on each, presenter first,
 * and passes the results to static setters that assign the fragment's fields directly, so those
 * fields must be visible from this package.
 */
package com.telrivel.common.ui.conversation;

import com.telrivel.common.utils.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationFragmentAbs_MembersInjector implements MembersInjector<ConversationFragmentAbs> {
  private final Provider<ConversationPresenter> mPresenterProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public ConversationFragmentAbs_MembersInjector(
      Provider<ConversationPresenter> mPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<ConversationFragmentAbs> create(
      Provider<ConversationPresenter> mPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new ConversationFragmentAbs_MembersInjector(mPresenterProvider, dialogManagerProvider);
  }

  /**
   * Values come from the providers at injection time, not when the injector is created.
   */
  @Override
  public void injectMembers(ConversationFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectMPresenter(ConversationFragmentAbs instance,
      ConversationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectDialogManager(ConversationFragmentAbs instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
