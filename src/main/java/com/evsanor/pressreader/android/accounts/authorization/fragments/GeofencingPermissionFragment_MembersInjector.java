/*
 * Fills the single hotzoneController field of a GeofencingPermissionFragment from one provider
 * kept since construction. injectMembers calls get() on that provider each time and hands the
 * result to a public static setter, which a caller can also use directly with a ready value.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class GeofencingPermissionFragment_MembersInjector implements MembersInjector<GeofencingPermissionFragment> {
  private final Provider<HotzoneController> hotzoneControllerProvider;

  public GeofencingPermissionFragment_MembersInjector(
      Provider<HotzoneController> hotzoneControllerProvider) {
    this.hotzoneControllerProvider = hotzoneControllerProvider;
  }

  public static MembersInjector<GeofencingPermissionFragment> create(
      Provider<HotzoneController> hotzoneControllerProvider) {
    return new GeofencingPermissionFragment_MembersInjector(hotzoneControllerProvider);
  }

  @Override
  public void injectMembers(GeofencingPermissionFragment instance) {
    injectHotzoneController(instance, hotzoneControllerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.GeofencingPermissionFragment.hotzoneController")
  public static void injectHotzoneController(GeofencingPermissionFragment instance,
      HotzoneController hotzoneController) {
    // The value is stored as returned, with no null check, and the field must be reachable from
    // this package for the assignment to compile.
    instance.hotzoneController = hotzoneController;
  }
}
