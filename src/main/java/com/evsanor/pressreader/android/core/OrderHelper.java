/*
 * Drives the ordering of one newspaper issue, from the user's request to a single
 * success-or-failure callback. confirmOrder resolves the service and subscription status on an IO
 * thread (falling back to fillServices when no service was chosen), attaches a library profile for
 * an online primary service, and onOrderComplete then either orders directly or first shows a
 * trial, inactive-subscription or retry dialog. processOrder requests the issue, and
 * onProcessOrderComplete branches on the server's result code into success handling, error
 * dialogs, purchase confirmation or the payment flow. Every step reads and writes the shared
 * Result and the mProcessing flag, which blocks a second confirmOrder until a cancel or error path
 * clears it. Callers set the issue and listeners through the chained setters before confirmOrder,
 * and clear() disposes pending work and drops the completion listener.
 */
package com.evsanor.pressreader.android.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;
import com.evsanor.pressreader.android.core.analytics.customprofiles.AnalyticTrackerService;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.catalog.NewspaperServices;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.events.SubscriptionChangedEvent;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;
import com.evsanor.pressreader.android.core.hotzone.model.Status;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.core.net.SubscriptionService;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.core.repository.ClientConfigRepository;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.iap.IapData;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.SmartPopupBuilder;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.socialSignIn.SocialSingInProvider;
import com.evsanor.pressreader.android.view.rx.RxProgressDialog;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.Single;

/**
 * One instance holds one Result, so it tracks one issue at a time; mActivity can be replaced
 * through setActivity, and every dialog and isFinishing check reads whatever activity is current
 * at that moment.
 */
public class OrderHelper {
    protected static final String TAG = "OrderHelper";
    /**
     * Created once in the constructor and never replaced; setIssue and the other setters mutate it
     * in place, so values such as the status and library profile from an earlier order remain
     * until overwritten.
     */
    protected final Result mResult;
    /**
     * Collects every Rx subscription this helper starts: status lookups, issue requests, library
     * login and OrderCompleteEvent listeners. clear() disposes them but leaves the container
     * usable for the next order.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final NewspaperDbAdapter mNewspaperProvider;
    private final HotzoneController mHotzoneController;
    private final AppConfiguration mAppConfiguration;
    private final MyLibraryCatalog mMyLibraryCatalog;
    private final NavigationController mNavigationController;
    /**
     * One-shot: callOnOrderComplete invokes it and then nulls it, so a caller must set it again
     * before each order to hear the outcome.
     */
    protected OnOrderCompleteListener mOnOrderCompleteListener;
    protected OnAuthorizationListener mOnAuthorizationListener;
    /**
     * Sent with every issue request; when non-null, onSuccessOrder also checks whether the
     * purchased SKU matches the premium product.
     */
    protected IapData mIapData;
    protected Activity mActivity;
    /**
     * Set by confirmOrder and checked there to ignore repeated calls; cancel, error and hand-off
     * paths reset it. onProcessOrderComplete also reads it at its end and shows the error dialog
     * only when it is false.
     */
    protected boolean mProcessing;
    private final UserNotification mUserNotification;
    private final AnalyticsTracker mAnalyticsTracker;
    private final Lazy<AnalyticTrackerService> mCustomAnalytics;
    private final ClientConfigRepository mClientConfigRepository;
    private final SubscriptionRepository mSubscriptionRrepository;
    private NewspaperInfo mNewspaperInfo;
    /**
     * Copied onto each GetIssuesResponse in getGetIssuesResponse.
     */
    private boolean mOpenOnReady;
    private ProgressDialog mProgressBar;
    private OnOnServiceChangedListener mServiceChangedListener;
    /**
     * These flags only shape the payment flow: startPaymentFlow writes them into its Bundle, and
     * isFromSubscribeToRead also diverts successful results into that flow.
     */
    private boolean isFromRadio;
    private boolean isFromArticle;
    private boolean isFromSmartPopupPageView;
    private boolean isFromSubscribeToRead;
    private boolean isLongPaymentFlow;
    private boolean processAfterSignIn;
    private Throwable mProcessAdditionalPurchaseError;

    /**
     * Only stores the collaborators; the Result starts empty, so setIssue must run before
     * confirmOrder because the order steps and onOrderCompletedEvent read the cid.
     */
    public OrderHelper(Activity activity, NewspaperDbAdapter newspaperProvider, HotzoneController hotzoneController,
                       AppConfiguration appConfiguration, MyLibraryCatalog myLibraryCatalog,
                       NavigationController navigationController, UserNotification userNotification,
                       AnalyticsTracker analyticsTracker,
                       Lazy<AnalyticTrackerService> customAnalytics,
                       ClientConfigRepository clientConfigRepository,
                       SubscriptionRepository subscriptionRepository) {
        mActivity = activity;
        mNewspaperProvider = newspaperProvider;
        mHotzoneController = hotzoneController;
        mAppConfiguration = appConfiguration;
        mMyLibraryCatalog = myLibraryCatalog;
        mNavigationController = navigationController;
        mUserNotification = userNotification;
        mAnalyticsTracker = analyticsTracker;
        mCustomAnalytics = customAnalytics;
        mClientConfigRepository = clientConfigRepository;
        mSubscriptionRrepository = subscriptionRepository;
        mResult = new Result();

    }

    /**
     * Expects at least twelve characters: characters 0 to 3 are the cid and 4 to 11 a yyyyMMdd
     * date; anything after them is ignored. A shorter string makes substring throw
     * StringIndexOutOfBoundsException, and an unparsable date is logged and rethrown as
     * IllegalArgumentException.
     */
    public OrderHelper setIssue(String issue, Service selectedService) {
        String cid = issue.substring(0, 4);
        String date = issue.substring(4, 12);
        Date parsedDate;
        try {
            // Locale.US keeps the numeric pattern independent of the device locale; a fresh
            // formatter is built on each call.
            parsedDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date);
        } catch (ParseException e) {
            Timber.e(e);
            throw new IllegalArgumentException("Invalid issue format");
        }
        mResult.setCid(cid);
        // Only cid, date and service are replaced; a status or library profile left in mResult by
        // an earlier order is kept, and getUserSubscriptionStatus returns such a stored status
        // without refetching.
        mResult.setSelectedDate(new IssueDateInfo(parsedDate));
        mResult.setService(selectedService);
        return this;
    }

    /**
     * Same as the string form but with an already parsed date, so it cannot fail on format.
     */
    public OrderHelper setIssue(String cid, Date date, Service selectedService) {
        mResult.setCid(cid);
        mResult.setSelectedDate(new IssueDateInfo(date));
        mResult.setService(selectedService);
        return this;
    }

    public void setFromRadio(boolean isFromRadio) {
        this.isFromRadio = isFromRadio;
    }

    /**
     * Nulling after the call makes completion fire at most once per listener, even when several
     * dialogs or OrderCompleteEvents try to finish the same order.
     */
    private void callOnOrderComplete(boolean bSuccess) {
        if (mOnOrderCompleteListener != null) {
            mOnOrderCompleteListener.onOrderComplete(bSuccess);
            mOnOrderCompleteListener = null;
        }
    }

    /**
     * Chooses a service for the order and writes it and its status into data, adding candidates to
     * the caller's list. A first pass honours selectedService; only if it was not usable does a
     * second pass rank the reachable, valid services that have a status. Services for which no
     * status can be obtained are skipped in both passes.
     */
    public static void fillServices(Newspaper selectedNewspaper, Service selectedService, List<Service> services, Result data) {
        List<Service> serviceList = NewspaperServices.getAvailableServices(selectedNewspaper);
        if (!serviceList.isEmpty()) {
            for (Service s : serviceList) {
                // Compared by identity, so selectedService must be the same object that
                // getAvailableServices returns, not an equal copy. On a match the method returns
                // at once and services holds only that one entry.
                if (selectedService == s
                        && ServiceLocator.getInstance().getServiceReachability().isReachable(s)
                        && s.isValid()) {
                    // A status already cached on the service is preferred; otherwise
                    // SubscriptionService is asked. A null result disqualifies the service.
                    UserSubscriptionStatus subscriptionStatus = s.getSubscriptionStatus() != null ? s
                            .getSubscriptionStatus() : SubscriptionService.getSubscriptionStatus(s);
                    if (subscriptionStatus != null) {
                        services.add(s);
                        data.setService(s);
                        data.setStatus(subscriptionStatus);
                        return;
                    }
                }
            }

            // Also skipped when the caller passed a Result that already has a service.
            if (data.getService() == null) {
                // The preferred service id is stored per cid under "Order-PreferService-" plus the
                // cid; the default -1 can never match because the check below requires a positive
                // id.
                long favoriteServiceId = ServiceLocator.getInstance().getUserSettings().getCustom()
                        .getLong("Order-PreferService-" + data.getCid(), -1);
                Service primaryService = null;
                Service secondaryService = null;
                for (Service s : serviceList) {
                    if (ServiceLocator.getInstance().getServiceReachability().isReachable(s)
                            && s.isValid()) {
                        UserSubscriptionStatus subscriptionStatus = s.getSubscriptionStatus() != null ? s
                                .getSubscriptionStatus() : SubscriptionService.getSubscriptionStatus(s);
                        if (subscriptionStatus != null) {
                            services.add(s);
                            // The preferred service wins, but the loop keeps going so services
                            // still collects every candidate.
                            if (favoriteServiceId > 0 && favoriteServiceId == s.getId()) {
                                data.setService(s);
                                data.setStatus(subscriptionStatus);
                                continue;
                            }
                            // The primary service is held back for the fallback below even when it
                            // has plenty of credits.
                            if (s.isPrimary()) {
                                primaryService = s;
                                continue;
                            }
                            // Example with issueBalanceAlert 3 and non-primary services A (2
                            // credits), B (5), C (4) in that order: A fails the test and becomes
                            // secondary, B is chosen, and C lands in secondaryService because data
                            // already has a service.
                            if (subscriptionStatus.getRemainigCredits() >= ServiceLocator.getInstance().getAppConfiguration().getCatalogSettings().getIssueBalanceAlert()
                                    && data.getService() == null) {
                                // use the first service with enough credits
                                data.setService(s);
                                data.setStatus(subscriptionStatus);
                            } else
                                secondaryService = s;
                        }
                    }
                }

                // Fallback order when no preferred or well-funded service was found: primary, then
                // the last secondary, then the first collected candidate.
                if (data.getService() == null) {
                    // The primary service is taken regardless of its credits while the hotzone is
                    // active; otherwise it needs at least issueBalanceAlert credits, e.g. 3 or
                    // more when the alert is 3.
                    if (primaryService != null
                            && (ServiceLocator.getInstance().getHotzoneController().getLastStatus().isActive()
                            || primaryService.getSubscriptionStatus().getRemainigCredits() >=
                            ServiceLocator.getInstance().getAppConfiguration().getCatalogSettings().getIssueBalanceAlert())) {
                        data.setService(primaryService);
                        data.setStatus(primaryService.getSubscriptionStatus());
                    } else if (secondaryService != null) {
                        data.setService(secondaryService);
                        data.setStatus(secondaryService.getSubscriptionStatus());
                    } else if (services.size() > 0) {
                        data.setService(services.get(0));
                        data.setStatus(services.get(0).getSubscriptionStatus());
                    }
                }

            }
        }
    }

    /**
     * May be null when the activity has no dialog router; startPaymentFlow passes the value on as
     * is.
     */
    @Nullable
    private RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(mActivity);
    }

    /**
     * Runs on an IO thread inside processOrder. A null return (no date set) becomes a
     * NullPointerException in RxJava 2's fromCallable, which handleOrderError turns into the
     * generic error dialog.
     */
    @Nullable
    private GetIssuesResponse getGetIssuesResponse() throws Exception {
        if (mResult.getSelectedDate() == null) {
            return null;
        }

        GetIssuesResponse response = IssueService.requestIssue(mResult.getCid(),
                mResult.getSelectedDate().date, mResult.isIncludeSupplements(),
                mResult.getService(), mIapData, mResult.isSkipDownload());
        response.setOpenOnReady(mOpenOnReady);

        // Result "0" means the issue was granted: library messages are refreshed for the service,
        // the matching library item gets a manual download, and the method waits briefly for it.
        if ("0".equals(response.getResponseInfo().get("result"))) {
            mMyLibraryCatalog.getMessages(mResult.getService());
            MyLibraryItem item = mMyLibraryCatalog.findItem(mResult.getCid(),
                    mResult.getSelectedDate().date);
            if (item != null) {
                item.manualDownload();
            }
            long millis = 5000;
            // Polls every 250 ms for at most 5000 ms, so at most 20 sleeps; it stops early when
            // the item is semi-ready or the thread is interrupted, and does not wait at all when
            // no item was found. An interrupt during sleep throws InterruptedException, which
            // reaches handleOrderError.
            while (!Thread.currentThread().isInterrupted() && item != null && !item.isSemiReady() && millis > 0) {
                Thread.sleep(250);
                millis -= 250;
            }
        } else {
            // For any other result the newspaper title is added under issue-title, or an empty
            // string when the newspaper is not known for this service and cid.
            Newspaper newspaper = mNewspaperProvider.getNewspaper(mResult.getService(),
                    mResult.getCid());
            response.getResponseInfo().put("issue-title",
                    newspaper != null ? newspaper.getTitle() : "");
        }
        return response;
    }

    /**
     * Three cases: no service yet, so one is chosen via fillServices; a service but no status, so
     * it is fetched; or the status already stored in mResult is reused.
     */
    @Nullable
    private UserSubscriptionStatus getUserSubscriptionStatus() {
        if (mResult.getService() == null) {
            Newspaper newspaper = mNewspaperProvider.getNewspaper(mResult.getCid());
            List<Service> services = new ArrayList<>();
            // A service is preselected only when the newspaper has exactly one; with two or more,
            // fillServices ranks them.
            Service selectedService = NewspaperServices.getServices(newspaper).size() == 1 ? NewspaperServices.getServices(newspaper).get(0) : null;
            fillServices(newspaper, selectedService, services, mResult);
            // Fetches the status for whichever service fillServices chose rather than using the
            // status it stored; mapLibraryProfile then writes this value into mResult.
            return SubscriptionService.getSubscriptionStatus(mResult.getService());
        } else if (mResult.getStatus() == null) {
            return SubscriptionService.getSubscriptionStatus(mResult.getService());
        } else {
            return mResult.getStatus();
        }
    }

    /**
     * The behaviour profile id picks the dialog content; SmartPopupBuilder shows it for the
     * order's service as HTML.
     */
    private void handleInvalidSubscriptionBehaviourProfileId(String behaviourProfileId) {
        new SmartPopupBuilder(mActivity).useHtml(true).setService(mResult.mService).build()
                .showInvalidSubscriptionDialog(behaviourProfileId);
    }

    /**
     * Starts a sign-in with the "library" provider from client config, passing the profile's
     * external id, and retries the order once the user signs in or dismisses the dialog.
     */
    private void handleInvalidSubscriptionLibraryProfile(SubscriptionService.LibraryProfile profile) {

        SocialSingInProvider requestHandler = mClientConfigRepository.get("library");

        // Captured before the request so the success callback can report the login against this
        // provider.
        final String providerId = requestHandler.getId();
        final Service primaryService = ServiceLocator.getInstance().getServiceManager().getPrimaryService();

      Disposable requestLoginDisposable = requestHandler.requestLogin(mActivity, primaryService, true, profile.externalId,
        new SocialSingInProvider.ExtendedSocialSingInProviderCallback() {
          @Override
          public void onAuthorized(String userName, boolean isUserNameChanged) {
            Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
            if (service != null) {
              mAnalyticsTracker.login(providerId, service);
            }
            // Clearing the profile before retrying makes the next result "10" take the
            // payment-flow branch instead of coming back to this login.
            mResult.setLibraryProfile(null);
            processOrder();
          }

          @Override
          public void onDialogDismissed() {
            mResult.setLibraryProfile(null);
            // Dismissal also clears the profile and retries, so the user still reaches an outcome
            // without signing in.
            processOrder();
          }

          @Override
          public void onError(String message) {
            // Errors only show an alert with the provider's message, or a default one when it is
            // empty; the order is neither retried nor completed here.
            if (!mActivity.isFinishing()) {
              mUserNotification.createAlertDialog(mActivity, mActivity.getString(R.string.error_dialog_title),
                  TextUtils.isEmpty(message) ? mActivity.getString(R.string.error_user_authorization) : message)
                  .show();
            }
          }
        });

      // requestLogin can return null, and only a real disposable is tracked for clear().
      if (requestLoginDisposable != null) {
        mCompositeDisposable.add(requestLoginDisposable);
      }
    }

    /**
     * A ResponseException is passed on so its message becomes the dialog text; any other
     * throwable, including the null-response and interrupt cases, ends in the generic ordering
     * error.
     */
    private void handleOrderError(Throwable throwable) {
        if (throwable instanceof ResponseException) {
            onProcessOrderComplete(null, (ResponseException) throwable);
        } else {
            onProcessOrderComplete(null, null);
        }
    }

    private boolean isBundlesSupport() {
        return mAppConfiguration.getOemParams().getBundlesSupported();
    }

    /**
     * Runs on the IO thread in confirmOrder's chain, and its boolean becomes onOrderComplete's
     * bFree. With no service, or no newspaper for this service and cid, the issue counts as not
     * free.
     */
    private boolean mapOrderIsFreeIssue() {
        Service service = mResult.getService();
        boolean result = false;
        if (service != null) {
            Newspaper newspaper = mNewspaperProvider.getNewspaper(mResult.getService(),
                    mResult.getCid());
            result = newspaper != null && newspaper.isFree();
        }

        return result;
    }

    /**
     * A result arriving after the activity started finishing is dropped, with no dialog and no
     * completion callback.
     */
    private void onOrderProcessComplete(GetIssuesResponse response) {
        if (mActivity.isFinishing()) {
            return;
        }
        onProcessOrderComplete(response, null);
    }

    /**
     * After an in-app purchase order, posts a subscription change when the premium product
     * of the primary service matches the purchased SKU.
     */
    private void onSuccessOrder(GetIssuesResponse response) {
        // When no service was resolved yet, the same selection as getUserSubscriptionStatus fills
        // it first, so the posted event carries the order's service. The SKU is compared with the
        // primary service's status from the repository, not the order service's status. This runs
        // on the IO thread because processOrder applies it before switching to the main thread.
        if (mIapData != null) {
            if (mResult.getService() == null) {
                Newspaper newspaper = mNewspaperProvider.getNewspaper(mResult.getCid());
                List<Service> services = new ArrayList<>();
                Service selectedService = NewspaperServices.getServices(newspaper).size() == 1 ? NewspaperServices.getServices(newspaper).get(0) : null;
                fillServices(newspaper, selectedService, services, mResult);
            }
            Service primaryService = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
            Resource<UserSubscriptionStatus> res = mSubscriptionRrepository.subscription(primaryService);

            if (res != null) {
                UserSubscriptionStatus userSubscriptionStatus = res.data();
                if (userSubscriptionStatus != null
                        && userSubscriptionStatus.getPremiumProductId() != null
                        && userSubscriptionStatus.getPremiumProductId().equals(mIapData.getSku())) {
                    RxBus.getDefault().postEvent(new SubscriptionChangedEvent(mResult.getService()));
                }
            }
        }
    }

    /**
     * Either hands off to the payment flow or shows an account-status dialog offering sign-in,
     * sign-up, installing the full version, or cancel, depending on configuration.
     */
    private void showEndOfTrialDialog(GetIssuesResponse data) {
        if (!(mActivity == null || mActivity.isFinishing())) {
            // && binds tighter than ||, so this holds outside smart-edition mode, or in
            // smart-edition mode when IAP is allowed, bundles are supported and no web update URL
            // is set. Example: smart edition without bundle support fails, and the dialog is
            // shown.
            if (!mAppConfiguration.getAppMode().isSmartEdition() || mAppConfiguration.getFeatures().isIapAllowed() &&
                    isBundlesSupport() && mAppConfiguration.getOemParams().getWebUpdateSubscriptionUrl().
                    isEmpty()) {
                // Processing is cleared before the hand-off so a later confirmOrder is accepted.
                mProcessing = false;

                if (mAppConfiguration.getSdkSettings().getAllowAddAccount()) {
                    startPaymentFlow(data, false);
                    return;
                }
            }
            // Shared by the cancel listener and the buttons so only the first user action
            // completes the order.
            final NDWrapper<Boolean> stopFlag = new NDWrapper<>(Boolean.FALSE);

            // Falls back to the service's display name when the configured platform string is
            // empty.
            String platform = mActivity.getString(R.string.smart_edition_name);
            if (platform.isEmpty() && mResult.mService != null)
                platform = mResult.mService.getDisplayName();

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.account_status))
                    .setMessage(Html.fromHtml(mActivity.getString(R.string.authorization_text, platform)))
                    .setCancelable(true)
                    .setOnCancelListener(dialog -> {
                        if (stopFlag.value) {
                            return;
                        }

                        stopFlag.value = true;
                        dialog.dismiss();
                        callOnOrderComplete(false);
                    });
            // Only reachable when the payment-flow condition above failed, because with
            // allowAddAccount set that path returned early.
            if (mAppConfiguration.getSdkSettings().getAllowAddAccount()) {
                builder
                        .setPositiveButton(R.string.sing_in, (dialog, which) -> {
                            if (stopFlag.value) {
                                return;
                            }

                            stopFlag.value = true;
                            dialog.dismiss();
                            callOnOrderComplete(false);
                            if (mOnAuthorizationListener != null) {
                                mOnAuthorizationListener.onAuthorize(data);
                            }
                        });
                // Sign-up is offered only when registration is not hidden; otherwise the dialog
                // has just sign-in and cancel-by-back.
                if (!mAppConfiguration.getFeatures().isHideRegister()) {
                    builder.setNegativeButton(R.string.sign_up, (dialog, which) -> {
                        if (stopFlag.value) {
                            return;
                        }

                        stopFlag.value = true;
                        dialog.dismiss();
                        callOnOrderComplete(false);
                        if (mOnAuthorizationListener != null) {
                            mOnAuthorizationListener.onRegister(data);
                        }
                    });
                }
            } else {
                // When suggesting the full version is allowed, its button opens the app store;
                // that button neither sets stopFlag nor calls the completion listener.
                if (!mAppConfiguration.getSdkSettings().getDisableSuggestInstallPressReader()) {
                    builder
                            .setPositiveButton(R.string.install_fullversion, (dialog, which) -> {
                                if (mActivity.isFinishing()) {
                                    return;
                                }

                                dialog.dismiss();
                                mNavigationController.openMarket(mActivity);
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                if (stopFlag.value) {
                                    return;
                                }

                                stopFlag.value = true;
                                dialog.dismiss();
                                callOnOrderComplete(false);
                            });
                } else {
                    builder
                            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                if (stopFlag.value) {
                                    return;
                                }

                                stopFlag.value = true;
                                dialog.dismiss();
                                callOnOrderComplete(false);
                            });
                }
            }

            // Checked again right before showing because building the dialog touched the activity
            // and it may have started finishing.
            if (!mActivity.isFinishing()) {
                builder.show();
            }
        }
    }

    /**
     * Start authorization payment and subscription flow
     * @param notAllowBuyingSingleIssue If true user could only subscribe for reading
     */
    private void startPaymentFlow(GetIssuesResponse data, Boolean notAllowBuyingSingleIssue) {
        // Subscribes before navigating so an OrderCompleteEvent posted while the payment flow runs
        // reaches onOrderCompletedEvent; each call adds another subscription, and
        // callOnOrderComplete's nulling keeps the listener to one call.
        subscribeForOrderCompletedEvent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("get_issues_result", data);
        bundle.putBoolean("is_long", isLongPaymentFlow);
        bundle.putParcelable("newspaper_info", mNewspaperInfo);
        bundle.putBoolean("process_after_sign_in", processAfterSignIn);
        bundle.putBoolean("show_single_issue_as_latest", isFromSubscribeToRead);
        bundle.putBoolean("not_allow_buying_single_issue", notAllowBuyingSingleIssue);
        // True only for an order not started from radio, article or smart-popup page view and
        // outside smart-edition mode; for example an order from an article sends false.
        bundle.putBoolean(
                    "PaymentViewModelPremiumConfirmationKey",
                    !isFromRadio
                    && !isFromArticle
                    && !isFromSmartPopupPageView
                    && !mAppConfiguration.getAppMode().isSmartEdition());
        mNavigationController.startPaymentFlow(getDialogRouter(), bundle);
    }

    /**
     * Events are observed on the main thread because onOrderCompletedEvent may run listeners that
     * touch the UI.
     */
    private void subscribeForOrderCompletedEvent() {
        mCompositeDisposable.add(
                RxBus.getDefault().observerFor(OrderCompleteEvent.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object -> onOrderCompletedEvent(object))
        );
    }

    /**
     * Builds the same cid plus yyyyMMdd key that setIssue(String, Service) parses, and reports it
     * as a download; nothing is tracked without a date.
     */
    private void trackDownload() {
        if (mResult.getSelectedDate() != null) {
            String localUrl = mResult.mCid + new SimpleDateFormat("yyyyMMdd", Locale.US).format(mResult.getSelectedDate().date);
            mCustomAnalytics.get().download(new Issue(localUrl, ""));
        }
    }

    /**
     * Protected so a subclass can change what counts as inactive; by default any status that is
     * not an active subscription does.
     */
    protected boolean checkInactiveSubscription(UserSubscriptionStatus status) {
        return !status.isActiveSubscription();
    }

    /**
     * CompositeDisposable.clear disposes every pending request and event subscription but still
     * accepts new ones, so the helper can be reused afterwards.
     */
    public void clear() {
        mCompositeDisposable.clear();

        if (mOnOrderCompleteListener != null) {
            mOnOrderCompleteListener = null;
        }
    }

    /**
     * Call confirm user order, and then process order.
     * Available process libre or paid issue.
     */
    public void confirmOrder() {
        // Ignores calls while an order is running or the activity is finishing; mProcessing stays
        // true until a dialog or error path resets it.
        if (mProcessing || mActivity.isFinishing()) {
            return;
        }

        mProcessing = true;

        // Status lookup, library profile and the free check run on an IO thread under a progress
        // dialog; the result reaches onOrderComplete on the main thread as the free flag. A null
        // status makes fromCallable fail, which lands in the error handler below.
        Disposable orderDisposable = Single.fromCallable(this::getUserSubscriptionStatus)
                .flatMap(this::mapLibraryProfile)
                .map(status -> mapOrderIsFreeIssue())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(new RxProgressDialog<>(mActivity, R.string.dlg_opening))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onOrderComplete, throwable -> {
                    // Clearing the status makes onOrderComplete show the retry-or-cancel dialog
                    // instead of ordering with stale data.
                    Timber.tag(TAG).e(throwable);
                    mResult.setStatus(null);
                    onOrderComplete(false);
                });
        mCompositeDisposable.add(orderDisposable);
    }

    public Result getResult() {
        return mResult;
    }

    /**
     * With no throwable the caller's detailed text is shown; with a throwable a generic retry
     * message is shown instead, so the detailed text is ignored.
     */
    protected void handleAdditionalPurchaseError(Throwable throwable, String errorDetailed) {
        if (throwable == null) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.error_dialog_title)
                    .setMessage(errorDetailed)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show();
        } else {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.error_dialog_title)
                    .setMessage(R.string.error_contacting_server_retry)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show();
        }
    }

    /**
     * Tries, in order: a behaviour-profile popup when the status names one, an external web page
     * when a web update URL is configured, and otherwise a plain dialog whose OK ends the order as
     * failed.
     */
    protected void handleInactiveSubscription(final NDWrapper<Boolean> stopFlag, UserSubscriptionStatus status) {
        if (mActivity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(status.getBehaviourProfileId())) {
            handleInvalidSubscriptionBehaviourProfileId(status.getBehaviourProfileId());
        } else {

            String webUpdateSubscriptionUrl = mAppConfiguration.getOemParams().getWebUpdateSubscriptionUrl();
            if (!webUpdateSubscriptionUrl.isEmpty()) {
                ServiceLocator.getInstance().getNavigationController().launchExternalWebViewer(mActivity, webUpdateSubscriptionUrl);
            } else {
                new AlertDialog.Builder(mActivity)
                        .setTitle(mActivity.getString(R.string.account_status))
                        .setMessage(mActivity.getString(R.string.dlg_inactive_subscription))
                        .setPositiveButton(mActivity.getString(R.string.btn_ok), (dialog, which) -> {
                            if (stopFlag.value) {
                                return;
                            }

                            stopFlag.value = true;
                            if (!mActivity.isFinishing()) {
                                dialog.dismiss();
                                mProcessing = false;
                                callOnOrderComplete(false);
                            }
                        })
                        .show();
            }
        }
    }

    public void includeSupplements(boolean include) {
        mResult.setIncludeSupplements(include);
    }

    /**
     * Runs on the main thread after confirmOrder. Orders directly when the issue is free, asks
     * first for a trial with credits left, routes an inactive paid subscription to
     * handleInactiveSubscription, orders directly otherwise, and offers retry when status or
     * service is missing.
     */
    protected void onOrderComplete(Boolean bFree) {
        final UserSubscriptionStatus status = mResult.getStatus();
        Status hotzoneStatus = mHotzoneController.getLastStatus();
        final NDWrapper<Boolean> stopFlag = new NDWrapper<>(Boolean.FALSE);
        if (status != null && mResult.getService() != null) {
            if (bFree) {
                processOrder();
            } else if (status.getRemainigCredits() > 0 && status.isTrial()
                    && !status.hasActiveTrial() && !hotzoneStatus.isActive()
                    && mAppConfiguration.getCatalogSettings().isShowTrialAlert()) {
                // Two label-value lines separated by tabs, with the credits formatted by a string
                // resource.
                String text = mActivity.getString(R.string.subscription_plan) + "\t\t"
                        + mActivity.getString(R.string.trial_subscription) + "\n\n"
                        + mActivity.getString(R.string.remaining_credits) + "\t\t"
                        + mActivity.getString(R.string.remaining_credits_format, status.getRemainigCredits());

                if (!mActivity.isFinishing()) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle(mActivity.getString(R.string.account_status))
                            .setMessage(text)
                            .setCancelable(true)
                            .setPositiveButton(mActivity.getString(R.string.btn_confirm), (dialog, which) -> {
                                if (stopFlag.value) {
                                    return;
                                }

                                stopFlag.value = true;
                                dialog.dismiss();
                                processOrder();
                            })
                            .setNegativeButton(mActivity.getString(R.string.btn_cancel), (dialog, which) -> {
                                if (stopFlag.value) {
                                    return;
                                }

                                stopFlag.value = true;
                                dialog.dismiss();
                                mProcessing = false;
                                callOnOrderComplete(false);
                            })
                            .show();
                }

            } else if (checkInactiveSubscription(status) && !status.isTrial()
                    && !mResult.getService().isDeviceAccount()) {

                handleInactiveSubscription(stopFlag, status);

            } else {
                processOrder();
            }
        } else {
            // Reached after a failed lookup or when no service could be chosen.
            if (!mActivity.isFinishing()) {
                new AlertDialog.Builder(mActivity)
                                .setTitle(R.string.error_dialog_title)
                                .setMessage(R.string.error_contacting_server)
                                .setPositiveButton(R.string.btn_retry, (dialog, which) -> {
                                    if (stopFlag.value) {
                                        return;
                                    }

                                    stopFlag.value = true;
                                    if (!mActivity.isFinishing()) {
                                        dialog.dismiss();
                                        // Resetting mProcessing before calling confirmOrder again
                                        // is required, or its guard would ignore the retry.
                                        mProcessing = false;
                                        confirmOrder();
                                    }
                                })
                                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                    if (stopFlag.value) {
                                        return;
                                    }

                                    stopFlag.value = true;
                                    if (!mActivity.isFinishing()) {
                                        dialog.dismiss();
                                        mProcessing = false;
                                        callOnOrderComplete(false);
                                    }
                                })
                                .show();
            }

        }
    }

	/**
	 * Synchronized against concurrent events. event.service must be non-null, and mResult must
	 * already have a cid, or equals throws. A different service is reported before completion;
	 * completion fires only when the event's cid matches this order's, and the event's result flag
	 * is not read.
	 */
	public synchronized void onOrderCompletedEvent(OrderCompleteEvent event) {
        if(mServiceChangedListener != null && !event.service.equals(mResult.mService)) {
            mServiceChangedListener.onChanged(event.service);
        }

		if (mResult.getCid().equals(event.cid)) {
            callOnOrderComplete(true);
		}
	}

    /**
     * Decides the outcome from the server's "result" value; data is null when the request failed.
     * Branches that hand off to a dialog or the payment flow return early; the rest fall through
     * to the end, where an error dialog appears only if mProcessing was cleared.
     */
    protected void onProcessOrderComplete(GetIssuesResponse data, ResponseException responseException) {
        HashMap<String, String> responseInfo = data == null ? null : data.getResponseInfo();
        Service service = mResult.getService();
        // Default message for failures whose branch picks no more specific text.
        String errorMessage = mActivity.getString(R.string.error_ordering_issue);
        if (responseInfo != null) {
            final String result = responseInfo.get("result");
            if (result != null) {
                switch (result) {
                    // Placed first but matched like any label: it handles "0" and every code not
                    // listed below.
                    default: {
                        // In subscribe-to-read mode on smart edition with bundles, even a granted
                        // issue opens the payment flow; a "0" result forbids buying the single
                        // issue there.
                        if (isFromSubscribeToRead && service != null
                                && !service.isDeviceAccount() && mAppConfiguration.getAppMode().isSmartEdition() && isBundlesSupport()) {
                            startPaymentFlow(data, result.equals("0"));
                            return;
                        }

                        trackDownload();

                        boolean bShow = false;
                        String message = "";
                        // Takes the first pending Alert command from the request helper's queue
                        // and removes it so it is shown only once; bShow is set even when the
                        // activity is finishing and the message stays empty.
                        if (HttpRequestHelper.hasCommand(HttpRequestHelper.NDCommand.Type.Alert)) {
                            for (HttpRequestHelper.NDCommand command : HttpRequestHelper.getCommands()) {
                                if (HttpRequestHelper.NDCommand.Type.Alert.equals(command.getName())) {
                                    if (!mActivity.isFinishing()) {
                                        message = command.getData();
                                    }
                                    bShow = true;
                                    HttpRequestHelper.removeCommand(command);
                                    break;
                                }
                            }
                        }

                        MyLibraryItem item = null;
                        if (mResult.mSelectedDate != null)
                            item = mMyLibraryCatalog.findItem(mResult.getCid(), mResult.mSelectedDate.date);

                        // A time-limited publication on an online service gets its expiry appended
                        // when the time-limited-license dialog setting is on; the two texts are
                        // separated by a blank line.
                        if (item != null && item
                                .isLimitedPublication() &&
                                !mResult.getService().isOffline() &&
                                ServiceLocator.getInstance().getAppConfiguration().getSettingsOptions().getShowTimeLimitedLicenseDialog()) {
                            // Formats the expiry as month abbreviation, day, year and 24-hour time
                            // in US locale.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm", Locale.US);
                            if (message != null && !message.isEmpty())
                                message += "\n\n";

                            message += String.format(mActivity.getString(R.string.limited_publications_dialog_message),
                                    dateFormat.format(item.getExpirationDate()));
                            bShow = true;
                        }

                        // The completion callback fires from OK or cancel, so the caller finishes
                        // only after the user closes this dialog.
                        if (bShow && message != null && !message.isEmpty()) {
                            new AlertDialog.Builder(mActivity, R.style.Theme_Pressreader_Info_Dialog_Alert)
                                    .setMessage(message)
                                    .setCancelable(true)
                                    .setOnCancelListener(dialog -> callOnOrderComplete(true))
                                    .setPositiveButton(mActivity.getString(R.string.btn_ok),
                                            (dialog, which) -> callOnOrderComplete(true))
                                    .show();
                        }

                        //If order confirmation sequence has at least one dialog shown, delay complete callback
                        //until the user interactied with dialogs to ensure the order callback
                        //awaits until all credit consumption flow is completed
                        if (!bShow) {
                            callOnOrderComplete(true);
                        }
                    }
                    break;

                    // Codes "6" and "7" mean access was refused; the request-access-result value
                    // picks the handling.
                    case "6":
                    case "7": {
                        // Device accounts skip the reason codes and get the end-of-trial dialog.
                        if (mResult.getService().isDeviceAccount()) {
                            showEndOfTrialDialog(data);
                            return;
                        }

                        final String reason = responseInfo.get("request-access-result");
                        // Without a reason only a bundles-supporting app with result-description
                        // SubscriptionNotValid reaches the payment flow; everything else falls
                        // through to the generic error.
                        if (reason == null) {
                            Timber.tag(TAG).e("Unable to get request-access-result for "
                                    + mResult.getCid() + " " + mResult.getSelectedDate());
                            mProcessing = false;
                            String resultDescription = responseInfo.get("result-description");
                            if (isBundlesSupport() && resultDescription != null && resultDescription.equals("SubscriptionNotValid")) {
                                updateSubscriptions(data);
                                return;
                            }
                        } else if (reason.equals("102")) {
                            errorMessage = mActivity.getString(R.string.error_request_access_result_102);
                            mProcessing = false;
                        } else if (reason.equals("202") && isBundlesSupport()) {
                            updateSubscriptions(data);
                            return;
                        } else if (reason.equals("103")) {
                            // issue purchase
                            if (responseInfo.get("price") == null) {
                                mProcessing = false;
                                break;
                            }

                            String sPrice = responseInfo.get("price-formatted");
                            String sPrice2 = responseInfo.get("price");
                            // The formatted price is preferred; otherwise the raw price is
                            // formatted to two decimals in the device locale, e.g. "4.5" becomes
                            // "4.50".
                            if (sPrice == null && sPrice2 != null) {
                                sPrice = String.format(Locale.getDefault(), "%.2f", Float.parseFloat(sPrice2));
                            }

                            errorMessage = mActivity.getString(R.string.dlg_confirm_archived_issue_purchase, sPrice);
                            // The confirmation dialog owns the next step, so processing is not
                            // reset here.
                            showPurchaseConfirmationRequiredDialog(errorMessage, data);
                            return;
                        } else {
                            Timber.tag(TAG).e("Request-access-result " + reason + " when retrieving " + mResult.getCid() + " " + mResult.getSelectedDate());

                            mProcessing = false;
                            // The server's full description replaces the default text first; the
                            // known reason codes below override it with their own strings.
                            if (responseInfo.containsKey("result-full-description")) {
                                errorMessage = responseInfo.get("result-full-description");
                            }

                            switch (reason) {
                                case "401":
                                    errorMessage = mActivity.getString(R.string.error_request_access_result_401);
                                    break;
                                case "410":
                                    errorMessage = mActivity.getString(R.string.error_request_access_result_410);
                                    break;
                                case "420":
                                    errorMessage = mActivity.getString(R.string.error_request_access_result_420);
                                    break;
                                case "411":
                                    errorMessage = mActivity.getString(R.string.error_request_access_result_411);
                                    break;
                                case "450":
                                    errorMessage = mActivity.getString(R.string.error_request_access_result_450);
                                    break;
                                case "203":
                                    errorMessage = mActivity.getString(R.string.dlg_inactive_subscription);
                                    break;
                                case "451":
                                    errorMessage = mActivity.getString(R.string.error_request_access_result_451);
                                    break;
                            }
                        }
                    }
                    break;

                    // Code "10" means the subscription does not cover the issue; every branch
                    // hands off to a dialog or the payment flow, so the case returns instead of
                    // reaching the error check.
                    case "10": {
                        final String externalServiceMessage = responseInfo
                                .get("external-service-response");
                        // An external service message is shown first, and its OK opens the payment
                        // flow.
                        if (!TextUtils.isEmpty(externalServiceMessage)) {
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(mActivity.getString(R.string.account_status))
                                    .setMessage(responseInfo
                                            .get("external-service-response"))
                                    .setPositiveButton(R.string.btn_ok,
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                updateSubscriptions(data);
                                            })
                                    .show();
                        } else if (service != null && service.getSubscriptionStatus() != null
                                && !service.isDeviceAccount() && !service.getSubscriptionStatus().isTrial()) {
                            // Smart edition uses bundles when supported; otherwise it offers a
                            // single-issue purchase when the server sent a formatted price, or an
                            // inactive-subscription notice when it did not.
                            if (mAppConfiguration.getAppMode().isSmartEdition()) {
                                if (isBundlesSupport()) {
                                    updateSubscriptions(data);
                                    return;
                                }
                                String sPrice = responseInfo.get("price-formatted");
                                if (sPrice == null) {
                                    new AlertDialog.Builder(mActivity)
                                            .setTitle(mActivity.getString(R.string.account_status))
                                            .setMessage(mActivity.getString(R.string.dlg_inactive_subscription))
                                            .setPositiveButton(mActivity.getString(R.string.btn_ok), (dialog, which) -> {
                                                if (!mActivity.isFinishing()) {
                                                    dialog.dismiss();
                                                    mProcessing = false;
                                                    callOnOrderComplete(false);
                                                }
                                            })
                                            .show();
                                } else {
                                    errorMessage = mActivity.getString(R.string.dlg_confirm_issue_purchase, sPrice);
                                    showPurchaseConfirmationRequiredDialog(errorMessage, data);
                                }
                                return;
                            }
                            // Outside smart edition the subscription behaviour popup comes first,
                            // then the library sign-in while the hotzone is inactive, and
                            // otherwise the payment flow with the current plan id, or an empty id
                            // without a status.
                            if (!TextUtils.isEmpty(responseInfo.get("subscription-behaviour"))) {
                                handleInvalidSubscriptionBehaviourProfileId(responseInfo.get("subscription-behaviour"));
                            } else if (mResult.getLibraryProfile() != null && !mResult.getLibraryProfile().isEmpty() && !mHotzoneController.getLastStatus().isActive()) {
                                handleInvalidSubscriptionLibraryProfile(mResult.getLibraryProfile());
                            } else {
                                data.setSubscriptionPlanId(mResult.getStatus() != null ?
                                        mResult.getStatus().getSubscriptionPlanId() : "");
                                mProcessing = false;
                                startPaymentFlow(data, false);
                            }
                        } else {
                            // No in-app products means nothing can be bought in the app, so the
                            // end-of-trial dialog is shown instead.
                            if (data.getIapProducts().isEmpty()) {
                                showEndOfTrialDialog(data);
                            } else {
                                startPaymentFlow(data, false);
                            }
                        }
                    }
                    return;

                    // Code "3" leads to the payment flow with bundles; otherwise a price is
                    // required, and without one the generic error is shown.
                    case "3": {
                        if (isBundlesSupport()) {
                            updateSubscriptions(data);
                            return;
                        }
                        if (responseInfo.get("price") == null) {
                            mProcessing = false;
                            break;
                        }
                        mProcessing = false;
                        // Without account adding or IAP the payment flow cannot complete, so the
                        // end-of-trial dialog is used.
                        if (mAppConfiguration.getSdkSettings().getAllowAddAccount()
                                && mAppConfiguration.getFeatures().isIapAllowed()) {
                            startPaymentFlow(data, false);
                        } else {
                            showEndOfTrialDialog(data);
                        }
                    }
                    return;

                }
            } else {
                // A response without a result code is logged and ends in the generic error.
                Timber.tag(TAG).e("Unable to retrieve issue " + mResult.getCid() + " " + mResult.getSelectedDate());
                mProcessing = false;
            }
        } else {
            // With no response, a ResponseException supplies the message; any other failure keeps
            // the generic text and is only logged.
            mProcessing = false;
            if (responseException != null) {
                errorMessage = responseException.getMessage();
            } else {
                Timber.tag(TAG).e("Unable to retrieve issue " + mResult.getCid() + " " + mResult.getSelectedDate());
            }
        }

        // The success branch does not clear mProcessing, so it reaches this dialog only if the
        // flag was already false.
        if (!mProcessing && !mActivity.isFinishing()) {
            orderCompleteError(errorMessage);
        }
    }

    /**
     * OK reports the order as failed; the dialog has no cancel handler of its own.
     */
    protected void orderCompleteError(String message) {
        new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.error_dialog_title))
                .setMessage(message)
                .setPositiveButton(mActivity.getString(R.string.btn_ok), (dialog, which) -> {
                    dialog.dismiss();
                    callOnOrderComplete(false);
                })
                .show();
    }

    public void processAdditionalPurchase() {
    }

    /**
     * Requests the issue and handles the order response
     */
    protected void processOrder() {

        // The response is requested and onSuccessOrder runs on the IO thread; the outcome reaches
        // onOrderProcessComplete or handleOrderError on the main thread, with a progress dialog
        // while it runs.
        Disposable orderRequestDisposable = Single.fromCallable(this::getGetIssuesResponse)
                .doOnSuccess(this::onSuccessOrder)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(new RxProgressDialog<>(mActivity, R.string.dlg_opening))
                .subscribe(
                        this::onOrderProcessComplete,
                        this::handleOrderError
                );
        mCompositeDisposable.add(orderRequestDisposable);
    }

    /**
     * Later dialogs and isFinishing checks use this activity; the order state in mResult is kept.
     */
    public OrderHelper setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public OrderHelper setAuthorizationListener(OnAuthorizationListener listener) {
        mOnAuthorizationListener = listener;
        return this;
    }

    public OrderHelper setIapData(IapData iapData) {
        mIapData = iapData;
        return this;
    }

    public OrderHelper setIncludeSupplements(boolean includeSuppl) {
        mResult.setIncludeSupplements(includeSuppl);
        return this;
    }

    public void setNewspaperInfo(NewspaperInfo newspaperInfo) {
        mNewspaperInfo = newspaperInfo;
    }

    public void setFromArticle(boolean fromArticle) {
        isFromArticle = fromArticle;
    }

    public void setFromSmartPopupPageView(boolean fromSmartPopupPageView) {
        isFromSmartPopupPageView = fromSmartPopupPageView;
    }

    public OrderHelper setLongPaymentFlow(boolean isLong) {
        isLongPaymentFlow = isLong;
        return this;
    }

    public void setOnServiceChanged(OnOnServiceChangedListener changeListener){
        mServiceChangedListener = changeListener;
    }

    public OrderHelper setOpenOnReady(boolean openOnReady) {
        mOpenOnReady = openOnReady;
        return this;
    }

    public OrderHelper setOrderCompleteListener(OnOrderCompleteListener listener) {
        mOnOrderCompleteListener = listener;
        return this;
    }

    public void setProcessAfterSignIn(boolean processAfterSignIn) {
        this.processAfterSignIn = processAfterSignIn;
    }

    public void setSkipDownload(boolean skipDownload) {
        mResult.setSkipDownload(skipDownload);
    }

    public void setFromSubscribeToRead(boolean fromSubscribeToRead) {
        isFromSubscribeToRead = fromSubscribeToRead;
    }

    /**
     * Without a service, or for a device account, the end-of-trial dialog is shown instead. The
     * dialog cannot be cancelled, so one of its two buttons decides; confirm leaves mProcessing
     * set and calls processAdditionalPurchase, while cancel resets it and reports failure.
     */
    protected void showPurchaseConfirmationRequiredDialog(String message, GetIssuesResponse response) {
        if (mResult.getService() == null || mResult.getService().isDeviceAccount()) {
            showEndOfTrialDialog(response);
            return;
        }

        final NDWrapper<Boolean> stopFlag = new NDWrapper<>(Boolean.FALSE);
        if (!mActivity.isFinishing()) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.confirmation))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(mActivity.getString(R.string.btn_confirm), (dialog, which) -> {
                        if (stopFlag.value || mActivity.isFinishing()) {
                            return;
                        }

                        stopFlag.value = true;
                        dialog.dismiss();
                        processAdditionalPurchase();
                    })
                    .setNegativeButton(mActivity.getString(R.string.btn_cancel), (dialog, which) -> {
                        if (stopFlag.value || mActivity.isFinishing()) {
                            return;
                        }

                        stopFlag.value = true;
                        dialog.dismiss();
                        mProcessing = false;
                        callOnOrderComplete(false);
                    })
                    .show();
        }
    }

    /**
     * Start authorization payment flow
     */
    protected void updateSubscriptions(GetIssuesResponse data) {
        // The bundles-related branches of onProcessOrderComplete come through here; single-issue
        // buying stays allowed.
        startPaymentFlow(data, false);
    }

    /**
     * Stores the status and, for an online primary service, attaches the library profile to the result.
     */
    private Single<Result> mapLibraryProfile(@Nullable UserSubscriptionStatus status) {
        // The status is stored before branching so onOrderComplete sees it on either path.
        mResult.setStatus(status);
        Single<Result> emitedResult = Single.just(mResult);

        // Only an online primary service triggers the library profile request; otherwise the
        // Result is emitted unchanged.
        return mResult.getService() != null && mResult.getService()
                .isPrimary() && !mResult.getService().isOffline() ?
                SubscriptionService.getLibraryProfile(mResult.getService())
                        .map(result -> {
                            mResult.setLibraryProfile(result);
                            return mResult;
                        })
                : emitedResult;
    }

    /**
     * Receives the result of an order
     */
    public interface OnOrderCompleteListener {
        void onOrderComplete(boolean success);
    }

    /**
     * Called from onOrderCompletedEvent when an OrderCompleteEvent names a service other than the
     * one this order used.
     */
    public interface OnOnServiceChangedListener {
        void onChanged(Service service);
    }

    /**
     * Called when the user chooses to sign in or to register
     */
    public interface OnAuthorizationListener {
        void onAuthorize(GetIssuesResponse data);

        void onRegister(GetIssuesResponse data);
    }

    /**
     * Mutable order state shared by every step; the helper reads and writes it from IO and main
     * threads without locking.
     */
    public static class Result {

        private boolean mIsSubscription;
        private String mCid;
        private boolean mIncludeSupplements;
        private IssueDateInfo mSelectedDate;
        private Service mService;
        /**
         * Holds the subscription status; getStatus and setStatus read and write it.
         */
        private UserSubscriptionStatus mAccount;
        private boolean mSkipDownload;

        /**
         * Set by mapLibraryProfile and cleared after the library sign-in ends; a non-empty value
         * sends a "10" result to the library sign-in.
         */
        private SubscriptionService.LibraryProfile mLibraryProfile;

        public String getCid() {
            return mCid;
        }


        public SubscriptionService.LibraryProfile getLibraryProfile() {
            return mLibraryProfile;
        }

        public IssueDateInfo getSelectedDate() {
            return mSelectedDate;
        }

        public Service getService() {
            return mService;
        }

        public UserSubscriptionStatus getStatus() {
            return mAccount;
        }

        public boolean isIncludeSupplements() {
            return mIncludeSupplements;
        }

        public boolean isSkipDownload() {
            return mSkipDownload;
        }

        public boolean isSubscription() {
            return mIsSubscription;
        }

        public void setCid(String cid) {
            mCid = cid;
        }

        public void setIncludeSupplements(boolean includeSuppl) {
            mIncludeSupplements = includeSuppl;
        }

        public void setLibraryProfile(SubscriptionService.LibraryProfile profile) {
            this.mLibraryProfile = profile;
        }

        public void setSelectedDate(IssueDateInfo selectedDate) {
            mSelectedDate = selectedDate;
        }

        public void setService(Service service) {
            mService = service;
        }

        public void setSkipDownload(boolean skipDownload) {
            mSkipDownload = skipDownload;
        }

        public void setStatus(UserSubscriptionStatus account) {
            mAccount = account;
        }

        public void setSubscription(boolean subscription) {
            mIsSubscription = subscription;
        }
    }

    /**
     * onOrderCompletedEvent reacts to its service and cid; the result flag is carried but not read
     * there.
     */
    public static class OrderCompleteEvent {
        public String cid;
        public boolean result;
        public Service service;

        public OrderCompleteEvent(Service service, String cid, boolean result) {
            this.cid = cid;
            this.result = result;
            this.service = service;
        }
    }
}
