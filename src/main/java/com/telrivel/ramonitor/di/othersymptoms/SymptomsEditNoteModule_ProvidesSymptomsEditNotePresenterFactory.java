/*
 * Builds a SymptomsEditNotePresenter through SymptomsEditNoteModule, whose only dependency is an
 * RmApi held as a Provider. create stores the module and the provider without resolving anything.
 * Each get fetches the api and passes it to the static method, which calls the module and rejects
 * a null presenter.
 */
package com.telrivel.ramonitor.di.othersymptoms;

import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.othersymptoms.SymptomsEditNotePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymptomsEditNoteModule_ProvidesSymptomsEditNotePresenterFactory implements Factory<SymptomsEditNotePresenter> {
  private final SymptomsEditNoteModule module;

  private final Provider<RmApi> apiProvider;

  public SymptomsEditNoteModule_ProvidesSymptomsEditNotePresenterFactory(
      SymptomsEditNoteModule module, Provider<RmApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SymptomsEditNotePresenter get() {
    // The api is fetched anew on every get, and the module is asked again each time, since this
    // factory keeps no presenter.
    return providesSymptomsEditNotePresenter(module, apiProvider.get());
  }

  public static SymptomsEditNoteModule_ProvidesSymptomsEditNotePresenterFactory create(
      SymptomsEditNoteModule module, Provider<RmApi> apiProvider) {
    return new SymptomsEditNoteModule_ProvidesSymptomsEditNotePresenterFactory(module, apiProvider);
  }

  public static SymptomsEditNotePresenter providesSymptomsEditNotePresenter(
      SymptomsEditNoteModule instance, RmApi api) {
    // If the module returns null, NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(instance.providesSymptomsEditNotePresenter(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
