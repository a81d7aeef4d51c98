/*
 * Supplies an RxPermissions from ProfileModule.providesRxPermissions with no other dependencies,
 * and throws if the module returns null.
 */
package com.telrivel.common.di.profile;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvidesRxPermissionsFactory implements Factory<RxPermissions> {
  private final ProfileModule module;

  public ProfileModule_ProvidesRxPermissionsFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    // Calls the module every time; whether the same RxPermissions comes back depends on the module
    // method and on any scoping applied around this factory.
    return providesRxPermissions(module);
  }

  public static ProfileModule_ProvidesRxPermissionsFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesRxPermissionsFactory(module);
  }

  public static RxPermissions providesRxPermissions(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRxPermissions());
  }
}
