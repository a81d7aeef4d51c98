/*
 * Dagger factory for AbilityToFunctionsPresenter: get() resolves an RmApi from apiProvider and
 * passes it to AbilityToFunctionsModule.providesAbilityToFunctionsPresenter. Nothing is stored, so
 * each get() yields whatever the module builds for that call, and two injections receive separate
 * presenters unless the module returns a shared one.
 */
package com.telrivel.ramonitor.di.abilitytofunctions;

import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory
    implements Factory<AbilityToFunctionsPresenter> {
  private final AbilityToFunctionsModule module;

  private final Provider<RmApi> apiProvider;

  public AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory(AbilityToFunctionsModule module, Provider<RmApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AbilityToFunctionsPresenter get() {
    // apiProvider.get() runs before the module method, so a failure while building the RmApi
    // surfaces here before any presenter is made.
    return Preconditions.checkNotNull(
        module.providesAbilityToFunctionsPresenter(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory
      create(AbilityToFunctionsModule module, Provider<RmApi> apiProvider) {
    return new AbilityToFunctionsModule_ProvidesAbilityToFunctionsPresenterFactory(module, apiProvider);
  }

  /** Proxies {@link AbilityToFunctionsModule#providesAbilityToFunctionsPresenter(RmApi)}. */
  public static AbilityToFunctionsPresenter providesAbilityToFunctionsPresenter(AbilityToFunctionsModule instance, RmApi api) {
    // Static path for callers that already have an RmApi in hand.
    return Preconditions.checkNotNull(instance.providesAbilityToFunctionsPresenter(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
