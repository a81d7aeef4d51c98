/*
 * Fills a messages fragment's presenter and preferences fields from two providers. injectMembers
 * draws one value from each provider per call, presenter first and preferences second, and passes
 * them to static setters that assign the fields directly. Those setters can also be called on
 * their own to set a single field.
 */
package com.telrivel.common.ui.inspiration;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InspirationMessagesFragmentAbs_MembersInjector implements MembersInjector<InspirationMessagesFragmentAbs> {
  private final Provider<InspirationMessagesPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public InspirationMessagesFragmentAbs_MembersInjector(
      Provider<InspirationMessagesPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<InspirationMessagesFragmentAbs> create(
      Provider<InspirationMessagesPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new InspirationMessagesFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(InspirationMessagesFragmentAbs instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectMPresenter(InspirationMessagesFragmentAbs instance,
      InspirationMessagesPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPrefs(InspirationMessagesFragmentAbs instance,
      SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
