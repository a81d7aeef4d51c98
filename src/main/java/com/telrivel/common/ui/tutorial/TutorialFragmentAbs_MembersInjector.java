/*
 * Fills the presenter field of a TutorialFragmentAbs for dagger: create wraps a presenter
 * provider, and each injectMembers call asks that provider for a presenter and passes it to the
 * static setter, which writes the field directly.
 */
package com.telrivel.common.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFragmentAbs_MembersInjector implements MembersInjector<TutorialFragmentAbs> {
  private final Provider<TutorialPresenter> mPresenterProvider;

  public TutorialFragmentAbs_MembersInjector(Provider<TutorialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialFragmentAbs> create(
      Provider<TutorialPresenter> mPresenterProvider) {
    return new TutorialFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialFragmentAbs instance) {
    // The provider is asked anew on every injection, so whether fragments share a presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TutorialFragmentAbs instance, TutorialPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
