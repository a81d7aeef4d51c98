/*
 * Gives a QuestionsFragmentAbs its presenter. injectMembers asks the stored provider for one
 * QuestionsPresenter per call and assigns it through the static injectMPresenter, which callers
 * may also use directly.
 */
package com.telrivel.common.ui.questions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionsFragmentAbs_MembersInjector implements MembersInjector<QuestionsFragmentAbs> {
  private final Provider<QuestionsPresenter> mPresenterProvider;

  public QuestionsFragmentAbs_MembersInjector(Provider<QuestionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuestionsFragmentAbs> create(
      Provider<QuestionsPresenter> mPresenterProvider) {
    return new QuestionsFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionsFragmentAbs instance) {
    // A repeat call replaces the field with whatever the provider returns next.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(QuestionsFragmentAbs instance,
      QuestionsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
