/*
 * Dagger factory that builds a TermsPresenter by handing a CommonApi from its provider to
 * TermsModule.providesTermsPresenter. get() and the static helper share one path, so both apply
 * the same null check.
 */
package com.telrivel.common.di.terms;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.terms.TermsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TermsModule_ProvidesTermsPresenterFactory implements Factory<TermsPresenter> {
	private final TermsModule module;
	private final Provider<CommonApi> apiProvider;

	public TermsModule_ProvidesTermsPresenterFactory(TermsModule module, Provider<CommonApi> apiProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
	}

	@Override
	public TermsPresenter get() {
		return providesTermsPresenter(module, apiProvider.get());
	}

	public static TermsModule_ProvidesTermsPresenterFactory create(TermsModule module,
			Provider<CommonApi> apiProvider) {
		return new TermsModule_ProvidesTermsPresenterFactory(module, apiProvider);
	}

	public static TermsPresenter providesTermsPresenter(TermsModule module, CommonApi api) {
		// Throws a NullPointerException when the module method returns null.
		return Preconditions.checkNotNullFromProvides(module.providesTermsPresenter(api));
	}
}
