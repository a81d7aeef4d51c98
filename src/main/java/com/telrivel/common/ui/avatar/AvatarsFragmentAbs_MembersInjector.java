/*
 * Sets the presenter on an AvatarsFragmentAbs: injectMembers gets an AvatarsPresenter from the
 * provider on each call and writes it straight into the fragment's mPresenter field.
 */
package com.telrivel.common.ui.avatar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarsFragmentAbs_MembersInjector implements MembersInjector<AvatarsFragmentAbs> {
  private final Provider<AvatarsPresenter> mPresenterProvider;

  public AvatarsFragmentAbs_MembersInjector(Provider<AvatarsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AvatarsFragmentAbs> create(
      Provider<AvatarsPresenter> mPresenterProvider) {
    return new AvatarsFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AvatarsFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AvatarsFragmentAbs instance, AvatarsPresenter mPresenter) {
    // Plain field assignment with no setter, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
