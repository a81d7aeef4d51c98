/*
 * Builds a NoteEditPresenter from a BoxStore, SharedPrefersUtils, CommonApi and DialogManager and
 * passes them to NoteEditModule.providesEditProfilePresenter. The factory holds providers, not
 * values, so each get() asks every provider again at that moment. The static create mirrors the
 * constructor. The static providesEditProfilePresenter lets a caller that already holds the four
 * values build the presenter without any providers.
 */
package com.telrivel.common.di.noteedit;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.noteedit.NoteEditPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NoteEditModule_ProvidesEditProfilePresenterFactory
    implements Factory<NoteEditPresenter> {
  private final NoteEditModule module;

  /**
   * Holding a Provider rather than the store means the store is resolved when get() runs, not when
   * the factory is built.
   */
  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public NoteEditModule_ProvidesEditProfilePresenterFactory(
      NoteEditModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  @Override
  public NoteEditPresenter get() {
    // Providers are asked in parameter order: box store, prefs, api, then dialog manager. If one
    // throws, the later ones are not asked and no presenter is built.
    return providesEditProfilePresenter(
        module,
        boxStoreProvider.get(),
        prefsProvider.get(),
        apiProvider.get(),
        dialogManagerProvider.get());
  }

  public static NoteEditModule_ProvidesEditProfilePresenterFactory create(
      NoteEditModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider) {
    // The inputs go straight to the constructor without checks, so a null provider only fails
    // later, when get() calls it.
    return new NoteEditModule_ProvidesEditProfilePresenterFactory(
        module, boxStoreProvider, prefsProvider, apiProvider, dialogManagerProvider);
  }

  public static NoteEditPresenter providesEditProfilePresenter(
      NoteEditModule module,
      BoxStore boxStore,
      SharedPrefersUtils prefs,
      CommonApi api,
      DialogManager dialogManager) {
    // Turns a null presenter from the module into a NullPointerException here instead of handing
    // it to the caller.
    return Preconditions.checkNotNullFromProvides(
        module.providesEditProfilePresenter(boxStore, prefs, api, dialogManager));
  }
}
