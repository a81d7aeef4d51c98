/*
 * Injects three fields of NotesPartFragmentAbs for Dagger: a NotesPartPresenter, the system
 * DownloadManager and a SharedPrefersUtils. injectMembers reads each provider once and assigns the
 * fields in the order presenter, download manager, prefs, using the static helpers. The helpers
 * are public so other injection code can set a single field.
 */
package com.telrivel.common.ui.notespart;

import android.app.DownloadManager;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesPartFragmentAbs_MembersInjector implements MembersInjector<NotesPartFragmentAbs> {
  private final Provider<NotesPartPresenter> mPresenterProvider;

  private final Provider<DownloadManager> mDownloadManagerProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public NotesPartFragmentAbs_MembersInjector(
      Provider<NotesPartPresenter> mPresenterProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDownloadManagerProvider = mDownloadManagerProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<NotesPartFragmentAbs> create(
      Provider<NotesPartPresenter> mPresenterProvider,
      Provider<DownloadManager> mDownloadManagerProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new NotesPartFragmentAbs_MembersInjector(
        mPresenterProvider, mDownloadManagerProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(NotesPartFragmentAbs instance) {
    // The fields are written directly, so they must be non-private in the fragment, and they are
    // not yet available inside the fragment's constructor.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDownloadManager(instance, mDownloadManagerProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(NotesPartFragmentAbs instance,
      NotesPartPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDownloadManager(NotesPartFragmentAbs instance,
      DownloadManager mDownloadManager) {
    // Stores the value exactly as the provider returned it, with no check or wrapping.
    instance.mDownloadManager = mDownloadManager;
  }

  public static void injectMPrefs(NotesPartFragmentAbs instance,
      SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
