/*
 * Fills the presenter field of an already built SymptomForDayFragment. injectMembers asks the
 * stored Provider for a presenter and hands it to the static injectMPresenter, which assigns the
 * field directly.
 */
package com.telrivel.ramonitor.ui.symptomforday;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SymptomForDayFragment_MembersInjector implements MembersInjector<SymptomForDayFragment> {
  private final Provider<SymptomForDayPresenter> mPresenterProvider;

  public SymptomForDayFragment_MembersInjector(Provider<SymptomForDayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SymptomForDayFragment> create(
      Provider<SymptomForDayPresenter> mPresenterProvider) {
    return new SymptomForDayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SymptomForDayFragment instance) {
    // A fresh get() runs on every call, so whether fragments share one presenter depends only on
    // how the supplied Provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SymptomForDayFragment instance, SymptomForDayPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
