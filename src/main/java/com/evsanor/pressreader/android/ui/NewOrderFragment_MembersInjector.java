/*
 * Fills five dependency fields of a NewOrderFragment: a view-model factory, user notification,
 * hotzone controller, user settings and analytics service. The constructor or create keeps one
 * Provider per field. Later, injectMembers asks each provider for a value and passes it to the
 * matching static inject method, which writes the field directly. Those static methods can also be
 * called alone to set a single field.
 */
package com.evsanor.pressreader.android.ui;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewOrderFragment_MembersInjector implements MembersInjector<NewOrderFragment> {
  /**
   * Like the other four providers, this one is read only inside injectMembers and never at
   * construction.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<UserNotification> userNotificationProvider;

  private final Provider<HotzoneController> hotzoneControllerProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers, so a failing provider shows up later, inside injectMembers.
   */
  public NewOrderFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserNotification> userNotificationProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.userNotificationProvider = userNotificationProvider;
    this.hotzoneControllerProvider = hotzoneControllerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns a new injector on each call, built from the same five providers in the same order.
   */
  public static MembersInjector<NewOrderFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserNotification> userNotificationProvider,
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<UserSettings> userSettingsProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NewOrderFragment_MembersInjector(viewModelProvider, userNotificationProvider, hotzoneControllerProvider, userSettingsProvider, analyticsServiceProvider);
  }

  /**
   * Fetches and assigns in a fixed order: view-model factory, notification, hotzone controller,
   * settings, analytics. If one provider's get throws, the earlier fields are already set and the
   * later ones keep their old values. A null instance fails at the first assignment, while a null
   * value from a provider is stored unchecked.
   */
  @Override
  public void injectMembers(NewOrderFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    injectUserNotification(instance, userNotificationProvider.get());
    injectHotzoneController(instance, hotzoneControllerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * The annotation string names the field written here. The write is a plain assignment, so the
   * field must be visible from this package, and it is overwritten on each call.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.ui.NewOrderFragment.viewModelProvider")
  public static void injectViewModelProvider(NewOrderFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.ui.NewOrderFragment.userNotification")
  public static void injectUserNotification(NewOrderFragment instance,
      UserNotification userNotification) {
    instance.userNotification = userNotification;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.ui.NewOrderFragment.hotzoneController")
  public static void injectHotzoneController(NewOrderFragment instance,
      HotzoneController hotzoneController) {
    instance.hotzoneController = hotzoneController;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.ui.NewOrderFragment.userSettings")
  public static void injectUserSettings(NewOrderFragment instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.ui.NewOrderFragment.analyticsService")
  public static void injectAnalyticsService(NewOrderFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
