/*
 * Fills four fields of a ReportsFragment from four providers. injectMembers takes one value from
 * each provider in turn (presenter, user DAO, download manager, permission utilities) and hands it
 * to the matching static inject method, which assigns the field directly. This means those fields
 * must be reachable from this package. The constructor and create only store the providers, and
 * nothing is fetched until injectMembers runs.
 */
package com.telrivel.ramonitor.ui.reports;

import android.app.DownloadManager;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.utils.PermissionRequestUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsFragment_MembersInjector implements MembersInjector<ReportsFragment> {
  private final Provider<ReportsPresenter> mPresenterProvider;

  private final Provider<UserDao> mUserDaoProvider;

  private final Provider<DownloadManager> mDownloadManagerProvider;

  private final Provider<PermissionRequestUtils> mPermissionUtilsProvider;

  public ReportsFragment_MembersInjector(
      Provider<ReportsPresenter> mPresenterProvider,
      Provider<UserDao> mUserDaoProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<PermissionRequestUtils> mPermissionUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserDaoProvider = mUserDaoProvider;
    this.mDownloadManagerProvider = mDownloadManagerProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
  }

  public static MembersInjector<ReportsFragment> create(
      Provider<ReportsPresenter> mPresenterProvider,
      Provider<UserDao> mUserDaoProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<PermissionRequestUtils> mPermissionUtilsProvider) {
    return new ReportsFragment_MembersInjector(
        mPresenterProvider, mUserDaoProvider, mDownloadManagerProvider, mPermissionUtilsProvider);
  }

  @Override
  public void injectMembers(ReportsFragment instance) {
    // Every call asks each provider again; whether that yields a new or shared object depends on
    // how that provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUserDao(instance, mUserDaoProvider.get());
    injectMDownloadManager(instance, mDownloadManagerProvider.get());
    injectMPermissionUtils(instance, mPermissionUtilsProvider.get());
  }

  /**
   * These static setters let a caller set one field from a value already in hand, without going
   * through a provider.
   */
  public static void injectMPresenter(ReportsFragment instance, ReportsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUserDao(ReportsFragment instance, UserDao mUserDao) {
    instance.mUserDao = mUserDao;
  }

  public static void injectMDownloadManager(
      ReportsFragment instance, DownloadManager mDownloadManager) {
    instance.mDownloadManager = mDownloadManager;
  }

  public static void injectMPermissionUtils(
      ReportsFragment instance, PermissionRequestUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }
}
