/*
 * Sets the presenter and event bus fields of a MainActivityAbs for Dagger. The injector holds one
 * provider per field. injectMembers reads each provider and writes the value through a static
 * setter, which assigns the field on the instance directly.
 */
package com.telrivel.common.ui.main;

import com.telrivel.common.utils.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityAbs_MembersInjector implements MembersInjector<MainActivityAbs> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<RxBus> rxBusProvider;

  public MainActivityAbs_MembersInjector(Provider<MainPresenter> mPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<MainActivityAbs> create(Provider<MainPresenter> mPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    return new MainActivityAbs_MembersInjector(mPresenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(MainActivityAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    // The presenter is set before the bus. Nothing here links the two fields, so each can also be
    // set alone through its own static setter.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectMPresenter(MainActivityAbs instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectRxBus(MainActivityAbs instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }
}
