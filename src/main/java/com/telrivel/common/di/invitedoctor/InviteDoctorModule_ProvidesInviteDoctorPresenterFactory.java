/*
 * Builds an InviteDoctorPresenter from four dependencies: a BoxStore, SharedPrefersUtils,
 * CommonApi and DialogManager, each pulled from its own Provider only when get() is called. get()
 * passes those values and the held module to the static providesInviteDoctorPresenter, which calls
 * the module and rejects a null result. The static method can also be called directly with ready
 * instances, without any providers.
 */
package com.telrivel.common.di.invitedoctor;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.intivedoctor.InviteDoctorPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class InviteDoctorModule_ProvidesInviteDoctorPresenterFactory implements Factory<InviteDoctorPresenter> {
  private final InviteDoctorModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public InviteDoctorModule_ProvidesInviteDoctorPresenterFactory(InviteDoctorModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider, Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public InviteDoctorPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order box store,
    // prefs, api, dialog manager. If one throws, the later ones and the module are not reached.
    // Nothing is cached here, so each get() repeats all five calls.
    return providesInviteDoctorPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get(), dialogManagerProvider.get());
  }

  public static InviteDoctorModule_ProvidesInviteDoctorPresenterFactory create(
      InviteDoctorModule module, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new InviteDoctorModule_ProvidesInviteDoctorPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider, dialogManagerProvider);
  }

  public static InviteDoctorPresenter providesInviteDoctorPresenter(InviteDoctorModule instance,
      BoxStore boxStore, SharedPrefersUtils prefs, CommonApi api, DialogManager dialogManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesInviteDoctorPresenter(boxStore, prefs, api, dialogManager));
  }
}
