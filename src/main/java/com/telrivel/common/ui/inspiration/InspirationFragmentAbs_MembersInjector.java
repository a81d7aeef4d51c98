/*
 * Sets the presenter field of an inspiration fragment from a provider: injectMembers takes one
 * value per call and hands it to the static setter, which writes the field directly.
 */
package com.telrivel.common.ui.inspiration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InspirationFragmentAbs_MembersInjector implements MembersInjector<InspirationFragmentAbs> {
  private final Provider<InspirationPresenter> mPresenterProvider;

  public InspirationFragmentAbs_MembersInjector(Provider<InspirationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InspirationFragmentAbs> create(
      Provider<InspirationPresenter> mPresenterProvider) {
    return new InspirationFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InspirationFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field without checks, so passing null leaves the fragment with no presenter.
   */
  public static void injectMPresenter(InspirationFragmentAbs instance,
      InspirationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
