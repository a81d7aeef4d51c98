/*
 * Builds a WeatherPresenter on each get() by pulling a CommonApi and a DialogManager from their
 * providers and handing both to the held WeatherModule's providesPresenter. The static
 * providesPresenter makes the module call and rejects a null result, so callers never receive
 * null.
 */
package com.telrivel.ramonitor.di.weather;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.weather.WeatherPresenter;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherModule_ProvidesPresenterFactory implements Factory<WeatherPresenter> {
  private final WeatherModule module;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public WeatherModule_ProvidesPresenterFactory(WeatherModule module,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public WeatherPresenter get() {
    // Both providers are queried on every call, the API first and the dialog manager second.
    // Whether each returns a shared or a fresh object depends on how those providers are bound.
    return providesPresenter(module, apiProvider.get(), dialogManagerProvider.get());
  }

  public static WeatherModule_ProvidesPresenterFactory create(WeatherModule module,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    return new WeatherModule_ProvidesPresenterFactory(module, apiProvider, dialogManagerProvider);
  }

  public static WeatherPresenter providesPresenter(WeatherModule instance, CommonApi api,
      DialogManager dialogManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesPresenter(api, dialogManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
