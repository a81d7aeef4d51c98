/*
 * Dagger factory returning the Google Play services FusedLocationProviderClient from
 * EditSymptomsModule.providesLocationProvider, with no injected inputs. Each get() reruns the
 * module method and throws a NullPointerException if it returns null.
 */
package com.telrivel.ramonitor.di.editsymptoms;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditSymptomsModule_ProvidesLocationProviderFactory
    implements Factory<FusedLocationProviderClient> {
  private final EditSymptomsModule module;

  public EditSymptomsModule_ProvidesLocationProviderFactory(EditSymptomsModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    // The module method receives no Context argument, so anything it needs to build the client
    // must already be held by the module.
    return Preconditions.checkNotNull(module.providesLocationProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditSymptomsModule_ProvidesLocationProviderFactory create(EditSymptomsModule module) {
    return new EditSymptomsModule_ProvidesLocationProviderFactory(module);
  }

  /** Proxies {@link EditSymptomsModule#providesLocationProvider()}. */
  public static FusedLocationProviderClient providesLocationProvider(EditSymptomsModule instance) {
    return Preconditions.checkNotNull(instance.providesLocationProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
