/*
 * Produces FeedbackPresenter instances for injection by routing through
 * FeedbackModule.providesFeedbackPresenter. The module and the providers for BoxStore,
 * SharedPrefersUtils and CommonApi are captured once, by the constructor or by create. get()
 * resolves all three each time before calling the static helper.
 */
package com.telrivel.common.di.feedback;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.feedback.FeedbackPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class FeedbackModule_ProvidesFeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final FeedbackModule module;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<CommonApi> apiProvider;

  public FeedbackModule_ProvidesFeedbackPresenterFactory(FeedbackModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The providers are queried in argument order: BoxStore, then prefs, then the API. An
    // exception from an earlier provider stops the later ones from being asked, and the module is
    // never reached.
    return providesFeedbackPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
  }

  public static FeedbackModule_ProvidesFeedbackPresenterFactory create(FeedbackModule module,
      Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<CommonApi> apiProvider) {
    return new FeedbackModule_ProvidesFeedbackPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
  }

  /**
   * The module result must be non-null, or checkNotNullFromProvides throws NullPointerException.
   */
  public static FeedbackPresenter providesFeedbackPresenter(FeedbackModule module,
      BoxStore boxStore, SharedPrefersUtils prefsUtils, CommonApi commonApi) {
    return Preconditions.checkNotNullFromProvides(module.providesFeedbackPresenter(boxStore, prefsUtils, commonApi));
  }
}
