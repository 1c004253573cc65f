/*
 * Sets the injected fields of a MainActivity. The constructor keeps thirteen providers.
 * injectMembers takes one value from each and writes it into the activity. It passes the
 * analytics, auth and welvaLiaAppReview values to BaseActivity_MembersInjector, the same three
 * base fields DetailActivity and SubcategoryActivity receive, then assigns the ten MainActivity
 * fields through the static inject methods. Several field names differ from their types:
 * activityAnalytics holds a CategoryAnalyticsTracker and bottomNavigationPresenter holds a
 * MainNavigator. The InjectedFieldSignature strings are therefore the reliable link between a
 * provider and its field.
 */
package ch.welvalia.ui.activity.main;

import app.menu.SettingsMenuPresenter;
import account.AccountDeletionHelper;
import account.CreateAccountPrompter;
import auth.AuthManager;
import bookmark.ui.BookmarkClickHandler;
import app.category.menu.CategoryAnalyticsTracker;
import viewmodel.MainViewModelFactory;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.activity.main.navigation.MainNavigator;
import ch.welvalia.ui.subscribe.MySubscriptionManager;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;
import consent.ConsentController;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;
import app.review.ReviewPrompter;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Provider for a base field; it, authProvider and welvaLiaAppReviewProvider are handed to
     * BaseActivity_MembersInjector rather than to this class's methods.
     */
    private final Provider<AnalyticsHub> analyticsProvider;

    private final Provider<AuthManager> authProvider;

    private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

    private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

    private final Provider<SettingsMenuPresenter> settingsMenuPresenterProvider;

    /**
     * Supplies the activityAnalytics field with a CategoryAnalyticsTracker, a different type from
     * the AnalyticsHub that analyticsProvider gives the base field.
     */
    private final Provider<CategoryAnalyticsTracker> activityAnalyticsProvider;

    /**
     * Supplies a BookmarkClickHandler for the field bookmarkIntent, whereas DetailActivity and
     * SubcategoryActivity take a BookmarkController.
     */
    private final Provider<BookmarkClickHandler> bookmarkIntentProvider;

    private final Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider;

    /**
     * Supplies an AccountDeletionHelper for the field deleteAccountManager.
     */
    private final Provider<AccountDeletionHelper> deleteAccountManagerProvider;

    private final Provider<MySubscriptionManager> mySubscriptionManagerProvider;

    private final Provider<CreateAccountPrompter> createAccountDialogManagerProvider;

    /**
     * Supplies a MainNavigator for the field bottomNavigationPresenter.
     */
    private final Provider<MainNavigator> bottomNavigationPresenterProvider;

    /**
     * Supplies a ConsentController for the field consentRouter, the last field injectMembers
     * writes.
     */
    private final Provider<ConsentController> consentRouterProvider;

    /**
     * Only stores the thirteen providers; nothing is fetched yet. All parameter types differ, so
     * an out-of-order call fails to compile. Adding a dependency means adding a field, a parameter
     * here and in create, and a step in injectMembers, all kept in matching positions.
     */
    public MainActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
                                        Provider<AuthManager> authProvider,
                                        Provider<ReviewPrompter> welvaLiaAppReviewProvider,
                                        Provider<MainViewModelFactory> mainViewModelFactoryProvider,
                                        Provider<SettingsMenuPresenter> settingsMenuPresenterProvider,
                                        Provider<CategoryAnalyticsTracker> activityAnalyticsProvider,
                                        Provider<BookmarkClickHandler> bookmarkIntentProvider,
                                        Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
                                        Provider<AccountDeletionHelper> deleteAccountManagerProvider,
                                        Provider<MySubscriptionManager> mySubscriptionManagerProvider,
                                        Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
                                        Provider<MainNavigator> bottomNavigationPresenterProvider,
                                        Provider<ConsentController> consentRouterProvider) {
        this.analyticsProvider = analyticsProvider;
        this.authProvider = authProvider;
        this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
        this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
        this.settingsMenuPresenterProvider = settingsMenuPresenterProvider;
        this.activityAnalyticsProvider = activityAnalyticsProvider;
        this.bookmarkIntentProvider = bookmarkIntentProvider;
        this.subscriptionButtonManagerProvider = subscriptionButtonManagerProvider;
        this.deleteAccountManagerProvider = deleteAccountManagerProvider;
        this.mySubscriptionManagerProvider = mySubscriptionManagerProvider;
        this.createAccountDialogManagerProvider = createAccountDialogManagerProvider;
        this.bottomNavigationPresenterProvider = bottomNavigationPresenterProvider;
        this.consentRouterProvider = consentRouterProvider;
    }

    /**
     * Passes the thirteen providers unchanged and in the same order to the constructor, and
     * returns the injector as a MembersInjector<MainActivity>.
     */
    public static MembersInjector<MainActivity> create(
            Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
            Provider<ReviewPrompter> welvaLiaAppReviewProvider,
            Provider<MainViewModelFactory> mainViewModelFactoryProvider,
            Provider<SettingsMenuPresenter> settingsMenuPresenterProvider,
            Provider<CategoryAnalyticsTracker> activityAnalyticsProvider,
            Provider<BookmarkClickHandler> bookmarkIntentProvider,
            Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
            Provider<AccountDeletionHelper> deleteAccountManagerProvider,
            Provider<MySubscriptionManager> mySubscriptionManagerProvider,
            Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
            Provider<MainNavigator> bottomNavigationPresenterProvider,
            Provider<ConsentController> consentRouterProvider) {
        return new MainActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, mainViewModelFactoryProvider, settingsMenuPresenterProvider, activityAnalyticsProvider, bookmarkIntentProvider, subscriptionButtonManagerProvider, deleteAccountManagerProvider, mySubscriptionManagerProvider, createAccountDialogManagerProvider, bottomNavigationPresenterProvider, consentRouterProvider);
    }

    /**
     * For each activity, calls get() once on every provider and assigns the result at once, with
     * no null check. The order is fixed: base fields first, then mainViewModelFactory through
     * consentRouter in field order. A throwing provider stops the sequence and leaves later fields
     * unset. Code that reads consentRouter, for example, can rely on it only if injectMembers
     * returned normally.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
        BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
        injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
        injectSettingsMenuPresenter(instance, settingsMenuPresenterProvider.get());
        injectActivityAnalytics(instance, activityAnalyticsProvider.get());
        injectBookmarkIntent(instance, bookmarkIntentProvider.get());
        injectSubscriptionButtonManager(instance, subscriptionButtonManagerProvider.get());
        injectDeleteAccountManager(instance, deleteAccountManagerProvider.get());
        injectMySubscriptionManager(instance, mySubscriptionManagerProvider.get());
        injectCreateAccountDialogManager(instance, createAccountDialogManagerProvider.get());
        injectBottomNavigationPresenter(instance, bottomNavigationPresenterProvider.get());
        injectConsentRouter(instance, consentRouterProvider.get());
    }

    /**
     * The signature string names the exact field. The direct assignment needs that field not to be
     * private and MainActivity to stay visible from this package, and the same holds for every
     * inject method below.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.mainViewModelFactory")
    public static void injectMainViewModelFactory(MainActivity instance,
                                                  MainViewModelFactory mainViewModelFactory) {
        instance.mainViewModelFactory = mainViewModelFactory;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.settingsMenuPresenter")
    public static void injectSettingsMenuPresenter(MainActivity instance,
                                                   SettingsMenuPresenter settingsMenuPresenter) {
        instance.settingsMenuPresenter = settingsMenuPresenter;
    }

    /**
     * Writes the CategoryAnalyticsTracker to activityAnalytics; if the field's type stops being
     * assignable from CategoryAnalyticsTracker, this assignment fails to compile.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.activityAnalytics")
    public static void injectActivityAnalytics(MainActivity instance,
                                               CategoryAnalyticsTracker activityAnalytics) {
        instance.activityAnalytics = activityAnalytics;
    }

    /**
     * The field is named bookmarkIntent, but its value is a BookmarkClickHandler.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.bookmarkIntent")
    public static void injectBookmarkIntent(MainActivity instance,
                                            BookmarkClickHandler bookmarkIntent) {
        instance.bookmarkIntent = bookmarkIntent;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.subscriptionButtonManager")
    public static void injectSubscriptionButtonManager(MainActivity instance,
                                                       SubscriptionButtonManager subscriptionButtonManager) {
        instance.subscriptionButtonManager = subscriptionButtonManager;
    }

    /**
     * The field deleteAccountManager receives the AccountDeletionHelper from
     * deleteAccountManagerProvider.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.deleteAccountManager")
    public static void injectDeleteAccountManager(MainActivity instance,
                                                  AccountDeletionHelper deleteAccountManager) {
        instance.deleteAccountManager = deleteAccountManager;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.mySubscriptionManager")
    public static void injectMySubscriptionManager(MainActivity instance,
                                                   MySubscriptionManager mySubscriptionManager) {
        instance.mySubscriptionManager = mySubscriptionManager;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.createAccountDialogManager")
    public static void injectCreateAccountDialogManager(MainActivity instance,
                                                        CreateAccountPrompter createAccountDialogManager) {
        instance.createAccountDialogManager = createAccountDialogManager;
    }

    /**
     * The field bottomNavigationPresenter receives a MainNavigator.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.bottomNavigationPresenter")
    public static void injectBottomNavigationPresenter(MainActivity instance,
                                                       MainNavigator bottomNavigationPresenter) {
        instance.bottomNavigationPresenter = bottomNavigationPresenter;
    }

    /**
     * Last assignment in injectMembers, reached only if all twelve earlier providers returned
     * without throwing.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.MainActivity.consentRouter")
    public static void injectConsentRouter(MainActivity instance, ConsentController consentRouter) {
        instance.consentRouter = consentRouter;
    }
}
