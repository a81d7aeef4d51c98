/*
 * Creates a ReportPostPresenter from a single CommunityRepository dependency. get reads the
 * repository from its provider and passes it to the module's providesReportPostPresenter, through
 * the static helper that callers holding a repository can also use directly.
 */
package com.telrivel.common.di.reportpost;

import com.telrivel.common.network.repository.CommunityRepository;
import com.telrivel.common.ui.reportpost.ReportPostPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportPostModule_ProvidesReportPostPresenterFactory
    implements Factory<ReportPostPresenter> {
  private final ReportPostModule module;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  public ReportPostModule_ProvidesReportPostPresenterFactory(
      ReportPostModule module, Provider<CommunityRepository> communityRepositoryProvider) {
    this.module = module;
    this.communityRepositoryProvider = communityRepositoryProvider;
  }

  @Override
  public ReportPostPresenter get() {
    // The repository is fetched on every get call, not once at construction, so its lifetime is
    // decided by whatever provider is passed in.
    return providesReportPostPresenter(module, communityRepositoryProvider.get());
  }

  public static ReportPostModule_ProvidesReportPostPresenterFactory create(
      ReportPostModule module, Provider<CommunityRepository> communityRepositoryProvider) {
    return new ReportPostModule_ProvidesReportPostPresenterFactory(
        module, communityRepositoryProvider);
  }

  public static ReportPostPresenter providesReportPostPresenter(
      ReportPostModule instance, CommunityRepository communityRepository) {
    // Throws a NullPointerException if the module produces no presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.providesReportPostPresenter(communityRepository));
  }
}
