/*
 * Sets the background layout-manager field of a ProfileFeedDataProvider from a Dagger Provider.
 * create wraps the provider, injectMembers asks it for one ArticlePreviewLayoutManager on each
 * call, and the static injectMLayoutManager writes that value directly into the field the
 * provider's constructor relies on.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProfileFeedDataProvider_MembersInjector implements MembersInjector<ProfileFeedDataProvider> {
  /**
   * Source of the layout manager; whether instances are shared depends on how the binding is
   * scoped.
   */
  private final Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider;

  public ProfileFeedDataProvider_MembersInjector(
      Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider) {
    this.mLayoutManagerProvider = mLayoutManagerProvider;
  }

  public static MembersInjector<ProfileFeedDataProvider> create(
      Provider<ArticlePreviewLayoutManager> mLayoutManagerProvider) {
    return new ProfileFeedDataProvider_MembersInjector(mLayoutManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFeedDataProvider instance) {
    // Calls get on every injection, so each injected provider receives whatever the Provider
    // returns at that moment.
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
  }

  /**
   * The Named qualifier ties this field to the BackgroundLayoutManager binding; being static, it
   * can set the field without an injector object.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.adapters.ProfileFeedDataProvider.mLayoutManager")
  @Named("BackgroundLayoutManager")
  public static void injectMLayoutManager(ProfileFeedDataProvider instance,
      ArticlePreviewLayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }
}
