/*
 * Sets mPresenter on a SymptomsEditNoteFragment from a SymptomsEditNotePresenter Provider.
 * injectMembers fetches one presenter per call and delegates to the static injectMPresenter, which
 * callers may also use with a presenter they already have.
 */
package com.telrivel.ramonitor.ui.othersymptoms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymptomsEditNoteFragment_MembersInjector implements
    MembersInjector<SymptomsEditNoteFragment> {
  private final Provider<SymptomsEditNotePresenter> mPresenterProvider;

  public SymptomsEditNoteFragment_MembersInjector(
      Provider<SymptomsEditNotePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SymptomsEditNoteFragment> create(
      Provider<SymptomsEditNotePresenter> mPresenterProvider) {
    return new SymptomsEditNoteFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SymptomsEditNoteFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SymptomsEditNoteFragment instance,
      SymptomsEditNotePresenter mPresenter) {
    // This overwrites whatever presenter the field held, so injecting twice replaces the first
    // instance.
    instance.mPresenter = mPresenter;
  }
}
