/*
 * Produces DoctorMessagePresenter objects for Dagger from providers of a UserDao, a CommonApi and
 * a list of DoctorMessage. Each get() reads all three providers and passes the values, in that
 * order, to the presenter constructor through newInstance. create builds the factory, and
 * newInstance takes ready values for callers that already hold them.
 */
package com.telrivel.common.ui.doctormessage;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.model.DoctorMessage;
import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class DoctorMessagePresenter_Factory implements Factory<DoctorMessagePresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<List<DoctorMessage>> mMessagesProvider;

  public DoctorMessagePresenter_Factory(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<List<DoctorMessage>> mMessagesProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.mMessagesProvider = mMessagesProvider;
  }

  @Override
  public DoctorMessagePresenter get() {
    // No presenter is cached here; every call reaches all three providers again.
    return newInstance(daoProvider.get(), apiProvider.get(), mMessagesProvider.get());
  }

  public static DoctorMessagePresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<List<DoctorMessage>> mMessagesProvider) {
    return new DoctorMessagePresenter_Factory(daoProvider, apiProvider, mMessagesProvider);
  }

  public static DoctorMessagePresenter newInstance(UserDao dao, CommonApi api,
      List<DoctorMessage> mMessages) {
    return new DoctorMessagePresenter(dao, api, mMessages);
  }
}
