/*
 * Sets the presenter field of a MoodFragmentAbs from a Dagger Provider. create wraps the provider
 * in an injector, and each injectMembers call asks the provider for a presenter and writes it
 * straight into the fragment's mPresenter field.
 */
package com.telrivel.common.ui.mood;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoodFragmentAbs_MembersInjector implements MembersInjector<MoodFragmentAbs> {
  private final Provider<MoodPresenterCommon> mPresenterProvider;

  public MoodFragmentAbs_MembersInjector(Provider<MoodPresenterCommon> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoodFragmentAbs> create(
      Provider<MoodPresenterCommon> mPresenterProvider) {
    return new MoodFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoodFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MoodFragmentAbs instance, MoodPresenterCommon mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
