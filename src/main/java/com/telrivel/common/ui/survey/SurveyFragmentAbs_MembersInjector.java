/*
 * Fills the presenter field of a SurveyFragmentAbs for dagger: create wraps a presenter provider,
 * and each injectMembers call asks that provider for a presenter and passes it to the static
 * setter, which writes the field directly.
 */
package com.telrivel.common.ui.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyFragmentAbs_MembersInjector implements MembersInjector<SurveyFragmentAbs> {
  private final Provider<SurveyPresenter> mPresenterProvider;

  public SurveyFragmentAbs_MembersInjector(Provider<SurveyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SurveyFragmentAbs> create(
      Provider<SurveyPresenter> mPresenterProvider) {
    return new SurveyFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SurveyFragmentAbs instance) {
    // The provider is asked anew on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SurveyFragmentAbs instance, SurveyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
