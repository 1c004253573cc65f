/*
 * Sets the two injected fields of a SocialSignInFragment, its view model factory and its
 * navigation controller, from providers stored at construction. injectMembers fetches each value
 * and hands it to a static setter that writes the fragment's field directly, so those fields must
 * be reachable from this package. The setters can also be called alone.
 */
package com.evsanor.pressreader.android.oem.authentication.socialsignin;

import androidx.lifecycle.ViewModelProvider;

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
public final class SocialSignInFragment_MembersInjector implements MembersInjector<SocialSignInFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  // Providers are kept without null checks; a null one fails only when injectMembers runs.
  public SocialSignInFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  public static MembersInjector<SocialSignInFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new SocialSignInFragment_MembersInjector(viewModelProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(SocialSignInFragment instance) {
    // The factory is written before the navigation controller. If the navigation provider throws,
    // the fragment keeps the new factory but gets no controller. A second call overwrites both
    // fields with freshly fetched values.
    injectViewModelProvider(instance, viewModelProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInFragment.viewModelProvider")
  public static void injectViewModelProvider(SocialSignInFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.authentication.socialsignin.SocialSignInFragment.navigationController")
  public static void injectNavigationController(SocialSignInFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
