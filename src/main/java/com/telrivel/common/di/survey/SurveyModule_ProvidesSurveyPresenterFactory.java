/*
 * Dagger factory assembling a SurveyPresenter from four dependencies: a BoxStore,
 * SharedPrefersUtils, a DialogManager and a CommonApi. On every get() each is pulled from its
 * provider and passed to SurveyModule.providesSurveyPresenter. The static create and provides
 * methods let a component build either the factory or the presenter without the other.
 */
package com.telrivel.common.di.survey;

import com.telrivel.common.network.CommonApi;
import com.telrivel.common.ui.survey.SurveyPresenter;
import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SurveyModule_ProvidesSurveyPresenterFactory implements Factory<SurveyPresenter> {
	private final SurveyModule module;
	private final Provider<BoxStore> boxStoreProvider;
	private final Provider<SharedPrefersUtils> prefsProvider;
	private final Provider<DialogManager> dialogManagerProvider;
	private final Provider<CommonApi> apiProvider;

	public SurveyModule_ProvidesSurveyPresenterFactory(SurveyModule module, Provider<BoxStore> boxStoreProvider,
			Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider,
			Provider<CommonApi> apiProvider) {
		this.module = module;
		this.boxStoreProvider = boxStoreProvider;
		this.prefsProvider = prefsProvider;
		this.dialogManagerProvider = dialogManagerProvider;
		this.apiProvider = apiProvider;
	}

	@Override
	public SurveyPresenter get() {
		// Each call resolves all four providers before invoking the module, in the order of the
		// module method's parameters. Any reuse of instances comes from the providers, not from
		// this class.
		return providesSurveyPresenter(module, boxStoreProvider.get(), prefsProvider.get(), dialogManagerProvider.get(), apiProvider.get());
	}

	public static SurveyModule_ProvidesSurveyPresenterFactory create(SurveyModule module,
			Provider<BoxStore> boxStoreProvider, Provider<SharedPrefersUtils> prefsProvider,
			Provider<DialogManager> dialogManagerProvider, Provider<CommonApi> apiProvider) {
		return new SurveyModule_ProvidesSurveyPresenterFactory(module, boxStoreProvider, prefsProvider, dialogManagerProvider, apiProvider);
	}

	public static SurveyPresenter providesSurveyPresenter(SurveyModule module, BoxStore boxStore, SharedPrefersUtils prefs,
			DialogManager dialogManager, CommonApi api) {
		// Null-checks the module's return value, throwing rather than injecting a null
		// SurveyPresenter.
		return Preconditions.checkNotNullFromProvides(module.providesSurveyPresenter(boxStore, prefs, dialogManager, api));
	}
}
