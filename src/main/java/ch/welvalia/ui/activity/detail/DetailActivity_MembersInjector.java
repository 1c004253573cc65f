/*
 * Sets the injected fields of a DetailActivity. The constructor keeps nine providers and does
 * nothing else. injectMembers takes one value from each provider and writes it into the activity.
 * It hands the analytics, auth and welvaLiaAppReview values to BaseActivity_MembersInjector first,
 * then assigns the six DetailActivity fields through the static inject methods. Those static
 * methods only assign, so a caller that already holds a value can use one without an injector. The
 * only state is the set of providers, which injectMembers never changes, so one injector can serve
 * many activities.
 */
package ch.welvalia.ui.activity.detail;

import app.core.PaywallViewModel;
import app.review.ReviewPrompter;
import app.usecase.ListUseCase;
import account.CreateAccountPrompter;
import auth.AuthManager;
import bookmark.ui.BookmarkController;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import detail.listeners.ArticlePager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
    /**
     * First of three providers whose values go to BaseActivity_MembersInjector rather than to this
     * class's own inject methods; the other two are authProvider and welvaLiaAppReviewProvider.
     */
    private final Provider<AnalyticsHub> analyticsProvider;

    private final Provider<AuthManager> authProvider;

    private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

    private final Provider<ListUseCase> getListUseCaseProvider;

    private final Provider<BookmarkController> bookmarkManagerProvider;

    private final Provider<ArticlePager> detailPagerControllerProvider;

    private final Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider;

    private final Provider<CreateAccountPrompter> createAccountDialogManagerProvider;

    private final Provider<PaywallViewModel> paywallProvider;

    /**
     * Only stores the providers, so no dependency is fetched until injectMembers runs. All nine
     * parameter types differ, so a call with arguments out of order fails to compile rather than
     * wiring a wrong dependency.
     */
    public DetailActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
                                          Provider<AuthManager> authProvider,
                                          Provider<ReviewPrompter> welvaLiaAppReviewProvider,
                                          Provider<ListUseCase> getListUseCaseProvider,
                                          Provider<BookmarkController> bookmarkManagerProvider,
                                          Provider<ArticlePager> detailPagerControllerProvider,
                                          Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
                                          Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
                                          Provider<PaywallViewModel> paywallProvider) {
        this.analyticsProvider = analyticsProvider;
        this.authProvider = authProvider;
        this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
        this.getListUseCaseProvider = getListUseCaseProvider;
        this.bookmarkManagerProvider = bookmarkManagerProvider;
        this.detailPagerControllerProvider = detailPagerControllerProvider;
        this.subscriptionButtonManagerProvider = subscriptionButtonManagerProvider;
        this.createAccountDialogManagerProvider = createAccountDialogManagerProvider;
        this.paywallProvider = paywallProvider;
    }

    /**
     * Passes its arguments unchanged and in the same order to the constructor, and returns the
     * result typed as MembersInjector<DetailActivity> so callers depend only on that interface.
     */
    public static MembersInjector<DetailActivity> create(Provider<AnalyticsHub> analyticsProvider,
                                                        Provider<AuthManager> authProvider,
                                                        Provider<ReviewPrompter> welvaLiaAppReviewProvider,
                                                        Provider<ListUseCase> getListUseCaseProvider,
                                                        Provider<BookmarkController> bookmarkManagerProvider,
                                                        Provider<ArticlePager> detailPagerControllerProvider,
                                                        Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
                                                        Provider<CreateAccountPrompter> createAccountDialogManagerProvider,
                                                        Provider<PaywallViewModel> paywallProvider) {
        return new DetailActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, getListUseCaseProvider, bookmarkManagerProvider, detailPagerControllerProvider, subscriptionButtonManagerProvider, createAccountDialogManagerProvider, paywallProvider);
    }

    /**
     * For each activity passed in, calls get() once on each provider and assigns the result at
     * once, with no null check, so whatever a provider yields ends up in the field. The order is
     * fixed: the three base fields first, then getListUseCase through paywall. If a get() throws,
     * the fields after it keep the values they had before.
     */
    @Override
    public void injectMembers(DetailActivity instance) {
        BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
        BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
        injectGetListUseCase(instance, getListUseCaseProvider.get());
        injectBookmarkManager(instance, bookmarkManagerProvider.get());
        injectDetailPagerController(instance, detailPagerControllerProvider.get());
        injectSubscriptionButtonManager(instance, subscriptionButtonManagerProvider.get());
        injectCreateAccountDialogManager(instance, createAccountDialogManagerProvider.get());
        injectPaywall(instance, paywallProvider.get());
    }

    /**
     * The annotation names the target field in full. The plain assignment needs
     * DetailActivity.getListUseCase to stay visible from this package, so making that field
     * private stops this class from compiling; the same holds for each field below.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.detail.DetailActivity.getListUseCase")
    public static void injectGetListUseCase(DetailActivity instance, ListUseCase getListUseCase) {
        instance.getListUseCase = getListUseCase;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.detail.DetailActivity.bookmarkManager")
    public static void injectBookmarkManager(DetailActivity instance,
                                             BookmarkController bookmarkManager) {
        instance.bookmarkManager = bookmarkManager;
    }

    /**
     * The value is an ArticlePager, though the field is named detailPagerController; the field's
     * declared type must stay assignable from ArticlePager.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.detail.DetailActivity.detailPagerController")
    public static void injectDetailPagerController(DetailActivity instance,
                                                   ArticlePager detailPagerController) {
        instance.detailPagerController = detailPagerController;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.detail.DetailActivity.subscriptionButtonManager")
    public static void injectSubscriptionButtonManager(DetailActivity instance,
                                                       SubscriptionButtonManager subscriptionButtonManager) {
        instance.subscriptionButtonManager = subscriptionButtonManager;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.detail.DetailActivity.createAccountDialogManager")
    public static void injectCreateAccountDialogManager(DetailActivity instance,
                                                        CreateAccountPrompter createAccountDialogManager) {
        instance.createAccountDialogManager = createAccountDialogManager;
    }

    /**
     * Written last by injectMembers, so it is set only after all eight earlier providers have
     * returned without throwing.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.detail.DetailActivity.paywall")
    public static void injectPaywall(DetailActivity instance, PaywallViewModel paywall) {
        instance.paywall = paywall;
    }
}
