/*
 * Sets the injected fields of a SubcategoryActivity. The constructor keeps six providers.
 * injectMembers takes one value from each and passes the analytics, auth and welvaLiaAppReview
 * values to BaseActivity_MembersInjector. It then assigns the bookmarkManager,
 * subscriptionButtonManager and createAccountDialogManager fields through the static inject
 * methods. These three fields share names and types with the matching DetailActivity fields. They
 * are set on a different class through separate methods, so a change to one activity's fields does
 * not reach the other's injector.
 */
package ch.welvalia.ui.activity.main;

import account.CreateAccountPrompter;
import app.review.ReviewPrompter;
import auth.AuthManager;
import bookmark.ui.BookmarkController;
import ch.welvalia.internal.analytics.base.AnalyticsHub;
import ch.welvalia.ui.activity.base.BaseActivity_MembersInjector;
import ch.welvalia.ui.subscribe.SubscriptionButtonManager;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SubcategoryActivity_MembersInjector implements MembersInjector<SubcategoryActivity> {
    /**
     * Provider for a base field, handed with authProvider and welvaLiaAppReviewProvider to
     * BaseActivity_MembersInjector.
     */
    private final Provider<AnalyticsHub> analyticsProvider;

    private final Provider<AuthManager> authProvider;

    private final Provider<ReviewPrompter> welvaLiaAppReviewProvider;

    private final Provider<BookmarkController> bookmarkManagerProvider;

    private final Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider;

    private final Provider<CreateAccountPrompter> createAccountDialogManagerProvider;

    /**
     * Only stores the six providers. Their types all differ, so passing them out of order fails to
     * compile.
     */
    public SubcategoryActivity_MembersInjector(Provider<AnalyticsHub> analyticsProvider,
                                               Provider<AuthManager> authProvider,
                                               Provider<ReviewPrompter> welvaLiaAppReviewProvider,
                                               Provider<BookmarkController> bookmarkManagerProvider,
                                               Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
                                               Provider<CreateAccountPrompter> createAccountDialogManagerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.authProvider = authProvider;
        this.welvaLiaAppReviewProvider = welvaLiaAppReviewProvider;
        this.bookmarkManagerProvider = bookmarkManagerProvider;
        this.subscriptionButtonManagerProvider = subscriptionButtonManagerProvider;
        this.createAccountDialogManagerProvider = createAccountDialogManagerProvider;
    }

    /**
     * Passes the six providers unchanged and in the same order to the constructor, and returns the
     * injector typed as MembersInjector<SubcategoryActivity>.
     */
    public static MembersInjector<SubcategoryActivity> create(
            Provider<AnalyticsHub> analyticsProvider, Provider<AuthManager> authProvider,
            Provider<ReviewPrompter> welvaLiaAppReviewProvider,
            Provider<BookmarkController> bookmarkManagerProvider,
            Provider<SubscriptionButtonManager> subscriptionButtonManagerProvider,
            Provider<CreateAccountPrompter> createAccountDialogManagerProvider) {
        return new SubcategoryActivity_MembersInjector(analyticsProvider, authProvider, welvaLiaAppReviewProvider, bookmarkManagerProvider, subscriptionButtonManagerProvider, createAccountDialogManagerProvider);
    }

    /**
     * For each activity, calls get() once on each provider in field order and assigns the result
     * with no null check. If any get() throws, the fields after it keep the values they had
     * before.
     */
    @Override
    public void injectMembers(SubcategoryActivity instance) {
        BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
        BaseActivity_MembersInjector.injectWelvaLiaAppReview(instance, welvaLiaAppReviewProvider.get());
        injectBookmarkManager(instance, bookmarkManagerProvider.get());
        injectSubscriptionButtonManager(instance, subscriptionButtonManagerProvider.get());
        injectCreateAccountDialogManager(instance, createAccountDialogManagerProvider.get());
    }

    /**
     * The signature string names the target field. The direct assignment requires that field not
     * to be private, as do the two methods below.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.SubcategoryActivity.bookmarkManager")
    public static void injectBookmarkManager(SubcategoryActivity instance,
                                             BookmarkController bookmarkManager) {
        instance.bookmarkManager = bookmarkManager;
    }

    @InjectedFieldSignature("ch.welvalia.ui.activity.main.SubcategoryActivity.subscriptionButtonManager")
    public static void injectSubscriptionButtonManager(SubcategoryActivity instance,
                                                       SubscriptionButtonManager subscriptionButtonManager) {
        instance.subscriptionButtonManager = subscriptionButtonManager;
    }

    /**
     * Last field written by injectMembers, so it is set only after the five earlier providers have
     * returned without throwing.
     */
    @InjectedFieldSignature("ch.welvalia.ui.activity.main.SubcategoryActivity.createAccountDialogManager")
    public static void injectCreateAccountDialogManager(SubcategoryActivity instance,
                                                        CreateAccountPrompter createAccountDialogManager) {
        instance.createAccountDialogManager = createAccountDialogManager;
    }
}
