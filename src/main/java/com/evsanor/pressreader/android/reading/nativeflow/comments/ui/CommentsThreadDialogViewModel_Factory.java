/*
 * Builds `CommentsThreadDialogViewModel` instances for Dagger in two steps. It constructs each one
 * with its no-argument constructor, then sets its `serviceManager` field through the static setter
 * of `CommentsThreadDialogViewModel_MembersInjector`. The view model returned by `get()` is
 * therefore already wired.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments.ui;

import com.evsanor.pressreader.android.core.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentsThreadDialogViewModel_Factory implements Factory<CommentsThreadDialogViewModel> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public CommentsThreadDialogViewModel_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public CommentsThreadDialogViewModel get() {
    CommentsThreadDialogViewModel instance = newInstance();
    // The constructor takes no `ServiceManager`, so it is supplied here right after construction,
    // and a fresh one is pulled from the provider on each `get()`.
    CommentsThreadDialogViewModel_MembersInjector.injectServiceManager(instance, serviceManagerProvider.get());
    return instance;
  }

  public static CommentsThreadDialogViewModel_Factory create(
      Provider<ServiceManager> serviceManagerProvider) {
    return new CommentsThreadDialogViewModel_Factory(serviceManagerProvider);
  }

  // Construction only; callers of `newInstance` receive a view model whose `serviceManager` has
  // not been injected.
  public static CommentsThreadDialogViewModel newInstance() {
    return new CommentsThreadDialogViewModel();
  }
}
