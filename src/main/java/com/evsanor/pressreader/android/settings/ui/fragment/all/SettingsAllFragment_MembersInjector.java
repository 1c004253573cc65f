/*
 * Fills the five injected fields of a SettingsAllFragment from javax.inject providers. The
 * constructor or create stores one Provider per field. injectMembers then calls get on each
 * provider in a fixed order and hands each result to a static inject method, which writes the
 * matching field directly. The static methods can also be called alone to set one field with a
 * ready value. The fields must be reachable from this package, since they are assigned without
 * setters.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.DebugCommandHelper;
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.SettingsStorageHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SettingsAllFragment_MembersInjector implements MembersInjector<SettingsAllFragment> {
  /**
   * Each provider is held unresolved, so building this injector only stores references and nothing
   * is fetched until injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<SettingsStorageHelper> settingsStorageHelperProvider;

  private final Provider<DebugCommandHelper> debugCommandHelperProvider;

  private final Provider<HotzoneController> hotzoneControllerProvider;

  private final Provider<PermissionHelperWrapper> permissionHelperProvider;

  public SettingsAllFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<SettingsStorageHelper> settingsStorageHelperProvider,
      Provider<DebugCommandHelper> debugCommandHelperProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<PermissionHelperWrapper> permissionHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.settingsStorageHelperProvider = settingsStorageHelperProvider;
    this.debugCommandHelperProvider = debugCommandHelperProvider;
    this.hotzoneControllerProvider = hotzoneControllerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor but returns the Dagger
   * MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<SettingsAllFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<SettingsStorageHelper> settingsStorageHelperProvider,
      Provider<DebugCommandHelper> debugCommandHelperProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<PermissionHelperWrapper> permissionHelperProvider) {
    return new SettingsAllFragment_MembersInjector(viewModelProvider, settingsStorageHelperProvider, debugCommandHelperProvider, hotzoneControllerProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(SettingsAllFragment instance) {
    // The providers are resolved one at a time in this order. If a get call throws, the fields
    // written before it keep their new values and the later ones are left as they were. Calling
    // injectMembers again calls every get again and overwrites all five fields.
    injectViewModelProvider(instance, viewModelProvider.get());
    injectSettingsStorageHelper(instance, settingsStorageHelperProvider.get());
    injectDebugCommandHelper(instance, debugCommandHelperProvider.get());
    injectHotzoneController(instance, hotzoneControllerProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes. A null instance makes
   * the assignment throw NullPointerException, while a null helper is stored as given.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment.debugCommandHelper")
  public static void injectDebugCommandHelper(SettingsAllFragment instance,
      DebugCommandHelper debugCommandHelper) {
    instance.debugCommandHelper = debugCommandHelper;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment.hotzoneController")
  public static void injectHotzoneController(SettingsAllFragment instance,
      HotzoneController hotzoneController) {
    instance.hotzoneController = hotzoneController;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment.permissionHelper")
  public static void injectPermissionHelper(SettingsAllFragment instance,
      PermissionHelperWrapper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment.settingsStorageHelper")
  public static void injectSettingsStorageHelper(SettingsAllFragment instance,
      SettingsStorageHelper settingsStorageHelper) {
    instance.settingsStorageHelper = settingsStorageHelper;
  }

  /**
   * The method is named for the fragment field viewModelProvider, which holds a
   * ViewModelProvider.Factory, not a provider in the javax.inject sense.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment.viewModelProvider")
  public static void injectViewModelProvider(SettingsAllFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
