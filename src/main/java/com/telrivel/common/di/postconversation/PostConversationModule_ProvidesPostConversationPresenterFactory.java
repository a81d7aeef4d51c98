/*
 * Builds a PostConversationPresenter from four values resolved on each get(): a BoxStore,
 * SharedPrefersUtils, PermissionRequestUtils and CommonApi. They are passed in that order to
 * PostConversationModule.providesPostConversationPresenter. Unlike the note-edit presenter, it
 * takes permission utilities and no DialogManager parameter. The static create mirrors the
 * constructor, and the static provider method builds the presenter from values that are already
 * resolved.
 */
package com.telrivel.common.di.postconversation;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.postconversation.PostConversationPresenter;
import com.telrivel.common.utils.PermissionRequestUtils;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PostConversationModule_ProvidesPostConversationPresenterFactory
    implements Factory<PostConversationPresenter> {
  private final PostConversationModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  /**
   * In this package PermissionRequestUtils is itself built from prefs and a DialogManager, so
   * resolving it can involve those providers as well.
   */
  private final Provider<PermissionRequestUtils> permissionRequestUtilsProvider;

  private final Provider<CommonApi> apiProvider;

  public PostConversationModule_ProvidesPostConversationPresenterFactory(
      PostConversationModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.permissionRequestUtilsProvider = permissionRequestUtilsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostConversationPresenter get() {
    // Providers are asked in argument order. If one throws, the later ones are not asked and no
    // presenter is built.
    return providesPostConversationPresenter(
        module,
        boxStoreProvider.get(),
        prefsProvider.get(),
        permissionRequestUtilsProvider.get(),
        apiProvider.get());
  }

  public static PostConversationModule_ProvidesPostConversationPresenterFactory create(
      PostConversationModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<PermissionRequestUtils> permissionRequestUtilsProvider,
      Provider<CommonApi> apiProvider) {
    // The providers are stored without checks, so a null one only fails when get() calls it.
    return new PostConversationModule_ProvidesPostConversationPresenterFactory(
        module, boxStoreProvider, prefsProvider, permissionRequestUtilsProvider, apiProvider);
  }

  public static PostConversationPresenter providesPostConversationPresenter(
      PostConversationModule module,
      BoxStore boxStore,
      SharedPrefersUtils prefs,
      PermissionRequestUtils permissionRequestUtils,
      CommonApi api) {
    // Turns a null presenter from the module into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.providesPostConversationPresenter(boxStore, prefs, permissionRequestUtils, api));
  }
}
