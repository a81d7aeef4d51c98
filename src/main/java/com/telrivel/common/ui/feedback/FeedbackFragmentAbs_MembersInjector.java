/*
 * Fills the presenter and dialog-manager fields of a FeedbackFragmentAbs. The two providers are
 * stored at construction. Each injectMembers call fetches one value from each provider and hands
 * it to a static setter that assigns the field directly, so both fields need package visibility.
 */
package com.telrivel.common.ui.feedback;

import com.telrivel.common.utils.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragmentAbs_MembersInjector implements MembersInjector<FeedbackFragmentAbs> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public FeedbackFragmentAbs_MembersInjector(Provider<FeedbackPresenter> mPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<FeedbackFragmentAbs> create(
      Provider<FeedbackPresenter> mPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new FeedbackFragmentAbs_MembersInjector(mPresenterProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackFragmentAbs instance) {
    // The presenter is assigned first. A null instance fails with NullPointerException only after
    // the presenter provider has already been called.
    injectMPresenter(instance, mPresenterProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectMPresenter(FeedbackFragmentAbs instance,
      FeedbackPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectDialogManager(FeedbackFragmentAbs instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
