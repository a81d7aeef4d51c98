/*
 * Supplies InspirationPresenter instances by passing a CommonApi, taken from its provider on each
 * get(), to InspirationModule.providesInspirationPresenter. It has a single dependency, unlike the
 * InspirationMessages factories in the same package.
 */
package com.telrivel.common.di.inspiration;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.inspiration.InspirationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InspirationModule_ProvidesInspirationPresenterFactory implements Factory<InspirationPresenter> {
  private final InspirationModule module;

  private final Provider<CommonApi> apiProvider;

  public InspirationModule_ProvidesInspirationPresenterFactory(InspirationModule module,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public InspirationPresenter get() {
    return providesInspirationPresenter(module, apiProvider.get());
  }

  public static InspirationModule_ProvidesInspirationPresenterFactory create(
      InspirationModule module, Provider<CommonApi> apiProvider) {
    return new InspirationModule_ProvidesInspirationPresenterFactory(module, apiProvider);
  }

  /**
   * Can be called directly with a CommonApi already in hand. A null result from the module becomes
   * a NullPointerException through checkNotNullFromProvides.
   */
  public static InspirationPresenter providesInspirationPresenter(InspirationModule module,
      CommonApi commonApi) {
    return Preconditions.checkNotNullFromProvides(module.providesInspirationPresenter(commonApi));
  }
}
