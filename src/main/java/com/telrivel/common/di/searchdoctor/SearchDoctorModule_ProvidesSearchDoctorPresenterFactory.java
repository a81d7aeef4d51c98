/*
 * Dagger factory for SearchDoctorPresenter. It holds the SearchDoctorModule and three providers
 * (BoxStore, SharedPrefersUtils, CommonApi). On each get() it pulls one value from each provider
 * and hands them to the module's providesSearchDoctorPresenter. The static create and provides
 * methods let a component build the factory or the presenter on its own.
 */
package com.telrivel.common.di.searchdoctor;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.searchdoctor.SearchDoctorPresenter;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SearchDoctorModule_ProvidesSearchDoctorPresenterFactory implements Factory<SearchDoctorPresenter> {
	private final SearchDoctorModule module;
	private final Provider<BoxStore> boxStoreProvider;
	private final Provider<SharedPrefersUtils> prefsProvider;
	private final Provider<CommonApi> apiProvider;

	public SearchDoctorModule_ProvidesSearchDoctorPresenterFactory(SearchDoctorModule module,
			Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
			Provider<CommonApi> apiProvider) {
		this.module = module;
		this.boxStoreProvider = boxStoreProvider;
		this.prefsProvider = prefsProvider;
		this.apiProvider = apiProvider;
	}

	@Override
	public SearchDoctorPresenter get() {
		// Providers are queried left to right (boxStore, prefs, then api), matching the module
		// method's parameter order. Whether each call yields a shared or a new instance depends on
		// how that provider is bound.
		return providesSearchDoctorPresenter(module, boxStoreProvider.get(), prefsProvider.get(), apiProvider.get());
	}

	public static SearchDoctorModule_ProvidesSearchDoctorPresenterFactory create(SearchDoctorModule module,
			Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
			Provider<CommonApi> apiProvider) {
		return new SearchDoctorModule_ProvidesSearchDoctorPresenterFactory(module, boxStoreProvider, prefsProvider, apiProvider);
	}

	public static SearchDoctorPresenter providesSearchDoctorPresenter(SearchDoctorModule module, BoxStore boxStore,
			SharedPrefersUtils prefs, CommonApi api) {
		// A null result from the module method makes checkNotNullFromProvides throw instead of
		// returning.
		return Preconditions.checkNotNullFromProvides(module.providesSearchDoctorPresenter(boxStore, prefs, api));
	}
}
