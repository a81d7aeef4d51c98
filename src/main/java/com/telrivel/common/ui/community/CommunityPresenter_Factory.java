/*
 * Creates CommunityPresenter instances for dependency injection. get pulls a CommunityRepository
 * from the provider and passes it to newInstance, which constructs a new presenter on every call.
 * create and newInstance let callers build the factory or a presenter without an existing factory
 * instance.
 */
package com.telrivel.common.ui.community;

import com.telrivel.common.network.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityPresenter_Factory implements Factory<CommunityPresenter> {
  private final Provider<CommunityRepository> repositoryProvider;

  public CommunityPresenter_Factory(Provider<CommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommunityPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static CommunityPresenter_Factory create(
      Provider<CommunityRepository> repositoryProvider) {
    return new CommunityPresenter_Factory(repositoryProvider);
  }

  public static CommunityPresenter newInstance(CommunityRepository repository) {
    return new CommunityPresenter(repository);
  }
}
