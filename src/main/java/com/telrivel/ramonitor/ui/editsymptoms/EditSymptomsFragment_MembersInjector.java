/*
 * Sets the presenter field of an EditSymptomsFragment from a provider. injectMembers asks the
 * provider for one presenter on each call and passes it to injectMPresenter, which writes it
 * straight into the field.
 */
package com.telrivel.ramonitor.ui.editsymptoms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSymptomsFragment_MembersInjector implements MembersInjector<EditSymptomsFragment> {
  private final Provider<EditSymptomsPresenter> mPresenterProvider;

  public EditSymptomsFragment_MembersInjector(Provider<EditSymptomsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditSymptomsFragment> create(
      Provider<EditSymptomsPresenter> mPresenterProvider) {
    return new EditSymptomsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditSymptomsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditSymptomsFragment instance,
      EditSymptomsPresenter mPresenter) {
    // This is a direct field write, so mPresenter must be visible within this package, and a later
    // call replaces any earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
