/*
 * Builds a MoodPresenterCommon through MoodModule from a CommonApi, an RmApi, a SharedPrefersUtils
 * and a DialogManager. Each dependency is held as a Provider and resolved only inside get, which
 * hands the four values to the static providesMoodPresenter. That method calls the module and
 * fails on a null result. The factory stores no presenter, so each get asks the module again.
 */
package com.telrivel.ramonitor.di.mood;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.mood.MoodPresenterCommon;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoodModule_ProvidesMoodPresenterFactory implements Factory<MoodPresenterCommon> {
  private final MoodModule module;

  /**
   * Here apiProvider yields CommonApi, while the RmApi comes from rmApiProvider. The two must not
   * be swapped when editing the argument lists.
   */
  private final Provider<CommonApi> apiProvider;

  private final Provider<RmApi> rmApiProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public MoodModule_ProvidesMoodPresenterFactory(MoodModule module,
      Provider<CommonApi> apiProvider, Provider<RmApi> rmApiProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.rmApiProvider = rmApiProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public MoodPresenterCommon get() {
    // Providers are resolved in argument order; an exception from one skips those after it.
    return providesMoodPresenter(module, apiProvider.get(), rmApiProvider.get(), prefsProvider.get(), dialogManagerProvider.get());
  }

  public static MoodModule_ProvidesMoodPresenterFactory create(MoodModule module,
      Provider<CommonApi> apiProvider, Provider<RmApi> rmApiProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    return new MoodModule_ProvidesMoodPresenterFactory(module, apiProvider, rmApiProvider, prefsProvider, dialogManagerProvider);
  }

  public static MoodPresenterCommon providesMoodPresenter(MoodModule instance, CommonApi api,
      RmApi rmApi, SharedPrefersUtils prefs, DialogManager dialogManager) {
    // A null presenter from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesMoodPresenter(api, rmApi, prefs, dialogManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
