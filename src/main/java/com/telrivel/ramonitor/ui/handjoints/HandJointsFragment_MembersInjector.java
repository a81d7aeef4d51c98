/*
 * Fills the mPresenter field of a HandJointsFragment. injectMembers gets one presenter from the
 * stored provider on each call and passes it to injectMPresenter, which assigns it to the field.
 */
package com.telrivel.ramonitor.ui.handjoints;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandJointsFragment_MembersInjector implements MembersInjector<HandJointsFragment> {
  private final Provider<HandJointsPresenter> mPresenterProvider;

  public HandJointsFragment_MembersInjector(Provider<HandJointsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HandJointsFragment> create(
      Provider<HandJointsPresenter> mPresenterProvider) {
    return new HandJointsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HandJointsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HandJointsFragment instance,
      HandJointsPresenter mPresenter) {
    // This replaces any presenter already set, and the field must be reachable from this package
    // for the assignment to compile.
    instance.mPresenter = mPresenter;
  }
}
