/*
 * Injects a JointTroublePresenter into the mPresenter field of a JointTroubleFragment.
 * injectMembers takes one presenter from the Provider per call and hands it to the static
 * injectMPresenter.
 */
package com.telrivel.ramonitor.ui.jointtrouble;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JointTroubleFragment_MembersInjector implements
    MembersInjector<JointTroubleFragment> {
  private final Provider<JointTroublePresenter> mPresenterProvider;

  public JointTroubleFragment_MembersInjector(
      Provider<JointTroublePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JointTroubleFragment> create(
      Provider<JointTroublePresenter> mPresenterProvider) {
    return new JointTroubleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JointTroubleFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(JointTroubleFragment instance,
      JointTroublePresenter mPresenter) {
    // This is a plain field write, so mPresenter must not be private, and any presenter already in
    // the field is replaced.
    instance.mPresenter = mPresenter;
  }
}
