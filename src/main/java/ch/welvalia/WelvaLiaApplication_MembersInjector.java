/*
 * Fills the seven @Inject fields of WelvaLiaApplication from the providers it is built with. The
 * constructor or create stores one provider per field. injectMembers then asks each provider for a
 * value once, in the fields' declared order, and passes it to the matching static inject method,
 * which assigns the field. The application's onCreate reads these lateinit fields right after
 * component.inject(this), so all of them must be set by then; reading an unset lateinit property
 * throws.
 */
package ch.welvalia;

import analytics.PdfReadingTracker;
import app.ads.AdsInitializer;
import auth.FirebaseSessionManager;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import paywall3.StatusNotifier;
import push.OneSignalUserSync;
import subscription2.SubscriptionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelvaLiaApplication_MembersInjector implements MembersInjector<WelvaLiaApplication> {
  // One provider per injected field; no provider is called until injectMembers runs, so building
  // this injector creates nothing.
  private final Provider<AnalyticsHub> analyticsProvider;

  private final Provider<OneSignalUserSync> oneSignalInitializerProvider;

  private final Provider<StatusNotifier> paywallStatusNotifierProvider;

  private final Provider<FirebaseSessionManager> firebaseAuthHelperProvider;

  private final Provider<AdsInitializer> adManagerProvider;

  private final Provider<PdfReadingTracker> pressReaderAnalyticsProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  // Stores the providers as given without calling any of them.
  public WelvaLiaApplication_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
      Provider<OneSignalUserSync> oneSignalInitializerProvider,
      Provider<StatusNotifier> paywallStatusNotifierProvider,
      Provider<FirebaseSessionManager> firebaseAuthHelperProvider,
      Provider<AdsInitializer> adManagerProvider,
      Provider<PdfReadingTracker> pressReaderAnalyticsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.oneSignalInitializerProvider = oneSignalInitializerProvider;
    this.paywallStatusNotifierProvider = paywallStatusNotifierProvider;
    this.firebaseAuthHelperProvider = firebaseAuthHelperProvider;
    this.adManagerProvider = adManagerProvider;
    this.pressReaderAnalyticsProvider = pressReaderAnalyticsProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  // Static factory taking the same parameters in the same order as the constructor; each call
  // returns a new injector.
  public static MembersInjector<WelvaLiaApplication> create(Provider<AnalyticsHub> analyticsProvider,
      Provider<OneSignalUserSync> oneSignalInitializerProvider,
      Provider<StatusNotifier> paywallStatusNotifierProvider,
      Provider<FirebaseSessionManager> firebaseAuthHelperProvider,
      Provider<AdsInitializer> adManagerProvider,
      Provider<PdfReadingTracker> pressReaderAnalyticsProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider) {
    return new WelvaLiaApplication_MembersInjector(analyticsProvider, oneSignalInitializerProvider, paywallStatusNotifierProvider, firebaseAuthHelperProvider, adManagerProvider, pressReaderAnalyticsProvider, subscriptionManagerProvider);
  }

  // Each provider's get() runs once per call, in this order, so anything a provider builds is
  // built in this sequence. Whether a call yields a new instance or a shared one depends on the
  // binding behind the provider.
  @Override
  public void injectMembers(WelvaLiaApplication instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectOneSignalInitializer(instance, oneSignalInitializerProvider.get());
    injectPaywallStatusNotifier(instance, paywallStatusNotifierProvider.get());
    injectFirebaseAuthHelper(instance, firebaseAuthHelperProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectPressReaderAnalytics(instance, pressReaderAnalyticsProvider.get());
    injectSubscriptionManager(instance, subscriptionManagerProvider.get());
  }

  // Writes the field directly. A Kotlin lateinit property exposes its backing field to Java with
  // the setter's visibility, here public. The annotation names the Kotlin property this method
  // fills, and every inject method below works the same way.
  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.analytics")
  public static void injectAnalytics(WelvaLiaApplication instance, AnalyticsHub analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.oneSignalInitializer")
  public static void injectOneSignalInitializer(WelvaLiaApplication instance, OneSignalUserSync oneSignalInitializer) {
    instance.oneSignalInitializer = oneSignalInitializer;
  }

  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.paywallStatusNotifier")
  public static void injectPaywallStatusNotifier(WelvaLiaApplication instance, StatusNotifier paywallStatusNotifier) {
    instance.paywallStatusNotifier = paywallStatusNotifier;
  }

  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.firebaseAuthHelper")
  public static void injectFirebaseAuthHelper(WelvaLiaApplication instance, FirebaseSessionManager firebaseAuthHelper) {
    instance.firebaseAuthHelper = firebaseAuthHelper;
  }

  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.adManager")
  public static void injectAdManager(WelvaLiaApplication instance, AdsInitializer adManager) {
    instance.adManager = adManager;
  }

  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.pressReaderAnalytics")
  public static void injectPressReaderAnalytics(WelvaLiaApplication instance, PdfReadingTracker pressReaderAnalytics) {
    instance.pressReaderAnalytics = pressReaderAnalytics;
  }

  @InjectedFieldSignature("ch.welvalia.WelvaLiaApplication.subscriptionManager")
  public static void injectSubscriptionManager(WelvaLiaApplication instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
