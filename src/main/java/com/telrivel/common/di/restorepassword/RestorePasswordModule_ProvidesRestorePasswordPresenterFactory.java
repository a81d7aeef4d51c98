/*
 * Dagger factory that builds a RestorePasswordPresenter by passing a CommonApi from its provider
 * to RestorePasswordModule.providesRestorePasswordPresenter. get() fetches the api on each call
 * and goes through the static method, which a caller holding an api can also use directly.
 */
package com.telrivel.common.di.restorepassword;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.restorepassword.RestorePasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RestorePasswordModule_ProvidesRestorePasswordPresenterFactory implements Factory<RestorePasswordPresenter> {
	private final RestorePasswordModule module;
	private final Provider<CommonApi> apiProvider;

	public RestorePasswordModule_ProvidesRestorePasswordPresenterFactory(RestorePasswordModule module,
			Provider<CommonApi> apiProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
	}

	@Override
	public RestorePasswordPresenter get() {
		return providesRestorePasswordPresenter(module, apiProvider.get());
	}

	public static RestorePasswordModule_ProvidesRestorePasswordPresenterFactory create(RestorePasswordModule module,
			Provider<CommonApi> apiProvider) {
		return new RestorePasswordModule_ProvidesRestorePasswordPresenterFactory(module, apiProvider);
	}

	public static RestorePasswordPresenter providesRestorePasswordPresenter(RestorePasswordModule module,
			CommonApi api) {
		// checkNotNullFromProvides throws a NullPointerException if the module method returns
		// null, so a null presenter never reaches the injection site.
		return Preconditions.checkNotNullFromProvides(module.providesRestorePasswordPresenter(api));
	}
}
