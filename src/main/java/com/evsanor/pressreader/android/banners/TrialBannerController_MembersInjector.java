/*
 * Fills the three @Inject fields of TrialBannerController from providers. The constructor or
 * create stores one Provider per field. injectMembers calls get on each provider once per
 * injection and writes the value through the static helpers. The helpers assign the
 * package-private fields directly, which needs this class to share TrialBannerController's
 * package.
 */
package com.evsanor.pressreader.android.banners;

import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TrialBannerController_MembersInjector implements MembersInjector<TrialBannerController> {
  /**
   * Each provider supplies one field. Calling get is deferred until injectMembers, not done at
   * construction.
   */
  private final Provider<TrialEligibilityService> mTrialServiceProvider;

  private final Provider<SubscriptionsRepository> mSubscriptionsRepositoryProvider;

  private final Provider<UserProfileRepository> mUserRepositoryProvider;

  public TrialBannerController_MembersInjector(
      Provider<TrialEligibilityService> mTrialServiceProvider,
      Provider<SubscriptionsRepository> mSubscriptionsRepositoryProvider,
      Provider<UserProfileRepository> mUserRepositoryProvider) {
    this.mTrialServiceProvider = mTrialServiceProvider;
    this.mSubscriptionsRepositoryProvider = mSubscriptionsRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<TrialBannerController> create(
      Provider<TrialEligibilityService> mTrialServiceProvider,
      Provider<SubscriptionsRepository> mSubscriptionsRepositoryProvider,
      Provider<UserProfileRepository> mUserRepositoryProvider) {
    return new TrialBannerController_MembersInjector(
        mTrialServiceProvider, mSubscriptionsRepositoryProvider, mUserRepositoryProvider);
  }

  /**
   * Assigns the trial service, then the subscriptions repository, then the user repository.
   */
  @Override
  public void injectMembers(TrialBannerController instance) {
    injectMTrialService(instance, mTrialServiceProvider.get());
    injectMSubscriptionsRepository(instance, mSubscriptionsRepositoryProvider.get());
    injectMUserRepository(instance, mUserRepositoryProvider.get());
  }

  /**
   * The annotation names the exact target field. The static form lets a single field be set
   * without an injector instance.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.banners.TrialBannerController.mTrialService")
  public static void injectMTrialService(TrialBannerController instance,
      TrialEligibilityService mTrialService) {
    instance.mTrialService = mTrialService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.banners.TrialBannerController.mSubscriptionsRepository")
  public static void injectMSubscriptionsRepository(TrialBannerController instance,
      SubscriptionsRepository mSubscriptionsRepository) {
    instance.mSubscriptionsRepository = mSubscriptionsRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.banners.TrialBannerController.mUserRepository")
  public static void injectMUserRepository(TrialBannerController instance,
      UserProfileRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }
}
