/*
 * Builds SymptomForDayPresenter instances through Dagger's Factory interface from four Providers
 * kept in final fields. get() pulls one value from each provider in constructor order (Resources,
 * RmApi, CommonApi, then SharedPrefersUtils) and passes them to the presenter constructor, so each
 * call yields a new presenter. create() wraps the providers in a factory, while newInstance()
 * skips providers and constructs directly from values already resolved.
 */
package com.telrivel.ramonitor.ui.symptomforday;

import android.content.res.Resources;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymptomForDayPresenter_Factory implements Factory<SymptomForDayPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<RmApi> apiProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public SymptomForDayPresenter_Factory(
      Provider<Resources> resourcesProvider,
      Provider<RmApi> apiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.apiProvider = apiProvider;
    this.commonApiProvider = commonApiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SymptomForDayPresenter get() {
    // Each provider is queried again on every get(), so no dependency is cached here; any sharing
    // comes from the providers' own scoping.
    return new SymptomForDayPresenter(
        resourcesProvider.get(), apiProvider.get(), commonApiProvider.get(), prefsProvider.get());
  }

  public static SymptomForDayPresenter_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<RmApi> apiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new SymptomForDayPresenter_Factory(
        resourcesProvider, apiProvider, commonApiProvider, prefsProvider);
  }

  public static SymptomForDayPresenter newInstance(
      Resources resources, RmApi api, CommonApi commonApi, SharedPrefersUtils prefs) {
    return new SymptomForDayPresenter(resources, api, commonApi, prefs);
  }
}
