/*
 * Supplies a CommunityPresenter to the Dagger graph. The get method first resolves a
 * CommunityRepository from its provider at call time. It then passes the repository, with the
 * stored module, to the static helper, which asks the module to build the presenter.
 */
package com.telrivel.common.di.community;

import com.telrivel.common.network.repository.CommunityRepository;
import com.telrivel.common.ui.community.CommunityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommunityModule_ProvidesCommunityPresenterFactory implements Factory<CommunityPresenter> {
  private final CommunityModule module;

  // This is held as a Provider rather than an instance, so the repository is looked up on each get
  // call instead of when the factory is created.
  private final Provider<CommunityRepository> communityRepositoryProvider;

  public CommunityModule_ProvidesCommunityPresenterFactory(CommunityModule module,
      Provider<CommunityRepository> communityRepositoryProvider) {
    this.module = module;
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  @Override
  public CommunityPresenter get() {
    return providesCommunityPresenter(module, communityRepositoryProvider.get());
  }

  public static CommunityModule_ProvidesCommunityPresenterFactory create(CommunityModule module,
      Provider<CommunityRepository> communityRepositoryProvider) {
    return new CommunityModule_ProvidesCommunityPresenterFactory(module, communityRepositoryProvider);
  }

  public static CommunityPresenter providesCommunityPresenter(CommunityModule instance,
      CommunityRepository communityRepository) {
    // If the module returns null, checkNotNullFromProvides rejects it with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCommunityPresenter(communityRepository));
  }
}
