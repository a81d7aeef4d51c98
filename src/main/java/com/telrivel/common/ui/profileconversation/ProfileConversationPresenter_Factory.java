/*
 * Creates ProfileConversationPresenter objects from providers of SharedPrefersUtils, CommonApi and
 * CommunityRepository. get fetches one value from each provider, in that order, and passes them to
 * newInstance, which calls the constructor. The factory keeps no instance, so each get returns a
 * new presenter.
 */
package com.telrivel.common.ui.profileconversation;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.repository.CommunityRepository;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileConversationPresenter_Factory implements Factory<ProfileConversationPresenter> {
  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  public ProfileConversationPresenter_Factory(Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider,
      Provider<CommunityRepository> communityRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  @Override
  public ProfileConversationPresenter get() {
    return newInstance(prefsProvider.get(), apiProvider.get(), communityRepositoryProvider.get());
  }

  /**
   * Holds the providers without resolving them, so nothing is fetched until get is called.
   */
  public static ProfileConversationPresenter_Factory create(
      Provider<SharedPrefersUtils> prefsProvider, Provider<CommonApi> apiProvider,
      Provider<CommunityRepository> communityRepositoryProvider) {
    return new ProfileConversationPresenter_Factory(prefsProvider, apiProvider, communityRepositoryProvider);
  }

  /**
   * Takes ready dependencies, so a presenter can be built directly without any providers.
   */
  public static ProfileConversationPresenter newInstance(SharedPrefersUtils prefs, CommonApi api,
      CommunityRepository communityRepository) {
    return new ProfileConversationPresenter(prefs, api, communityRepository);
  }
}
