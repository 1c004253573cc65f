/*
 * Runs the trial-offer flow for an Activity. tryTrial sends users with no primary service, or with
 * a device account, to registration. Otherwise it checks billing info: it loads trial eligibility,
 * then the social profiles, the subscription list for the returned promo code and the unlimited
 * flag together, and shows a confirmation, not-eligible or network-error dialog. The constructor
 * registers RxBus listeners that rerun the same check after a manual sign-in or a billing update.
 * All Rx work shares one CompositeDisposable, and dialog dismissal empties it through clear().
 */
package com.evsanor.pressreader.android.banners;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import io.reactivex.functions.Action;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.BillingInfoUpdatedEvent;
import com.evsanor.pressreader.android.core.events.ManualSignInEvent;
import com.evsanor.pressreader.android.core.events.TrialEligibilityStatusChangedEvent;
import com.evsanor.pressreader.android.core.net.SubscriptionService;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.registration.Subscription;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.misc.Quadruplet;
import com.evsanor.pressreader.android.view.rx.RxProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;
import io.reactivex.Single;

public class TrialBannerController {

    private final Activity mActivity;
    /**
     * Holds both RxBus listeners and every eligibility request. clear() disposes all of them
     * together, so once any dialog dismisses, the controller stops reacting to sign-in and billing
     * events.
     */
    private CompositeDisposable mSubscriptions;
    /**
     * These optional callbacks are read only when a dialog button is pressed, so the chained
     * setters may be called any time before that. Each run is wrapped so an exception is logged
     * instead of escaping the click handler.
     */
    private Action mPurchasePremiumCallback;
    private Action mCancelCallback;
    private Action mStartedCallback;

    private NavigationController mNavigationController;

    @Inject TrialEligibilityService mTrialService;
    @Inject SubscriptionsRepository mSubscriptionsRepository;
    @Inject UserProfileRepository mUserRepository;

    public TrialBannerController(Activity activity) {
        mSubscriptions = new CompositeDisposable();
        // Injection must come before the listeners are added, because a bus event can reach
        // checkBillingInfo, which uses mTrialService and both repositories.
        ServiceLocator.getInstance().getServiceComponent().inject(this);
        mActivity = activity;
        mNavigationController = ServiceLocator.getInstance().getNavigationController();

        // Reacts only to a non-null service that is both primary and a registered user. It runs
        // silently, so an eligible user sees no confirmation, though the not-eligible or error
        // dialogs can still appear.
        mSubscriptions.add(
                RxBus.getDefault().observerFor(ManualSignInEvent.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(manualSignInEvent -> {

                            if (manualSignInEvent.getService() != null
                                    && manualSignInEvent.getService().isPrimary()
                                    && manualSignInEvent.getService().isRegisteredUser()) {

                                checkBillingInfo(true);
                            }
                        }));

        // Billing updates run the check non-silently, which is the path that can show the trial
        // confirmation dialog.
        mSubscriptions.add(
                RxBus.getDefault().observerFor(BillingInfoUpdatedEvent.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(billingInfoUpdatedEvent -> {
                            checkBillingInfo(false);
                        }));

    }

    /**
     * Can return null; tryTrial checks for that before starting the eligibility check.
     */
    public static Service getService() {
        return ServiceLocator.getInstance().getServiceManager().getPrimaryService();
    }

    public TrialBannerController onPurchasePremium(Action callback) {
        mPurchasePremiumCallback = callback;
        return this;
    }

    public TrialBannerController onCanceled(Action callback) {
        mCancelCallback = callback;
        return this;
    }

    public TrialBannerController onStarted(Action callback) {
        mStartedCallback = callback;
        return this;
    }

    /**
     * Returns this so it can be chained after the callback setters.
     */
    public TrialBannerController tryTrial() {
        Service service = getService();

        if (service == null || service.isDeviceAccount()) {
            // No eligibility check runs on this branch; the user is only sent to registration
            // through the dialog router.
            mNavigationController.openRegistration(getDialogRouter(), null, true);
        } else {
            // Runs silently, so for a registered user only the not-eligible or error dialogs can
            // come from this call.
            checkBillingInfo(true);
        }
        return this;
    }

    /**
     * silent suppresses only the confirmation dialog. The eligibility call must finish first
     * because its promoCode selects the subscription list. zip then waits for all four sources,
     * and a failure in any of them goes to showErrorMessage. Work runs on the io scheduler,
     * results are handled on the main thread, and the RxProgressDialog transformer is built on the
     * themed context.
     */
    private void checkBillingInfo(boolean silent) {
        Service service = getService();

        mSubscriptions.add(
                mTrialService.eligible()
                        .flatMap(eligibilityResponse ->
                                Single.zip(
                                        mUserRepository.getUserSocialProfileFlat(service, true, true),
                                        Single.just(eligibilityResponse),
                                        mSubscriptionsRepository.getSubscriptionList(service, eligibilityResponse.promoCode),
                                        SubscriptionService.isUnlimitedSubscription(service),
                                        (socialProfiles, eligibility, subscriptions, unlimited) ->
                                                new Quadruplet<>(socialProfiles, eligibility, subscriptions, unlimited)
                                )
                        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(new RxProgressDialog<>(getThemedContext()))
                        .subscribe(quadruplet -> {
                                    SparseArray socialProfiles = quadruplet.getFirst();
                                    TrialEligibilityResponse eligibilityResponse = quadruplet.getSecond();
                                    List<Subscription> subscriptions = quadruplet.getThird();

                                    // The trial is offered only when both a promo subscription
                                    // exists and the server says eligible. Example: with [A (no
                                    // campaign), B (campaign)] and eligible=true, B is confirmed.
                                    // With eligible=false, the not-eligible dialog gets B. If no
                                    // campaign exists, it falls back to the first popular
                                    // subscription, or null.
                                    Subscription promoSubscription = pickPromoSubscription(subscriptions);
                                    if (promoSubscription != null && eligibilityResponse.eligible) {
                                        if (!silent) {
                                            confirmTrial(promoSubscription, quadruplet.getSecond());
                                        }
                                    } else {
                                        accountNotEligible(quadruplet.getFourth(),
                                                promoSubscription != null ? promoSubscription : pickPopularSubscription(subscriptions),
                                                ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                                                eligibilityResponse);
                                    }
                                },
                                throwable ->
                                        showErrorMessage()
                        ));
    }

    /**
     * Unlimited accounts get a single start-exploring button that only cancels. Other accounts are
     * asked yes/no about purchasing premium. Both dialogs call clear() on dismiss.
     */
    private void accountNotEligible(Boolean unlimited,
                                    Subscription promoSubscription,
                                    Service primaryService,
                                    TrialEligibilityResponse eligibilityResponse) {
        if (unlimited) {
            new AlertDialog.Builder(getThemedContext())
                    .setTitle(R.string.trial_error_eligibility_title)
                    .setMessage(R.string.trial_error_eligibility_unlimited)
                    .setNegativeButton(R.string.trial_error_eligibility_unlimited_start_exploring,
                            (di, i) -> {
                                di.dismiss();
                                if (mCancelCallback != null) {
                                    try { mCancelCallback.run(); } catch (Exception e) { Timber.e(e); }
                                }
                            }
                    ).setOnDismissListener(di -> clear())
                    .show();
        } else {
            new AlertDialog.Builder(getThemedContext())
                    .setTitle(R.string.trial_error_eligibility_title)
                    .setMessage(R.string.trial_error_eligibility)
                    .setPositiveButton(R.string.btn_yes,
                            (di, i) -> {
                                // On yes, the purchase callback runs before the dialog is
                                // dismissed, and the cancel callback also runs afterwards, so both
                                // fire in that order.
                                if (mPurchasePremiumCallback != null) {
                                    try { mPurchasePremiumCallback.run(); } catch (Exception e) { Timber.e(e); }
                                }
                                di.dismiss();
                                if (mCancelCallback != null) {
                                    try { mCancelCallback.run(); } catch (Exception e) { Timber.e(e); }
                                }
                            }
                    ).setNegativeButton(R.string.btn_no,
                            (di, i) ->  {
                                di.dismiss();

                                if (mCancelCallback != null) {
                                    try { mCancelCallback.run(); } catch (Exception e) { Timber.e(e); }
                                }

                            })
                    .setOnDismissListener(di -> clear())
                    .show();
        }

        // Posted right after the dialog is shown, in both branches, without waiting for the user's
        // choice.
        RxBus.getDefault().postEvent(new TrialEligibilityStatusChangedEvent());
    }

    /**
     * Pressing OK runs the started callback after dismissing; any dismissal clears the
     * subscriptions.
     */
    private void showTrialSuccessMessage() {
        new AlertDialog.Builder(getThemedContext(), R.style.Theme_Pressreader_Info_Dialog_Alert)
                .setTitle(R.string.pressreader_7day_trial_2018_BegunTitle)
                .setMessage(R.string.pressreader_7day_trial_2018_BegunBody)
                .setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    if (mStartedCallback != null) {
                        try { mStartedCallback.run(); } catch (Exception e) { Timber.e(e); }
                    }
                })
                .setOnDismissListener(dialog -> clear())
                .show();
    }

    /**
     * Shown for any failure in the eligibility chain. Cancel runs the cancel callback, and
     * dismissal clears the subscriptions.
     */
    private void showErrorMessage() {
        new AlertDialog.Builder(getThemedContext())
                .setTitle(R.string.error_dialog_title)
                .setMessage(R.string.error_network_error)
                .setNegativeButton(R.string.btn_cancel, (di, i) -> {
                    di.dismiss();
                    if (mCancelCallback != null) {
                        try { mCancelCallback.run(); } catch (Exception e) { Timber.e(e); }
                    }
                })
                .setOnDismissListener(di -> clear())
                .show();
    }

    /**
     * The body text is produced by the promo subscription formatting the confirmation string
     * resource. This dialog clears on cancel (back or outside tap) rather than on dismiss, so
     * pressing OK leaves mSubscriptions intact, while the Cancel button clears before dismissing.
     */
    private void confirmTrial(Subscription promoSubscription, TrialEligibilityResponse eligibilityResponse) {
        String promo7DaysMessage = promoSubscription.getFormatterString(
                mActivity.getString(R.string.pressreader_7day_trial_2018_ConfirmationBody));

        new AlertDialog.Builder(getThemedContext(), R.style.Theme_Pressreader_Info_Dialog_Alert)
                .setTitle(R.string.pressreader_7day_trial_2018_ConfirmationTitle)
                .setMessage(promo7DaysMessage)
                .setPositiveButton(R.string.pressreader_7day_trial_2018_ConfirmationOK, (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                    assignSubscription(promoSubscription, eligibilityResponse.promoCode);
                })
                .setNegativeButton(R.string.pressreader_7day_trial_2018_ConfirmationCancel, (dialogInterface, i) -> {
                    clear();

                    dialogInterface.dismiss();
                })
                .setOnCancelListener(dialog1 -> clear())
                .show();
    }

    private void assignSubscription(Subscription promoSubscription, String promoCode) {

    }

    /**
     * Builds a new wrapper on every call; all dialogs here and the progress dialog use this theme
     * over the Activity.
     */
    public Context getThemedContext() {
        return new ContextThemeWrapper(mActivity, R.style.Theme_Pressreader);
    }

    /**
     * clear(), unlike dispose(), leaves the composite usable, so later checks can still add
     * requests. The RxBus listeners removed here are not re-added.
     */
    public void clear() {
        mSubscriptions.clear();
    }

    @Nullable
    private RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(mActivity);
    }

    /**
     * Returns the first popular entry in list order, or null if none is popular or the list is
     * empty.
     */
    private Subscription pickPopularSubscription(List<Subscription> subscriptions) {
        for (Subscription s : subscriptions) {
            if (s.isPopular()) {
                return s;
            }
        }
        return null;
    }

    /**
     * List order decides: the first entry with a non-null promo campaign wins, and null means no
     * trial can be offered.
     */
    private Subscription pickPromoSubscription(List<Subscription> subscriptions) {
        for (Subscription s : subscriptions) {
            if (s.getPromoCampaign() != null) {
                return s;
            }
        }
        return null;
    }


}
