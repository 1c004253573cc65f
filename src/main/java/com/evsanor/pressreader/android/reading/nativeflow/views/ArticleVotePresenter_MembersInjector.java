/*
 * Sets the single injectable field of an ArticleVotePresenter, its social data service, from a
 * provider held since construction; injectMembers takes a value from the provider on every call
 * and passes it to the static setter, which assigns the field directly.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views;

import com.evsanor.pressreader.android.reading.nativeflow.dataservice.SocialDataService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ArticleVotePresenter_MembersInjector implements MembersInjector<ArticleVotePresenter> {
  private final Provider<SocialDataService> mSocialServiceProvider;

  public ArticleVotePresenter_MembersInjector(Provider<SocialDataService> mSocialServiceProvider) {
    this.mSocialServiceProvider = mSocialServiceProvider;
  }

  public static MembersInjector<ArticleVotePresenter> create(
      Provider<SocialDataService> mSocialServiceProvider) {
    return new ArticleVotePresenter_MembersInjector(mSocialServiceProvider);
  }

  @Override
  public void injectMembers(ArticleVotePresenter instance) {
    // Whatever the provider yields is assigned; no null check is made.
    injectMSocialService(instance, mSocialServiceProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.views.ArticleVotePresenter.mSocialService")
  public static void injectMSocialService(ArticleVotePresenter instance,
      SocialDataService mSocialService) {
    instance.mSocialService = mSocialService;
  }
}
