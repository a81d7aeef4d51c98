/*
 * Fills the three injected fields of a CommunityFragmentAbs: a CommunityPresenter, a
 * SharedPrefersUtils and a DialogManager. create wraps three providers into an injector.
 * injectMembers asks each provider for a value at the moment of injection and hands it to the
 * matching static setter, which writes straight into the fragment's field. The static setters can
 * also be called alone to set one field, so those fields must be visible from this package.
 */
package com.telrivel.common.ui.community;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityFragmentAbs_MembersInjector implements MembersInjector<CommunityFragmentAbs> {
  private final Provider<CommunityPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public CommunityFragmentAbs_MembersInjector(Provider<CommunityPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider, Provider<DialogManager> dialogManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  public static MembersInjector<CommunityFragmentAbs> create(
      Provider<CommunityPresenter> mPresenterProvider, Provider<SharedPrefersUtils> prefsProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new CommunityFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider, dialogManagerProvider);
  }

  /**
   * Resolves the providers in the order presenter, prefs, dialog manager. Each call to
   * injectMembers calls get on every provider again rather than reusing values from an earlier
   * call.
   */
  @Override
  public void injectMembers(CommunityFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectMPresenter(CommunityFragmentAbs instance,
      CommunityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPrefs(CommunityFragmentAbs instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }

  public static void injectDialogManager(CommunityFragmentAbs instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
