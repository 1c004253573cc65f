/*
 * Connects My Library screen actions to downloading, ordering and opening issues. The constructor
 * attaches an inner progress listener to a DownloadServiceHelper and subscribes to two RxBus My
 * Library event types. Each event runs handleChange on the main thread, which is an empty hook for
 * subclasses. Issue clicks either pause or resume a local download, or build a NewspaperInfo with
 * order options and pass it to OpenNewspaperHelper. Radio clicks open the radio view at once for a
 * ready local item, otherwise after ordering the issue without downloading it. Progress callbacks
 * reach item views held by weak reference, and only views whose group matches the newspaper id
 * repaint. onDestroy must run to dispose the subscriptions and detach the listener.
 */
package com.evsanor.pressreader.android.mylibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.View;

import androidx.collection.LruCache;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.downloading.DownloadServiceHelper;
import com.evsanor.pressreader.android.core.downloading.DownloadTask;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationActivity;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.publications.thumbnail.NewspaperItemViewDownloadInterface;
import com.evsanor.pressreader.android.rx.RxBus;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyLibraryController implements MyLibraryListener {

    /**
     * Click type codes for itemClick. CLICK_PAUSE can toggle a download, and CLICK_THUMBNAIL turns
     * on the long payment flow.
     */
    public static final int CLICK_THUMBNAIL = 0;
    public static final int CLICK_PAUSE = 2;
    public static final int CLICK_RADIO = 3;

    private BaseActivity mContext;
    private Disposable mDownloadedObserver;
    private Disposable mDownloadedObserverUpdate;
    /**
     * Shared with mDownloadServiceHelper, it keeps the item views that should repaint when
     * download progress arrives.
     */
    private OnDownloadProgressListener mOnDownloadProgressListener;
    private DownloadServiceHelper mDownloadServiceHelper;
    private LruCache<String, Bitmap> mImageCache;
    /**
     * Only stored and returned here; itemClick uses its own editMode argument, not this field.
     */
    private boolean mEditMode;

    public MyLibraryController(BaseActivity context) {
        mContext = context;
        // LruCache's default sizeOf counts every entry as one, so this holds at most 20 bitmaps
        // and evicts the least recently used; callers fill it through getCache.
        mImageCache = new LruCache<String, Bitmap>(20);
        mDownloadServiceHelper = new DownloadServiceHelper(mContext);
        mOnDownloadProgressListener = new OnDownloadProgressListener();
        mDownloadServiceHelper.setOnDownloadProgressListener(mOnDownloadProgressListener);

        // Both subscriptions deliver on the main thread. handleChange is wrapped in try/catch
        // because in RxJava an exception thrown from the value consumer ends the subscription, and
        // later events would be lost.
        mDownloadedObserverUpdate = RxBus.getDefault().observerFor(MyLibraryCatalog.MylibraryUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        value -> {
                            try {
                                handleChange();
                            } catch (Throwable t) {
                                Timber.e(t);
                            }
                        },
                        throwable -> Timber.tag("MyLibraryController").e(throwable)
                );

        mDownloadedObserver = RxBus.getDefault().observerFor(MyLibraryCatalog.MyLibraryEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        value -> {
                            try {
                                handleChange();
                            } catch (Throwable t) {
                                Timber.e(t);
                            }
                        },
                        throwable -> Timber.tag("MyLibraryController").e(throwable)
                );

    }

    /**
     * Registers the view only when the group's item says download progress should show; a null
     * group or item is ignored without error.
     */
    @Override
    public void addDownloadState(MyLibraryGroup group, NewspaperItemViewDownloadInterface newspaperItemView) {
        if (group != null && group.item != null && group.item.needShowDownloadProgress(true)) {
            mOnDownloadProgressListener.addDownloadState(newspaperItemView);
        }
    }

    /**
     * Registers the view with no check on its group, unlike addDownloadState.
     */
    public void addNewspaperItemViewDownloadInterface(NewspaperItemViewDownloadInterface newspaperItemView) {
        mOnDownloadProgressListener.addDownloadState(newspaperItemView);
    }

    /**
     * A modal progress dialog covers the screen while item.delete() runs on the shared AsyncTask
     * thread pool, off the UI thread. The dialog is dismissed afterwards.
     */
    public void delete(final MyLibraryItem item) {
        final ProgressDialog dialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.dlg_processing));

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                item.delete();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Dismissal is skipped when the activity is finishing or the dialog is already
                // gone, since the dialog's window belongs to that activity.
                if (!mContext.isFinishing() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public LruCache<String, Bitmap> getCache() {
        return mImageCache;
    }

    /**
     * Called on the main thread for every MyLibraryEvent and MylibraryUpdateEvent. Subclasses
     * override it to refresh their view, and errors they throw are logged.
     */
    protected void handleChange() {
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void itemClick(View v, Newspaper newspaper, Date issue, Service service, int clickType,
                          boolean openOnReady, boolean includeSupplements) {
        // Passes editMode false, so a qualifying pause click always reaches pauseChange.
        itemClick(v, newspaper, issue, service, clickType, openOnReady, includeSupplements, false);
    }

    public void itemClick(View v, Newspaper newspaper, Date issue, Service service, int clickType,
                          boolean openOnReady, boolean includeSupplements, boolean editMode) {
        // The catalog lookup happens only with a date. A null issue leaves item null, so the pause
        // branch cannot match and the method returns at the null-issue check.
        MyLibraryItem item = issue == null ? null : ServiceLocator.getInstance().getMyLibraryCatalog()
                .findItem(newspaper.getCid(), issue);

        // The pause path needs a real local issue that is not finished: nonzero id, not virtual,
        // not advice, not ready. In edit mode such a click does nothing but repaint v. Any other
        // click, or a non-qualifying item, falls through to opening or ordering the issue.
        if (clickType == CLICK_PAUSE && item != null
                && item.getId() != 0 && !item.isVirtual() && !item.isAdvice() && !item.isReady()) {
            if (!editMode) {
                pauseChange(item, true);
            }
        } else {
            if (issue == null) {
                return;
            }
            final NewspaperInfo info = new NewspaperInfo();
            info.cid = newspaper.getCid();
            info.date = issue;
            info.serviceName = service != null ? service.getName() : null;
            // The schedule period comes from the Newspaper; the cid-only itemClick variant has no
            // Newspaper and leaves it unset.
            info.schedule = Newspaper.getSchedulePeriod(newspaper.getSchedule());
            // Example: CLICK_THUMBNAIL with openOnReady true gives openOnReady, waitForReady and
            // longPaymentFlow all true. CLICK_PAUSE on a non-qualifying item with openOnReady true
            // gives openOnReady true, waitForReady false and longPaymentFlow false.
            OrderHelperBuilder.Options options = new OrderHelperBuilder.Options(info)
                    .setOpenOnReady(openOnReady)
                    .setWaitForReady(openOnReady && clickType != CLICK_PAUSE)
                    .setLongPaymentFlow(clickType == CLICK_THUMBNAIL)
                    .setIncludeSupplements(includeSupplements);

            OpenNewspaperHelper.openNewspaper(mContext, options);
        }
        // Runs after either branch, including when edit mode suppressed the pause, so the item
        // redraws its state.
        if (v != null) {
            v.invalidate();
        }
    }

    /**
     * Makes the same pause-or-open decision keyed by cid alone. It opens through
     * openNewspaperWithOnlineCatalog, sets no schedule and has no view to repaint. A null issue
     * does nothing.
     */
    public void itemClick(String cid, Date issue, Service service, int clickType,
                          boolean openOnReady, boolean includeSupplements, boolean editMode) {
        MyLibraryItem item = issue == null ? null : ServiceLocator.getInstance().getMyLibraryCatalog()
                .findItem(cid, issue);

        if (clickType == CLICK_PAUSE && item != null
                && item.getId() != 0 && !item.isVirtual() && !item.isAdvice() && !item.isReady()) {
            if (!editMode) {
                pauseChange(item, true);
            }
        } else if (issue != null) {
            final NewspaperInfo info = new NewspaperInfo();
            info.cid = cid;
            info.date = issue;
            info.serviceName = service != null ? service.getName() : null;
            OrderHelperBuilder.Options options = new OrderHelperBuilder.Options(info)
                    .setOpenOnReady(openOnReady)
                    .setWaitForReady(openOnReady && clickType != CLICK_PAUSE)
                    .setLongPaymentFlow(clickType == CLICK_THUMBNAIL)
                    .setIncludeSupplements(includeSupplements);

            OpenNewspaperHelper.openNewspaperWithOnlineCatalog(mContext, options);
        }
    }

    /**
     * Disposing both subscriptions stops handleChange calls. The download helper is detached and
     * nulled, so a second call skips that step.
     */
    public void onDestroy() {
        OpenNewspaperHelper.clear();

        if (mDownloadedObserver != null) {
            mDownloadedObserver.dispose();
        }

        if (mDownloadedObserverUpdate != null) {
            mDownloadedObserverUpdate.dispose();
        }

        if (mDownloadServiceHelper != null) {
            mDownloadServiceHelper.removeOnDownloadProgressListener();
            mDownloadServiceHelper = null;
        }
    }

    /**
     * A downloading item is paused only when the call is manual. Any other item resumes only
     * through the activity's large-file dialog, which is given the clickPlay runnable.
     */
    @Override
    public void pauseChange(final MyLibraryItem item, boolean manual) {
        if (item.isDownloading()) {
            if (manual) {
                item.pauseDownloading(false);
            }
        } else {
            Runnable clickPlay = () -> {
                // Network settings are checked when the runnable runs, not when the click happens.
                // If the settings require pausing and the item may not use mobile data, the item
                // is paused; otherwise it resumes and DownloadTask's toast state is reset.
                if (NetworkConnectionManager.needPauseItemDueNetworkSettings()
                        && !item.isAllowMobileInternetDownload()) {
                    item.pauseDownloading();
                } else {
                    item.resumeDownloading(false);
                    DownloadTask.resetToast();
                }
            };
            mContext.showLargeFileDownloadDialog(clickPlay, item);
        }
    }

    /**
     * A ready, real local item opens at once with its own title, cid and issue date. Any other
     * case orders the issue with skipDownload and fromRadio set. The radio opens only if the order
     * completes successfully, using the newspaper's title and the requested date.
     */
    public void radioClick(final Newspaper newspaper, final Date issue, final Service service) {
        MyLibraryItem item = issue == null ? null : ServiceLocator.getInstance().getMyLibraryCatalog()
                .findItem(newspaper.getCid(), issue);
        if (item == null || item.getId() == 0 || item.isVirtual() || item.isAdvice() || !item.isReady()) {
            final NewspaperInfo info = new NewspaperInfo();
            info.cid = newspaper.getCid();
            info.date = issue;
            info.serviceName = service != null ? service.getName() : null;
            info.schedule = Newspaper.getSchedulePeriod(newspaper.getSchedule());
            OrderHelperBuilder.Options options = new OrderHelperBuilder.Options(info)
                    .setFromRadio(true);
            OrderHelperBuilder orderHelper = ServiceLocator.getInstance().getOrderService(mContext);
            orderHelper.setCid(newspaper.getCid())
                    .applyOptions(options)
                    .setDate(info.date)
                    .setService(ServiceLocator.getInstance().getServiceManager().getByName(info.serviceName))
                    .setSkipDownload(true)
                    .setOnOrderCompleteListener(orderComplete -> {
                        if (orderComplete) {
                            openRadio(newspaper.getTitle(), newspaper.getCid(), issue, service);
                        }
                        // Runs whether or not the order succeeded. The flag is cleared before the
                        // prompt opens, so the account info request appears once, and it is
                        // cleared even when the context is not a NavigationActivity.
                        if (ServiceLocator.getInstance().getUserSettings().isRequestUserInfo()) {
                            ServiceLocator.getInstance().getUserSettings().setRequestUserInfo(false);
                            if (mContext instanceof NavigationActivity) {
                                RouterFragment routerFragment = NavigationController.getDialogRouter(mContext);
                                ServiceLocator.getInstance().getNavigationController()
                                        .openRequestAccountInfo(routerFragment);
                            }
                        }
                    });
            orderHelper.orderNewspaper();
            return;
        }
        openRadio(item.getTitle(), item.getCid(), item.getIssueDate(), service);
    }

    /**
     * Same flow as the Newspaper variant, keyed by cid with the caller's title, and no schedule
     * period is set on the order.
     */
    public void radioClick(final String cid, final Date issue, final Service service, final String title) {
        MyLibraryItem item = issue == null ? null : ServiceLocator.getInstance().getMyLibraryCatalog()
                .findItem(cid, issue);
        if (item == null || item.getId() == 0 || item.isVirtual() || item.isAdvice() || !item.isReady()) {
            final NewspaperInfo info = new NewspaperInfo();
            info.cid = cid;
            info.date = issue;
            info.serviceName = service != null ? service.getName() : null;
            OrderHelperBuilder.Options options = new OrderHelperBuilder.Options(info)
                    .setFromRadio(true);
            OrderHelperBuilder orderHelper = ServiceLocator.getInstance().getOrderService(mContext);
            orderHelper.setCid(cid)
                    .applyOptions(options)
                    .setDate(info.date)
                    .setService(ServiceLocator.getInstance().getServiceManager().getByName(info.serviceName))
                    .setSkipDownload(true)
                    .setOnOrderCompleteListener(orderComplete -> {
                        if (orderComplete) {
                            openRadio(title, cid, issue, service);
                        }
                        if (ServiceLocator.getInstance().getUserSettings().isRequestUserInfo()) {
                            ServiceLocator.getInstance().getUserSettings().setRequestUserInfo(false);
                            if (mContext instanceof NavigationActivity) {
                                RouterFragment routerFragment = NavigationController.getDialogRouter(mContext);
                                ServiceLocator.getInstance().getNavigationController()
                                        .openRequestAccountInfo(routerFragment);
                            }
                        }
                    });
            orderHelper.orderNewspaper();
            return;
        }
        openRadio(item.getTitle(), item.getCid(), item.getIssueDate(), service);
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    /**
     * Starts the given intent from the owning activity; protected so subclasses can change how the
     * newspaper view is launched.
     */
    protected void startNewspaperView(Intent newspaperView) {
        mContext.startActivity(newspaperView);
    }

    /**
     * Requires a non-null issue; a null service sends no service name. The date is sent as 8 digits, year then month then
     * day. Locale.US keeps the digits ASCII whatever the device locale.
     */
    private void openRadio(final String title, final String cid, final Date issue, Service service) {
        RouterFragment routerFragment = NavigationController.getDialogRouter(mContext);
        ServiceLocator.getInstance().getNavigationController().openRadio(
                routerFragment,
                title,
                cid,
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(issue),
                service != null ? service.getName() : null,
                false,
                -1);
    }

    /**
     * Holds its view by weak reference, so being registered does not keep a destroyed view alive.
     * Once the view is collected, its checks simply fail.
     */
    private static class ItemDownloadState {
        private final WeakReference<NewspaperItemViewDownloadInterface> mView;

        public ItemDownloadState(NewspaperItemViewDownloadInterface newspaperItemView) {
            mView = new WeakReference<>(newspaperItemView);
        }

        /**
         * True only when the group's item has exactly the reported newspaper id; a null group or
         * null item gives false.
         */
        private boolean isValid(MyLibraryGroup group, long newspaperId) {
            if (group == null) {
                return false;
            }

            return group.item != null && group.item.getId() == newspaperId;
        }

        private void updateProgressUIProcess(long newspaperId) {
            NewspaperItemViewDownloadInterface view = mView.get();
            MyLibraryGroup myLibraryGroupItem = view != null ? view.getMyLibraryGroupItem() : null;
            if (isValid(myLibraryGroupItem, newspaperId)) {
                view.invalidateProgress();
            }
        }

        /**
         * Checks the match on the calling thread, then posts the repaint through HandlerHolder's
         * handler. The posted step checks again because the view may be rebound to another group,
         * or collected, before it runs.
         */
        public void onDownloadProgress(long newspaperId) {
            NewspaperItemViewDownloadInterface view = mView.get();
            MyLibraryGroup myLibraryGroupItem = view != null ? view.getMyLibraryGroupItem() : null;
            if (isValid(myLibraryGroupItem, newspaperId)) {
                HandlerHolder.getHandler().post(() -> updateProgressUIProcess(newspaperId));
            }
        }
    }

    private class OnDownloadProgressListener implements DownloadServiceHelper.OnDownloadProgressListener {
        /**
         * Keyed by the view's hashCode, so registering the same view again replaces its entry
         * instead of adding a second one.
         */
        private final SparseArray<ItemDownloadState> mStates = new SparseArray<>();

        public void addDownloadState(NewspaperItemViewDownloadInterface newspaperItemView) {
            mStates.put(newspaperItemView.hashCode(), new ItemDownloadState(newspaperItemView));
        }

        @Override
        public void onDownloadProgress(long newspaperId) {
            // Every registered entry is asked in turn, and only views whose group item id equals
            // newspaperId schedule a repaint.
            for (int i = 0; i < mStates.size(); i++) {
                mStates.valueAt(i).onDownloadProgress(newspaperId);
            }
        }
    }
}
