/*
 * Fills the mPresenter field of a FootJointsFragment. injectMembers takes one presenter from the
 * stored provider on each call and hands it to injectMPresenter, which assigns it directly.
 */
package com.telrivel.ramonitor.ui.footjoints;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootJointsFragment_MembersInjector implements MembersInjector<FootJointsFragment> {
  private final Provider<FootJointsPresenter> mPresenterProvider;

  public FootJointsFragment_MembersInjector(Provider<FootJointsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FootJointsFragment> create(
      Provider<FootJointsPresenter> mPresenterProvider) {
    return new FootJointsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FootJointsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FootJointsFragment instance,
      FootJointsPresenter mPresenter) {
    // This overwrites any presenter already in the field, and the field must be visible within
    // this package for the assignment to compile.
    instance.mPresenter = mPresenter;
  }
}
