/*
 * Builds NoteEditPresenter instances for Dagger from five providers: a UserDao, the CommonApi, a
 * DialogManager, a Note and a DateTime. get() asks each provider for a value in constructor order
 * and passes the values to newInstance, so every call creates a new presenter. The static create
 * wraps the providers into a factory, and newInstance builds a presenter from plain values.
 */
package com.telrivel.common.ui.noteedit;

import com.telrivel.common.db.UserDao;
import com.telrivel.common.model.Note;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.joda.time.DateTime;

public final class NoteEditPresenter_Factory implements Factory<NoteEditPresenter> {
  private final Provider<UserDao> daoProvider;

  private final Provider<CommonApi> apiProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<Note> mNoteProvider;

  private final Provider<DateTime> mDateOfReportProvider;

  public NoteEditPresenter_Factory(
      Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<Note> mNoteProvider,
      Provider<DateTime> mDateOfReportProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.mNoteProvider = mNoteProvider;
    this.mDateOfReportProvider = mDateOfReportProvider;
  }

  @Override
  public NoteEditPresenter get() {
    // Providers are read at call time rather than when the factory is built, so two get() calls
    // can receive different Note or DateTime values if those bindings are not scoped.
    return newInstance(
        daoProvider.get(),
        apiProvider.get(),
        dialogManagerProvider.get(),
        mNoteProvider.get(),
        mDateOfReportProvider.get());
  }

  public static NoteEditPresenter_Factory create(
      Provider<UserDao> daoProvider,
      Provider<CommonApi> apiProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<Note> mNoteProvider,
      Provider<DateTime> mDateOfReportProvider) {
    return new NoteEditPresenter_Factory(
        daoProvider, apiProvider, dialogManagerProvider, mNoteProvider, mDateOfReportProvider);
  }

  /**
   * The argument order follows the NoteEditPresenter constructor, and the five parameter types all
   * differ, so a swapped argument fails to compile instead of passing the wrong object.
   */
  public static NoteEditPresenter newInstance(
      UserDao dao,
      CommonApi api,
      DialogManager dialogManager,
      Note note,
      DateTime dateOfReport) {
    return new NoteEditPresenter(dao, api, dialogManager, note, dateOfReport);
  }
}
