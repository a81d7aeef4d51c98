/*
 * Dagger factory for the DialogManager bound in SurveyModule. It has no dependencies, so get()
 * just calls the module's providesDialogManager through the static helper.
 */
package com.telrivel.common.di.survey;

import com.telrivel.common.utils.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SurveyModule_ProvidesDialogManagerFactory implements Factory<DialogManager> {
	private final SurveyModule module;

	public SurveyModule_ProvidesDialogManagerFactory(SurveyModule module) {
		this.module = module;
	}

	@Override
	public DialogManager get() {
		return providesDialogManager(module);
	}

	public static SurveyModule_ProvidesDialogManagerFactory create(SurveyModule module) {
		return new SurveyModule_ProvidesDialogManagerFactory(module);
	}

	public static DialogManager providesDialogManager(SurveyModule module) {
		// Throws a NullPointerException if the module returns null, rather than injecting null.
		return Preconditions.checkNotNullFromProvides(module.providesDialogManager());
	}
}
