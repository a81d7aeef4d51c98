/*
 * Dagger factory that produces a SplashPresenter from SplashModule, supplying a CommonApi taken
 * from its provider. The instance get() delegates to the static providesSplashPresenter, which
 * null-checks the module's result.
 */
package com.telrivel.common.di.splash;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SplashModule_ProvidesSplashPresenterFactory implements Factory<SplashPresenter> {
	private final SplashModule module;
	private final Provider<CommonApi> apiProvider;

	public SplashModule_ProvidesSplashPresenterFactory(SplashModule module, Provider<CommonApi> apiProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
	}

	@Override
	public SplashPresenter get() {
		// Nothing is cached here. Every get() calls the module again with an api just fetched from
		// the provider.
		return providesSplashPresenter(module, apiProvider.get());
	}

	public static SplashModule_ProvidesSplashPresenterFactory create(SplashModule module,
			Provider<CommonApi> apiProvider) {
		return new SplashModule_ProvidesSplashPresenterFactory(module, apiProvider);
	}

	public static SplashPresenter providesSplashPresenter(SplashModule module, CommonApi api) {
		return Preconditions.checkNotNullFromProvides(module.providesSplashPresenter(api));
	}
}
