/*
 * Collects the parameters of a newspaper order through chained setters or an Options bundle, and
 * orderNewspaper copies them onto the injected OrderHelper, installs authorization and completion
 * listeners, and then calls confirmOrder. On success it shows the large-file download dialog and
 * may pause or restart the item's download based on network settings. It then either reports
 * completion to the caller at once or, when waiting for readiness, shows a progress dialog and
 * listens for download events until the ordered issue is semi-ready. The dialog, the download
 * subscription, the stored result and the listener are shared by those steps and by clear(), which
 * disposes and dismisses them.
 */
package com.evsanor.pressreader.android.mylibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.OrderHelper;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.UserNotification;
import com.evsanor.pressreader.android.core.events.DownloadEvent;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.iap.IapData;
import com.evsanor.pressreader.android.navigation.NavigationController;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class OrderHelperBuilder {

    private final BaseActivity mContext;
    private final OrderHelper mOrderHelper;
    private final NavigationController mNavigationController;
    private final Lazy<UserNotification> mUserNotification;
    private final Lazy<MyLibraryCatalog> myLibraryCatalog;

    private CompositeDisposable mRxSubscription = new CompositeDisposable();

    /**
     * Created only in proceedOnComplete, when waiting for an item that is neither ready nor
     * paused, and dismissed on completion, on stream error, by clear() or by the next
     * orderNewspaper.
     */
    private ProgressDialog mProgressBar;
    private String cid;
    private Date date;
    private Service service;
    private boolean isConfirmedPayment;
    private NewspaperInfo mNewspaperInfo;
    private boolean isLongPaymentFlow;
    private boolean includeSupplements;
    private boolean isSkipDownload;
    private Purchase iapData;
    private boolean waitForReady; //Wait for complete semi-ready
    /**
     * The caller's listener, given to proceedOnComplete on every order; mOnOrderCompleteListener
     * below holds it only while a download wait is pending.
     */
    private OrderHelper.OnOrderCompleteListener onOrderCompleteListener;
    private boolean isFromSubscribeToRead;
    private boolean isFromRadio;
    private boolean isFromSmartPopupPageView;
    private boolean processAfterSignIn;

    /**
     * Live only while waiting for readiness; disposed when the matching event arrives, when the
     * progress dialog is cancelled, or by clear().
     */
    private Disposable mDownloadEventSubscription;


    /**
     * Result captured when the wait starts; onDownloadComplete matches each event's cid and issue
     * date against it.
     */
    private OrderHelper.Result mResult;
    private OrderHelper.OnOrderCompleteListener mOnOrderCompleteListener;
    /**
     * Stays null until orderNewspaper runs, so clear() skips clearing a helper that was never
     * configured.
     */
    private OrderHelper orderHelper;

    public OrderHelperBuilder(BaseActivity context,
                              OrderHelper orderHelper,
                              NavigationController navigationController,
                              Lazy<UserNotification> userNotification,
                              Lazy<MyLibraryCatalog> myLibraryCatalog) {
        this.mContext = context;
        this.mOrderHelper = orderHelper;
        this.mNavigationController = navigationController;
        this.mUserNotification = userNotification;
        this.myLibraryCatalog = myLibraryCatalog;
    }

    /**
     * Dismisses only a dialog that exists and is showing; any Throwable from dismiss is logged,
     * not rethrown, so the cleanup that follows still runs.
     */
    private void dismissProgressDialog() {
        if (mProgressBar != null) {
            if (mProgressBar.isShowing()) {
                try {
                    mProgressBar.dismiss();
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Chooses between reporting now and waiting. With waitForReady and success both true, finding
     * the item not ready defers the callback to onDownloadComplete; if the item is ready or not
     * found, or either flag is false, the listener gets success at once.
     */
    private void proceedOnComplete(
            @NonNull BaseActivity activity,
            OrderHelper.OnOrderCompleteListener listener,
            boolean success,
            boolean waitForReady,
            OrderHelper.Result result) {

        if (waitForReady && success) {
            // A null selected date is passed on as a null date to the catalog lookup.
            MyLibraryItem item = myLibraryCatalog.get().findItem(result.getCid(),
                    result.getSelectedDate() != null ? result.getSelectedDate().date : null);

            if (item != null && !item.isReady()) {
                // A paused item gets no progress dialog, yet the subscription below is still made,
                // so the callback waits for the event with no UI.
                if (!item.isPaused()) {
                    // Cancelling the dialog disposes the subscription, so a cancelled wait never
                    // calls the listener.
                    mProgressBar = mUserNotification.get().showProgressDialog(activity, activity.getText(R.string.dlg_processing), dialog -> {
                        if (mDownloadEventSubscription != null) {
                            mDownloadEventSubscription.dispose();
                        }
                    });
                    mProgressBar.show();
                }

                // Events are observed on the main thread because onDownloadComplete touches the
                // dialog and calls the listener.
                mDownloadEventSubscription = DownloadEvent.createDownloadEventObs()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(e -> onDownloadComplete(e), e -> {
                            dismissProgressDialog();

                            Timber.e(e);
                            if (listener != null && !activity.isFinishing()) {
                                listener.onOrderComplete(success);
                            }
                        });

                // Stored for onDownloadComplete; the return skips the immediate callback below.
                mOnOrderCompleteListener = listener;
                mResult = result;
                return;
            }
        }

        if (listener != null) {
            listener.onOrderComplete(success);
        }
    }

    /**
     * Ignores events until the item is semi-ready and its cid and issue date equal the stored
     * result's. For example, result cid "A" with date D and a semi-ready event for "A" on D calls
     * the listener with true, then disposes the subscription, so later events do nothing.
     */
    private synchronized void onDownloadComplete(DownloadEvent e) {
        if (!e.item.isSemiReady()) {
            return;
        }

        // A missing result, an empty cid or a null date means no event can match, so all are
        // ignored.
        if ((mResult == null)
            || (TextUtils.isEmpty(mResult.getCid()))
            || (mResult.getSelectedDate() == null)
            || (mResult.getSelectedDate().date == null)
            || !mResult.getCid().equals(e.item.getCid())
            || !e.item.getIssueDate().equals(mResult.getSelectedDate().date)) {
            return;
        }

        if (mOnOrderCompleteListener != null) {
            mOnOrderCompleteListener.onOrderComplete(true);
        }
        dismissProgressDialog();

        if (mDownloadEventSubscription != null) {
            mDownloadEventSubscription.dispose();
            mDownloadEventSubscription = null;
        }
    }

    /**
     * May be null; it is passed as is to openRegistration.
     */
    @Nullable
    private RouterFragment getDialogRouter() {
        return NavigationController.getDialogRouter(mContext);
    }

    /**
     * Drops the pending listener, so an event arriving after this point cannot call back the
     * caller.
     */
    public void clear() {
        if (mDownloadEventSubscription != null) {
            mDownloadEventSubscription.dispose();
        }
        mOnOrderCompleteListener = null;

        if (orderHelper != null) {
            orderHelper.clear();
        }

        if (mRxSubscription != null) {
            mRxSubscription.dispose();
        }

        dismissProgressDialog();
    }

    public void orderNewspaper() {
        // Closes any dialog left from an earlier order before the new one starts.
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }

        // Keeps a reference so clear() and the completion callback can reach this helper.
        orderHelper = mOrderHelper;
        orderHelper.setIssue(cid, date, service);
        orderHelper.includeSupplements(includeSupplements);
        orderHelper.setOpenOnReady(waitForReady);
        orderHelper.setLongPaymentFlow((isLongPaymentFlow));
        orderHelper.setNewspaperInfo(mNewspaperInfo);
        orderHelper.setSkipDownload(isSkipDownload);
        orderHelper.setFromSubscribeToRead(isFromSubscribeToRead);
        orderHelper.setFromRadio(isFromRadio);
        orderHelper.setFromSmartPopupPageView(isFromSmartPopupPageView);
        orderHelper.setProcessAfterSignIn(processAfterSignIn);
        if (iapData != null) {
            // Uses the first element of getProducts(), so a purchase with an empty list here throws.
            orderHelper.setIapData(new IapData(iapData.getProducts().get(0), iapData.getPurchaseToken()));
        }
        // Authorization opens from the activity; registration opens in the dialog router, which
        // may be null.
        orderHelper.setAuthorizationListener(new OrderHelper.OnAuthorizationListener() {
            @Override
            public void onAuthorize(GetIssuesResponse issuesResponse) {
                mNavigationController.openAuthorization(mContext, issuesResponse);
            }

            @Override
            public void onRegister(GetIssuesResponse issuesResponse) {
                mNavigationController.openRegistration(getDialogRouter(), issuesResponse, false);
            }
        });
        orderHelper.setOrderCompleteListener(success -> {
            if (success) {
                // The rest of the success path runs only inside the dialog's callback, which also
                // gets the catalog item for this cid and date.
                mContext.showLargeFileDownloadDialog(() -> {
                    boolean waitItemReady = waitForReady;
                    // When the network settings require pausing, an item allowed on mobile data is
                    // paused and resumed at once; otherwise it stays paused and the wait is
                    // dropped, so the caller is told at once rather than waiting on a paused
                    // download.
                    if (NetworkConnectionManager.needPauseItemDueNetworkSettings()){
                        MyLibraryItem item = myLibraryCatalog.get().findItem(cid, date);
                        if (item != null) {
                            if (item.isAllowMobileInternetDownload()) {
                                item.pauseDownloading();
                                item.resumeDownloading();
                            } else {
                                waitItemReady = false;
                                item.pauseDownloading();
                            }
                        }
                    }
                    // The local copy lets this order stop waiting without changing the
                    // waitForReady field.
                    proceedOnComplete(mContext, onOrderCompleteListener, success, waitItemReady, orderHelper.getResult());
                }, myLibraryCatalog.get().findItem(cid, date));
            } else {
                // On failure proceedOnComplete never waits, so the listener gets false at once.
                proceedOnComplete(mContext, onOrderCompleteListener, success, waitForReady, orderHelper.getResult());
            }
        });

        // Called last, so every option and listener is in place before the order starts.
        orderHelper.confirmOrder();
    }

    /**
     * Overwrites nine fields from the options; cid, date, service, purchase and listener are left
     * alone, and setters called after this win.
     */
    public OrderHelperBuilder applyOptions(Options options) {
        mNewspaperInfo = options.newspaperInfo;
        waitForReady = options.waitForReady;
        isLongPaymentFlow = options.isLongPaymentFlow;
        includeSupplements = options.includeSupplements;
        isFromSubscribeToRead = options.isFromSubscribeToRead;
        isSkipDownload = options.isSkipDownload;
        isFromRadio = options.isFromRadio;
        isFromSmartPopupPageView = options.isFromSmartPopupPageView;
        processAfterSignIn = options.processAfterSignIn;
        return this;
    }

    public OrderHelperBuilder setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public OrderHelperBuilder setConfirmedPayment(boolean confirmedPayment) {
        isConfirmedPayment = confirmedPayment;
        return this;
    }

    public OrderHelperBuilder setDate(Date date) {
        this.date = date;
        return this;
    }

    /**
     * The Purchase is turned into IapData only when orderNewspaper runs.
     */
    public OrderHelperBuilder setIapData(Purchase iapData) {
        this.iapData = iapData;
        return this;
    }

    public OrderHelperBuilder setIncludeSupplements(boolean includeSupplements) {
        this.includeSupplements = includeSupplements;
        return this;
    }

    public OrderHelperBuilder setLongPaymentFlow(boolean longPaymentFlow) {
        isLongPaymentFlow = longPaymentFlow;
        return this;
    }

    public OrderHelperBuilder setNewspaperInfo(NewspaperInfo newspaperInfo) {
        this.mNewspaperInfo = newspaperInfo;
        return this;
    }

    public OrderHelperBuilder setOnOrderCompleteListener(OrderHelper.OnOrderCompleteListener onOrderCompleteListener) {
        this.onOrderCompleteListener = onOrderCompleteListener;
        return this;
    }

    public OrderHelperBuilder setService(Service service) {
        this.service = service;
        return this;
    }

    public OrderHelperBuilder setSkipDownload(boolean skipDownload) {
        this.isSkipDownload = skipDownload;
        return this;
    }

    public OrderHelperBuilder setWaitForReady(boolean waitForReady) {
        this.waitForReady = waitForReady;
        return this;
    }

    /**
     * Options hold public, mutable flags with the defaults shown; the newspaper info comes from
     * the constructor and each setter returns the same instance for chaining.
     */
    public static final class Options {

        public Options(NewspaperInfo newspaperInfo) {
            this.newspaperInfo = newspaperInfo;
        }

        public boolean waitForReady = false;
        public boolean isLongPaymentFlow = false;
        public boolean includeSupplements = false;
        public boolean isFromSubscribeToRead = false;
        public boolean isFromRadio = false;
        public boolean openOnReady = true;
        public boolean isFromSmartPopupPageView = false;
        public boolean isSkipDownload = false;
        public boolean processAfterSignIn = false;
        public NewspaperInfo newspaperInfo;

        public Options setFromRadio(boolean value){
            isFromRadio = value;
            return this;
        }

        public Options setFromSmartPopupPageView(boolean value){
            isFromSmartPopupPageView = value;
            return this;
        }

        public Options setFromSubscribeToRead(boolean value){
            isFromSubscribeToRead = value;
            return this;
        }

        public Options setIncludeSupplements(boolean value) {
            includeSupplements = value;
            return this;
        }

        public Options setIsSkipDownload(boolean value) {
            isSkipDownload = value;
            return this;
        }

        public Options setLongPaymentFlow(boolean value) {
            isLongPaymentFlow = value;
            return this;
        }

        public Options setOpenOnReady(boolean value){
            openOnReady = value;
            return this;
        }

        public Options setProcessAfterSignIn(boolean value){
            processAfterSignIn = value;
            return this;
        }

        public Options setWaitForReady(boolean value) {
            waitForReady = value;
            return this;
        }
    }
}
