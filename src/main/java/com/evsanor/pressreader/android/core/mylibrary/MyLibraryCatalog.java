/*
 * Keeps the in-memory list of library issues, which is loaded lazily from the local item table,
 * and refreshes it from each service's "get-messages" response. A static read-write lock guards
 * the list contents, and its monitor guards the lazy load and resetLoaded(). A static volatile
 * flag makes overlapping batch refreshes return at once. During a refresh, SAX listeners fill a
 * shared holder with the item for the current message, and onMessageStart sorts new, advice and
 * update messages into lists. After the response these lists are merged into the database and the
 * list, then autoCleanUp runs on a copy, MyLibraryEvent is posted and downloads may start. Lookups
 * either read the list under the read lock or scan a copy taken under it.
 */
package com.evsanor.pressreader.android.core.mylibrary;

import android.database.Cursor;
import android.sax.Element;
import android.text.TextUtils;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.CheckLicenseHelper;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.advertisement.AdvertisementPlasticBag;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem;
import com.evsanor.pressreader.android.core.mylibrary.document.MyLibraryDocumentItem;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryStatsDbAdapter;
import com.evsanor.pressreader.android.core.net.AdvertisementService;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.mylibrary.MessageIdComparator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xml.sax.Attributes;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.Observable;

@Singleton
public class MyLibraryCatalog {

    /**
     * Static, so it is shared by every instance. Its read/write halves guard access to the list
     * contents. Its plain monitor is what getItemsList and resetLoaded synchronize on, so loading
     * and resetting never interleave.
     */
    private static final ReentrantReadWriteLock sItemsListLock = new ReentrantReadWriteLock();

    /**
     * Set while a batch refresh over all services runs. A second getMessages(boolean, boolean) or
     * getMessagesAsync call made meanwhile returns without doing anything.
     */
    private static volatile boolean sIsUpdatingItemsList = false;

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms. It is a long, so multiplying an int day count by it is
     * done in long arithmetic.
     */
    private static final long MILLISECONDS_IN_DAY = 1000 * 60 * 60 * 24;

    /**
     * Null means "not loaded yet". getItemsList fills it on first use and resetLoaded clears it to
     * force a reload.
     */
    private volatile List<MyLibraryItem> mItemsList;

    /**
     * SimpleDateFormat keeps mutable state while formatting, so findItem(String, Date) locks on
     * this instance before using it.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);

    ServiceManager mServiceManager;

    @Inject
    public MyLibraryCatalog(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    /**
     * Returns the first item, in list order, whose issue id starts with key. The match is
     * case-sensitive and null means no match. getMessages calls it with the first 12 characters of
     * an incoming issue id to find the stored copy of the same issue.
     */
    private MyLibraryItem findItemByKey(String key) {
        sItemsListLock.readLock().lock();
        try {
            for (MyLibraryItem item : getItemsList()) {
                if (item.getIssueId().startsWith(key)) {
                    return item;
                }
            }
        } finally {
            sItemsListLock.readLock().unlock();
        }

        return null;
    }

    /**
     * Exact issue id match that ignores case. It returns null when the list cannot be loaded or
     * nothing matches.
     */
    public MyLibraryItem findItem(String issueId) {
        sItemsListLock.readLock().lock();
        try {
            List<MyLibraryItem> itemsList = getItemsList();
            if (itemsList == null)
                return null;
            for (MyLibraryItem item : itemsList) {
                if (item.getIssueId().equalsIgnoreCase(issueId))
                    return item;
            }
        } finally {
            sItemsListLock.readLock().unlock();
        }

        return null;
    }

    /**
     * Fills in language support and background color from the newspaper catalog when they are unknown.
     */
    private void forceSyncItemState(MyLibraryItem item) {
        // -1 is the "unknown" marker for both fields. If either one is still -1, both are
        // refreshed from the catalog.
        if (item.mIsLanguageSupported != -1 && item.mBackgroundColor != -1) {
            return;
        }

        // If the newspaper provider has no entry for the cid, both fields stay -1 and the lookup
        // is repeated next time.
        Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(item.getCid());
        if (newspaper != null) {
            item.mIsLanguageSupported = newspaper.isLanguageSupported() ? 1 : 0;
            // A non-positive catalog color is stored as 0, not -1, so the item no longer counts as
            // unknown.
            item.mBackgroundColor = newspaper.getBackgroundColor() > 0 ? newspaper.getBackgroundColor() : 0;
            // Writes the new values to the item's database row as well, so later loads of the list
            // read them back.
            MyLibraryItemDbAdapter.update(item);
        }
    }

    /**
     * Runs up to four passes over items and removes deleted entries from that list as it goes.
     * Each pass iterates a fresh copy, so removing from items never disturbs the loop. Callers
     * pass a copy of the catalog list, so these removals do not touch mItemsList. At most one
     * MyLibraryEvent is posted, and only if something was deleted.
     */
    private static void autoCleanUp(List<MyLibraryItem> items) {
        if (items == null || items.isEmpty())
            return;

        long now = System.currentTimeMillis();
        // The day count comes from a string resource, with 14 as the fallback passed to tryParse.
        int expirationPeriod = Extensions.tryParse(ServiceLocator.getInstance().getContext().getString(
                R.string.purchase_advice_expiration_period), 14);

        // When this OEM option is true, the first two passes skip every item, and expired advices
        // and limited publications are kept.
        boolean checkDownloadLicense = ServiceLocator.getInstance().getAppConfiguration().getOemParams().getCheckDownloadLicense();

        boolean anyItemDeleted = false;
        //remove expired purchase advises
        {
            List<MyLibraryItem> clonedItems = new ArrayList<>(items);
            for (MyLibraryItem item : clonedItems) {
                // Pass one handles purchase advices only. Items marked prevent-cleanup are never
                // touched here.
                if (item.isPreventCleanup() || !item.isAdvice() || checkDownloadLicense)
                    continue;

                // An advice is expired once its explicit expiration date has passed. Otherwise, if
                // it has a download date, it expires a fixed number of days after its issue date.
                // With 14 days that is the issue time plus 14 * 86,400,000 = 1,209,600,000 ms.
                boolean isExpired = item.getExpirationDate() != null && item.getExpirationDate().getTime() < now;
                if (!isExpired && item.getDownloadDate() != null) {
                    long exactExpirationDate = item.getIssueDate().getTime() + expirationPeriod * MILLISECONDS_IN_DAY;
                    isExpired = exactExpirationDate < now;
                }

                if (isExpired) {
                    item.delete();
                    anyItemDeleted = true;
                    items.remove(item);
                }
            }
        }

        //remove limited publications on clock compromise or expiration
        {
            List<MyLibraryItem> clonedItems = new ArrayList<>(items);
            for (MyLibraryItem item : clonedItems) {
                // Pass two handles limited publications only. It requires a non-null expiration
                // date on each of them, and it ignores the prevent-cleanup mark.
                if (item.isLimitedPublication() && !checkDownloadLicense) {
                    // The clock check runs once per limited item. If it reports a compromised
                    // clock, every limited item is deleted, whatever its date.
                    boolean clockCompromised = CheckLicenseHelper.isClockCompromised(ServiceLocator.getInstance().getContext());
                    boolean isExpired = item.getExpirationDate().getTime() < now;
                    if (clockCompromised || isExpired) {
                        String logMessage = "Deleting item because of clock: " + clockCompromised + " expiration: " + isExpired;
                        Timber.tag("MyLibraryCatalog").i(logMessage);
                        item.delete();
                        anyItemDeleted = true;
                        items.remove(item);
                    }
                }
            }
        }

        //remove purchase advises if item is already purchased
        {
            // Pass three collects the cids of real, non-virtual issues. Any advice for one of
            // those cids is then deleted unless it is marked prevent-cleanup. For example, an
            // advice for cid X is removed once a purchased issue of X is in the list.
            Set<String> purchasedCids = new HashSet<>();
            List<MyLibraryItem> clonedItems = new ArrayList<>(items);

            for (MyLibraryItem item : clonedItems) {
                if (!item.isAdvice() && !item.isVirtual())
                    purchasedCids.add(item.getCid());
            }

            clonedItems = new ArrayList<>(items);
            for (MyLibraryItem item : clonedItems) {
                if (item.isPreventCleanup() || !item.isAdvice())
                    continue;

                if (purchasedCids.contains(item.getCid())) {
                    item.delete();
                    anyItemDeleted = true;
                    items.remove(item);
                }
            }
        }

        if (!items.isEmpty()) {
            int userAutoCleanUp = ServiceLocator.getInstance().getUserSettings().getAutoCleanUp();
            // A positive user setting caps how many issues per cid are kept. Zero or a negative
            // value turns this pass off.
            if (userAutoCleanUp > 0) {
                Hashtable<String, ArrayList<MyLibraryItem>> itemsByCid = new Hashtable<>();
                ArrayList<MyLibraryItem> itemsSortedByMessageId = new ArrayList<>(items);
                // Items are walked in MessageIdComparator order, so for each cid the first ones in
                // that order are the ones kept.
                Collections.sort(itemsSortedByMessageId, new MessageIdComparator());

                for (MyLibraryItem item : itemsSortedByMessageId) {
                    // Prevent-cleanup, advice and virtual items are neither deleted nor counted
                    // toward the per-cid limit.
                    if (item.isPreventCleanup() || item.isAdvice() || item.isVirtual())
                        continue;

                    ArrayList<MyLibraryItem> list = itemsByCid.get(item.getCid());
                    if (list == null) {
                        list = new ArrayList<>();
                        itemsByCid.put(item.getCid(), list);
                    }
                    // With a limit of 2 and three issues of one cid, the first two go into that
                    // cid's list and the third is deleted.
                    if (list.size() >= userAutoCleanUp) {
                        item.delete();
                        anyItemDeleted = true;
                        items.remove(item);
                    } else {
                        list.add(item);
                    }
                }
            }
        }

        if (anyItemDeleted) {
            RxBus.getDefault().postEvent(new MyLibraryEvent());
        }
    }

    /**
     * Same as getMessagesAsync(false), which queries the online services reported by service
     * reachability.
     */
    public void getMessagesAsync() {
        getMessagesAsync(false);
    }

    /**
     * Synchronous refresh of every service on the calling thread. The static flag makes a
     * concurrent call return at once, and finally clears the flag even if a service throws.
     * skipDownloading is passed into the parameter that, when true, keeps getMessages from
     * starting downloads at the end.
     */
    public void getMessages(boolean fromServiceManager, boolean skipDownloading) {
        if (sIsUpdatingItemsList)
            return;
        sIsUpdatingItemsList = true;

        try {
            // true uses every service known to the service manager; false uses only the services
            // reported online.
            List<Service> services = fromServiceManager ? mServiceManager.getServices() :
                    ServiceLocator.getInstance().getServiceReachability().getOnlineServices(true);

            if (!services.isEmpty()) {
                for (Service service : services) {
                    getMessages(service, new ArrayList<>(), new ArrayList<>(), skipDownloading);
                }
            }
        } finally {
            sIsUpdatingItemsList = false;
        }
    }

    /**
     * Returns right after scheduling. Each service's getMessages runs as a Completable on the
     * RxJava io scheduler. That method is synchronized on this instance, so the per-service runs
     * still execute one at a time.
     */
    public void getMessagesAsync(boolean fromServiceManager) {
        if (sIsUpdatingItemsList)
            return;
        sIsUpdatingItemsList = true;

        List<Service> services = fromServiceManager ? mServiceManager.getServices() :
                ServiceLocator.getInstance().getServiceReachability().getOnlineServices(true);

        if (!services.isEmpty()) {
            Observable.fromIterable(services)
                    .flatMapCompletable(t -> Completable.fromAction(() -> getMessages(t, fromServiceManager))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).onErrorComplete())
                    .subscribe(() -> sIsUpdatingItemsList = false,
                            e -> {
                                sIsUpdatingItemsList = false;
                                Timber.e(e);
                            });
        } else {
            // With no services there is nothing to subscribe to, so the flag has to be cleared
            // here or later calls would always return early.
            sIsUpdatingItemsList = false;
        }
    }

    /**
     * Builds the key as cid followed by the date in yyyyMMdd form, with both sides lowercased, and
     * returns the first item whose issue id starts with it. An empty cid or a null date returns
     * null without touching the list.
     */
    public MyLibraryItem findItem(String cid, Date date) {
        if (TextUtils.isEmpty(cid) || date == null)
            return null;

        sItemsListLock.readLock().lock();
        try {
            String key;
            // The shared field formatter is used here, so it is locked for the call.
            synchronized (format) {
                key = cid + format.format(date);
            }
            key = key.toLowerCase();

            for (MyLibraryItem item : getItemsList()) {
                if (item.getIssueId().toLowerCase().startsWith(key))
                    return item;
            }
        } finally {
            sItemsListLock.readLock().unlock();
        }

        return null;
    }

    public synchronized boolean getMessages(Service service) {
        // Both this overload and the next are synchronized on the instance, like the method they
        // delegate to.
        return getMessages(service, false);
    }

    /**
     * Requests library on the server and download items
     *
     * @param service the Service instance
     * @return true if success, false otherwise
     */
    public synchronized boolean getMessages(Service service, boolean fromServiceManager) {
        // Fresh lists are passed in, so new and update messages are both collected and the caller
        // never sees them.
        return getMessages(service, new ArrayList<>(), new ArrayList<>(), fromServiceManager);
    }

    /**
     * Requests library on the server and download items
     *
     * @param service the Service instance
     * @return true if success, false otherwise
     */
    protected synchronized boolean getMessages(Service service, final List<MyLibraryItem> newItems, final List<MyLibraryItem> updatedItems, boolean fromServiceManager) {
        // Stays false unless sending and parsing the request finishes without throwing. The merge
        // steps below run whether or not it succeeds.
        boolean result = false;
        // Mutable holder for the item of the message being parsed. onMessageStart sets it and
        // every child listener writes into it. Null means that message's fields are ignored.
        final NDWrapper<MyLibraryItem> item = new NDWrapper<>();
        // Ids of server messages that have been consumed. After the request they are deleted on
        // the server in the background.
        final List<Long> messages = new ArrayList<Long>();

        // Pairs the random guid sent with each open report with its issue id, so the server's
        // per-guid acknowledgments can be matched back.
        final Map<UUID, String> openVerificationRequests = new HashMap<UUID, String>();
        HttpRequestHelper request = new HttpRequestHelper("get-messages");

        StringBuilder requestBody = new StringBuilder();
        Cursor reportedItems = MyLibraryStatsDbAdapter.getUnreportedItems();
        try {
            // Each unreported issue-open record becomes one open element with a new guid. The
            // block is omitted entirely when there are none.
            if (reportedItems != null && reportedItems.getCount() > 0) {
                requestBody.append("<print-reports>");
                int issueIdCol = reportedItems.getColumnIndex("issue_id");
                int datetimeCol = reportedItems.getColumnIndex("open_time");
                while (reportedItems.moveToNext()) {
                    String issueId = reportedItems.getString(issueIdCol);
                    String datetime = reportedItems.getString(datetimeCol);
                    UUID guid = UUID.randomUUID();
                    openVerificationRequests.put(guid, issueId);
                    requestBody.append(String.format("<open guid=\"%s\" issueid=\"%s\" datetime=\"%s\" />", guid, issueId, datetime));
                }
                requestBody.append("</print-reports>");
            }
        } finally {
            if (reportedItems != null) {
                // The cursor is closed even if reading it throws, before the request is built any
                // further.
                reportedItems.close();
            }
        }

        // The same 768 width is put into every license URL built below.
        requestBody.append("<thumbnail-width>768</thumbnail-width>");

        request.setRequestBody(requestBody.toString());
        // An acknowledgment with status "1" marks that issue's open report as sent and refreshes
        // the in-memory open date. Unknown guids and other statuses are ignored.
        request.getResponseElement().getChild("open-reports-result").getChild("open").setStartElementListener(a -> {
            String statusAttr = a.getValue("status");
            String guidAttr = a.getValue("guid");
            // A missing guid attribute leaves guid null, so that acknowledgment is skipped.
            UUID guid = null;
            if (guidAttr != null)
                guid = UUID.fromString(guidAttr);

            if (statusAttr != null && guid != null && statusAttr.equals("1")) {
                String issueId = openVerificationRequests.get(guid);
                if (issueId != null) {
                    MyLibraryStatsDbAdapter.markReported(issueId);
                    // findItem takes the read lock, which is why no lock is held while this
                    // listener runs.
                    MyLibraryItem mylibraryItem = findItem(issueId);
                    if (mylibraryItem != null) {
                        mylibraryItem.mIssueOpenDate = MyLibraryStatsDbAdapter.getItemOpenDate(issueId);
                    }
                }
            }
        });

        final NDWrapper<Long> messageCounter = new NDWrapper<>();
        // Seeded with the current time in ms and incremented once per message, so every message in
        // this response gets a distinct, rising message date. If the seed is T, the first message
        // gets T+1 and the second T+2.
        messageCounter.value = System.currentTimeMillis();

        // A local formatter for the "sent-time" attribute. It shadows the field and is only used
        // on this thread.
        final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        Element messageElement = request.getResponseElement().getChild("message");
        messageElement.setStartElementListener(a ->  MyLibraryCatalog.onMessageStart(messageCounter, newItems, item, messages, updatedItems, format, service, a));

        // The issue id also keys the open-date lookup in the stats table.
        messageElement.getChild("issue-id").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mIssueId = str;
                cur.mIssueOpenDate = MyLibraryStatsDbAdapter.getItemOpenDate(str);
            }
        });

        messageElement.getChild("title").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mTitle = str;
        });

        // The text must be a decimal integer, because Integer.parseInt rejects anything else.
        messageElement.getChild("pages").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mPagesCount = Integer.parseInt(str);
        });

        messageElement.getChild("enable-smart").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mEnableSmart = Boolean.parseBoolean(str);
        });

        messageElement.getChild("parent-name").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mParentName = str;
        });

        messageElement.getChild("supplement-name").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mSupplementName = str;
        });

        messageElement.getChild("parent-cid").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mParentCid = str;
        });

        // All whitespace is removed, not just the ends. " C A " becomes "CA".
        messageElement.getChild("country").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mCountry = str.replaceAll("\\s", "");
        });

        messageElement.getChild("language").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mLanguage = str.replaceAll("\\s", "");
        });

        messageElement.getChild("sound-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            // Whitespace is removed before parsing, so " 1 " gives 1.
            if (cur != null)
                cur.mSoundDisabled = Integer.parseInt(str.replaceAll("\\s", ""));
        });

        // Like every flag below, this is true only when the text is exactly "1". Any other text,
        // including "true", gives false.
        messageElement.getChild("smartflow-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mSmartFlowDisabled = "1".equals(str);
        });

        messageElement.getChild("bookmarks-restricted").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mBookmarksRestricted = "1".equals(str);
        });

        messageElement.getChild("page-printing-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mPagePrintingDisabled = "1".equals(str);
        });

        messageElement.getChild("article-printing-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mArticlePrintingDisabled = "1".equals(str);
        });

        messageElement.getChild("comments-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null)
                cur.mCommentsDisabled = "1".equals(str);
        });

        messageElement.getChild("article-email-sharing-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mArticleEmailSharingDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("diggit-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mDiggitDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("delicious-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mDeliciousDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("facebook-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mFacebookDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("twitter-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mTwitterDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("livejournal-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mLivejournalDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("wordpress-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mWordpressDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("evernote-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mEvernoteDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("instapaper-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mInstapaperDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("onenote-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mOneNoteSharingDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("translation-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mTranslationDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("translation-disabled-by-publisher").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mTranslationDisabledByPublisher = "1".equals(str);
            }
        });

        messageElement.getChild("copy-article-disabled").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mCopyArticleDisabled = "1".equals(str);
            }
        });

        // The vote element sets the vote-disabled flag.
        messageElement.getChild("vote").setEndTextElementListener(str -> {
            MyLibraryItem cur = item.value;
            if (cur != null) {
                cur.mVoteDisabled = "1".equals(str);
            }
        });

        messageElement.getChild("get-license-url3")
                .setEndTextElementListener(
                        str -> {
                            MyLibraryItem cur = item.value;
                            if (cur != null) {
                                // The slider image height in pixels is divided by
                                // GlobalConfiguration.DPI and passed to
                                // ImageSizeResolver.findNearestByHeight. The result becomes the
                                // thumbSize value in the optionalParameters part of the URL.
                                int thumbSize = ImageSizeResolver.findNearestByHeight((int) (ServiceLocator.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.slider_item_image_height) / GlobalConfiguration.DPI));
                                // Appends fixed query parameters to the server URL: app version,
                                // activation number, client number, a fixed ClientAddress,
                                // thumbnail width 768, and the thumb size. Each get-license-url3
                                // element adds one more URL to the item.
                                String modifiedItemUrl = String.format(Locale.US,
                                        "%s&clientVer=%s&activationNumber=%s&ClientNumber=%d&ClientAddress="
                                                + "00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00"
                                                + "&thumbnailWidth=%d&optionalParameters=true||%s|1&statistics=",
                                        str, ServiceLocator.getInstance().getGeneralInfo().getAppVersion(), service.getActivationNumber(),
                                        ServiceLocator.getInstance().getGeneralInfo().getClientNumber(),
                                        768,
                                        thumbSize);
                                cur.mLicenseUrls.add(modifiedItemUrl);
                            }
                        }
                );

        messageElement.getChild("expiration-date")
                .setEndTextElementListener(
                        txt -> {
                            if (item.value == null)
                                return;
                            try {
                                // Dates are plain yyyy-MM-dd. If the text does not parse, the
                                // failure is logged and the previous expiration date is kept.
                                item.value.mExpirationDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(txt);
                            } catch (ParseException e) {
                                Timber.e(e);
                            }
                        }
                );

        try {
            // The registered listeners fill messages, newItems and updatedItems during this call.
            request.sendRequest(service);
            if (!messages.isEmpty()) {
                // The copy is needed because messages is cleared right after this block, while the
                // background task may run later.
                final List<Long> messagesCopy = new ArrayList<>(messages);
                ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("Delete messages") {

                    @Override
                    public void run() {
                        try {
                            // A failure to delete messages on the server is only logged and does
                            // not change result.
                            IssueService.deleteMessages(service, messagesCopy);
                        } catch (Throwable e) {
                            Timber.e(e);
                        }
                    }
                });
            }
            result = true;
        } catch (Throwable e) {
            Timber.e(e);
        }
        messages.clear();

        //compare with existing database
        boolean iterateResults = false;
        // Any new or advice message makes the catalog run cleanup and post events afterwards, even
        // when nothing ends up being inserted.
        if (newItems != null && !newItems.isEmpty()) {
            iterateResults = true;
            //sort_msg_id
            Collections.sort(newItems, new MessageIdComparator());

            for (int i = 0; i < newItems.size(); i++) {
                MyLibraryItem curItem = newItems.get(i);

                // The service-specific catalog entry supplies type, schedule, language support and
                // background color. If it is missing, the parsed values stay.
                Newspaper news = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(service, curItem.getCid());
                if (news != null) {
                    curItem.setType(news.getType());
                    curItem.setSchedule(news.getSchedule());
                    curItem.mIsLanguageSupported = news.isLanguageSupported() ? 1 : 0;
                    curItem.mBackgroundColor = news.getBackgroundColor() > 0 ? news.getBackgroundColor() : 0;
                }

                // The first 12 characters of the issue id identify the stored issue. An issue id
                // shorter than 12 characters makes substring throw.
                final MyLibraryItem existedItem = findItemByKey(curItem.mIssueId.substring(0, 12));
                if (existedItem != null) {
                    // A stored advice is replaced by the incoming item, which reuses its row id
                    // and message id. Its message date and sent time are kept only when they are
                    // positive. If the stored item is a real issue, the incoming one is dropped.
                    if (existedItem.isAdvice()) {
                        curItem.mId = existedItem.mId;
                        curItem.mMessageId = existedItem.mMessageId;
                        if (existedItem.mMessageDate > 0)
                            curItem.mMessageDate = existedItem.mMessageDate;
                        if (existedItem.mSentTime > 0)
                            curItem.mSentTime = existedItem.mSentTime;
                        MyLibraryItemDbAdapter.update(curItem);
                        curItem.cleanUpStorage();
                        // The replacement keeps the list size unchanged: the stored object is
                        // removed and the new one is added at the end.
                        sItemsListLock.writeLock().lock();
                        getItemsList().remove(existedItem);
                        getItemsList().add(curItem);
                        sItemsListLock.writeLock().unlock();
                    }
                } else {
                    // For an unknown issue, a base directory is assigned and a row is inserted,
                    // and the row id returned by the insert becomes the item's id.
                    curItem.setCurrentBaseDir();
                    curItem.mId = MyLibraryItemDbAdapter.insert(curItem);
                    curItem.cleanUpStorage();
                    newItems.add(curItem);
                    sItemsListLock.writeLock().lock();
                    getItemsList().add(curItem);
                    sItemsListLock.writeLock().unlock();
                }
            }
        }

        // Update messages only act when an item with the same 12-character prefix already exists.
        // Otherwise they are dropped.
        if (updatedItems != null && !updatedItems.isEmpty()) {
            //sort_msg_id
            Collections.sort(updatedItems, new MessageIdComparator());

            for (int i = 0; i < updatedItems.size(); i++) {
                final MyLibraryItem curItem = updatedItems.get(i);
                final MyLibraryItem existedItem = findItemByKey(curItem.mIssueId.substring(0, 12));
                if (existedItem != null) {
                    // For the same issue id, only the license of the stored item is refreshed. For
                    // a different id, the stored item is deleted and the new one inserted, keeping
                    // the old message date and sent time when they are positive.
                    if (existedItem.getIssueId().equals(curItem.getIssueId())) {
                        existedItem.licenseUpdate();
                    } else {
                        if (existedItem.mMessageDate > 0)
                            curItem.mMessageDate = existedItem.mMessageDate;
                        if (existedItem.mSentTime > 0)
                            curItem.mSentTime = existedItem.mSentTime;
                        sItemsListLock.writeLock().lock();
                        existedItem.delete();
                        curItem.mId = MyLibraryItemDbAdapter.insert(curItem);
                        getItemsList().add(curItem);
                        sItemsListLock.writeLock().unlock();
                    }
                    iterateResults = true;
                }
            }
        }

        //set Advertisement PlasticBag for existing issues
        if (ServiceLocator.getInstance().getAppConfiguration().getAdvertisementSettings().isAdvertisementDisplayEnabled()) {
            sItemsListLock.writeLock().lock();
            try {
                List<AdvertisementPlasticBag> plasticBags = AdvertisementService.getAdvertisementPlasticBags(
                        ServiceLocator.getInstance().getServiceManager().getPrimaryService(), getItemsList());
                List<MyLibraryItem> items = getItemsList();
                for (MyLibraryItem libraryItem : items) {
                    AdvertisementPlasticBag.setAdvertisementPlasticBag(plasticBags, libraryItem);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            sItemsListLock.writeLock().unlock();
        }

        if (iterateResults) {
            // Cleanup works on a copy, so its removals do not change the catalog list itself.
            List<MyLibraryItem> allItems = new ArrayList<>(getItemsList());
            autoCleanUp(allItems);
            // MylibraryUpdateEvent is posted only when update messages were received, and always
            // before the general MyLibraryEvent.
            if (!(updatedItems == null || updatedItems.isEmpty()))
                RxBus.getDefault().postEvent(new MylibraryUpdateEvent());
            RxBus.getDefault().postEvent(new MyLibraryEvent());
            // Refreshes started by the service manager leave downloads alone. Other refreshes
            // start the download service afterwards.
            if(!fromServiceManager) {
                ServiceLocator.getInstance().getDownloadServiceHelper().startDownloading(-1L);
            }
        }

        // Reflects only whether the request succeeded, not whether anything was merged.
        return result;
    }

    /**
     * Called at each message start tag. The counter is advanced for every message, even skipped
     * ones. The id attribute must parse as a long.
     */
    public static void onMessageStart(final NDWrapper<Long> messageCounter, List<MyLibraryItem> newItems, NDWrapper<MyLibraryItem> item, List<Long> messages, List<MyLibraryItem> updatedItems, SimpleDateFormat format, Service service, Attributes a) {
        messageCounter.value++;
        String msgType = a.getValue("type");
        long msgId = Long.parseLong(a.getValue("id"));

        // New issues and purchase advices become a fresh item in newItems, with the advice flag
        // set only for "newspaper-purchase-advise". Their id is queued for deletion on the server.
        if (msgType.equalsIgnoreCase("newspaper") || msgType.equalsIgnoreCase("newspaper-purchase-advise")) {
            // When the caller passes no list, the message is skipped and its id is not queued, so
            // it stays on the server.
            if (newItems == null) {
                item.value = null;
            } else {
                item.value = new MyLibraryItem();
                item.value.mIsAdvice = msgType.equalsIgnoreCase("newspaper-purchase-advise");
                newItems.add(item.value);
                messages.add(msgId);
            }
        } else if (msgType.equalsIgnoreCase("newspaper-update")) {
            if (updatedItems == null) {
                item.value = null;
            } else {
                item.value = new MyLibraryItem();
                updatedItems.add(item.value);
                messages.add(msgId);
            }
        } else {
            // Unrecognized message types get no item, but their id is still queued for deletion.
            item.value = null;
            messages.add(msgId);
        }

        if (item.value != null) {
            item.value.mMessageId = msgId;

            try {
                // A sent-time that does not parse is logged, and the sent time keeps its default.
                item.value.mSentTime = format.parse(a.getValue("sent-time")).getTime();
            } catch (ParseException e) {
                Timber.e(e);
            }

            item.value.mServiceName = service.getName();
            // The message date is the per-response counter value, not a server timestamp.
            item.value.mMessageDate = messageCounter.value;
        }
    }

    /**
     * Loads lazily with double-checked locking on the lock's monitor. mItemsList is assigned
     * inside loadItemsList before autoCleanUp() queues its background task, so that task finds the
     * loaded list. If the database returns no cursor, the list stays null and this returns null.
     * The volatile list is read again under the monitor, so a resetLoaded() on another thread
     * between the load and the return cannot make this return null.
     */
    private List<MyLibraryItem> getItemsList() {
        List<MyLibraryItem> items = mItemsList;
        if (items == null) {
            synchronized (sItemsListLock) {
                if (mItemsList == null) {
                    loadItemsList();
                    // Queues the background cleanup and stats sync. When that task later calls
                    // getItemsList, it gets the list loaded here.
                    autoCleanUp();
                }
                items = mItemsList;
            }
        }

        return items;
    }

    /**
     * Builds the whole list from the item table in one pass and publishes it only after the cursor
     * is closed. Before the first row is read, the list stays null. A null cursor leaves
     * mItemsList untouched.
     */
    private void loadItemsList() {
        Cursor c = MyLibraryItemDbAdapter.getItems();
        if (c == null) {
            return;
        }
        List<MyLibraryItem> itemsList = new ArrayList<>();

        try {
            // Column indexes are looked up once before the row loop.
            int index_of_rowid = c.getColumnIndex("rowid");
            int index_of_issue_id = c.getColumnIndex("issue_id");
            int index_of_title = c.getColumnIndex("title");
            int index_of_pages_count = c.getColumnIndex("pages_count");
            int index_of_enable_smart = c.getColumnIndex("enable_smart");
            int index_of_parent_name = c.getColumnIndex("parent_name");
            int index_of_country = c.getColumnIndex("country");
            int index_of_language = c.getColumnIndex("language");
            int index_of_state = c.getColumnIndex("state");
            int index_of_license_urls = c.getColumnIndex("license_urls");
            int index_of_current_page_number = c.getColumnIndex("current_page_number");
            int index_of_certificate = c.getColumnIndex("certificate");
            int index_of_advice = c.getColumnIndex("advice");
            int index_of_is_right_to_left = c.getColumnIndex("is_right_to_left");
            int index_of_message_id = c.getColumnIndex("message_id");
            int index_of_download_date = c.getColumnIndex("download_date");
            int index_of_expiration_date = c.getColumnIndex("expiration_date");
            int index_of_prevent_cleanup = c.getColumnIndex("prevent_cleanup");
            int index_of_service_name = c.getColumnIndex("service_name");
            int index_of_layout_version = c.getColumnIndex("layout_version");
            int index_of_language_support = c.getColumnIndex("language_support");
            int index_of_sound_disabled = c.getColumnIndex("sound_disabled");
            int index_of_is_opened = c.getColumnIndex("is_opened");
            int index_of_smartflow_disabled = c.getColumnIndex("is_smartflow_disabled");
            int index_of_bookmarks_restricted = c.getColumnIndex("is_bookmarks_restricted");
            int index_of_page_printing_disabled = c.getColumnIndex("is_page_printing_disabled");
            int index_of_article_printing_disabled = c.getColumnIndex("is_article_printing_disabled");
            int index_of_comments_disabled = c.getColumnIndex("is_comments_disabled");
            int index_of_email_sharing_disabled = c.getColumnIndex("is_article_email_sharing_disabled");
            int index_of_diggit_disabled = c.getColumnIndex("is_diggit_disabled");
            int index_of_delicious_disabled = c.getColumnIndex("is_delicious_disabled");
            int index_of_facebook_disabled = c.getColumnIndex("is_facebook_disabled");
            int index_of_twitter_disabled = c.getColumnIndex("is_twitter_disabled");
            int index_of_livejournal_disabled = c.getColumnIndex("is_livejournal_disabled");
            int index_of_wordpress_disabled = c.getColumnIndex("is_wordpress_disabled");
            int index_of_evernote_disabled = c.getColumnIndex("is_evernote_disabled");
            int index_of_instapaper_disabled = c.getColumnIndex("is_instapaper_disabled");
            int index_of_onenote_disabled = c.getColumnIndex("is_onenote_disabled");
            int index_of_translation_disabled = c.getColumnIndex("is_translation_disabled");
            int index_of_translation_disabled_by_publisher = c.getColumnIndex("is_translation_disabled_by_publisher");
            int index_of_copy_article_disabled = c.getColumnIndex("is_copy_article_disabled");
            int index_of_vote_disabled = c.getColumnIndex("is_vote_disabled");
            int index_of_enc_type = c.getColumnIndex("enc_type");
            int index_of_supplement_name = c.getColumnIndex("supplement_name");
            int index_of_parent_cid = c.getColumnIndex("parent_cid");
            int index_of_background_color = c.getColumnIndex("background_color");
            int index_of_width = c.getColumnIndex("width");
            int index_of_height = c.getColumnIndex("height");
            int index_of_message_date = c.getColumnIndex("message_date");
            int index_of_expunge_version = c.getColumnIndex("expunge_version");
            int index_of_sent_time = c.getColumnIndex("sent_time");
            int index_of_mylibrary_type = c.getColumnIndex("mylibrary_type");
            int index_of_base_dir = c.getColumnIndex("base_dir");
            int index_of_schedule = c.getColumnIndex("schedule");
            int index_of_disable_feature1 = c.getColumnIndex("disable_feature1");
            int index_of_additional_raw_data = c.getColumnIndex("additional_raw_data");
            int index_of_is_sample_content = c.getColumnIndex("is_sample_content");
            int index_of_renew_error = c.getColumnIndex("renew_error");

            while (c.moveToNext()) {
                // The type column holds the enum ordinal. It picks the subclass, and the document
                // and book items are built from the additional raw data column.
                Newspaper.NewspaperType type = Newspaper.NewspaperType.values()[c.getInt(index_of_mylibrary_type)];

                MyLibraryItem item;
                if (type == Newspaper.NewspaperType.Document) {
                    item = new MyLibraryDocumentItem(c.getString(index_of_additional_raw_data));
                } else if (type == Newspaper.NewspaperType.Book) {
                    item = new MyLibraryBookItem(c.getString(index_of_additional_raw_data));
                } else {
                    item = new MyLibraryItem();
                }

                item.mId = c.getLong(index_of_rowid);
                item.mIssueId = c.getString(index_of_issue_id);
                item.mTitle = c.getString(index_of_title);
                item.mPagesCount = c.getInt(index_of_pages_count);
                item.mEnableSmart = c.getInt(index_of_enable_smart) == 1;
                item.mParentName = c.getString(index_of_parent_name);
                item.mCountry = c.getString(index_of_country);
                item.mLanguage = c.getString(index_of_language);
                item.mState = new AtomicInteger(c.getInt(index_of_state));

                // License URLs are stored newline-separated, and empty segments are skipped.
                // "a\n\nb" gives two URLs.
                String urls = c.getString(index_of_license_urls);
                if (!TextUtils.isEmpty(urls)) {
                    for (String url : urls.split("\n")) {
                        if (!TextUtils.isEmpty(url))
                            item.mLicenseUrls.add(url);
                    }
                }

                item.mCurrentPageNumber = c.getInt(index_of_current_page_number);
                item.mCertificateString = c.getString(index_of_certificate);
                // The open date comes from the stats table, not from the item row.
                item.mIssueOpenDate = MyLibraryStatsDbAdapter.getItemOpenDate(item.mIssueId);
                item.mIsAdvice = c.getInt(index_of_advice) == 1;
                item.mIsRightToLeft = c.getInt(index_of_is_right_to_left) == 1;
                item.mMessageId = c.getLong(index_of_message_id);
                item.mSentTime = c.getLong(index_of_sent_time);

                try {
                    String downloadDate = c.getString(index_of_download_date);
                    if (!TextUtils.isEmpty(downloadDate))
                        item.mDownloadDate = MyLibraryItemDbAdapter.sFormat.get().parse(downloadDate);
                } catch (Exception e) {
                    Timber.e(e);
                }

                try {
                    String expirationDate = c.getString(index_of_expiration_date);
                    if (!TextUtils.isEmpty(expirationDate))
                        item.mExpirationDate = MyLibraryItemDbAdapter.sDateTimeFormat.parse(expirationDate);
                } catch (Exception e) {
                    Timber.e(e);
                }

                item.mPreventCleanUp = c.getInt(index_of_prevent_cleanup) == 1;
                item.mServiceName = c.getString(index_of_service_name);

                try {
                    // These numeric fields are stored as text. On a parse failure the field keeps
                    // its default value.
                    item.mSoundDisabled = Integer.parseInt(c.getString(index_of_sound_disabled));
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }

                try {
                    item.mIsLanguageSupported = Integer.parseInt(c.getString(index_of_language_support));
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }

                try {
                    item.mBackgroundColor = Integer.parseInt(c.getString(index_of_background_color));
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }

                try {
                    item.mLayoutVersion = Integer.parseInt(c.getString(index_of_layout_version));
                } catch (NumberFormatException e) {
                    Timber.e(e);
                    // If the layout version cannot be parsed, smart-enabled items fall back to
                    // version 1. Others keep their default.
                    if (item.mEnableSmart) {
                        item.mLayoutVersion = 1;
                    }
                }
                item.mExpungeVersion = c.getString(index_of_expunge_version);
                // An empty or missing expunge version is read as "0".
                if (TextUtils.isEmpty(item.mExpungeVersion))
                    item.mExpungeVersion = "0";

                item.mIsOpened = c.getInt(index_of_is_opened) == 1;
                item.mSmartFlowDisabled = c.getInt(index_of_smartflow_disabled) == 1;
                item.mBookmarksRestricted = c.getInt(index_of_bookmarks_restricted) == 1;
                item.mPagePrintingDisabled = c.getInt(index_of_page_printing_disabled) == 1;
                item.mArticlePrintingDisabled = c.getInt(index_of_article_printing_disabled) == 1;
                item.mCommentsDisabled = c.getInt(index_of_comments_disabled) == 1;
                item.mArticleEmailSharingDisabled = c.getInt(index_of_email_sharing_disabled) == 1;
                item.mDiggitDisabled = c.getInt(index_of_diggit_disabled) == 1;
                item.mDeliciousDisabled = c.getInt(index_of_delicious_disabled) == 1;
                item.mFacebookDisabled = c.getInt(index_of_facebook_disabled) == 1;
                item.mTwitterDisabled = c.getInt(index_of_twitter_disabled) == 1;
                item.mLivejournalDisabled = c.getInt(index_of_livejournal_disabled) == 1;
                item.mWordpressDisabled = c.getInt(index_of_wordpress_disabled) == 1;
                item.mEvernoteDisabled = c.getInt(index_of_evernote_disabled) == 1;
                item.mInstapaperDisabled = c.getInt(index_of_instapaper_disabled) == 1;
                item.mOneNoteSharingDisabled = c.getInt(index_of_onenote_disabled) == 1;
                item.mTranslationDisabled = c.getInt(index_of_translation_disabled) == 1;
                item.mTranslationDisabledByPublisher = c.getInt(index_of_translation_disabled_by_publisher) == 1;
                item.mCopyArticleDisabled = c.getInt(index_of_copy_article_disabled) == 1;
                item.mVoteDisabled = c.getInt(index_of_vote_disabled) == 1;
                item.EncryptionType = c.getInt(index_of_enc_type);
                item.mSupplementName = c.getString(index_of_supplement_name);
                item.mParentCid = c.getString(index_of_parent_cid);

                item.mDisableScreenshot = c.getInt(index_of_disable_feature1);
                item.mAdditionalRawData = c.getString(index_of_additional_raw_data);

                // Width and height are read only if the columns exist.
                if (index_of_width >= 0) {
                    item.setWidth(c.getInt(index_of_width));
                }

                if (index_of_height >= 0) {
                    item.setHeight(c.getInt(index_of_height));
                }

                item.mMessageDate = c.getLong(index_of_message_date);

                // When the type column is present and not null, its ordinal sets the type.
                // Otherwise the type comes from the catalog entry for the cid. A
                // NullPointerException during that lookup falls back to the Newspaper type.
                if (index_of_mylibrary_type >= 0 && !c.isNull(index_of_mylibrary_type)) {
                    item.setType(Newspaper.NewspaperType.values()[c.getInt(index_of_mylibrary_type)]);
                } else {
                    try {
                        Newspaper news = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(item.getCid());
                        if (news != null) {
                            item.setType(news.getType());
                        }
                    } catch (NullPointerException e) {
                        Timber.e(e);
                        item.setType(Newspaper.NewspaperType.Newspaper);
                    }
                }

                String path = c.getString(index_of_base_dir);
                // An empty path means no base directory.
                item.setBaseDir(TextUtils.isEmpty(path) ? null : new File(path));
                item.updateDownloadProgress(0, false);
                item.setSchedule(c.getString(index_of_schedule));

                // If the stored size is missing or not positive, it is taken from the first page's
                // layout rectangle when one is available, and saved back to the database.
                if (item.getWidth() <= 0 || item.getHeight() <= 0) {
                    LayoutRect parser = Page.getFirstPageRect(item);
                    if(parser != null) {
                        item.setWidth(parser.width);
                        item.setHeight(parser.height);
                        MyLibraryItemDbAdapter.updateSize(item);
                    }
                }
                
                item.setSample(c.getInt(index_of_is_sample_content) == 1);
                item.setRenewError(c.getInt(index_of_renew_error) == 1);
                itemsList.add(item);
            }
        } finally {
            c.close();
        }

        // Published before the per-item sync, so the database updates made by forceSyncItemState
        // happen on an already visible list.
        mItemsList = itemsList;

        for (MyLibraryItem item : itemsList) {
            forceSyncItemState(item);
        }
    }

    /**
     * Runs on the thread pool. It loads the list if needed, cleans up a copy of it, then removes
     * stats rows for issues no longer present. Nothing happens when the list cannot be loaded.
     */
    public void autoCleanUp() {
        ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("MyLibraryCatalog getItemsList") {

            @Override
            public void run() {
                List<MyLibraryItem> allItems = getItemsList();
                if (allItems != null) {
                    autoCleanUp(new ArrayList<>(allItems));
                    synchronizeStatsList();
                }
            }

        });
    }

    /**
     * Deletes reported open records whose issue id is not in the current list. If reading the
     * stats fails, the error is logged and the rows read so far are still checked.
     */
    private void synchronizeStatsList() {
        //delete reported details for removed items
        Set<String> issueIdSet = new HashSet<>();
        for (MyLibraryItem item : getItems()) {
            issueIdSet.add(item.getIssueId());
        }

        List<String> statsList = new ArrayList<>();
        Cursor stats = MyLibraryStatsDbAdapter.getReportedItems();
        // With no stats cursor, nothing is deleted.
        if (stats == null)
            return;
        try {
            int index_of_issue_id = stats.getColumnIndex("issue_id");
            while (stats.moveToNext()) {
                statsList.add(stats.getString(index_of_issue_id));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            stats.close();
        }

        for (String issueId : statsList) {
            if (!issueIdSet.contains(issueId)) {
                MyLibraryStatsDbAdapter.deleteReported(issueId);
            }
        }
    }

    /**
     * The item is added only when the list is already loaded. On an unloaded catalog the call
     * changes nothing in memory. The event is posted unless dontPostEvent is true.
     */
    public void add(MyLibraryItem item, boolean dontPostEvent) {
        sItemsListLock.writeLock().lock();
        try {
            if (mItemsList != null)
                mItemsList.add(item);
        } finally {
            sItemsListLock.writeLock().unlock();
        }

        if (!dontPostEvent)
            RxBus.getDefault().postEvent(new MyLibraryEvent());
    }

    public void deleteAllDownloadedItems() {
        // Runs on the thread pool. It calls delete on every item in a snapshot, advices included,
        // then clears the stats of issues that are no longer listed.
        ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("MyLibraryCatalog deleteAll") {

            @Override
            public void run() {
                for (MyLibraryItem item : getItems()) {
                    item.delete();
                }

                synchronizeStatsList();
            }

        });

    }

    /**
     * Scans a copy of the list, so the scan itself holds no lock. Null entries are skipped.
     */
    public MyLibraryItem findItemById(long itemId) {
        for (MyLibraryItem item : getItems()) {
            if (item != null && item.getId() == itemId) {
                return item;
            }
        }
        return null;
    }

    public MyLibraryItem findItemByMessageId(long messageId) {
        sItemsListLock.readLock().lock();
        try {
            for (MyLibraryItem item : getItemsList()) {
                // The message id is a boxed Long and is compared by value.
                if (item.getMessageId().longValue() == messageId)
                    return item;
            }
        } finally {
            sItemsListLock.readLock().unlock();
        }

        return null;
    }

    /**
     * Exact, case-sensitive cid match. An empty cid returns an empty list without loading the
     * list.
     */
    public List<MyLibraryItem> findItemsByCid(String cid) {
        List<MyLibraryItem> list = new ArrayList<>();

        if (TextUtils.isEmpty(cid))
            return list;

        sItemsListLock.readLock().lock();

        try {
            for (MyLibraryItem item : getItemsList()) {
                if (item.getCid().equals(cid)) {
                    list.add(item);
                }
            }
        } finally {
            sItemsListLock.readLock().unlock();
        }

        return list;
    }

    /**
     * Returns the ready items for the widget; purchase advices are returned only when there are no real issues.
     */
    public List<MyLibraryItem> getForWidgetItems() {
        List<MyLibraryItem> list = new ArrayList<>();
        boolean containsRealIssues = false;

        for (MyLibraryItem item : getItems()) {
            if (!item.isSemiReady()) {
                continue;
            }

            // Only semi-ready items are considered. The first real issue clears any advices
            // collected so far, and later advices are skipped. [adviceA, real1, adviceB, real2]
            // gives [real1, real2].
            if (!item.isAdvice()) {
                if (!containsRealIssues)
                    list.clear();
                list.add(item);
                containsRealIssues = true;
            } else {
                if (!containsRealIssues) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    /**
     * With countAdvise false, only non-advice items are counted. Virtual items are counted either
     * way.
     */
    public int getItemsCount(boolean countAdvise) {
        int cnt = 0;
        for (MyLibraryItem item : getItems()) {
            if (countAdvise || !item.isAdvice()) {
                ++cnt;
            }
        }
        return cnt;
    }

    /**
     * Removes the item only when the list is loaded, and posts the event unless dontPostEvent is
     * true.
     */
    public void remove(MyLibraryItem item, boolean dontPostEvent) {
        sItemsListLock.writeLock().lock();
        try {
            if (mItemsList != null)
                mItemsList.remove(item);
        } finally {
            sItemsListLock.writeLock().unlock();
        }

        if (!dontPostEvent)
            RxBus.getDefault().postEvent(new MyLibraryEvent());
    }

    /**
     * Advices that are not virtual. An unloaded list gives an empty result.
     */
    public List<MyLibraryItem> getPurchaseAdvices() {
        sItemsListLock.readLock().lock();
        try {
            List<MyLibraryItem> list = new ArrayList<>();
            List<MyLibraryItem> items = getItemsList();
            if (items != null) {
                for (MyLibraryItem item : items) {
                    if (!item.isVirtual() && item.isAdvice())
                        list.add(item);
                }
            }
            return list;
        } finally {
            sItemsListLock.readLock().unlock();
        }
    }

    /**
     * Items that are neither virtual nor advice. This is the same set whose cids mark advices as
     * already purchased in autoCleanUp.
     */
    public List<MyLibraryItem> getRealItems() {
        sItemsListLock.readLock().lock();
        try {
            List<MyLibraryItem> list = new ArrayList<>();
            List<MyLibraryItem> items = getItemsList();
            if (items != null) {
                for (MyLibraryItem item : items) {
                    if (!item.isVirtual() && !item.isAdvice())
                        list.add(item);
                }
            }
            return list;
        } finally {
            sItemsListLock.readLock().unlock();
        }
    }

    /**
     * Returns a copy of all library items
     */
    public List<MyLibraryItem> getItems() {
        sItemsListLock.readLock().lock();
        try {
            List<MyLibraryItem> items = getItemsList();
            if (items == null) {
                items = new ArrayList<>(0);
            }
            // The result is never null, and later changes to the catalog do not affect it.
            return new ArrayList<>(items);
        } finally {
            sItemsListLock.readLock().unlock();
        }
    }

    public void resetLoaded() {
        // Uses the same monitor as the lazy load, so the next getItemsList call rebuilds the list
        // from the database. It does not take the write lock.
        synchronized (sItemsListLock) {
            mItemsList = null;
        }
    }

    public boolean isMyLibraryCatalogEmpty() {
        // True when there are no non-advice items, so a library holding only advices counts as
        // empty.
        return (getItemsCount(false) == 0);
    }

    /**
     * Posted on RxBus after the list changes.
     */
    public static class MyLibraryEvent {
    }

    /**
     * Posted on RxBus only when a refresh received update messages.
     */
    public static class MylibraryUpdateEvent {
    }
}
