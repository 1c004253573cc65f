/*
 * Fetches a user's subscription data from the server: the newspaper ids in their bundles, the
 * library profile as JSON, and the full subscription status parsed from an XML response.
 * getSubscriptionStatus does the main work: it attaches element listeners to an HttpRequestHelper,
 * sends the request, stores the result on the Service and posts UserSubscriptionLoadedEvent. The
 * async wrappers run it on the io scheduler. Each boolean query (bundle purchased, unlimited,
 * superior bundles) fetches a fresh status over the network and reads one answer from it.
 */
package com.evsanor.pressreader.android.core.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.UserSubscriptionStatus;
import com.evsanor.pressreader.android.core.catalog.bundles.BundleStatus;
import com.evsanor.pressreader.android.core.events.UserSubscriptionLoadedEvent;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.datetime.DateTimeUtilsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import io.reactivex.Maybe;
import io.reactivex.Single;

public class SubscriptionService {

    /**
     * Runs the blocking fetch on the io scheduler; an exception thrown while sending the request
     * reaches subscribers as an error rather than as a partial list.
     */
    public static Single<List<String>> getNewspapersInSubscription(final Service service) {
        return Single
                .<List<String>>fromCallable(() -> {
                    final ArrayList<String> result = new ArrayList<>();
                    getNewspapersInSubscription(service, result);
                    return result;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Adds the text of every titles/cid element to result in document order, so duplicates in the
     * response stay duplicates in the list.
     */
    private static void getNewspapersInSubscription(final Service service, final List<String> result) throws Exception {
        HttpRequestHelper httpHelper = new HttpRequestHelper("get-user-bundles-titles");
        // The listener must be attached before sendRequest so that it is in place when the
        // response is read.
        httpHelper.getResponseElement()
                .getChild("titles").getChild("cid")
                .setEndTextElementListener(result::add);

        httpHelper.sendRequest(service);
    }

    /**
     * Never fails: both a JSON null body (which a 404 also yields here) and any error produce an
     * empty LibraryProfile, whose isEmpty() is true.
     */
    public static Single<LibraryProfile> getLibraryProfile(Service service) {
        return new JsonRequestHelper(service, "user/library/profile")
                .set404isEmpty(true)
                .get()
                .map(jsonElement -> {
                    if (jsonElement.isJsonNull()) {
                        return new LibraryProfile();
                    } else {
                        return new Gson().fromJson(jsonElement, LibraryProfile.class);
                    }

                })
                .onErrorReturnItem(new LibraryProfile());
    }

    /**
     * Blocks on the network and returns null if anything throws, including the request itself. The
     * Service is updated and the event posted only on success. Each attribute is read in its own
     * try block so that one malformed value does not stop the rest from being read.
     */
    public static UserSubscriptionStatus getSubscriptionStatus(final Service service) {
        final UserSubscriptionStatus subscription = new UserSubscriptionStatus();
        final HttpRequestHelper httpHelper = new HttpRequestHelper("get-subscription-status");

        try {

            httpHelper.getResponseElement()
                    .getChild("account-status")
                    .setStartElementListener(atts -> {
                        // Plain string attributes are copied as they are, so a missing attribute
                        // leaves null in the status.
                        subscription.setSubscriptionPlan(atts.getValue("subscription-plan"));
                        subscription.setSubscriptionPlanId(atts.getValue("subscription-id"));

                        try {
                            // Integer.parseInt throws on a missing or non-numeric value; the
                            // status is then logged and left unset.
                            subscription.setSubscriptionStatus(Integer.parseInt(atts.getValue("subscription-status")));
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        try {
                            // These share one try block, so a bad credit count also leaves
                            // balance-in-issues unset.
                            subscription.setRemainingCredits(Integer.parseInt(atts.getValue("remaining-free-credits")));
                            subscription.setBalanceInIssues("1".equals(atts.getValue("balance-in-issues")));
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                        // Flags are true only for the exact string "1"; a missing or any other
                        // value gives false.
                        subscription.setTrial("1".equals(atts.getValue("trial")));
                        subscription.setFree("1".equals(atts.getValue("is-free")));

                        try {
                            String expirationDate = atts.getValue("expiration-date");
                            if (!TextUtils.isEmpty(expirationDate)) {
                                // Parsed with a fixed US locale so that the yyyy-MM-dd pattern
                                // does not depend on the device locale; an empty or missing value
                                // leaves the date unset.
                                subscription.setExpirationDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expirationDate));
                            }
                        } catch (Throwable e) {
                            Timber.e(e);
                        }

                        try {
                            String subscriptionFamily = atts.getValue("subscription-family");
                            if (!TextUtils.isEmpty(subscriptionFamily)) {
                                subscription.setSubscriptionFamily(subscriptionFamily);
                            } else {
                                Timber.tag("SubscriptionService").w("Empty subscription-family");
                            }
                        } catch (Throwable e) {
                            Timber.tag("SubscriptionService").w(e, "Error reading subscription-family: ");
                        }

                        try {
                            subscription.setRevenueSource(atts.getValue("revenue-source"));
                        } catch (Throwable e) {
                            Timber.tag("SubscriptionService").w(e, "Error reading revenue-source: ");
                        }

                        subscription.setUnlimited("1".equals(atts.getValue("is-unlimited-account")));
                        subscription.setBehaviourProfileId(atts.getValue("subscription-behaviour"));
                        // Unlike the other flags, this one compares against "true" rather than
                        // "1".
                        subscription.setHideExpirationDate("true".equals(atts.getValue("expiration-date-hidden")));
                        subscription.setCurrentCountry(atts.getValue("current-country"));
                        subscription.setSubscriptionType(atts.getValue("subscription-type"));
                        subscription.setInitialFreeTrial("1".equals(atts.getValue("initialFreeTrial")));
                        subscription.setPremiumProductId(atts.getValue("premium-product-id"));
                    });

            // Fires once per bundle element and appends one BundleStatus for each to the account
            // bundles.
            httpHelper.getResponseElement()
                    .getChild("bundles")
                    .getChild("bundle")
                    .setStartElementListener(atts -> {
                        try {
                            String bundleID = atts.getValue("bundle-id");
                            String orderId = atts.getValue("user-bundle-id");
                            // Either trial attribute set to "1" marks the bundle as a trial.
                            boolean isTrial = "1".equals(atts.getValue("is-free-trial-bundle")) ||
                                    "1".equals(atts.getValue("is-trial"));

                            String superior = atts.getValue("superior-bundles");
                            // A value such as "a,b" becomes ["a", "b"]; a missing attribute gives
                            // an empty list.
                            List<String> superiorBundles = superior != null ?
                                    Arrays.asList(superior.split(",")) :
                                    new ArrayList<>();

                            String initialBalance = atts.getValue("initial-balance");
                            String currentBalance = atts.getValue("balance");
                            long finishDate = DateTimeUtilsKt.parse(atts.getValue("finish-date")).getTime();
                            String sku = atts.getValue("product-id");

                            String issueStartDateStr = atts.getValue("issue-start-date");
                            // A missing issue start or finish date is stored as 0.
                            long issueStartDate = issueStartDateStr != null ?
                                    DateTimeUtilsKt.parse(issueStartDateStr).getTime() : 0;

                            String issueFinishDateStr = atts.getValue("issue-finish-date");
                            long issueFinishDate = issueFinishDateStr != null ?
                            DateTimeUtilsKt.parse(issueFinishDateStr).getTime() : 0;

                            final BundleStatus bundleStatus = new BundleStatus(
                                    null,
                                    isTrial,
                                    finishDate,
                                    bundleID,
                                    sku,
                                    orderId,
                                    issueStartDate,
                                    issueFinishDate,
                                    initialBalance,
                                    currentBalance,
                                    superiorBundles
                            );
                            subscription.getAccountBundles().add(bundleStatus);
                        } catch (Exception e) {
                            // Any exception while reading one bundle drops only that bundle; the
                            // bundles already read are kept.
                            Timber.tag(PRRequestCache.class.getSimpleName()).e("Unable to process bundle info");
                        }
                    });

            // The two numeric arguments are timing limits passed through to HttpRequestHelper.
            httpHelper.sendRequest(service, null, 3000, 30000);

            service.setSubscriptionStatus(subscription);
            RxBus.getDefault().postEvent(new UserSubscriptionLoadedEvent(service, subscription));

            return subscription;
        } catch (Throwable e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Completes empty instead of emitting when the status fetch returned null.
     */
    public static Maybe<UserSubscriptionStatus> getSubscriptionStatusAsync(final Service service) {
        return Maybe.<UserSubscriptionStatus>create(emitter -> {
            UserSubscriptionStatus status = getSubscriptionStatus(service);
            if (status != null) {
                emitter.onSuccess(status);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A null status from getSubscriptionStatus makes this Single signal an error, because RxJava 2
     * does not allow null values.
     */
    public static Single<UserSubscriptionStatus> getSubscriptionStatusAsyncObs(final Service service) {
        return Single
                .fromCallable(() -> getSubscriptionStatus(service))
                .subscribeOn(Schedulers.io());
    }

    /**
     * toSingle turns an empty Maybe into a NoSuchElementException error, so a failed fetch becomes
     * an error rather than false.
     */
    public static Single<Boolean> isBundlePurchased(final Service service, final String bundleProductId) {
        return getSubscriptionStatusAsync(service)
                .toSingle()
                .map(status -> ((UserSubscriptionStatus) status).isBundlePurchased(bundleProductId));
    }

    public static Single<Boolean> isUnlimitedSubscription(final Service service) {
        // The fallback status lets a failed fetch still emit a value instead of an error.
        return getSubscriptionStatusAsync(service)
                .defaultIfEmpty(new UserSubscriptionStatus())
                .toSingle()
                .map(status -> ((UserSubscriptionStatus) status).isUnlimited());
    }

    /**
     * True when the status reports a bundle that includes the given product id among its superior
     * bundles; errors as in isBundlePurchased when the fetch fails.
     */
    public static Single<Boolean> shouldCancelPurchase(final Service service, final String bundleProductId) {
        return getSubscriptionStatusAsync(service)
                .toSingle()
                .map(status -> ((UserSubscriptionStatus) status).isSuperiorBundlesIncluded(bundleProductId));
    }

    public static Single<Boolean> shouldCancelPurchaseBySku(final Service service, final String bundleSku) {
        return getSubscriptionStatusAsync(service)
                .toSingle()
                .map(status -> ((UserSubscriptionStatus) status).isSuperiorBundlesIncludedBySku(bundleSku));
    }

    /**
     * Holds the library's provider and an externalId that packs a site id and a bar code separated
     * by '#'.
     */
    public static class LibraryProfile {

        @Expose
        public String provider;
        @Expose
        public String externalId;

        public String getBarCode() {
            // Expects externalId to contain '#': for "abc#123", getSiteId returns "abc" and
            // getBarCode returns "123".
            return externalId.split("#")[1];
        }

        public String getSiteId() {
            return externalId.split("#")[0];
        }

        /**
         * True for a null or empty externalId, which is the case for the fallback profile built
         * above.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(externalId);
        }
    }
}
