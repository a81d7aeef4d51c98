/*
 * Supplies HandJointsPresenter instances from HandJointsModule, using one RmApi dependency. get()
 * resolves the RmApi provider on every call and forwards to the static helper, which performs the
 * module call and the null check. Nothing is cached between calls.
 */
package com.telrivel.ramonitor.di.handjoints;

import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.ui.handjoints.HandJointsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandJointsModule_ProvidesHandJointsPresenterFactory implements Factory<HandJointsPresenter> {
  private final HandJointsModule module;

  private final Provider<RmApi> rmApiProvider;

  public HandJointsModule_ProvidesHandJointsPresenterFactory(HandJointsModule module,
      Provider<RmApi> rmApiProvider) {
    this.module = module;
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public HandJointsPresenter get() {
    return providesHandJointsPresenter(module, rmApiProvider.get());
  }

  public static HandJointsModule_ProvidesHandJointsPresenterFactory create(HandJointsModule module,
      Provider<RmApi> rmApiProvider) {
    return new HandJointsModule_ProvidesHandJointsPresenterFactory(module, rmApiProvider);
  }

  public static HandJointsPresenter providesHandJointsPresenter(HandJointsModule instance,
      RmApi rmApi) {
    // A null presenter from the module is turned into a NullPointerException here, with the
    // message shown.
    return Preconditions.checkNotNull(instance.providesHandJointsPresenter(rmApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
