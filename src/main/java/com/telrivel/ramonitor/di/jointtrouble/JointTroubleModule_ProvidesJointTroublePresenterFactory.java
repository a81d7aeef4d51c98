/*
 * Builds a JointTroublePresenter through JointTroubleModule from an RmApi, a DialogManager, a
 * SharedPrefersUtils and a DarkSkyApi. create stores the four providers and the module without
 * resolving anything. Each get then pulls one value from every provider and passes them to the
 * static providesJointTroublePresenter, which calls the module and refuses a null presenter. No
 * result is cached here, so repeated get calls ask the module each time.
 */
package com.telrivel.ramonitor.di.jointtrouble;

import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.jointtrouble.JointTroublePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JointTroubleModule_ProvidesJointTroublePresenterFactory implements Factory<JointTroublePresenter> {
  private final JointTroubleModule module;

  private final Provider<RmApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * Kept as a provider, so the DarkSkyApi is only obtained when a presenter is actually requested.
   */
  private final Provider<DarkSkyApi> darkSkyApiProvider;

  public JointTroubleModule_ProvidesJointTroublePresenterFactory(JointTroubleModule module,
      Provider<RmApi> apiProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DarkSkyApi> darkSkyApiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.prefsProvider = prefsProvider;
    this.darkSkyApiProvider = darkSkyApiProvider;
  }

  @Override
  public JointTroublePresenter get() {
    // Resolution runs in argument order (api, dialog manager, prefs, Dark Sky api); if an earlier
    // provider throws, the later ones are never called and no presenter is built.
    return providesJointTroublePresenter(module, apiProvider.get(), dialogManagerProvider.get(), prefsProvider.get(), darkSkyApiProvider.get());
  }

  public static JointTroubleModule_ProvidesJointTroublePresenterFactory create(JointTroubleModule module,
      Provider<RmApi> apiProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DarkSkyApi> darkSkyApiProvider) {
    return new JointTroubleModule_ProvidesJointTroublePresenterFactory(module, apiProvider, dialogManagerProvider, prefsProvider, darkSkyApiProvider);
  }

  /**
   * Usable directly with concrete values, for example in tests; if the module returns null this
   * throws NullPointerException with the message below.
   */
  public static JointTroublePresenter providesJointTroublePresenter(JointTroubleModule instance,
      RmApi api, DialogManager dialogManager, SharedPrefersUtils prefs, DarkSkyApi darkSkyApi) {
    return Preconditions.checkNotNull(instance.providesJointTroublePresenter(api, dialogManager, prefs, darkSkyApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
