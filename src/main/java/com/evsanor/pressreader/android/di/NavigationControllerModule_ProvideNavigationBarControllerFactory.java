/*
 * Supplies NavigationBarController instances from a NavigationControllerModule. get() forwards to
 * the static provideNavigationBarController, which calls the module method anew each time, so
 * nothing here caches a controller.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.navigation.NavigationBarController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavigationControllerModule_ProvideNavigationBarControllerFactory implements Factory<NavigationBarController> {
  // Stored without a null check; a null module only fails once get() is called.
  private final NavigationControllerModule module;

  public NavigationControllerModule_ProvideNavigationBarControllerFactory(
      NavigationControllerModule module) {
    this.module = module;
  }

  @Override
  public NavigationBarController get() {
    return provideNavigationBarController(module);
  }

  // Equivalent to the constructor; it gives callers a uniform way to create the factory.
  public static NavigationControllerModule_ProvideNavigationBarControllerFactory create(
      NavigationControllerModule module) {
    return new NavigationControllerModule_ProvideNavigationBarControllerFactory(module);
  }

  public static NavigationBarController provideNavigationBarController(
      NavigationControllerModule instance) {
    // A null from the module method throws NullPointerException here instead of being returned to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationBarController());
  }
}
