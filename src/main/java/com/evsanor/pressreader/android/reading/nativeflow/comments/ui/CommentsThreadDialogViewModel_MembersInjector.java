/*
 * Lets Dagger set `CommentsThreadDialogViewModel.serviceManager` on an existing instance, pulling
 * a `ServiceManager` from its provider at each `injectMembers` call. The static
 * `injectServiceManager` is also called by `CommentsThreadDialogViewModel_Factory.get()`, so both
 * paths write the field the same way.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments.ui;

import com.evsanor.pressreader.android.core.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentsThreadDialogViewModel_MembersInjector implements MembersInjector<CommentsThreadDialogViewModel> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public CommentsThreadDialogViewModel_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  public static MembersInjector<CommentsThreadDialogViewModel> create(
      Provider<ServiceManager> serviceManagerProvider) {
    return new CommentsThreadDialogViewModel_MembersInjector(serviceManagerProvider);
  }

  @Override
  public void injectMembers(CommentsThreadDialogViewModel instance) {
    // The provider is asked for a value on every injection rather than once at construction.
    injectServiceManager(instance, serviceManagerProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.comments.ui.CommentsThreadDialogViewModel.serviceManager")
  public static void injectServiceManager(CommentsThreadDialogViewModel instance,
      ServiceManager serviceManager) {
    // The direct field write requires `serviceManager` to be accessible from this package.
    instance.serviceManager = serviceManager;
  }
}
