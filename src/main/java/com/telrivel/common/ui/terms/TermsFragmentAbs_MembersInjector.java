/*
 * Fills the presenter field of a TermsFragmentAbs for dagger: create wraps a presenter provider,
 * and each injectMembers call asks that provider for a presenter and passes it to the static
 * setter, which writes the field directly.
 */
package com.telrivel.common.ui.terms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsFragmentAbs_MembersInjector implements MembersInjector<TermsFragmentAbs> {
  private final Provider<TermsPresenter> mPresenterProvider;

  public TermsFragmentAbs_MembersInjector(Provider<TermsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TermsFragmentAbs> create(
      Provider<TermsPresenter> mPresenterProvider) {
    return new TermsFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TermsFragmentAbs instance) {
    // The provider is asked anew on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TermsFragmentAbs instance, TermsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
