package com.telrivel.common.ui.choosetutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on a ChooseTutorialFragmentAbs: injectMembers gets a ChooseTutorialPresenter
 * from the provider on each call and assigns it through injectMPresenter, which callers may also
 * use directly with their own presenter.
 */
public final class ChooseTutorialFragmentAbs_MembersInjector implements MembersInjector<ChooseTutorialFragmentAbs> {
  private final Provider<ChooseTutorialPresenter> mPresenterProvider;

  public ChooseTutorialFragmentAbs_MembersInjector(
      Provider<ChooseTutorialPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseTutorialFragmentAbs> create(
      Provider<ChooseTutorialPresenter> mPresenterProvider) {
    return new ChooseTutorialFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseTutorialFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChooseTutorialFragmentAbs instance,
      ChooseTutorialPresenter mPresenter) {
    // Direct field write, so mPresenter must stay accessible from this package.
    instance.mPresenter = mPresenter;
  }
}
