/*
 * Hands Dagger a DarkSkyApi taken from JointTroubleModule. The factory holds only the module, so
 * the api needs no other injected dependencies, and each get asks the module anew.
 */
package com.telrivel.ramonitor.di.jointtrouble;

import com.telrivel.common.network.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JointTroubleModule_ProvidesDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final JointTroubleModule module;

  public JointTroubleModule_ProvidesDarkSkyApiFactory(JointTroubleModule module) {
    this.module = module;
  }

  @Override
  public DarkSkyApi get() {
    return providesDarkSkyApi(module);
  }

  public static JointTroubleModule_ProvidesDarkSkyApiFactory create(JointTroubleModule module) {
    return new JointTroubleModule_ProvidesDarkSkyApiFactory(module);
  }

  public static DarkSkyApi providesDarkSkyApi(JointTroubleModule instance) {
    // A null returned by the module becomes a NullPointerException carrying this message, so no
    // injection site receives a null api.
    return Preconditions.checkNotNull(instance.providesDarkSkyApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
