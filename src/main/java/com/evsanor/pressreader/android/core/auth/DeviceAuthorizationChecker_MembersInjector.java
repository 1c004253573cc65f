/*
 * Field injector for DeviceAuthorizationChecker. It fills five fields of an instance that already
 * exists, from one provider each: the authorization manager, user settings, service manager,
 * general info and navigation controller. injectMembers calls the five static inject methods in a
 * fixed order, and each of them assigns one field directly. So those fields need to be reachable
 * from this package, and they are set after the checker is constructed rather than through its
 * constructor. This class sets none of them before injectMembers runs.
 */
package com.evsanor.pressreader.android.core.auth;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.navigation.NavigationController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceAuthorizationChecker_MembersInjector implements MembersInjector<DeviceAuthorizationChecker> {
  // There is one provider per injected field. Each one is read when injectMembers runs, not when
  // the injector is built, so a checker gets whatever its provider returns at that moment.
  private final Provider<DeviceAuthorizationManager> managerProvider;

  private final Provider<UserSettings> mUserSettingsProvider;

  private final Provider<ServiceManager> mServiceManagerProvider;

  private final Provider<GeneralInfo> mGeneralInfoProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  // Only stores the five providers; nothing is fetched from them yet.
  public DeviceAuthorizationChecker_MembersInjector(Provider<DeviceAuthorizationManager> managerProvider,
      Provider<UserSettings> mUserSettingsProvider, Provider<ServiceManager> mServiceManagerProvider,
      Provider<GeneralInfo> mGeneralInfoProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.managerProvider = managerProvider;
    this.mUserSettingsProvider = mUserSettingsProvider;
    this.mServiceManagerProvider = mServiceManagerProvider;
    this.mGeneralInfoProvider = mGeneralInfoProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  // Static entry point a component uses to get the injector; it gives the same result as calling
  // the constructor.
  public static MembersInjector<DeviceAuthorizationChecker> create(
      Provider<DeviceAuthorizationManager> managerProvider, Provider<UserSettings> mUserSettingsProvider,
      Provider<ServiceManager> mServiceManagerProvider, Provider<GeneralInfo> mGeneralInfoProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new DeviceAuthorizationChecker_MembersInjector(managerProvider, mUserSettingsProvider, mServiceManagerProvider, mGeneralInfoProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(DeviceAuthorizationChecker instance) {
    // Fields are set in this order; if a provider throws, the fields after it stay as they were.
    injectManager(instance, managerProvider.get());
    injectMUserSettings(instance, mUserSettingsProvider.get());
    injectMServiceManager(instance, mServiceManagerProvider.get());
    injectMGeneralInfo(instance, mGeneralInfoProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  // The annotation names the field that this method writes. Each static inject method assigns one
  // field and replaces any value it had, so it can also be called on its own without the others.
  @InjectedFieldSignature("com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker.manager")
  public static void injectManager(DeviceAuthorizationChecker instance, DeviceAuthorizationManager manager) {
    instance.manager = manager;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker.mUserSettings")
  public static void injectMUserSettings(DeviceAuthorizationChecker instance, UserSettings mUserSettings) {
    instance.mUserSettings = mUserSettings;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker.mServiceManager")
  public static void injectMServiceManager(DeviceAuthorizationChecker instance, ServiceManager mServiceManager) {
    instance.mServiceManager = mServiceManager;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker.mGeneralInfo")
  public static void injectMGeneralInfo(DeviceAuthorizationChecker instance, GeneralInfo mGeneralInfo) {
    instance.mGeneralInfo = mGeneralInfo;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.core.auth.DeviceAuthorizationChecker.navigationController")
  public static void injectNavigationController(DeviceAuthorizationChecker instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
