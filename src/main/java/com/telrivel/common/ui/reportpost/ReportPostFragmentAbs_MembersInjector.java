/*
 * Fills a report-post fragment's presenter and dialog manager fields from two Dagger providers.
 * injectMembers resolves the presenter provider first and the dialog manager provider second, once
 * each per call, and passes the values to two static setters that assign the fields directly. Code
 * that already has the objects can call the setters on their own.
 */
package com.telrivel.common.ui.reportpost;

import com.telrivel.common.utils.DialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportPostFragmentAbs_MembersInjector implements MembersInjector<ReportPostFragmentAbs> {
  private final Provider<ReportPostPresenter> reportPostPresenterProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public ReportPostFragmentAbs_MembersInjector(
      Provider<ReportPostPresenter> reportPostPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.reportPostPresenterProvider = reportPostPresenterProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<ReportPostFragmentAbs> create(
      Provider<ReportPostPresenter> reportPostPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new ReportPostFragmentAbs_MembersInjector(reportPostPresenterProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(ReportPostFragmentAbs instance) {
    // Both fields are written only during this call, so the fragment should not read them before
    // injection has run.
    injectReportPostPresenter(instance, reportPostPresenterProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectReportPostPresenter(ReportPostFragmentAbs instance,
      ReportPostPresenter reportPostPresenter) {
    instance.reportPostPresenter = reportPostPresenter;
  }

  public static void injectDialogManager(ReportPostFragmentAbs instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
