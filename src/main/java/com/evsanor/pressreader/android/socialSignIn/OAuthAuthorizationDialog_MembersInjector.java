/*
 * Fills the dialog's deepLinking field for Dagger: injectMembers takes one DeepLinking from the
 * Provider held since construction and assigns it through injectDeepLinking, which can write the
 * field directly because it is package-visible.
 */
package com.evsanor.pressreader.android.socialSignIn;

import com.evsanor.pressreader.android.deeplinking.DeepLinking;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OAuthAuthorizationDialog_MembersInjector implements MembersInjector<OAuthAuthorizationDialog> {
  private final Provider<DeepLinking> deepLinkingProvider;

  public OAuthAuthorizationDialog_MembersInjector(Provider<DeepLinking> deepLinkingProvider) {
    this.deepLinkingProvider = deepLinkingProvider;
  }

  public static MembersInjector<OAuthAuthorizationDialog> create(
      Provider<DeepLinking> deepLinkingProvider) {
    return new OAuthAuthorizationDialog_MembersInjector(deepLinkingProvider);
  }

  @Override
  public void injectMembers(OAuthAuthorizationDialog instance) {
    injectDeepLinking(instance, deepLinkingProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.socialSignIn.OAuthAuthorizationDialog.deepLinking")
  public static void injectDeepLinking(OAuthAuthorizationDialog instance, DeepLinking deepLinking) {
    instance.deepLinking = deepLinking;
  }
}
