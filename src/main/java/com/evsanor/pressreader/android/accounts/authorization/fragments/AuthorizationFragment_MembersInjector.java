/*
 * Fills an AuthorizationFragment's view-model factory and user-notification fields from two
 * providers kept in final fields. injectMembers asks each provider for a value on every call,
 * factory first and notification second, and passes each value to a static setter that assigns the
 * field directly. The setters are public and static, so a caller holding a ready value can set one
 * field without this injector.
 */
package com.evsanor.pressreader.android.accounts.authorization.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.UserNotification;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AuthorizationFragment_MembersInjector implements MembersInjector<AuthorizationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<UserNotification> userNotificationProvider;

  public AuthorizationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserNotification> userNotificationProvider) {
    this.viewModelProvider = viewModelProvider;
    this.userNotificationProvider = userNotificationProvider;
  }

  public static MembersInjector<AuthorizationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserNotification> userNotificationProvider) {
    return new AuthorizationFragment_MembersInjector(viewModelProvider, userNotificationProvider);
  }

  /**
   * A get() that throws stops the sequence, leaving the notification field untouched while the
   * factory field may already be set.
   */
  @Override
  public void injectMembers(AuthorizationFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    injectUserNotification(instance, userNotificationProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment.userNotification")
  public static void injectUserNotification(AuthorizationFragment instance,
      UserNotification userNotification) {
    // No check is made here, so whatever the provider returned, null included, lands in the field,
    // which must not be private for this assignment to compile.
    instance.userNotification = userNotification;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.authorization.fragments.AuthorizationFragment.viewModelProvider")
  public static void injectViewModelProvider(AuthorizationFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
