/*
 * Sets the collections data service field of a CollectionsPresenter from a provider. injectMembers
 * asks the provider for a value on each call and hands it to the static injectMCollectionsService,
 * which writes the field directly. The field is package-private, so this writer has to sit in the
 * presenter's package.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.presenter;

import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CollectionsPresenter_MembersInjector implements MembersInjector<CollectionsPresenter> {
  private final Provider<CollectionsDataService> mCollectionsServiceProvider;

  public CollectionsPresenter_MembersInjector(
      Provider<CollectionsDataService> mCollectionsServiceProvider) {
    this.mCollectionsServiceProvider = mCollectionsServiceProvider;
  }

  public static MembersInjector<CollectionsPresenter> create(
      Provider<CollectionsDataService> mCollectionsServiceProvider) {
    return new CollectionsPresenter_MembersInjector(mCollectionsServiceProvider);
  }

  @Override
  public void injectMembers(CollectionsPresenter instance) {
    // get is called once per injection, so whether two presenters share one service depends on how
    // the provider is bound.
    injectMCollectionsService(instance, mCollectionsServiceProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.views.presenter.CollectionsPresenter.mCollectionsService")
  public static void injectMCollectionsService(CollectionsPresenter instance,
      CollectionsDataService mCollectionsService) {
    // A plain field write with no check: a null service is stored as given and fails only on first
    // use.
    instance.mCollectionsService = mCollectionsService;
  }
}
