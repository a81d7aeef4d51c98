/*
 * Supplies WeatherPresenterRa objects through Dagger's Factory interface, holding a CommonApi
 * provider and a DialogManager provider. get() resolves both and calls the two-argument
 * constructor, giving a new presenter per call. create() is the static way to build the factory,
 * and newInstance() constructs from values already in hand.
 */
package com.telrivel.ramonitor.ui.weather;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherPresenterRa_Factory implements Factory<WeatherPresenterRa> {
  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public WeatherPresenterRa_Factory(
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public WeatherPresenterRa get() {
    // Arguments go in constructor order, the API first and then the dialog manager, each fetched
    // fresh from its provider.
    return new WeatherPresenterRa(apiProvider.get(), dialogManagerProvider.get());
  }

  public static WeatherPresenterRa_Factory create(
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new WeatherPresenterRa_Factory(apiProvider, dialogManagerProvider);
  }

  public static WeatherPresenterRa newInstance(
      CommonApi api, DialogManager dialogManager) {
    return new WeatherPresenterRa(api, dialogManager);
  }
}
