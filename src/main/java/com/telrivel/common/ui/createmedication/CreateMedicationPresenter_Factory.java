/*
 * Builds CreateMedicationPresenter objects for Dagger from three providers: a DialogManager, a
 * CommonApi and a list of Medication. get() pulls one value from each provider and passes them to
 * newInstance, which calls the presenter constructor in that fixed order. create wraps the
 * providers in a factory, and newInstance can also be called with values the caller already holds.
 */
package com.telrivel.common.ui.createmedication;

import com.telrivel.common.model.Medication;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class CreateMedicationPresenter_Factory implements Factory<CreateMedicationPresenter> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<List<Medication>> mMedicationsProvider;

  public CreateMedicationPresenter_Factory(Provider<DialogManager> dialogManagerProvider,
      Provider<CommonApi> apiProvider, Provider<List<Medication>> mMedicationsProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.apiProvider = apiProvider;
    this.mMedicationsProvider = mMedicationsProvider;
  }

  @Override
  public CreateMedicationPresenter get() {
    // The providers are queried on every get() call, in the order dialog manager, API, medication
    // list, and this factory keeps no result between calls.
    return newInstance(dialogManagerProvider.get(), apiProvider.get(), mMedicationsProvider.get());
  }

  public static CreateMedicationPresenter_Factory create(
      Provider<DialogManager> dialogManagerProvider, Provider<CommonApi> apiProvider,
      Provider<List<Medication>> mMedicationsProvider) {
    return new CreateMedicationPresenter_Factory(dialogManagerProvider, apiProvider, mMedicationsProvider);
  }

  public static CreateMedicationPresenter newInstance(DialogManager dialogManager, CommonApi api,
      List<Medication> mMedications) {
    return new CreateMedicationPresenter(dialogManager, api, mMedications);
  }
}
