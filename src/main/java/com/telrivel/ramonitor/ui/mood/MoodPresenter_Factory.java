/*
 * Produces MoodPresenter instances from Providers of CommonApi, SharedPrefersUtils, RmApi and
 * DialogManager. Each get() fetches one value from every Provider and builds a new presenter
 * through newInstance. The static newInstance can also be called directly when the four
 * dependencies are already at hand.
 */
package com.telrivel.ramonitor.ui.mood;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoodPresenter_Factory implements Factory<MoodPresenter> {
  private final Provider<CommonApi> apiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MoodPresenter_Factory(Provider<CommonApi> apiProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<RmApi> rmApiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.rmApiProvider = rmApiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public MoodPresenter get() {
    // The order here (CommonApi, then prefs, then RmApi, then DialogManager) differs from the
    // other presenter factories. It must track MoodPresenter's constructor parameter by parameter,
    // and the Providers are queried in that same left-to-right order.
    return newInstance(apiProvider.get(), prefsProvider.get(), rmApiProvider.get(), dialogManagerProvider.get());
  }

  public static MoodPresenter_Factory create(Provider<CommonApi> apiProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<RmApi> rmApiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new MoodPresenter_Factory(apiProvider, prefsProvider, rmApiProvider, dialogManagerProvider);
  }

  public static MoodPresenter newInstance(CommonApi api, SharedPrefersUtils prefs, RmApi rmApi,
      DialogManager dialogManager) {
    return new MoodPresenter(api, prefs, rmApi, dialogManager);
  }
}
