/*
 * Creates report-post presenters for Dagger from a community repository provider. get resolves the
 * repository on each call and passes it to newInstance, which calls the constructor; create and
 * the constructor only store the provider.
 */
package com.telrivel.common.ui.reportpost;

import com.telrivel.common.network.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPostPresenter_Factory implements Factory<ReportPostPresenter> {
  private final Provider<CommunityRepository> repositoryProvider;

  public ReportPostPresenter_Factory(Provider<CommunityRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportPostPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static ReportPostPresenter_Factory create(
      Provider<CommunityRepository> repositoryProvider) {
    return new ReportPostPresenter_Factory(repositoryProvider);
  }

  public static ReportPostPresenter newInstance(CommunityRepository repository) {
    return new ReportPostPresenter(repository);
  }
}
