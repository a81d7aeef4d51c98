/*
 * Makes QuestionsPresenter objects from a CommonApi provider. get resolves the provider once per
 * call and passes the result to newInstance, so each get builds a new presenter.
 */
package com.telrivel.common.ui.questions;

import com.telrivel.common.network.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsPresenter_Factory implements Factory<QuestionsPresenter> {
  private final Provider<CommonApi> apiProvider;

  public QuestionsPresenter_Factory(Provider<CommonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public QuestionsPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static QuestionsPresenter_Factory create(Provider<CommonApi> apiProvider) {
    return new QuestionsPresenter_Factory(apiProvider);
  }

  /**
   * Static path for building a presenter from an API instance already at hand.
   */
  public static QuestionsPresenter newInstance(CommonApi api) {
    return new QuestionsPresenter(api);
  }
}
