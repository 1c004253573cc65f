/*
 * Fills the injectable fields of a DetailFragment through Dagger's MembersInjector interface.
 * Seven providers are stored by the constructor, which the static create() calls. injectMembers
 * reads each provider once and passes the value to a matching public static setter that assigns
 * one field. The fragment therefore holds its use case, paywall view model, status notifier,
 * renderer, subscription, auth and analytics values only after injectMembers returns.
 */
package ch.welvalia.ui.fragment;

import app.core.PaywallViewModel;

import app.usecase.DetailUseCase;

import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.detail.DetailRenderer;

import auth.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import paywall3.StatusNotifier;

import subscription2.SubscriptionManager;

@QualifierMetadata
@DaggerGenerated
public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  /**
   * getDetailUseCase receives a DetailUseCase, and the paywall field receives a PaywallViewModel;
   * field names and types otherwise line up.
   */
  private final Provider<DetailUseCase> getDetailUseCaseProvider;

  private final Provider<PaywallViewModel> paywallProvider;

  private final Provider<StatusNotifier> paywallStatusNotifierProvider;

  private final Provider<DetailRenderer> detailRendererProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<AuthManager> authProvider;

  private final Provider<AnalyticsHub> analyticsProvider;

  /**
   * Parameters are taken in the same order as the fields and stored as given.
   */
  public DetailFragment_MembersInjector(Provider<DetailUseCase> getDetailUseCaseProvider,
      Provider<PaywallViewModel> paywallProvider,
      Provider<StatusNotifier> paywallStatusNotifierProvider,
      Provider<DetailRenderer> detailRendererProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    this.getDetailUseCaseProvider = getDetailUseCaseProvider;
    this.paywallProvider = paywallProvider;
    this.paywallStatusNotifierProvider = paywallStatusNotifierProvider;
    this.detailRendererProvider = detailRendererProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<DetailUseCase> getDetailUseCaseProvider, Provider<PaywallViewModel> paywallProvider,
      Provider<StatusNotifier> paywallStatusNotifierProvider,
      Provider<DetailRenderer> detailRendererProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider, Provider<AuthManager> authProvider,
      Provider<AnalyticsHub> analyticsProvider) {
    return new DetailFragment_MembersInjector(getDetailUseCaseProvider, paywallProvider, paywallStatusNotifierProvider, detailRendererProvider, subscriptionManagerProvider, authProvider, analyticsProvider);
  }

  /**
   * Assignment order is fixed: use case, paywall, status notifier, renderer, subscription, auth,
   * analytics. A provider that throws leaves the earlier fields set and the later ones untouched.
   * A repeated call overwrites every field with fresh provider values.
   */
  @Override
  public void injectMembers(DetailFragment instance) {
    injectGetDetailUseCase(instance, getDetailUseCaseProvider.get());
    injectPaywall(instance, paywallProvider.get());
    injectPaywallStatusNotifier(instance, paywallStatusNotifierProvider.get());
    injectDetailRenderer(instance, detailRendererProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectAuth(instance, authProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each setter below is a plain field write, with the annotation naming the DetailFragment field
   * it targets.
   */
  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.getDetailUseCase")
  public static void injectGetDetailUseCase(DetailFragment instance,
      DetailUseCase getDetailUseCase) {
    instance.getDetailUseCase = getDetailUseCase;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.paywall")
  public static void injectPaywall(DetailFragment instance, PaywallViewModel paywall) {
    instance.paywall = paywall;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.paywallStatusNotifier")
  public static void injectPaywallStatusNotifier(DetailFragment instance,
      StatusNotifier paywallStatusNotifier) {
    instance.paywallStatusNotifier = paywallStatusNotifier;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.detailRenderer")
  public static void injectDetailRenderer(DetailFragment instance, DetailRenderer detailRenderer) {
    instance.detailRenderer = detailRenderer;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.subscriptionManager")
  public static void injectSubscriptionManager(DetailFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.auth")
  public static void injectAuth(DetailFragment instance, AuthManager auth) {
    instance.auth = auth;
  }

  @InjectedFieldSignature("ch.welvalia.ui.fragment.DetailFragment.analytics")
  public static void injectAnalytics(DetailFragment instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }
}
