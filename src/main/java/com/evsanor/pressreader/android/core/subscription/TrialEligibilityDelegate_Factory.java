/*
 * Builds TrialEligibilityDelegate instances for Dagger from two providers, a billing facade and a
 * trial eligibility service. get pulls a fresh value from each provider on every call and hands
 * both to newInstance, which calls the constructor, while create only wraps the providers in a new
 * factory. The scope metadata names no scope, and the factory keeps no instance of its own.
 */
package com.evsanor.pressreader.android.core.subscription;

import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.iap.BillingServiceFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrialEligibilityDelegate_Factory implements Factory<TrialEligibilityDelegate> {
  private final Provider<BillingServiceFacade> billingServiceFacadeProvider;

  private final Provider<TrialEligibilityService> trialEligibilityServiceProvider;

  public TrialEligibilityDelegate_Factory(
      Provider<BillingServiceFacade> billingServiceFacadeProvider,
      Provider<TrialEligibilityService> trialEligibilityServiceProvider) {
    this.billingServiceFacadeProvider = billingServiceFacadeProvider;
    this.trialEligibilityServiceProvider = trialEligibilityServiceProvider;
  }

  @Override
  public TrialEligibilityDelegate get() {
    // Both providers are resolved in the order the constructor takes its parameters, and each call
    // to get yields a new delegate.
    return newInstance(billingServiceFacadeProvider.get(), trialEligibilityServiceProvider.get());
  }

  public static TrialEligibilityDelegate_Factory create(
      Provider<BillingServiceFacade> billingServiceFacadeProvider,
      Provider<TrialEligibilityService> trialEligibilityServiceProvider) {
    return new TrialEligibilityDelegate_Factory(billingServiceFacadeProvider, trialEligibilityServiceProvider);
  }

  public static TrialEligibilityDelegate newInstance(BillingServiceFacade billingServiceFacade,
      TrialEligibilityService trialEligibilityService) {
    return new TrialEligibilityDelegate(billingServiceFacade, trialEligibilityService);
  }
}
