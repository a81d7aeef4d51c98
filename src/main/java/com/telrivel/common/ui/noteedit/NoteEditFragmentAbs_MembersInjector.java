/*
 * Performs Dagger member injection for NoteEditFragmentAbs: injectMembers takes one
 * NoteEditPresenter from the provider and writes it into the fragment's mPresenter field through
 * the static helper, which other injection code can also call directly.
 */
package com.telrivel.common.ui.noteedit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteEditFragmentAbs_MembersInjector implements MembersInjector<NoteEditFragmentAbs> {
  private final Provider<NoteEditPresenter> mPresenterProvider;

  public NoteEditFragmentAbs_MembersInjector(Provider<NoteEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteEditFragmentAbs> create(
      Provider<NoteEditPresenter> mPresenterProvider) {
    return new NoteEditFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteEditFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NoteEditFragmentAbs instance,
      NoteEditPresenter mPresenter) {
    // The field is assigned directly, so it must be non-private in the fragment, and it is set
    // only after the fragment has been constructed.
    instance.mPresenter = mPresenter;
  }
}
