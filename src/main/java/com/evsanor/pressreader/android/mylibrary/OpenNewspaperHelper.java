/*
 * Opens newspaper issues and featured documents, ordering an issue first when My Library has no
 * real copy of it. Each entry point looks the issue up in the My Library catalog by cid and date.
 * An absent, virtual or advice item goes through OrderHelperBuilder, whose completion listener can
 * open the issue and can show an account-info request once. An existing item goes through
 * tryOpenLibraryItem, which may first show a large-download dialog, and then through
 * openMyLibraryItemInternal. That method looks the item up again, checks the download license and
 * starts the newspaper view. Pending newspaper lookups share one static CompositeDisposable, which
 * clear() empties.
 */
package com.evsanor.pressreader.android.mylibrary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.core.CheckLicenseHelper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.mylibrary.document.MyLibraryDocumentItem;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationActivity;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import timber.log.Timber;

public class OpenNewspaperHelper {

    /**
     * Shared by every caller of openNewspaper. It holds the async newspaper lookups so that
     * clear() can cancel those whose result has not yet arrived, and those issues are then never
     * ordered.
     */
    private static final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @SuppressWarnings("CheckResult")
    public static void openNewspaper(BaseActivity activity, NewspaperInfo newspaperInfo) {
        openNewspaper(activity, new OrderHelperBuilder.Options(newspaperInfo));
    }

    public static void openNewspaper(BaseActivity activity, OrderHelperBuilder.Options orderOptions) {
        openNewspaper(activity, orderOptions, null);
    }

    @SuppressWarnings("CheckResult")
    public static void openNewspaper(BaseActivity activity,
                                     OrderHelperBuilder.Options orderOptions, Runnable onComplete) {

        // This is the same object the options hold, so filling in its date below also changes it
        // for the caller and for the later lookup in openMyLibraryItemInternal.
        NewspaperInfo newspaperInfo = orderOptions.newspaperInfo;

        MyLibraryItem item = ServiceLocator.getInstance().getMyLibraryCatalog().findItem(newspaperInfo.cid, newspaperInfo.date);
        // Virtual and advice items are handled like a missing item, so the issue is ordered
        // instead of opened.
        if (item == null || item.isVirtual() || item.isAdvice()) {
            // The newspaper is fetched asynchronously. Results are moved to the main thread
            // because the callback drives the activity and the order flow.
            Disposable disposable = ServiceLocator.getInstance().getNewspaperProvider().getNewspaperObs(newspaperInfo.cid)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(newspaperOptional -> {
                        Newspaper newspaper = (Newspaper) ((Optional) newspaperOptional).getValue();
                        // If no newspaper is found, nothing is ordered and onComplete never runs.
                        if (newspaper != null) {
                            // A null date falls back to the newspaper's latest issue date. For
                            // example, a request with cid only opens the newest issue.
                            newspaperInfo.date = newspaperInfo.date != null ? newspaperInfo.date : newspaper.latestIssueDate;

                            OrderHelperBuilder orderService = ServiceLocator.getInstance().getOrderService(activity);
                            orderService
                                    .setCid(newspaper.getCid())
                                    .applyOptions(orderOptions)
                                    .setDate(newspaperInfo.date)
                                    .setService(ServiceLocator.getInstance().getServiceManager().getByName(newspaperInfo.serviceName))
                                    .setOnOrderCompleteListener(result -> {
                                        Timber.tag("OpenNewspaperHelper").d("Order completed for " + newspaper.getCid());

                                        Timber.tag("OpenNewspaperHelper").d("Options: %s", orderOptions.toString());
                                        // Opening after the order needs a successful result and
                                        // both waitForReady and openOnReady. In every other case
                                        // onComplete is not called on this path.
                                        if (result && orderOptions.waitForReady && orderOptions.openOnReady) {
                                            Timber.tag("OpenNewspaperHelper").d("Opening My Library Item");
                                            openMyLibraryItemInternal(activity, newspaperInfo, onComplete);
                                        }

                                        // The flag is cleared before navigating, so the
                                        // account-info request shows at most once. The flag is
                                        // still cleared when the activity is not a
                                        // NavigationActivity and nothing is shown.
                                        if (ServiceLocator.getInstance().getUserSettings().isRequestUserInfo()) {
                                            ServiceLocator.getInstance().getUserSettings().setRequestUserInfo(false);
                                            if (activity instanceof NavigationActivity) {
                                                RouterFragment dialogRouter = NavigationController.getDialogRouter(activity);
                                                ServiceLocator.getInstance().getNavigationController().openRequestAccountInfo(dialogRouter);
                                            }
                                        }
                                    });
                            // The listener has to be set before the order starts, because
                            // completion is reported only through it.
                            orderService.orderNewspaper();
                        }
                    });
            mCompositeDisposable.add(disposable);
        } else {
            // For an item already in the library, openOnReady false means nothing happens and
            // onComplete is not run.
            if (orderOptions.openOnReady) {
                Timber.tag("OpenNewspaperHelper").d("Options: %s", orderOptions.toString());
                tryOpenLibraryItem(activity, newspaperInfo, item, onComplete);
            }
        }
    }

    /**
     * Disposes every pending lookup. The composite stays usable for later calls.
     */
    public static void clear() {
        mCompositeDisposable.clear();
    }

    /**
     * Opens the newspaper from My Library when it is already there (only if waitForDownload is true),
     * otherwise orders it with the given options.
     */
    @SuppressWarnings("SameParameterValue")
    public static void openAvailableNewspaper(BaseActivity activity,
                                              NewspaperInfo newspaperInfo,
                                              boolean includeSupplements,
                                              boolean waitForDownload) {

        MyLibraryItem existedItem = ServiceLocator.getInstance().getMyLibraryCatalog().findItem(newspaperInfo.cid, newspaperInfo.date);

        // A real library copy is opened only when waitForDownload is true. Otherwise the call does
        // nothing at all.
        if (existedItem != null && !existedItem.isVirtual() && !existedItem.isAdvice()) {
            if (waitForDownload) {
                openMyLibraryNewspaper(activity, newspaperInfo.cid, newspaperInfo.date);
            }
        } else {
            // Only when no real copy exists does this build options carrying the two flags and
            // hand them to the async ordering path.
            OrderHelperBuilder.Options orderOptions = new OrderHelperBuilder.Options(newspaperInfo)
                    .setWaitForReady(waitForDownload)
                                   .setIncludeSupplements(includeSupplements);
            openNewspaper(activity, orderOptions);
        }
    }

    /**
     * Does nothing unless the catalog holds a real item. The NewspaperInfo built here has only cid
     * and date, so no article id or page number is passed on, and there is no completion callback.
     */
    public static void openMyLibraryNewspaper(BaseActivity activity, String cid, Date date) {
        NewspaperInfo newspaperInfo;

        MyLibraryItem item = ServiceLocator.getInstance()
                .getMyLibraryCatalog()
                .findItem(cid, date);
        if (item != null && !item.isVirtual() && !item.isAdvice()) {
            newspaperInfo = new NewspaperInfo();
            newspaperInfo.cid = cid;
            newspaperInfo.date = date;
            tryOpenLibraryItem(activity, newspaperInfo, item, null);
        }
    }


    private static void tryOpenLibraryItem(BaseActivity activity,
                                           NewspaperInfo newspaperInfo,
                                           MyLibraryItem item, Runnable onComplete) {
        // The item opens at once when it is ready, when there is no usable activity to host a
        // dialog, when network settings need no pause, or when the item allows mobile downloads.
        // Only the remaining case shows the large-download dialog, which opens the item from its
        // callback.
        if (item.isReady()
                || activity == null
                || activity.isFinishing()
                || !NetworkConnectionManager.needPauseItemDueNetworkSettings()
                || item.isAllowMobileInternetDownload()) {
            openMyLibraryItemInternal(activity, newspaperInfo, onComplete);
        } else {
            activity.showLargeFileDownloadDialog(
                    () -> openMyLibraryItemInternal(activity, newspaperInfo, onComplete), item);
        }
    }

    /**
     * Opens the newspaper view for the library item once its download license is checked.
     */
    private static void openMyLibraryItemInternal(Activity activity,
                                                  NewspaperInfo newspaperInfo,
                                                  Runnable onComplete) {
        if (newspaperInfo == null) return;

        // The item is looked up again here rather than passed in, because callers reach this
        // method after an order or a dialog, when the catalog entry may have changed.
        MyLibraryItem item = ServiceLocator.getInstance()
                .getMyLibraryCatalog()
                .findItem(newspaperInfo.cid, newspaperInfo.date);

        // Returns silently when the item is missing or not semi-ready, or when it is not ready and
        // network settings require pausing without mobile-download permission. This is the same
        // gate tryOpenLibraryItem applies.
        if (item == null || !item.isSemiReady()
                || (!item.isReady() && NetworkConnectionManager.needPauseItemDueNetworkSettings()
                && !item.isAllowMobileInternetDownload())) return;

        // The view is started only from the license-check callback. That callback must return a
        // value, hence the null return at the end.
        CheckLicenseHelper.checkDownloadLicense(activity, null, item, () -> {
            Intent intent = ServiceLocator.getInstance().getNavigationController()
                    .getNewspaperView(item);
            // Extras are added only when set. An empty article id and a page number of 0 or less
            // both mean "not given".
            if (!TextUtils.isEmpty(newspaperInfo.articleId)) {
                intent.putExtra("article_id", newspaperInfo.articleId);
            }
            if (newspaperInfo.pageNumber > 0) {
                intent.putExtra("page_number", newspaperInfo.pageNumber);
            }
            activity.startActivity(intent);

            // onComplete runs only after the newspaper view has been started.
            if (onComplete != null) {
                onComplete.run();
            }
            return null;
        });
    }

    /**
     * Same decision as openNewspaper, but synchronous. It skips the newspaper lookup, so a null
     * date is passed to the order unchanged, and the order completion passes no onComplete when
     * opening.
     */
    public static void openNewspaperWithOnlineCatalog(BaseActivity activity,
                                                      OrderHelperBuilder.Options orderOptions) {
        NewspaperInfo newspaperInfo = orderOptions.newspaperInfo;

        MyLibraryItem item = ServiceLocator.getInstance().getMyLibraryCatalog()
                .findItem(newspaperInfo.cid, newspaperInfo.date);
        if (item == null || item.isVirtual() || item.isAdvice()) {
            OrderHelperBuilder orderService = ServiceLocator.getInstance().getOrderService(activity);
            orderService
                    .setCid(newspaperInfo.cid)
                    .applyOptions(orderOptions)
                    .setDate(newspaperInfo.date)
                    .setService(ServiceLocator.getInstance().getServiceManager().getByName(newspaperInfo.serviceName))
                    .setOnOrderCompleteListener(result -> {
                        Timber.tag("OpenNewspaperHelper").d("Order completed for " + newspaperInfo.cid);

                        Timber.tag("OpenNewspaperHelper").d("Options: %s", orderOptions.toString());
                        if (result && orderOptions.waitForReady && orderOptions.openOnReady) {
                            Timber.tag("OpenNewspaperHelper").d("Opening My Library Item");
                            openMyLibraryItemInternal(activity, newspaperInfo, null);
                        }

                        if (ServiceLocator.getInstance().getUserSettings().isRequestUserInfo()) {
                            ServiceLocator.getInstance().getUserSettings().setRequestUserInfo(false);
                            if (activity instanceof NavigationActivity) {
                                RouterFragment dialogRouter =
                                        NavigationController.getDialogRouter(activity);
                                ServiceLocator.getInstance().getNavigationController()
                                        .openRequestAccountInfo(dialogRouter);
                            }
                        }
                    });
            orderService.orderNewspaper();
        } else {
            if (orderOptions.openOnReady) {
                Timber.tag("OpenNewspaperHelper").d("Options: %s", orderOptions.toString());
                tryOpenLibraryItem(activity, newspaperInfo, item, null);
            }
        }
    }

    /**
     * Documents are keyed in the catalog by "doc_id_" plus the document id. When no real item
     * exists, a document item is created, stored through MyLibraryItemDbAdapter, given the id that
     * the insert returns and added to the catalog, so later calls find it.
     */
    private static MyLibraryItem myLibraryItemFor(FeaturedContentEntity.Document document) {
        MyLibraryItem item = ServiceLocator.getInstance().getMyLibraryCatalog().findItem("doc_id_" + document.getId());
        if (item == null || item.isVirtual() || item.isAdvice()) {
            item = new MyLibraryDocumentItem(document);
            item.setType(Newspaper.NewspaperType.Document);
            item.setId(MyLibraryItemDbAdapter.insert(item));
            ServiceLocator.getInstance().getMyLibraryCatalog().add(item, false);
        }
        return item;
    }

    public static void openDocument(BaseActivity activity, FeaturedContentEntity.Document document) {
        MyLibraryItem item = myLibraryItemFor(document);
        // The download is started before the view is opened, so the view is opened even when the
        // item is not ready yet.
        item.download(false);

        activity.startActivity(ServiceLocator.getInstance().getNavigationController().getNewspaperView(item));
    }

    public static void downloadDocument(FeaturedContentEntity.Document document) {
        // Same catalog lookup or creation as openDocument, but it only starts the download and
        // opens no view.
        MyLibraryItem item = myLibraryItemFor(document);
        item.download(false);
    }
}
