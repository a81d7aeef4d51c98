/*
 * Supplies a UserDao from the reports module, built on the ObjectBox store and the shared
 * preferences helper. On each call, get() asks the BoxStore provider and then the preferences
 * provider, and passes both to the static method. That method calls the module and raises
 * NullPointerException if the module returns null.
 */
package com.telrivel.ramonitor.di.reports;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ReportsModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final ReportsModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public ReportsModule_ProvidesUserDaoFactory(ReportsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserDao get() {
    return providesUserDao(module, boxStoreProvider.get(), prefsProvider.get());
  }

  public static ReportsModule_ProvidesUserDaoFactory create(ReportsModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider) {
    return new ReportsModule_ProvidesUserDaoFactory(module, boxStoreProvider, prefsProvider);
  }

  public static UserDao providesUserDao(ReportsModule instance, BoxStore boxStore,
      SharedPrefersUtils prefers) {
    // The static form lets code that already holds a BoxStore and a preferences helper build the
    // DAO without creating a factory, with the same null check.
    return Preconditions.checkNotNull(
        instance.providesUserDao(boxStore, prefers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
