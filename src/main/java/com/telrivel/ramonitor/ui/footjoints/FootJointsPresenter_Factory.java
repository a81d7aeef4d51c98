/*
 * Creates FootJointsPresenter instances from a single RmApi provider. The provider is read once on
 * each call to get and passed to newInstance, while create and the constructor only store it.
 */
package com.telrivel.ramonitor.ui.footjoints;

import com.telrivel.ramonitor.network.RmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FootJointsPresenter_Factory implements Factory<FootJointsPresenter> {
  private final Provider<RmApi> rmApiProvider;

  public FootJointsPresenter_Factory(Provider<RmApi> rmApiProvider) {
    this.rmApiProvider = rmApiProvider;
  }

  @Override
  public FootJointsPresenter get() {
    return newInstance(rmApiProvider.get());
  }

  public static FootJointsPresenter_Factory create(Provider<RmApi> rmApiProvider) {
    return new FootJointsPresenter_Factory(rmApiProvider);
  }

  public static FootJointsPresenter newInstance(RmApi rmApi) {
    return new FootJointsPresenter(rmApi);
  }
}
