/*
 * Supplies an RxPermissions instance from the reports module through a Dagger Factory. With no
 * provider inputs, get() only forwards to the static method, which calls the module each time and
 * turns a null result into a NullPointerException.
 */
package com.telrivel.ramonitor.di.reports;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportsModule_ProvidesRxPermissionFactory implements Factory<RxPermissions> {
  private final ReportsModule module;

  public ReportsModule_ProvidesRxPermissionFactory(ReportsModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return providesRxPermission(module);
  }

  public static ReportsModule_ProvidesRxPermissionFactory create(ReportsModule module) {
    return new ReportsModule_ProvidesRxPermissionFactory(module);
  }

  public static RxPermissions providesRxPermission(ReportsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRxPermission(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
