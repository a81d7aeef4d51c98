/*
 * Supplies the SymptomForDayPresenter from a Context, two API clients (RmApi and CommonApi) and
 * the shared preferences helper. The factory stores only providers, so every get() pulls all four
 * values afresh. It passes them to the static method, which calls the symptom-for-day module and
 * throws NullPointerException if the module returns null.
 */
package com.telrivel.ramonitor.di.symptomforday;

import android.content.Context;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.symptomforday.SymptomForDayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SymptomForDayModule_ProvidesSymptomForDayPresenterFactory implements Factory<SymptomForDayPresenter> {
  private final SymptomForDayModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RmApi> apiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * The providers are accepted in the same order the module method takes its values, and create()
   * forwards them unchanged.
   */
  public SymptomForDayModule_ProvidesSymptomForDayPresenterFactory(SymptomForDayModule module,
      Provider<Context> contextProvider, Provider<RmApi> apiProvider,
      Provider<CommonApi> commonApiProvider, Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.commonApiProvider = commonApiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SymptomForDayPresenter get() {
    // Arguments are evaluated left to right, so the Context provider runs first and the
    // preferences provider last. A failure in any of them prevents the module call.
    return providesSymptomForDayPresenter(module, contextProvider.get(), apiProvider.get(), commonApiProvider.get(), prefsProvider.get());
  }

  public static SymptomForDayModule_ProvidesSymptomForDayPresenterFactory create(
      SymptomForDayModule module, Provider<Context> contextProvider, Provider<RmApi> apiProvider,
      Provider<CommonApi> commonApiProvider, Provider<SharedPrefersUtils> prefsProvider) {
    return new SymptomForDayModule_ProvidesSymptomForDayPresenterFactory(module, contextProvider, apiProvider, commonApiProvider, prefsProvider);
  }

  public static SymptomForDayPresenter providesSymptomForDayPresenter(SymptomForDayModule instance,
      Context context, RmApi api, CommonApi commonApi, SharedPrefersUtils prefers) {
    return Preconditions.checkNotNull(
        instance.providesSymptomForDayPresenter(context, api, commonApi, prefers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
