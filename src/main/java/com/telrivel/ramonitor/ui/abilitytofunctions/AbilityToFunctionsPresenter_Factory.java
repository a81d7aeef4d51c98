/*
 * Creates an AbilityToFunctionsPresenter by pulling an RmApi from its provider and passing it to
 * the presenter's constructor. Each get() builds a new presenter.
 */
package com.telrivel.ramonitor.ui.abilitytofunctions;

import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbilityToFunctionsPresenter_Factory implements Factory<AbilityToFunctionsPresenter> {
  private final Provider<RmApi> rmApiProvider;

  public AbilityToFunctionsPresenter_Factory(Provider<RmApi> rmApiProvider) {
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public AbilityToFunctionsPresenter get() {
    return newInstance(rmApiProvider.get());
  }

  public static AbilityToFunctionsPresenter_Factory create(Provider<RmApi> rmApiProvider) {
    return new AbilityToFunctionsPresenter_Factory(rmApiProvider);
  }

  /**
   * Builds the presenter straight from an RmApi, for callers that already hold one and need no
   * provider.
   */
  public static AbilityToFunctionsPresenter newInstance(RmApi rmApi) {
    return new AbilityToFunctionsPresenter(rmApi);
  }
}
