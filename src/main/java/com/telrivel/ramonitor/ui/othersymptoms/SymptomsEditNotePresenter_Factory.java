/*
 * Creates SymptomsEditNotePresenter objects, which need only an RmApi. get() takes one RmApi from
 * the Provider and builds a new presenter through newInstance.
 */
package com.telrivel.ramonitor.ui.othersymptoms;

import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomsEditNotePresenter_Factory implements Factory<SymptomsEditNotePresenter> {
  private final Provider<RmApi> rmApiProvider;

  public SymptomsEditNotePresenter_Factory(Provider<RmApi> rmApiProvider) {
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public SymptomsEditNotePresenter get() {
    // A new presenter is made on every call, even if the Provider returns the same RmApi each
    // time.
    return newInstance(rmApiProvider.get());
  }

  public static SymptomsEditNotePresenter_Factory create(Provider<RmApi> rmApiProvider) {
    return new SymptomsEditNotePresenter_Factory(rmApiProvider);
  }

  public static SymptomsEditNotePresenter newInstance(RmApi rmApi) {
    return new SymptomsEditNotePresenter(rmApi);
  }
}
