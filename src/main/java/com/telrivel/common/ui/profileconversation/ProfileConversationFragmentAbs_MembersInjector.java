/*
 * Sets the three injected fields of a ProfileConversationFragmentAbs: its SharedPrefersUtils, its
 * ProfileConversationPresenter and its DialogManager. The providers are stored at construction,
 * and each injectMembers call draws one value from each. It assigns prefs first, then the
 * presenter, then the dialog manager. Each static inject method writes a single field and can be
 * used on its own.
 */
package com.telrivel.common.ui.profileconversation;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileConversationFragmentAbs_MembersInjector implements MembersInjector<ProfileConversationFragmentAbs> {
  private final Provider<SharedPrefersUtils> prefsProvider;

  private final Provider<ProfileConversationPresenter> mPresenterProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public ProfileConversationFragmentAbs_MembersInjector(Provider<SharedPrefersUtils> prefsProvider,
      Provider<ProfileConversationPresenter> mPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * Same as the constructor; it gives a static entry point for building the injector from
   * providers.
   */
  public static MembersInjector<ProfileConversationFragmentAbs> create(
      Provider<SharedPrefersUtils> prefsProvider,
      Provider<ProfileConversationPresenter> mPresenterProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new ProfileConversationFragmentAbs_MembersInjector(prefsProvider, mPresenterProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(ProfileConversationFragmentAbs instance) {
    // If a provider throws, the fields before it are already assigned and the ones after it stay
    // unset.
    injectPrefs(instance, prefsProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  public static void injectPrefs(ProfileConversationFragmentAbs instance,
      SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }

  public static void injectMPresenter(ProfileConversationFragmentAbs instance,
      ProfileConversationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectDialogManager(ProfileConversationFragmentAbs instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
