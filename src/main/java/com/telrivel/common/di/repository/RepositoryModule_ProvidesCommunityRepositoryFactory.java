/*
 * Assembles a CommunityRepository from a CommonApi, a UserDao and SharedPrefersUtils. get pulls
 * each one from its provider and passes all three to the repository module's
 * providesCommunityRepository method. The UserDao provider can itself be a factory that builds the
 * DAO from a BoxStore and preferences, so resolving this repository may build that DAO first.
 */
package com.telrivel.common.di.repository;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.repository.CommunityRepository;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCommunityRepositoryFactory
    implements Factory<CommunityRepository> {
  private final RepositoryModule module;

  private final Provider<CommonApi> commonApiProvider;

  /**
   * This is a Provider rather than a UserDao, so constructing this factory does not require the
   * DAO to exist yet.
   */
  private final Provider<UserDao> userDaoProvider;

  private final Provider<SharedPrefersUtils> sharedPrefersUtilsProvider;

  public RepositoryModule_ProvidesCommunityRepositoryFactory(
      RepositoryModule module,
      Provider<CommonApi> commonApiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<SharedPrefersUtils> sharedPrefersUtilsProvider) {
    this.module = module;
    this.commonApiProvider = commonApiProvider;
    this.userDaoProvider = userDaoProvider;
    this.sharedPrefersUtilsProvider = sharedPrefersUtilsProvider;
  }

  @Override
  public CommunityRepository get() {
    // Resolves commonApi, userDao and sharedPrefersUtils in that order on each call, then
    // delegates to the static helper.
    return providesCommunityRepository(
        module, commonApiProvider.get(), userDaoProvider.get(), sharedPrefersUtilsProvider.get());
  }

  public static RepositoryModule_ProvidesCommunityRepositoryFactory create(
      RepositoryModule module,
      Provider<CommonApi> commonApiProvider,
      Provider<UserDao> userDaoProvider,
      Provider<SharedPrefersUtils> sharedPrefersUtilsProvider) {
    return new RepositoryModule_ProvidesCommunityRepositoryFactory(
        module, commonApiProvider, userDaoProvider, sharedPrefersUtilsProvider);
  }

  public static CommunityRepository providesCommunityRepository(
      RepositoryModule instance,
      CommonApi commonApi,
      UserDao userDao,
      SharedPrefersUtils sharedPrefersUtils) {
    // A null repository from the module triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.providesCommunityRepository(commonApi, userDao, sharedPrefersUtils));
  }
}
