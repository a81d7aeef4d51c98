/*
 * Supplies JointTroublePresenter instances to Dagger from four Providers: RmApi, DialogManager,
 * SharedPrefersUtils and DarkSkyApi. get() draws one value from each and builds a new presenter
 * through newInstance. create only bundles the Providers into a factory and does not query them.
 */
package com.telrivel.ramonitor.ui.jointtrouble;

import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JointTroublePresenter_Factory implements Factory<JointTroublePresenter> {
  private final Provider<RmApi> rmApiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DarkSkyApi> darkSkyApiProvider;

  public JointTroublePresenter_Factory(Provider<RmApi> rmApiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DarkSkyApi> darkSkyApiProvider) {
    // The Providers are kept without null checks, so a null Provider surfaces as a
    // NullPointerException on the first get(), not at construction.
    this.rmApiProvider = rmApiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.prefsProvider = prefsProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
  }

  @Override
  public JointTroublePresenter get() {
    // Arguments are evaluated left to right, so rmApi is fetched first and darkSkyApi last, the
    // same order the JointTroublePresenter constructor takes them.
    return newInstance(rmApiProvider.get(), dialogManagerProvider.get(), prefsProvider.get(), darkSkyApiProvider.get());
  }

  public static JointTroublePresenter_Factory create(Provider<RmApi> rmApiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DarkSkyApi> darkSkyApiProvider) {
    return new JointTroublePresenter_Factory(rmApiProvider, dialogManagerProvider, prefsProvider, darkSkyApiProvider);
  }

  public static JointTroublePresenter newInstance(RmApi rmApi, DialogManager dialogManager,
      SharedPrefersUtils prefs, DarkSkyApi darkSkyApi) {
    return new JointTroublePresenter(rmApi, dialogManager, prefs, darkSkyApi);
  }
}
