/*
 * Supplies PermissionRequestUtils for the notes part, built by
 * NotesPartModule.providesRxPermissionUtils from SharedPrefersUtils and DialogManager. Both come
 * from their providers when get() runs, prefs before the dialog manager. The utils object
 * therefore receives whichever instances those providers return at that moment, not ones captured
 * when the factory was built.
 */
package com.telrivel.common.di.notespart;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotesPartModule_ProvidesRxPermissionUtilsFactory
    implements Factory<PermissionRequestUtils> {
  private final NotesPartModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * In this package DialogManager is also produced per call by providesDialogManager, so this
   * provider may call into the module again.
   */
  private final Provider<DialogManager> dialogManagerProvider;

  public NotesPartModule_ProvidesRxPermissionUtilsFactory(
      NotesPartModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public PermissionRequestUtils get() {
    // If the prefs provider throws, the dialog manager provider is never asked and no utils object
    // is built.
    return providesRxPermissionUtils(module, prefsProvider.get(), dialogManagerProvider.get());
  }

  public static NotesPartModule_ProvidesRxPermissionUtilsFactory create(
      NotesPartModule module,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new NotesPartModule_ProvidesRxPermissionUtilsFactory(
        module, prefsProvider, dialogManagerProvider);
  }

  public static PermissionRequestUtils providesRxPermissionUtils(
      NotesPartModule module, SharedPrefersUtils prefs, DialogManager dialogManager) {
    // Turns a null from the module into a NullPointerException. The notes-part presenter takes a
    // PermissionRequestUtils, so it never receives null through this path.
    return Preconditions.checkNotNullFromProvides(
        module.providesRxPermissionUtils(prefs, dialogManager));
  }
}
