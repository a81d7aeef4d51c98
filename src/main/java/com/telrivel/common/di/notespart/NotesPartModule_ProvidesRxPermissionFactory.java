/*
 * Supplies an RxPermissions by calling providesRxPermission on the held NotesPartModule on every
 * get(). The factory takes no other inputs, so everything the module needs to build it must
 * already be held by the module itself.
 */
package com.telrivel.common.di.notespart;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class NotesPartModule_ProvidesRxPermissionFactory
    implements Factory<RxPermissions> {
  private final NotesPartModule module;

  public NotesPartModule_ProvidesRxPermissionFactory(NotesPartModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return providesRxPermission(module);
  }

  public static NotesPartModule_ProvidesRxPermissionFactory create(NotesPartModule module) {
    return new NotesPartModule_ProvidesRxPermissionFactory(module);
  }

  /**
   * Turns a null from the module into a NullPointerException here.
   */
  public static RxPermissions providesRxPermission(NotesPartModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesRxPermission());
  }
}
