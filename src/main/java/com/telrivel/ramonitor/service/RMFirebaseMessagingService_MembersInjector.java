/*
 * Fills the rxBus and prefs fields of an RMFirebaseMessagingService from two providers.
 * injectMembers calls each provider once per injection and passes the results to the static
 * setters. Those setters write the protected fields directly, which works because this class sits
 * in the service's package.
 */
package com.telrivel.ramonitor.service;

import com.telrivel.common.utils.RxBus;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMFirebaseMessagingService_MembersInjector implements MembersInjector<RMFirebaseMessagingService> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public RMFirebaseMessagingService_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RMFirebaseMessagingService> create(
      Provider<RxBus> rxBusProvider, Provider<SharedPrefersUtils> prefsProvider) {
    return new RMFirebaseMessagingService_MembersInjector(rxBusProvider, prefsProvider);
  }

  @Override
  public void injectMembers(RMFirebaseMessagingService instance) {
    // The bus is assigned before prefs. Each provider is asked for a value on every injection.
    injectRxBus(instance, rxBusProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The static setters let a caller assign a single field from an object it already holds, without
   * a provider.
   */
  public static void injectRxBus(RMFirebaseMessagingService instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectPrefs(RMFirebaseMessagingService instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
