/*
 * Builds a ProfileConversationPresenter by passing a SharedPrefersUtils, the CommonApi and a
 * CommunityRepository to ProfileConversationModule.providesPostConversationPresenter. The three
 * Providers are stored at construction and resolved each time get() runs. The static helper then
 * checks that the module did not return null.
 */
package com.telrivel.common.di.profileconversation;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.repository.CommunityRepository;
import com.telrivel.common.ui.profileconversation.ProfileConversationPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileConversationModule_ProvidesPostConversationPresenterFactory implements Factory<ProfileConversationPresenter> {
  private final ProfileConversationModule module;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  /**
   * The repository comes through its own Provider, so its binding, not this factory, sets its
   * lifetime.
   */
  private final Provider<CommunityRepository> communityRepositoryProvider;

  public ProfileConversationModule_ProvidesPostConversationPresenterFactory(
      ProfileConversationModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider, Provider<CommunityRepository> communityRepositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  @Override
  public ProfileConversationPresenter get() {
    // Resolves prefs, api and communityRepository in that order on every call, so each get() calls
    // the module again.
    return providesPostConversationPresenter(module, prefsProvider.get(), apiProvider.get(), communityRepositoryProvider.get());
  }

  public static ProfileConversationModule_ProvidesPostConversationPresenterFactory create(
      ProfileConversationModule module, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider, Provider<CommunityRepository> communityRepositoryProvider) {
    return new ProfileConversationModule_ProvidesPostConversationPresenterFactory(module, prefsProvider, apiProvider, communityRepositoryProvider);
  }

  /**
   * Can be used without a factory instance when the three values are already at hand; a null
   * presenter from the module raises NullPointerException.
   */
  public static ProfileConversationPresenter providesPostConversationPresenter(
      ProfileConversationModule instance, SharedPrefersUtils prefs, CommonApi api,
      CommunityRepository communityRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesPostConversationPresenter(prefs, api, communityRepository));
  }
}
