/*
 * Supplies a DialogManager by delegating to the WeatherModule instance it holds. get() routes
 * through the static providesDialogManager, so both paths apply the same null check.
 */
package com.telrivel.ramonitor.di.weather;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
  private final WeatherModule module;

  public WeatherModule_ProvidesDialogManagerFactory(WeatherModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return providesDialogManager(module);
  }

  public static WeatherModule_ProvidesDialogManagerFactory create(WeatherModule module) {
    return new WeatherModule_ProvidesDialogManagerFactory(module);
  }

  public static DialogManager providesDialogManager(WeatherModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.providesDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
