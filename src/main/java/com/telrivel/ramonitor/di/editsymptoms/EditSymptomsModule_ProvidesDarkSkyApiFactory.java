/*
 * Dagger factory that returns the DarkSkyApi built by EditSymptomsModule.providesDarkSkyApi, which
 * needs no other dependency. get() does not cache, so each call reruns the module method and
 * throws a NullPointerException on a null result.
 */
package com.telrivel.ramonitor.di.editsymptoms;

import com.telrivel.common.network.DarkSkyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditSymptomsModule_ProvidesDarkSkyApiFactory implements Factory<DarkSkyApi> {
  private final EditSymptomsModule module;

  public EditSymptomsModule_ProvidesDarkSkyApiFactory(EditSymptomsModule module) {
    this.module = module;
  }

  @Override
  public DarkSkyApi get() {
    return Preconditions.checkNotNull(module.providesDarkSkyApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditSymptomsModule_ProvidesDarkSkyApiFactory create(EditSymptomsModule module) {
    return new EditSymptomsModule_ProvidesDarkSkyApiFactory(module);
  }

  /** Proxies {@link EditSymptomsModule#providesDarkSkyApi()}. */
  public static DarkSkyApi providesDarkSkyApi(EditSymptomsModule instance) {
    // Static variant for callers that hold the module directly.
    return Preconditions.checkNotNull(instance.providesDarkSkyApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
