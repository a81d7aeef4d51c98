/*
 * Creates HandJointsPresenter instances from a single RmApi provider. get reads the provider once
 * on each call and passes the result to newInstance, while create and the constructor only keep
 * the provider.
 */
package com.telrivel.ramonitor.ui.handjoints;

import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandJointsPresenter_Factory implements Factory<HandJointsPresenter> {
  private final Provider<RmApi> rmApiProvider;

  public HandJointsPresenter_Factory(Provider<RmApi> rmApiProvider) {
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public HandJointsPresenter get() {
    return newInstance(rmApiProvider.get());
  }

  public static HandJointsPresenter_Factory create(Provider<RmApi> rmApiProvider) {
    return new HandJointsPresenter_Factory(rmApiProvider);
  }

  public static HandJointsPresenter newInstance(RmApi rmApi) {
    return new HandJointsPresenter(rmApi);
  }
}
