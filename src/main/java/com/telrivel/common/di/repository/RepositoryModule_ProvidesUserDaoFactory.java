/*
 * Builds a UserDao from a BoxStore and SharedPrefersUtils by calling the repository module's
 * providesUserDao method. get resolves both providers per call, and the static helper accepts
 * already-resolved values.
 */
package com.telrivel.common.di.repository;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final RepositoryModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public RepositoryModule_ProvidesUserDaoFactory(
      RepositoryModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserDao get() {
    return providesUserDao(module, boxStoreProvider.get(), prefsProvider.get());
  }

  public static RepositoryModule_ProvidesUserDaoFactory create(
      RepositoryModule module,
      Provider<BoxStore> boxStoreProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new RepositoryModule_ProvidesUserDaoFactory(module, boxStoreProvider, prefsProvider);
  }

  /**
   * Despite its name, prefsProvider here is the resolved SharedPrefersUtils value, not a Provider;
   * it is passed straight to the module.
   */
  public static UserDao providesUserDao(
      RepositoryModule instance, BoxStore boxStore, SharedPrefersUtils prefsProvider) {
    // If the module returns a null DAO, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(
        instance.providesUserDao(boxStore, prefsProvider));
  }
}
