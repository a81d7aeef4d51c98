/*
 * Fills the presenter and shared-preferences fields of an EditProfileFragmentAbs from two Dagger
 * providers. The object only keeps the providers. Each injectMembers call asks each provider for a
 * value and hands it to a static setter that writes the field directly, so both fields must be
 * visible from this package.
 */
package com.telrivel.common.ui.editprofile;

import com.telrivel.common.utils.SharedPrefersUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragmentAbs_MembersInjector implements MembersInjector<EditProfileFragmentAbs> {
  private final Provider<EditProfilePresenter> mPresenterProvider;

  private final Provider<SharedPrefersUtils> mPrefsProvider;

  public EditProfileFragmentAbs_MembersInjector(
      Provider<EditProfilePresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<EditProfileFragmentAbs> create(
      Provider<EditProfilePresenter> mPresenterProvider,
      Provider<SharedPrefersUtils> mPrefsProvider) {
    return new EditProfileFragmentAbs_MembersInjector(mPresenterProvider, mPrefsProvider);
  }

  @Override
  public void injectMembers(EditProfileFragmentAbs instance) {
    // The presenter is set before prefs, so if the presenter provider throws, prefs is left as it
    // was.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPrefs(instance, mPrefsProvider.get());
  }

  public static void injectMPresenter(EditProfileFragmentAbs instance,
      EditProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPrefs(EditProfileFragmentAbs instance, SharedPrefersUtils mPrefs) {
    instance.mPrefs = mPrefs;
  }
}
