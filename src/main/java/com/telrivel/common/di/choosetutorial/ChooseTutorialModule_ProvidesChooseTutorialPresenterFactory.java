/*
 * Supplies a ChooseTutorialPresenter to the Dagger graph by forwarding each get call to the
 * module's provides method, which takes no other inputs.
 */
package com.telrivel.common.di.choosetutorial;

import com.telrivel.common.ui.choosetutorial.ChooseTutorialPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseTutorialModule_ProvidesChooseTutorialPresenterFactory implements Factory<ChooseTutorialPresenter> {
  private final ChooseTutorialModule module;

  public ChooseTutorialModule_ProvidesChooseTutorialPresenterFactory(
      ChooseTutorialModule module) {
    this.module = module;
  }

  @Override
  public ChooseTutorialPresenter get() {
    return providesChooseTutorialPresenter(module);
  }

  public static ChooseTutorialModule_ProvidesChooseTutorialPresenterFactory create(
      ChooseTutorialModule module) {
    return new ChooseTutorialModule_ProvidesChooseTutorialPresenterFactory(module);
  }

  public static ChooseTutorialPresenter providesChooseTutorialPresenter(
      ChooseTutorialModule instance) {
    // The presenter comes straight from the module. If the module returns null,
    // checkNotNullFromProvides throws a NullPointerException, so null never reaches the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesChooseTutorialPresenter());
  }
}
