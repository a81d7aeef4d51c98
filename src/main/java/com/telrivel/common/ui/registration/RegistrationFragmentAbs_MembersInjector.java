/*
 * Wires a registration fragment's presenter and preferences fields from two Dagger providers. The
 * constructor and create only keep the providers. injectMembers resolves each provider once per
 * call, presenter first, and passes the values to the static setters, which assign the fragment's
 * fields directly and can also be called on their own.
 */
package com.telrivel.common.ui.registration;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragmentAbs_MembersInjector implements MembersInjector<RegistrationFragmentAbs> {
  private final Provider<RegistrationPresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> prefsProvider;

  public RegistrationFragmentAbs_MembersInjector(Provider<RegistrationPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RegistrationFragmentAbs> create(
      Provider<RegistrationPresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> prefsProvider) {
    return new RegistrationFragmentAbs_MembersInjector(mPresenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(RegistrationFragmentAbs instance) {
    // Whether get returns a new or a shared object is decided by the provider's binding, not here.
    injectMPresenter(instance, mPresenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectMPresenter(RegistrationFragmentAbs instance,
      RegistrationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPrefs(RegistrationFragmentAbs instance, SharedPrefersUtils prefs) {
    instance.prefs = prefs;
  }
}
