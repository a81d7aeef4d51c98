/*
 * Supplies a CreateMedicationPresenter that needs a DialogManager and a CommonApi. The get method
 * pulls one of each from the stored providers, the dialog manager first. It passes them, with the
 * module, to the static helper, which calls the module and refuses a null result.
 */
package com.telrivel.common.di.createmedication;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.createmedication.CreateMedicationPresenter;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateMedicationModule_ProvidesCreateMedicationPresenterFactory implements Factory<CreateMedicationPresenter> {
  private final CreateMedicationModule module;

  // Both dependencies are held as Providers rather than instances, so they are resolved on each
  // get call, not when create runs.
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<CommonApi> apiProvider;

  public CreateMedicationModule_ProvidesCreateMedicationPresenterFactory(
      CreateMedicationModule module, Provider<DialogManager> dialogManagerProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.dialogManagerProvider = dialogManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CreateMedicationPresenter get() {
    return providesCreateMedicationPresenter(module, dialogManagerProvider.get(), apiProvider.get());
  }

  public static CreateMedicationModule_ProvidesCreateMedicationPresenterFactory create(
      CreateMedicationModule module, Provider<DialogManager> dialogManagerProvider,
      Provider<CommonApi> apiProvider) {
    return new CreateMedicationModule_ProvidesCreateMedicationPresenterFactory(module, dialogManagerProvider, apiProvider);
  }

  public static CreateMedicationPresenter providesCreateMedicationPresenter(
      CreateMedicationModule instance, DialogManager dialogManager, CommonApi api) {
    // The module's provides method receives the dependencies in the same order as this helper's
    // parameters. A null return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCreateMedicationPresenter(dialogManager, api));
  }
}
