/*
 * Dagger members injector for SearchDoctorFragmentAbs. It keeps a SearchDoctorPresenter provider,
 * and injectMembers takes a presenter from it and assigns it to the fragment's mPresenter field
 * through the static injectMPresenter helper.
 */
package com.telrivel.common.ui.searchdoctor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDoctorFragmentAbs_MembersInjector implements MembersInjector<SearchDoctorFragmentAbs> {
  private final Provider<SearchDoctorPresenter> mPresenterProvider;

  public SearchDoctorFragmentAbs_MembersInjector(
      Provider<SearchDoctorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchDoctorFragmentAbs> create(
      Provider<SearchDoctorPresenter> mPresenterProvider) {
    return new SearchDoctorFragmentAbs_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDoctorFragmentAbs instance) {
    // Each injection calls get again, so the provider's scope decides whether presenters are
    // shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SearchDoctorFragmentAbs instance,
      SearchDoctorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
