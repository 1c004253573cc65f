/*
 * Sets RequestAccountInfoFragment's userProfileRepository field. injectMembers takes a repository
 * from its provider on each call and writes it through the static injectUserProfileRepository,
 * which callers holding a repository can also use directly.
 */
package com.evsanor.pressreader.android.accounts.registration.fragment;

import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RequestAccountInfoFragment_MembersInjector implements MembersInjector<RequestAccountInfoFragment> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public RequestAccountInfoFragment_MembersInjector(Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<RequestAccountInfoFragment> create(Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new RequestAccountInfoFragment_MembersInjector(userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(RequestAccountInfoFragment instance) {
    // The provider is asked once per injection, so each fragment receives whatever the provider
    // yields then.
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.registration.fragment.RequestAccountInfoFragment.userProfileRepository")
  public static void injectUserProfileRepository(RequestAccountInfoFragment instance, UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
