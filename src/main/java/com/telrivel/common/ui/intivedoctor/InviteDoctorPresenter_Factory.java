/*
 * Builds InviteDoctorPresenter instances for Dagger from four providers: a user DAO, the common
 * API, a pending doctor profile and a dialog manager. create wraps the providers in a factory. get
 * asks each provider for a value and passes the four values to newInstance, which calls the
 * presenter constructor in that fixed argument order.
 */
package com.telrivel.common.ui.intivedoctor;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.model.PendingDoctorProfile;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteDoctorPresenter_Factory implements Factory<InviteDoctorPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<PendingDoctorProfile> mDoctorProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public InviteDoctorPresenter_Factory(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<PendingDoctorProfile> mDoctorProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.mDoctorProvider = mDoctorProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public InviteDoctorPresenter get() {
    // Each call reads all four providers and builds a new presenter, because the factory keeps no
    // instance of its own.
    return newInstance(daoProvider.get(), apiProvider.get(), mDoctorProvider.get(), dialogManagerProvider.get());
  }

  public static InviteDoctorPresenter_Factory create(Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider, Provider<PendingDoctorProfile> mDoctorProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new InviteDoctorPresenter_Factory(daoProvider, apiProvider, mDoctorProvider, dialogManagerProvider);
  }

  /**
   * Being static, this lets a caller that already holds the four dependencies build a presenter
   * without any providers. The argument order must match the presenter constructor.
   */
  public static InviteDoctorPresenter newInstance(UserDao dao, CommonApi api,
      PendingDoctorProfile mDoctor, DialogManager dialogManager) {
    return new InviteDoctorPresenter(dao, api, mDoctor, dialogManager);
  }
}
