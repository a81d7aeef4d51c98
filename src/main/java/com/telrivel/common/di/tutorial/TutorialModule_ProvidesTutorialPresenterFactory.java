/*
 * Dagger factory for TutorialPresenter with no injected dependencies. get() simply asks
 * TutorialModule for a presenter through the static helper on every call.
 */
package com.telrivel.common.di.tutorial;

import com.telrivel.common.ui.tutorial.TutorialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class TutorialModule_ProvidesTutorialPresenterFactory implements Factory<TutorialPresenter> {
	private final TutorialModule module;

	public TutorialModule_ProvidesTutorialPresenterFactory(TutorialModule module) {
		this.module = module;
	}

	@Override
	public TutorialPresenter get() {
		return providesTutorialPresenter(module);
	}

	public static TutorialModule_ProvidesTutorialPresenterFactory create(TutorialModule module) {
		return new TutorialModule_ProvidesTutorialPresenterFactory(module);
	}

	public static TutorialPresenter providesTutorialPresenter(TutorialModule module) {
		// A null presenter from the module causes a NullPointerException here.
		return Preconditions.checkNotNullFromProvides(module.providesTutorialPresenter());
	}
}
