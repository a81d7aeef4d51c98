/*
 * Fills three fields of a DoctorFragmentAbs from providers supplied at construction, following
 * Dagger's MembersInjector contract: its DoctorPresenter, DialogManager and
 * PermissionRequestUtils. injectMembers reads each provider once and hands the value to one static
 * setter per field. Those setters can also be called alone to assign a single field by hand.
 */
package com.telrivel.common.ui.doctor;

import com.telrivel.common.utils.DialogManager;
import com.telrivel.common.utils.PermissionRequestUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorFragmentAbs_MembersInjector implements MembersInjector<DoctorFragmentAbs> {
  private final Provider<DoctorPresenter> mPresenterProvider;

  private final Provider<DialogManager> mDialogManagerProvider;

  private final Provider<PermissionRequestUtils> mPermissionsProvider;

  public DoctorFragmentAbs_MembersInjector(Provider<DoctorPresenter> mPresenterProvider,
      Provider<DialogManager> mDialogManagerProvider,
      Provider<PermissionRequestUtils> mPermissionsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDialogManagerProvider = mDialogManagerProvider;
    this.mPermissionsProvider = mPermissionsProvider;
  }

  public static MembersInjector<DoctorFragmentAbs> create(
      Provider<DoctorPresenter> mPresenterProvider,
      Provider<DialogManager> mDialogManagerProvider,
      Provider<PermissionRequestUtils> mPermissionsProvider) {
    return new DoctorFragmentAbs_MembersInjector(mPresenterProvider, mDialogManagerProvider, mPermissionsProvider);
  }

  @Override
  public void injectMembers(DoctorFragmentAbs instance) {
    // Fields are set in the order presenter, dialog manager, permissions; if a provider throws,
    // the fields after it keep their earlier values.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDialogManager(instance, mDialogManagerProvider.get());
    injectMPermissions(instance, mPermissionsProvider.get());
  }

  public static void injectMPresenter(DoctorFragmentAbs instance, DoctorPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMDialogManager(DoctorFragmentAbs instance, DialogManager mDialogManager) {
    instance.mDialogManager = mDialogManager;
  }

  /**
   * Writes the field directly, so mPermissions must not be private; DoctorFragmentAbs sits in this
   * same package, which makes that access possible.
   */
  public static void injectMPermissions(DoctorFragmentAbs instance,
      PermissionRequestUtils mPermissions) {
    instance.mPermissions = mPermissions;
  }
}
