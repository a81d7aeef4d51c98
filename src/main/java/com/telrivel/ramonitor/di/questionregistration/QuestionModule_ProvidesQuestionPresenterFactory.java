/*
 * Supplies a QuestionsPresenter through a Dagger Factory by asking the question module to build
 * one from a CommonApi. get() reads the API from its provider on every call and passes it to the
 * static builder. The factory keeps no presenter of its own, so each call can yield a new one
 * unless the module reuses one.
 */
package com.telrivel.ramonitor.di.questionregistration;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.questions.QuestionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionModule_ProvidesQuestionPresenterFactory implements Factory<QuestionsPresenter> {
  private final QuestionModule module;

  private final Provider<CommonApi> apiProvider;

  public QuestionModule_ProvidesQuestionPresenterFactory(QuestionModule module,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public QuestionsPresenter get() {
    return providesQuestionPresenter(module, apiProvider.get());
  }

  public static QuestionModule_ProvidesQuestionPresenterFactory create(QuestionModule module,
      Provider<CommonApi> apiProvider) {
    return new QuestionModule_ProvidesQuestionPresenterFactory(module, apiProvider);
  }

  public static QuestionsPresenter providesQuestionPresenter(QuestionModule instance,
      CommonApi api) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providesQuestionPresenter(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
