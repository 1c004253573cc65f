/*
 * Fills a PushNotificationsFragment with a permission helper wrapper and the app configuration,
 * each read from its own provider. injectMembers queries the permission-helper provider first and
 * the configuration provider second. Each value goes through a public static setter that assigns
 * the fragment's field directly, and those setters can be called alone to set one field with a
 * value already in hand.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PushNotificationsFragment_MembersInjector implements MembersInjector<PushNotificationsFragment> {
  private final Provider<PermissionHelperWrapper> permissionHelperProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public PushNotificationsFragment_MembersInjector(
      Provider<PermissionHelperWrapper> permissionHelperProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.permissionHelperProvider = permissionHelperProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static MembersInjector<PushNotificationsFragment> create(
      Provider<PermissionHelperWrapper> permissionHelperProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    return new PushNotificationsFragment_MembersInjector(permissionHelperProvider, appConfigurationProvider);
  }

  /**
   * A get() that throws ends the call early, so the permission helper may be set while the
   * configuration is not; a repeated call overwrites both fields.
   */
  @Override
  public void injectMembers(PushNotificationsFragment instance) {
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectAppConfiguration(instance, appConfigurationProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.PushNotificationsFragment.appConfiguration")
  public static void injectAppConfiguration(PushNotificationsFragment instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.PushNotificationsFragment.permissionHelper")
  public static void injectPermissionHelper(PushNotificationsFragment instance,
      PermissionHelperWrapper permissionHelper) {
    // The annotation records the fully qualified name of the field this setter writes; the field
    // itself is assigned directly, so it cannot be private.
    instance.permissionHelper = permissionHelper;
  }
}
