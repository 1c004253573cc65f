/*
 * Writes an OpenBookHelper into the openBookHelper field of an already built PublicationsListView.
 * The injector stores one provider. On injectMembers it requests a helper and passes it to the
 * static injectOpenBookHelper, which is also usable without the provider.
 */
package com.evsanor.pressreader.android.publications.view;

import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublicationsListView_MembersInjector implements MembersInjector<PublicationsListView> {
  private final Provider<OpenBookHelper> openBookHelperProvider;

  public PublicationsListView_MembersInjector(Provider<OpenBookHelper> openBookHelperProvider) {
    this.openBookHelperProvider = openBookHelperProvider;
  }

  public static MembersInjector<PublicationsListView> create(
      Provider<OpenBookHelper> openBookHelperProvider) {
    return new PublicationsListView_MembersInjector(openBookHelperProvider);
  }

  @Override
  public void injectMembers(PublicationsListView instance) {
    // The provider is queried on every injection, and the helper it returns then replaces any
    // earlier one.
    injectOpenBookHelper(instance, openBookHelperProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.view.PublicationsListView.openBookHelper")
  public static void injectOpenBookHelper(PublicationsListView instance,
      OpenBookHelper openBookHelper) {
    // Direct field write with no null check. BooksRowView's injector writes a field of the same
    // name and type in the same way.
    instance.openBookHelper = openBookHelper;
  }
}
