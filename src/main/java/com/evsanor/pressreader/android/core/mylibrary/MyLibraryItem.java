/*
 * Represents one issue in the local library. It holds the issue's metadata, permission flags, a
 * bitmask of which downloaded parts exist, and where those parts sit on disk. Download, pause,
 * resume and stop go to a MyLibraryItemDownloading delegate. This class checks the files the
 * delegate leaves behind, deletes broken parts and clears their bits, and sets the ready bit once
 * every required part is present, storing the state through MyLibraryItemDbAdapter. Every part
 * file lives in the directory returned by getDataDir, with a separate cache directory for rendered
 * thumbnails. The parsed IssueLayout is loaded on demand and enriched with comment and vote
 * counts, either from the server or from queued offline comment actions.
 */
package com.evsanor.pressreader.android.core.mylibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.NewspaperIssueDescription;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.ThumbnailUrl;
import com.evsanor.pressreader.android.core.advertisement.AdvertisementBagsDownloader;
import com.evsanor.pressreader.android.core.advertisement.AdvertisementPlasticBag;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.expunges.trx.ExpungeDbAdapter;
import com.evsanor.pressreader.android.core.layout.pages.trx.PageDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryStatsDbAdapter;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.offline.OfflineActionsDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.OfflineAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.PostCommentAction;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.file.FileInfo;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import app.odyssey.PdfDocument;
import app.odyssey.PdfDownloadState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import io.reactivex.Single;
import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

/**
 * The state bitmask and progress are AtomicIntegers, so each single read or write is atomic. The
 * remaining fields are plain and are read and written from both calling threads and ThreadPool or
 * computation-scheduler tasks.
 */
public class MyLibraryItem implements Cloneable, NewspaperIssueDescription {
    /**
     * Holds 0x40, the same value as STATE_HAS_PAGES_INFO. Setting either bit therefore satisfies
     * isSemiReady and the semiready part of STATE_HAS_EVERYTHING.
     */
    private static int STATE_SEMIREADY = 0x40;
    /**
     * updateState masks this bit out of the value it stores, so the persisted state never carries
     * the downloading flag.
     */
    protected static final int STATE_DOWNLOADING = 2;
    /**
     * Within this class the ready bit is set only by updateState. It is cleared when a part fails
     * its check in correctDownloadProgress, by licenseUpdate, and by resetState.
     */
    static final int STATE_READY = 1;
    public static final int STATE_HAS_THUMBNAIL = 4;
    public static final int STATE_HAS_LAYOUT = 8;
    public static final int STATE_HAS_PAGES = 0x10;
    static final int STATE_HAS_ZOOMS = 0x20;
    static final int STATE_HAS_PAGES_INFO = 0x40;
    public static final int STATE_HAS_PDF = 0x80;
    static final int STATE_HAS_INDEX = 0x200;

    /** Is set when issue is downloaded for text search */
    static final int STATE_TEXT_SEARCH_READY = 0x400;

    /** is set when user tap pause button */
    protected static final int STATE_PAUSED = 0x100;

    /**
     * ~0 is -1 with every bit set, so getState() & STATE_HAS_LICENSE equals the state itself and
     * is non-zero whenever any bit is set.
     */
    public static final int STATE_HAS_LICENSE = ~0;

    public static final int STATE_HAS_SMALL_PAGES = 0x800;
    /**
     * Kept apart from the user pause bit STATE_PAUSED; isPaused is true when either bit is set.
     */
    protected static final int STATE_AUTO_PAUSED = 0x1000;


    /**
     * Receives the stored progress after updateDownloadProgress raises it (or after a forced
     * update). The value is 100 once the issue is ready. mOnDownloadProgressListener holds at most
     * one listener at a time.
     */
    public interface OnDownloadProgressListener {
        void onDownloadProgress(int progress);
    }


    public static final String FOLDER = "issues";
    public String ActivationPassword;

    private Newspaper.NewspaperType mType;
    public String mIssueId;
    protected String mCertificateString;
    private String mSchedule;
    protected String mCountry;
    protected String mLanguage;
    protected String mLanguageIso;
    protected String mTitle;
    private String mTitleSimplied;
    protected String mServiceName;
    /**
     * Set by loadLayout to the loaded layout's page count, or 0 when no layout could be loaded.
     * findNonEmptyArticle uses it as the upper bound of its forward search.
     */
    protected int mPagesCount;
    protected boolean mIsAdvice;
    protected boolean mIsOpened;
    private boolean mIsFree;
    protected int mSoundDisabled;
    /**
     * Stamped the first time updateDownloadProgress sees the ready state, or unconditionally by
     * updateDownloadedDate. A null value makes isLimitedPublication return false.
     */
    protected Date mDownloadDate;
    /**
     * A non-null value makes isOpened true and stops setCurrentPageNumber from inserting a stats
     * record.
     */
    protected Date mIssueOpenDate;
    /**
     * When non-null, this directory is returned by getDataDir and hosts the cache folder used by
     * getRootCacheDir. setCurrentBaseDir picks it from user settings.
     */
    protected File mBaseDir;
    protected int mBackgroundColor = -1;
    /**
     * 1-based page number, starting at 1. The one-argument setter also persists it on a background
     * thread.
     */
    protected int mCurrentPageNumber = 1;
    protected long mSentTime;
    protected long mId;
    protected long mMessageDate;
    protected long mMessageId;

    protected boolean mWordpressDisabled;
    protected boolean mCommentsDisabled;
    protected boolean mArticleEmailSharingDisabled;
    protected boolean mArticlePrintingDisabled;
    protected boolean mTwitterDisabled;
    protected boolean mDeliciousDisabled;
    protected boolean mFacebookDisabled;
    protected boolean mLivejournalDisabled;
    protected boolean mDiggitDisabled;
    protected boolean mInstapaperDisabled;
    protected boolean mPagePrintingDisabled;
    protected boolean mEvernoteDisabled;
    protected boolean mVoteDisabled;
    protected boolean mCopyArticleDisabled;
    protected boolean mTranslationDisabled;
    protected boolean mSmartFlowDisabled;
    protected boolean mOneNoteSharingDisabled;
    protected boolean mTranslationDisabledByPublisher;

    protected String mAdditionalRawData;
    protected boolean mIsRightToLeft;
    protected String mSupplementName;
    protected String mParentCid;
    protected String mParentName;
    protected Date mExpirationDate;
    /**
     * -1 by default; isRadioSupported requires exactly 1.
     */
    protected int mIsLanguageSupported = -1;
    protected int mLayoutVersion;

    private int mWidth;
    private int mHeight;
    protected boolean mEnableSmart;
    protected final List<String> mLicenseUrls = new ArrayList<String>();
    protected boolean mIsAllowMobileInternetDownload;
    private boolean mIsTracked;
    private boolean mIsVirtual;
    private boolean isSample;
    private boolean mShowRichNotification = true;
    public boolean mNeedToShowAutoDeliveryPaused = true;

    /**
     * Bitmask of STATE_* flags. The has*, is* and textSearchReady checks all read it through
     * getState.
     */
    protected AtomicInteger mState = new AtomicInteger();
    /**
     * Download percentage. getProgress reports 100 instead once the item is ready, and
     * updateDownloadProgress only raises the value unless forced.
     */
    private final AtomicInteger mProgress = new AtomicInteger();

    protected OnDownloadProgressListener mOnDownloadProgressListener;
    /**
     * Remembers zip archives that already opened, keyed by lower-cased absolute path. This lets
     * checkZipFileConsistency skip reopening a file that FileInfo still accepts.
     */
    private final Hashtable<String, FileInfo> mZipFileInfo = new Hashtable<String, FileInfo>();
    /**
     * Built by getIssue on first use from the id, title, language ISO and layout version current
     * at that moment. It is not rebuilt when those fields change later.
     */
    private Issue mIssue;
    /**
     * Every download, pause, resume and stop call is forwarded to this delegate, which is created
     * with this item.
     */
    public MyLibraryItemDownloading myLibraryItemDownloading = new MyLibraryItemDownloadingViaService(this);
    private boolean renewError;
    private boolean mSharingDisabled = false;
    /**
     * Three-way flag: null defers to the app configuration's list of cids with screenshots
     * disabled, 0 allows screenshots, and any other value disables them.
     */
    Integer mDisableScreenshot = null;
    private AdvertisementPlasticBag mAdvertisementPlasticBag;
    protected boolean mBookmarksRestricted;
    protected boolean mPreventCleanUp;
    public int EncryptionType = 2;
    /**
     * Replaced as a whole by setRangeList. Both accessors synchronize on this item, which guards
     * swapping the reference but not changes made to the list that getRangeList returns.
     */
    private List<PdfDownloadState> mRangeList = new ArrayList<PdfDownloadState>();

    /**
     * Passed into the thumbnail URL parameters; empty until set.
     */
    protected String mExpungeVersion = "";

    protected IssueLayout mLayout;
    /**
     * Counter changed only through addLayoutOwner and removeLayoutOwner. Nothing in this class
     * reads it except getLayoutOwnersCount.
     */
    protected int mLayoutOwnersCount = 0;

    /** All parts an issue needs before it counts as ready */
    protected int STATE_HAS_EVERYTHING = STATE_SEMIREADY | STATE_HAS_THUMBNAIL | STATE_HAS_LAYOUT | STATE_HAS_PAGES
            | STATE_HAS_INDEX | STATE_HAS_SMALL_PAGES | (PdfDocument.isPDFSupported() ? STATE_HAS_PDF : STATE_HAS_ZOOMS);

    /**
     * All advertisement bag files use fixed names inside the issue's data directory. Calling
     * getDataDir(true) here creates that directory as a side effect.
     */
    public File getAdvertisementBag() {
        return new File(getDataDir(true), "advertisement_bag");
    }

    /**
     * Returns the newsstand bag only when all of these hold: the prime bag is requested, the
     * attached plastic bag is a custom newsstand bag, and that file already exists. In every other
     * case, including no bag attached, it falls back to advertisement_bag.
     */
    public File getAdvertisementBag(boolean retrievePrimeBag) {
        if(retrievePrimeBag) {
            if (mAdvertisementPlasticBag != null && mAdvertisementPlasticBag.isCustomNewstandBag()) {
                File file = getAdvertisementNewstandBag();
                if (file.exists()) return file;
            }
        }
        return getAdvertisementBag();
    }

    public File getAdvertisementUnreadBag() {
        return new File(getDataDir(true), "advertisement_unread_bag");
    }

    public File getAdvertisementNewstandBag() {
        return new File(getDataDir(true), "advertisement_newstand_bag");
    }

    public File getAdvertisementNewstandUnreadBag() {
        return new File(getDataDir(true), "advertisement_newstand_unread_bag");
    }

    public File getAdvertisementAdviceBag() {
        return new File(getDataDir(true), "advertisement_advice_bag");
    }

    public File getAdvertisementNewstandAdviceBag() {
        return new File(getDataDir(true), "advertisement_newstand_advice_bag");
    }


    public File getCacheThumbnail(boolean ultraZoom, int pt, int displayedWidth, int displayedHeight) {
        return getCacheThumbnail("thumbnail", ultraZoom, pt, displayedWidth, displayedHeight);
    }

    public File getCacheThumbnailToc(boolean ultraZoom, int pt, int displayedWidth, int displayedHeight) {
        return getCacheThumbnail("thumbnail_toc", ultraZoom, pt, displayedWidth, displayedHeight);
    }

    /**
     * The name encodes the issue id, quality, pt and displayed size, so each rendering gets its
     * own cached file. For issue "<id>" with ultraZoom true, pt 2 and a 300x400 display, the file
     * is ".<id>_hq_pt_2_w300_h400.jpg" in the given cache subfolder.
     */
    private File getCacheThumbnail(String folder, boolean ultraZoom, int pt, int displayedWidth, int displayedHeight) {
        final String postfix = new StringBuilder().append(".").append(getIssueId()).append(ultraZoom ? "_hq" : "").append("_pt_").append(pt).append("_w").append(displayedWidth).append("_h").append(displayedHeight).append(".jpg").toString();
        return new File(getCacheDir(folder), postfix);
    }

    public void addLayoutOwner() {
        mLayoutOwnersCount++;
    }

    public void addLicenseUrl(String url) {
        mLicenseUrls.add(url);
    }

    public void attachAdvertisementPlasticBag(AdvertisementPlasticBag advertisementPlasticBag)
    {
        mAdvertisementPlasticBag = advertisementPlasticBag;
    }

    /**
     * The PDF is checked only when the item has the PDF bit and the device supports PDF; otherwise
     * the zooms archive is checked. Because hasZooms is always true on PDF-capable devices, such
     * an item without the PDF bit still needs a valid zooms zip. Every other part passes when its
     * bit is clear.
     */
    public boolean checkFilesConsistency() {
        return (((hasPdf() && PdfDocument.isPDFSupported()) ? checkPdfFileConsistency() : checkZoomsFileConsistency()) && getDataDir(false) != null
                && checkThumbnailFileConsistency() && checkPagesFileConsistency() && checkLayoutFileConsistency() && checkSmallPagesFileConsistency());

    }

    /**
     * Optional-part rule: a part whose state bit is clear counts as consistent. A part whose bit
     * is set needs a data directory and an existing file that opens as a zip archive.
     */
    public boolean checkLayoutFileConsistency() {
        if (!hasLayout()) {
            return true;
        }
        if (getDataDir(false) == null)
            return false;
        File f = getLayoutFile();
        if (f.exists()) {
            return checkZipFileConsistency(f);
        }
        return false;
    }

    /**
     * Same rule as the layout check, applied to the pages archive.
     */
    public boolean checkPagesFileConsistency() {
        if (!hasPages()) {
            return true;
        }
        if (getDataDir(false) == null)
            return false;
        File f = getPagesFile();
        if (f.exists()) {
            return checkZipFileConsistency(f);
        }
        return false;
    }

    /**
     * Unlike the other checks, a clear PDF bit fails here. Only existence is tested; the PDF
     * content is not parsed.
     */
    public boolean checkPdfFileConsistency() {
        if (!hasPdf()) {
            return false;
        }
        if (getDataDir(false) == null)
            return false;
        File f = getPdfFile();
        return f.exists();
    }

    /**
     * Same rule as the layout check, applied to the small pages archive.
     */
    public boolean checkSmallPagesFileConsistency() {
        if (!hasSmallPages()) {
            return true;
        }
        if (getDataDir(false) == null)
            return false;
        File f = getSmallPagesFile();
        if (f.exists()) {
            return checkZipFileConsistency(f);
        }
        return false;

    }

    /**
     * The thumbnail is decoded at a quarter of its size (inSampleSize 4), which confirms it is a
     * readable image without allocating a full bitmap. A null decode result counts as broken.
     */
    public boolean checkThumbnailFileConsistency() {
        if (!hasThumbnail()) {
            return true;
        }
        if (getDataDir(false) == null)
            return false;
        File f = getThumbnailFile();
        if (f.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), opts);
            return bitmap != null;
        }
        return false;
    }

    /**
     * The cache key is case-insensitive by lower-casing the path. A missing or empty file drops
     * any cached entry and fails without touching the zip code.
     */
    protected boolean checkZipFileConsistency(File f) {
        String key = f.getAbsolutePath().toLowerCase();
        if (!f.exists() || f.length() == 0) {
            mZipFileInfo.remove(key);
            return false;
        }

        FileInfo cachedInfo = mZipFileInfo.get(key);
        // FileInfo decides whether the file still matches what was recorded when it last opened
        // successfully; if it does, the archive is not reopened.
        if (cachedInfo != null && cachedInfo.checkFile(f)) {
            return true;
        }

        // The stale entry is removed before reopening, so a failed open leaves nothing cached.
        mZipFileInfo.remove(key);

        try {
            // Opening a ZipFile reads the archive's central directory and throws on a damaged
            // archive. The handle is closed at once, and only a successful open is cached.
            new ZipFile(f).close();
            mZipFileInfo.put(key, new FileInfo(f));
            return true;
        } catch (Throwable e1) {
            Timber.e(e1);
        }
        return false;
    }

    /**
     * Same rule as the layout check, applied to the zooms archive; on PDF-capable devices hasZooms
     * is true, so the file must always be present and valid.
     */
    public boolean checkZoomsFileConsistency() {
        if (!hasZooms()) {
            return true;
        }
        if (getDataDir(false) == null)
            return false;
        File f = getZoomsFile();
        if (f.exists()) {
            return checkZipFileConsistency(f);
        }
        return false;
    }

    /**
     * Deletes the whole data directory, which holds every part file. When a base dir is set, this
     * also removes its cache subfolder.
     */
    public void cleanUpStorage() {
        File dataDir = getDataDir(false);
        if (dataDir != null && dataDir.exists()) {
            FileUtil.deleteDirectory(dataDir);
        }
    }

    /**
     * Removes only ranged PDF pieces whose names start with "pdf_", logging each name and whether
     * File.delete succeeded. The full "pdf" file is kept because its name lacks the underscore.
     */
    public void clearRangePdfFiles() {
        File dirs = getDataDir(true);
        if (!dirs.exists()) return;

        File[] files = dirs.listFiles((dir, name) -> name.startsWith("pdf_"));

        for (File file : files) {
            String msg = String.format("delete pdf range for issue: %s ; file name: %s ; deleted: %s", getTitle(), file.getName(), file.delete());
            Timber.tag("MyLibraryItem").d(msg);
        }
    }

    /**
     * Object.clone makes a shallow copy. The clone shares mState, mProgress, the license URL list,
     * the zip cache, the layout and the download delegate with the original. Since the class
     * implements Cloneable, super.clone does not throw here.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Deletes broken files and clears the matching state bits
     */
    private void correctDownloadProgress() {
        // Each part follows the same steps: if its check fails, the broken file is deleted and
        // both its bit and STATE_READY are cleared, so updateState can recompute readiness from
        // what is left.
        if (!checkThumbnailFileConsistency()) {
            File f = getThumbnailFile();
            if (f.exists()) {
                f.delete();
            }
            mState.set(getState() & ~(STATE_READY | STATE_HAS_THUMBNAIL));
        }
        if (!checkPagesFileConsistency()) {
            File f = getPagesFile();
            if (f.exists()) {
                f.delete();
            }
            mState.set(getState() & ~(STATE_READY | STATE_HAS_PAGES));
        }
        if (!checkSmallPagesFileConsistency()) {
            File f = getSmallPagesFile();
            if (f.exists()) {
                f.delete();
            }
            mState.set(getState() & ~(STATE_READY | STATE_HAS_SMALL_PAGES));
        }
        if (!checkLayoutFileConsistency()) {
            File f = getLayoutFile();
            if (f.exists()) {
                f.delete();
            }
            mState.set(getState() & ~(STATE_READY | STATE_HAS_LAYOUT));
        }
        // Only the form in use on this device is checked: the zooms archive without PDF support,
        // the PDF otherwise. Because checkPdfFileConsistency fails whenever the PDF bit is clear,
        // on a PDF-capable device a missing PDF bit also clears STATE_READY.
        if (!PdfDocument.isPDFSupported()) {
            if (!checkZoomsFileConsistency()) {
                File f = getZoomsFile();
                if (f.exists()) {
                    f.delete();
                }
                mState.set(getState() & ~(STATE_READY | STATE_HAS_ZOOMS));
            }
        } else if (!checkPdfFileConsistency()) {
            File f = getPdfFile();
            if (f.exists()) {
                f.delete();
            }
            mState.set(getState() & ~(STATE_READY | STATE_HAS_PDF));
        }
    }

    /**
     * Order matters. Broken parts are removed before updateState recomputes and stores readiness.
     * Progress then restarts at 0, so later updateDownloadProgress calls are not ignored for being
     * lower than a stale value.
     */
    public void correctState() {
        correctDownloadProgress();
        updateState();
        mProgress.set(0);
    }

    /**
     * Writes a zip holding a single empty "LOG" entry, so the layout file passes
     * checkZipFileConsistency without real layout content. An existing layout file is left
     * untouched.
     */
    public void createFakeLayout() {
        File layoutFile = getLayoutFile();
        if (layoutFile.exists()) {
            return;
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(layoutFile));
            zos.putNextEntry(new ZipEntry("LOG"));
            zos.closeEntry();
            zos.flush();
            zos.close();
        } catch (IOException e1) {
            Timber.e(e1);
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ignored) {
                }
            }
            layoutFile.delete();
        }
    }

    public void delete() {
        if (isDownloading()) {
            stopDownloading();
        }
        // The item is captured in a local because inside the anonymous runnable `this` refers to
        // the runnable, and the DB adapters need the item.
        final MyLibraryItem item = this;
        // The item row and then the catalog entry are removed on the calling thread (the removal's
        // MyLibraryEvent makes My library reload the catalog from the database). Pages, expunges,
        // stats, files, cache, search index and downloaded articles are cleared on a background
        // thread.
        MyLibraryItemDbAdapter.delete(this);
        ServiceLocator.getInstance().getMyLibraryCatalog().remove(this, false);
        ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("MyLibraryItem delete") {
            @Override
            public void run() {
                PageDbAdapter.delete(item);
                ExpungeDbAdapter.delete(item);
                MyLibraryStatsDbAdapter.deleteReported(getIssueId());
                cleanUpStorage();
                // The cache root is deleted separately. Without a base dir it lives in the shared
                // cache under "issue/<id>", outside the data directory that cleanUpStorage
                // removes.
                FileUtil.deleteDirectory(getRootCacheDir());
                ServiceLocator.getInstance().getSearchDbAdapter().delete(item);
                ServiceLocator.getInstance().getDownloadedArticlesRepository().delete(item);
            }
        });
    }

    /**
     * Uses the explicit per-item value when one is set. Otherwise screenshots are disabled only
     * when the app configuration lists this issue's cid.
     */
    public boolean disableScreenshot() {
        if (null == mDisableScreenshot) {
            return ServiceLocator.getInstance().getAppConfiguration().getFeatures().getScreenshotDisabledCids().contains(getCid());
        } else {
            return mDisableScreenshot != 0;
        }
    }

    public void download(boolean priority) {
        myLibraryItemDownloading.download(priority);
    }

    public void downloadAdvertisementBags()
    {
       AdvertisementBagsDownloader.getInstance().downloadAdvertisementBag(this);
    }

    /**
     * Returns the given article when non-null. Otherwise it returns the first article of the
     * nearest page that has any, or null when there is no layout or no such page.
     */
    public Article findNonEmptyArticle(Article article, int pageNumber) {
        if (article != null) {
            return article;
        }

        IssueLayout layout = getLayout();
        if (layout == null) {
            return article;
        }

        // findout nearest to current
        for (int i = pageNumber; i <= getPagesCount(); i++) {
            List<Article> list = layout.getPage(i).getArticles();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        // The backward pass starts at pageNumber again and runs only when no page from pageNumber
        // to the last has articles. For example, with pageNumber 5, pages 5 onward empty and page
        // 3 holding articles, page 3's first article is returned.
        for (int i = pageNumber; i >= 1; --i) {
            List<Article> list = layout.getPage(i).getArticles();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return article;
    }

    public String getAdditionalRawData() {
        return mAdditionalRawData;
    }

    public AdvertisementPlasticBag getAdvertisementPlasticBag() {
        return mAdvertisementPlasticBag;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public File getBaseDir() {
        return mBaseDir;
    }

    /**
     * The subfolder is created on every call, and the mkdirs result is not checked.
     */
    public File getCacheDir(String folder) {
        File cacheDir = new File(getRootCacheDir(), folder);
        cacheDir.mkdirs();
        return cacheDir;
    }

    public String getCertificateString() {
        return mCertificateString;
    }

    @Override
    public String getCid() {
        return getIssue().getCid();
    }

    public int getClientNumber() {
        return ServiceLocator.getInstance().getGeneralInfo().getClientNumber();
    }

    public File getColorMastHeadFile() {
        return new File(getDataDir(true), "color-masthead");
    }

    public String getCountry() {
        return mCountry;
    }

    public int getCurrentPageNumber() {
        return mCurrentPageNumber;
    }

    /**
     * A set base dir always wins and is returned even when mkDirs is false and the directory does
     * not exist. Otherwise makeDir picks a folder under the storage root.
     */
    public File getDataDir(boolean mkDirs) {
        if (mBaseDir != null) {
            if (mkDirs) {
                mBaseDir.mkdirs();
            }
            return mBaseDir;
        }
        return makeDir(DataStorageHelper.getDataDir(mkDirs), mkDirs);
    }

    public String getDeviceId() {
        return ServiceLocator.getInstance().getGeneralInfo().getDeviceId();
    }

    public Integer getDisableScreenshot() {
        return mDisableScreenshot;
    }

    public Date getDownloadDate() {
        return mDownloadDate;
    }

    @Override
    public boolean getEnableSmart() {
        return mEnableSmart;
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    @Override
    public String getExpungeVersion() {
        return mExpungeVersion;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getId() {
        return mId;
    }

    public File getIndexFile() {
        return new File(getDataDir(true), "index");
    }

    public int getIsLanguageSupported() {
        return mIsLanguageSupported;
    }

    /**
     * getCid, getIssueDate and the date strings all read this cached Issue. A later setTitle or
     * updateLanguageIsoFromDb does not change it unless setIssue replaces it.
     */
    public Issue getIssue() {
        if (mIssue == null) {
            mIssue = new Issue(mIssueId, mTitle, mLanguageIso, mLayoutVersion);
        }
        return mIssue;
    }

    @Override
    public Date getIssueDate() {
        return getIssue().getDate();
    }

    public String getIssueDateString() {
        return getIssue().getDateString();
    }

    public String getIssueDateString(String pattern, Locale locale) {
        return getIssue().getDateString(pattern, locale);
    }

    public String getIssueId() {
        return mIssueId;
    }

    public Date getIssueOpenDate() {
        return mIssueOpenDate;
    }

    /**
     * Parses the two characters at indices 18 and 19 of the issue id as a decimal number. For
     * example, "07" there gives version 7; a shorter id or non-digit characters throw.
     */
    @Override
    public int getIssueVersion() {
        return Integer.parseInt(mIssueId.substring(18, 20));
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getLanguageIso() {
        return mLanguageIso;
    }

    public IssueLayout getLayout() {
        return mLayout;
    }

    public File getLayoutFile() {
        return new File(getDataDir(true), "layout");
    }

    public int getLayoutOwnersCount() {
        return mLayoutOwnersCount;
    }

    public int getLayoutVersion() {
        return mLayoutVersion;
    }

    public List<String> getLicenseUrls() {
        return mLicenseUrls;
    }

    /**
     * Joins the URLs with newline separators and no trailing newline. For example, [a, b] gives
     * "a\nb", and an empty list gives "".
     */
    public String getLicenseUrlsString() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String url : mLicenseUrls) {
            if (first)
                first = false;
            else
                sb.append('\n');
            sb.append(url);
        }
        return sb.toString();
    }

    public long getMessageDate() {
        return mMessageDate;
    }

    public Long getMessageId() {
        return mMessageId;
    }

    public int getPagesCount() {
        return mPagesCount;
    }

    public File getPagesFile() {
        return new File(getDataDir(true), "pages");
    }

    public String getParentCid() {
        return mParentCid;
    }

    public String getParentName() {
        return mParentName;
    }

    public File getPdfFile() {
        return new File(getDataDir(true), "pdf");
    }

    @Override
    public int getPreviewHeight() {
        return mHeight;
    }

    @Override
    public String getPreviewUrl() {
        return null;
    }

    @Override
    public int getPreviewWidth() {
        return mWidth;
    }

    /**
     * An item that is ready always reports 100, whatever value was last stored.
     */
    public int getProgress() {
        if (isReady()) {
            return 100;
        }
        return mProgress.get();
    }

    public synchronized List<PdfDownloadState> getRangeList() {
        return mRangeList;
    }

    /**
     * Prefers a "cache" folder inside the base dir, created if needed. If there is no base dir, or
     * the folder cannot be created, it uses the shared cache path "issue/<issue id>".
     */
    public File getRootCacheDir() {
        File dir;
        if (mBaseDir != null) {
            dir = new File(mBaseDir, "cache");
            if (dir.exists() || dir.mkdirs()) return dir;
        }

        return DataStorageHelper.getCacheDir("issue/" + getIssueId());
    }

    @Override
    public String getSchedule() {
        return mSchedule;
    }

    public long getSentTime() {
        return mSentTime;
    }

    @Override
    public String getServiceName() {
        return mServiceName;
    }

    /**
     * Sums only the direct children of the data directory. A subfolder such as the cache folder
     * adds its own File.length, not the size of its contents.
     */
    public long getSize() {
        long size = 0;
        File dir = getDataDir(true);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * An empty or missing directory gives an empty string rather than a formatted zero.
     */
    public String getSizeFormatted() {
        long size = getSize();
        return size == 0 ? "" : FileUtil.formatBytes(size);
    }

    public File getSmallPagesFile() {
        return new File(getDataDir(true), "small_pages");
    }

    public int getSoundDisabled() {
        return mSoundDisabled;
    }

    public int getState() {
        return mState.get();
    }

    public String getSupplementName() {
        return mSupplementName;
    }

    public File getThumbnailFile() {
        return new File(getDataDir(true), "thumbnail");
    }

    @Nullable
    public String getThumbnailUrls(int width) {
        // The base URL comes from the client config for the item's service and is fetched with
        // blockingGet, so the calling thread waits for it; no service yields null. The requested
        // width is passed through ImageSizeResolver.findNearestByWidth before going into the
        // parameters.
        return new ThumbnailUrl().create(new ThumbnailUrl.Provider() {
            @Nullable
            @Override
            public String provideBaseUrl() {
                final Service service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(mServiceName);
                return null != service ? ClientConfigService.getThumbnailUrl(service).blockingGet() : null;
            }

            @NotNull
            @Override
            public ThumbnailUrl.Parameters provideParameters() {
                return new ThumbnailUrl.Parameters(
                        getCid(),
                        1,
                        null,
                        getIssueDateString(),
                        getIssueVersion(),
                        mExpungeVersion,
                        ImageSizeResolver.findNearestByWidth(width),
                        null,
                        null
                );
            }
        });
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Uses the first character of the simplified title: a digit maps to "#", and anything else is
     * upper-cased. A null or empty simplified title gives "".
     */
    public String getTitleFirstChar() {
        if(!TextUtils.isEmpty(getTitleSimplified())) {
            String firstChar = "" + getTitleSimplified().charAt(0);
            return TextUtils.isDigitsOnly(firstChar) ? "#" : firstChar.toUpperCase();
        }
        return "";
    }

    /**
     * Computed once and cached. A null or empty title leaves the cache null, and a later setTitle
     * does not refresh a value already cached.
     */
    public String getTitleSimplified() {
        if (mTitleSimplied == null && !TextUtils.isEmpty(mTitle)) {
            mTitleSimplied = Newspaper.simplifyTitle(mTitle);
        }
        return mTitleSimplied;
    }

    public Newspaper.NewspaperType getType() {
        return mType;
    }

    public File getWhiteMastHeadFile() {
        return new File(getDataDir(true), "white-masthead");
    }

    public int getWidth() {
        return mWidth;
    }

    public File getZoomsFile() {
        return new File(getDataDir(true), "zooms");
    }

    public boolean hasLayout() {
        return (getState() & STATE_HAS_LAYOUT) != 0;
    }

    public boolean hasPages() {
        return (getState() & STATE_HAS_PAGES) != 0;
    }

    public boolean hasPdf() {
        return (getState() & STATE_HAS_PDF) != 0;
    }

    public boolean hasSmallPages() {
        return (getState() & STATE_HAS_SMALL_PAGES) != 0;
    }

    /**
     * True only when the item is semi-ready or ready and the layout bit is set.
     */
    public boolean hasSmartLayout() {
        return isSemiReady() && hasLayout();

    }

    @Override
    public boolean hasSupplements() {
        return false;
    }

    public boolean hasThumbnail() {
        return (getState() & STATE_HAS_THUMBNAIL) != 0;
    }

    /**
     * Always true on PDF-capable devices, whatever the zoom bit says.
     */
    public boolean hasZooms() {
        return PdfDocument.isPDFSupported() || (getState() & STATE_HAS_ZOOMS) != 0;
    }

    public boolean isAdvice() {
        return mIsAdvice;
    }

    public boolean isAllowMobileInternetDownload() {
        return mIsAllowMobileInternetDownload;
    }

    public boolean isArticleEmailSharingDisabled() {
        return mArticleEmailSharingDisabled;
    }

    public boolean isArticlePrintingDisabled() {
        return mArticlePrintingDisabled;
    }

    public boolean isAutoPaused() {
        return (getState() & STATE_AUTO_PAUSED) != 0;
    }

    public boolean isBookmarksRestricted() {
        return mBookmarksRestricted;
    }

    public boolean isCommentsDisabled() {
        return mCommentsDisabled;
    }

    public boolean isCopyArticleDisabled() {
        return mCopyArticleDisabled;
    }

    public boolean isDeliciousDisabled() {
        return mDeliciousDisabled;
    }

    public boolean isDiggitDisabled() {
        return mDiggitDisabled;
    }

    public boolean isDownloading() {
        return (getState() & STATE_DOWNLOADING) != 0;
    }

    public boolean isEvernoteDisabled() {
        return mEvernoteDisabled;
    }

    public boolean isFacebookDisabled() {
        return mFacebookDisabled;
    }

    @Override
    public boolean isFree() {
        return mIsFree;
    }

    public boolean isInstapaperDisabled() {
        return mInstapaperDisabled;
    }

    /**
     * True when the expiry falls less than 365 days after the download date; 365*24*60*60*1000L is
     * 31,536,000,000 ms. For example, an issue downloaded with an expiry 30 days later is limited.
     * Either date being null gives false.
     */
    public boolean isLimitedPublication() {
        Date downloadDate = getDownloadDate();
        if (downloadDate == null) return false;
        if(getExpirationDate() == null) return false;
        boolean isLimitedPublication = (getExpirationDate().getTime() - getDownloadDate().getTime() < 365 * 24 * 60 * 60 * 1000L);
        return isLimitedPublication;
    }

    public boolean isLivejournalDisabled() {
        return mLivejournalDisabled;
    }

    /**
     * A null parent cid counts as a main title.
     */
    public boolean isMainTitle() {
        return mParentCid == null || getCid().equals(mParentCid);
    }

    public boolean isOneNoteDisabled() {
        return mOneNoteSharingDisabled;
    }

    public boolean isOpened() {
        // Either the explicit opened flag or a recorded open date marks the issue as opened.
        return mIsOpened || mIssueOpenDate != null;
    }

    public boolean isPagePrintingDisabled() {
        return mPagePrintingDisabled;
    }

    public boolean isPaused() {
        return isAutoPaused() || isUserPaused();
    }

    public boolean isPreventCleanup() {
        return mPreventCleanUp;
    }

    @Override
    public boolean isRadioSupported() {
        // Radio needs every one of these: the app is not in offline mode, radio is enabled in
        // settings, smart layout is on, the language is marked supported (exactly 1), the layout
        // version is positive, and sound is not disabled.
        boolean isRadioSupported = !ServiceLocator.getInstance().getAppConfiguration().getAppMode().isOfflineMode() && ServiceLocator.getInstance().getAppConfiguration().getSettingsOptions().isRadioSupport() && getEnableSmart()
                && getIsLanguageSupported() == 1 && getLayoutVersion() > 0 && getSoundDisabled() == 0;

        Service service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(mServiceName);

        // On top of that, either the local TTS engine is used, or the item's service is reachable
        // and not offline.
        return isRadioSupported && (ServiceLocator.getInstance().getUserSettings().isLocalTTsEngine() ||
                (ServiceLocator.getInstance().getServiceReachability().isReachable(service) && !service.isOffline()));
    }

    /**
     * Advice items are never ready, whatever bits are set.
     */
    public boolean isReady() {
        return !isAdvice() && ((getState() & STATE_READY) != 0);
    }

    public boolean isRightToLeft() {
        return mIsRightToLeft;
    }

    public boolean isSample() {
        return isSample;
    }

    public boolean isSemiReady() {
        // Semi-ready means the item is ready or has the 0x40 bit, and again never for advice
        // items.
        return !isAdvice() && (isReady() || ((getState() & STATE_SEMIREADY) == STATE_SEMIREADY));
    }

    public boolean isSharingDisabled() {
        return mSharingDisabled;
    }

    public boolean isShowRichNotification() {
        return mShowRichNotification;
    }

    public boolean isSmartFlowDisabled() {
        return mSmartFlowDisabled;
    }

    @Override
    public boolean isSponsored() {
        return false;
    }

    /**
     * With a null parent cid, getCid().equals(null) is false, so the item counts as a supplement
     * here even though isMainTitle also reports it as a main title.
     */
    public boolean isSupplement() {
        return !getCid().equals(getParentCid());
    }

    public boolean isTracked() {
        return mIsTracked;
    }

    public boolean isTranslationDisabled() {
        return mTranslationDisabled;
    }

    public boolean isTranslationDisabledByPublisher() {
        return mTranslationDisabledByPublisher;
    }

    public boolean isTwitterDisabled() {
        return mTwitterDisabled;
    }

    public boolean isUserPaused() {
        return (getState() & STATE_PAUSED) != 0;
    }

    public boolean isVirtual() {
        return mIsVirtual;
    }

    public boolean isVoteDisabled() {
        return mVoteDisabled;
    }

    public boolean isWordpressDisabled() {
        return mWordpressDisabled;
    }

    /**
     * delete layout file, reset state and run download() (only if not paused)
     */
    public void licenseUpdate() {
        if (this.isDownloading()) {
            stopDownloading();
        }
        getLayoutFile().delete();
        // Clearing STATE_READY together with the layout bit makes isReady false. Progress and the
        // new-label logic then treat the issue as unfinished until updateState sets the bit again.
        // A paused item stays in that state until it is resumed.
        mState.set(getState() & ~(STATE_READY | STATE_HAS_LAYOUT));
        if (!isPaused()) {
            download(true);
        }
    }

    public Completable loadCommentsCountObservable(boolean isOfflineMode, List<Page> offlinePages) {
        // The work runs only when the Completable is subscribed; nothing here picks a scheduler.
        return Completable.fromAction(() -> {
            // When not in offline mode, the page numbers of the given pages are sent to the
            // network loader, which updates the layout's articles.
            if (!isOfflineMode) {
                List<Integer> pageNumberList = new ArrayList<>();
                for (Page page : offlinePages) {
                    pageNumberList.add(page.getNumber());
                }
                this.loadCommentsCount(pageNumberList);
            } else {
                Service service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(mServiceName);
                if (null == service || service.isOffline()) return;
                // Every queued action returned here is cast to PostCommentAction and counted per
                // article id. For example, actions for articles A, A and B give A=2 and B=1.
                List<OfflineAction> offlineActions = OfflineActionsDataProvider.loadActions(service, 4);
                Map<String, Integer> articlesWithComments = new HashMap<>();
                for (OfflineAction action : offlineActions) {
                    PostCommentAction commentAction = (PostCommentAction) action;
                    if (articlesWithComments.containsKey(commentAction.getArticleId())) {
                        int count = articlesWithComments.get(commentAction.getArticleId()) + 1;
                        articlesWithComments.put(commentAction.getArticleId(), count);
                    } else {
                        articlesWithComments.put(commentAction.getArticleId(), 1);
                    }
                }
                // Each count replaces the article's comments count rather than adding to it.
                // Articles missing from the layout are skipped.
                for (Map.Entry<String, Integer> entry : articlesWithComments.entrySet()) {
                    Article article = this.getLayout().getArticle(entry.getKey());
                    if (article != null) {
                        article.setCommentsCount(entry.getValue());
                    }
                }
            }
        });
    }

    /**
     * Copies the list into an int array for the varargs overload; its boolean result is discarded.
     */
    public void loadCommentsCount(List<Integer> pageNumbers) {
        int[] pages = new int[pageNumbers.size()];
        for (int i = 0; i < pageNumbers.size(); i++) {
            pages[i] = pageNumbers.get(i);
        }
        loadCommentsCount(pages);
    }

    /**
     * Returns false without any request when the network is unavailable, no layout is loaded, the
     * service is missing or offline, or both comments and votes are disabled.
     */
    public boolean loadCommentsCount(int... pages) {
        if(!NetworkConnectionManager.isNetworkAvailable()) return false;
        if (mLayout == null) return false;
        final boolean commentsDisabled = isCommentsDisabled();
        final boolean voteDisabled = isVoteDisabled();
        Service service = ServiceLocator.getInstance().getServiceManager().getByNameOrDefault(mServiceName);
        if (null == service || service.isOffline())
            return false;
        if (commentsDisabled && voteDisabled) {
            return false;
        }
        try {
            // Blocks the calling thread on the metadata request. The response is read as an array
            // of page objects, each holding an "Articles" array whose entries carry RegionId,
            // ArticleId, Comments, LikeIt and HateIt.
            JsonElement rawData = IssueService.getPagesMetadata(service, getIssueId(), pages).blockingGet();
            if (rawData != null && rawData.isJsonArray()) {
                JsonArray pagesArray = rawData.getAsJsonArray();
                for (int i = 0; i < pagesArray.size(); i++) {
                    JsonArray articlesArray = pagesArray.get(i).getAsJsonObject().getAsJsonArray("Articles");

                    for (int j = 0; j < articlesArray.size(); j++) {
                        // layout might be nulled concurrently
                        if (mLayout == null) return false;

                        JsonObject article = articlesArray.get(j).getAsJsonObject();
                        // Articles are matched to the layout by region id; regions missing from
                        // the layout are skipped.
                        Article layoutArticle = getLayout().getArticle(article.getAsJsonPrimitive("RegionId").getAsString());
                        if (layoutArticle != null) {
                            layoutArticle.setLongArticleId(article.getAsJsonPrimitive("ArticleId").getAsString());
                            // A disabled feature writes zeros instead of server numbers, so stale
                            // counts are cleared.
                            if (!commentsDisabled) {
                                layoutArticle.setCommentsCount(article.getAsJsonPrimitive("Comments").getAsInt());
                            } else {
                                layoutArticle.setCommentsCount(0);
                            }
                            if (!voteDisabled) {
                                layoutArticle.updateVoteData(0, article.getAsJsonPrimitive("LikeIt").getAsInt(), article.getAsJsonPrimitive("HateIt").getAsInt());
                            } else {
                                layoutArticle.updateVoteData(0, 0, 0);
                            }
                        }
                    }
                }
                // True as soon as the response was an array, even if no article matched. A
                // non-array response or any thrown error ends in false.
                return true;
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
        return false;
    }

    public Single<IssueLayout> loadLayout(final boolean refresh) {
        // Runs on the computation scheduler. The language ISO is refreshed from the newspaper
        // provider first, and the layout is reloaded only when none is cached or refresh is
        // requested.
        return Single.fromCallable((Callable<IssueLayout>) () -> {
            updateLanguageIsoFromDb();
            if (mLayout == null || refresh) {
                IssueLayout layout = IssueLayout.load(MyLibraryItem.this);
                mLayout = layout;
                // The page count follows the loaded layout and falls to 0 when loading returns
                // null.
                mPagesCount = layout != null ? layout.getPages().size() : 0;
            }

            return mLayout;
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Try to pick directory that has files inside, otherwise the one under the issues folder
     */
    public File makeDir(File parent, boolean mkDirs) {
        // An existing folder named after the issue id is used when it directly contains at least
        // one non-empty regular file. Otherwise the path is parent/issues/<id>, created only when
        // mkDirs is true. File(parent, "/issues/...") resolves under parent despite the leading
        // slash.
        File dataDir = new File(parent, getIssueId());
        if (dataDir.exists()) {
            File[] files = dataDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile() && file.length() > 0) {
                        return dataDir;
                    }
                }
            }
        }

        dataDir = new File(parent, "/issues/" + getIssueId());
        if (mkDirs) {
            dataDir.mkdirs();
        }

        return dataDir;
    }

    public void manualDownload() {
        // Turns off both notification flags for an issue the user downloads by hand;
        // setShowRichNotification sets the same pair from a single value.
        mShowRichNotification = false;
        mNeedToShowAutoDeliveryPaused = false;
    }

    public boolean needShowDownloadProgress(boolean needShowForInstantDownloaded) {
        // Hidden once ready. While not ready, passing true hides progress for paused items. For
        // example, not ready, paused, argument true gives false; argument false gives true.
        return !isReady() && (!needShowForInstantDownloaded || !isPaused());
    }

    public boolean needShowNewLabel() {
        // Shown only for ready issues that are unopened, not advice, and not paused.
        return isReady() && !isOpened() && !isAdvice() && !isPaused();
    }

    public void pauseDownloading() {
        // The no-argument form counts as a user request.
        pauseDownloading(true);
    }

    public void pauseDownloading(boolean userRequested) {
        myLibraryItemDownloading.pauseDownloading(userRequested);
    }

    public void removeLayoutOwner() {
        mLayoutOwnersCount--;
    }

    public void removeOnDownloadProgressListener() {
        mOnDownloadProgressListener = null;
    }

    public boolean renewError() {
        return renewError;
    }

    /** resets state and updates db record about that */
    public void resetState() {
        // Clears every bit, including paused and downloading, and persists the zero state
        // immediately.
        mState.set(0);
        MyLibraryItemDbAdapter.updateState(mId, getState());
    }

    public void resumeDownloading() {
        resumeDownloading(true);
    }

    public void resumeDownloading(boolean userRequested) {
        myLibraryItemDownloading.resumeDownloading();
    }

    public void setAdditionalRawData(String additionalRawData) {
        mAdditionalRawData = additionalRawData;
    }

    public void setAllowMobileInternetDownload(boolean isAllowMobileInternetDownload) {
        mIsAllowMobileInternetDownload = isAllowMobileInternetDownload;
    }

    public void setBaseDir(File baseDir) {
        mBaseDir = baseDir;
    }

    /**
     * Updates base dir with latest settings.
     */
    public void setCurrentBaseDir() {
        // Reset first, so if the selected directory is missing, full or unusable, getDataDir falls
        // back to the default storage root.
        setBaseDir(null);
        final File currentDataDir = ServiceLocator.getInstance().getUserSettings().getSelectedDir();
        if (currentDataDir != null) {
            boolean hasEnoughSpace = true;
            currentDataDir.mkdirs();
            // 104857600 bytes is 100 MiB; a directory with less free space is rejected.
            if (DataStorageHelper.getAvailableSpaceBytes(currentDataDir) < 104857600L) {
                hasEnoughSpace = false;
            }
            if (hasEnoughSpace) {
                File dataDir = makeDir(currentDataDir, true);
                // Only a folder that exists and is both readable and writable becomes the base
                // dir.
                if (dataDir.exists() && dataDir.canRead() && dataDir.canWrite()) {
                    setBaseDir(dataDir);
                }
            }
        }
    }

    public void setCurrentPageNumber(final int currentPageNumber) {
        setCurrentPageNumber(currentPageNumber, true);
    }

    public void setCurrentPageNumber(final int currentPageNumber, boolean saveInDb) {
        mCurrentPageNumber = currentPageNumber;

        if (saveInDb) {
            ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("MyLibraryItem setCurrentPageNumber") {
                @Override
                public void run() {
                    MyLibraryItemDbAdapter.updateCurrentPage(mId, currentPageNumber);
                    // The condition is evaluated on the background thread when the task runs. The
                    // first move beyond page 1 while no open date is known inserts a stats record
                    // dated at that moment.
                    if (currentPageNumber > 1 && mIssueOpenDate == null) {
                        MyLibraryStatsDbAdapter.insert(getIssueId(), new Date());
                    }
                }
            });
        }
    }

    public void setDisableScreenshot(Integer disableScreenshot) {
        mDisableScreenshot = disableScreenshot;
    }

    public void setDownloadDate(Date date) {
        mDownloadDate = date;
    }

    public void setExpirationDate(Date expirationDate) {
        mExpirationDate = expirationDate;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsFree(boolean isFree) {
        mIsFree = isFree;
    }

    public void setIsOpened(boolean isOpened) {
        // Writes to the database and posts a MyLibraryEvent only when the value actually changes,
        // so repeated calls stay cheap.
        if (isOpened != mIsOpened) {
            mIsOpened = isOpened;
            MyLibraryItemDbAdapter.update(this);
            RxBus.getDefault().postEvent(new MyLibraryCatalog.MyLibraryEvent());
        }
    }

    public void setIssue(Issue issue) {
        mIssue = issue;
    }

    public void setIssueId(String issueId) {
        mIssueId = issueId;
    }

    public void setLayout(IssueLayout il) {
        mLayout = il;
    }

    public void setMessageId(Long messageId) {
        mMessageId = messageId;
    }

    public MyLibraryItem setOnDownloadProgressListener(OnDownloadProgressListener listener) {
        mOnDownloadProgressListener = listener;
        return this;
    }

    public void setParentCid(String parentCid) {
        mParentCid = parentCid;
    }

    public void setParentName(String parentName) {
        mParentName = parentName;
    }

    public void setPreventCleanup(boolean preventCleanUp) {
        mPreventCleanUp = preventCleanUp;
    }

    synchronized void setRangeList(List<PdfDownloadState> rangeList) {
        mRangeList = rangeList;
    }

    public void setRenewError(boolean renewError) {
        this.renewError = renewError;
    }

    public void setSample(boolean isSample) {
        this.isSample = isSample;
    }

    public void setSchedule(String schedule) {
        mSchedule = schedule;
    }

    public void setSharingDisabled(boolean sharingDisabled) {
        mSharingDisabled = sharingDisabled;
    }

    public void setShowRichNotification(boolean showRichNotification) {
        // Both notification flags always follow the same value here.
        mShowRichNotification = showRichNotification;
        mNeedToShowAutoDeliveryPaused = showRichNotification;
    }

    public void setSoundDisabled(int soundDisabled) {
        mSoundDisabled = soundDisabled;
    }

    public void setSupplementName(String supplementName) {
        mSupplementName = supplementName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTracked(boolean isTracked) {
        // The database is written only when the tracked flag changes.
        if (mIsTracked != isTracked) {
            mIsTracked = isTracked;
            MyLibraryItemDbAdapter.update(this);
        }
    }

    public void setType(Newspaper.NewspaperType type) {
        mType = type;
    }

    public void setVirtual(boolean isVirtual) {
        mIsVirtual = isVirtual;
    }
 
    public void setWidth(int width) {
        mWidth = width;
    }

    public void stopDownloading() {
        myLibraryItemDownloading.stopDownloading();
    }

    public boolean textSearchReady() {
        return (getState() & STATE_TEXT_SEARCH_READY) != 0;
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", getTitle(), getIssueId());
    }

    protected void updateDownloadProgress(int progress, boolean force) {
        // A ready item always reports 100, whatever progress is passed in.
        if (isReady()) {
            progress = 100;
        }
        // Progress never goes down unless forced. For example, with 40 stored, an unforced 30 is
        // ignored, while a forced 30 is stored and sent to the listener.
        if (progress > mProgress.get() || force) {
            mProgress.set(progress);
            if (mOnDownloadProgressListener != null) {
                mOnDownloadProgressListener.onDownloadProgress(mProgress.get());
            }
        }
        // The download date is stamped and persisted only once, the first time the item is seen
        // ready.
        if (isReady() && mDownloadDate == null) {
            mDownloadDate = new Date();
            MyLibraryItemDbAdapter.updateDownloadDate(this);
        }
    }

    public void updateDownloadedDate() {
        // Unlike updateDownloadProgress, this overwrites any existing download date.
        mDownloadDate = new Date();
        MyLibraryItemDbAdapter.updateDownloadDate(this);
    }

    public void updateLanguageIsoFromDb() {
        // Prefers the catalog newspaper's ISO code and falls back to the plain mLanguage value
        // when the newspaper is unknown or has none.
        Newspaper refetched = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(getCid());
        if (refetched != null && !Extensions.isNullOrEmpty(refetched.getLanguageIso())) {
            mLanguageIso = refetched.getLanguageIso();
        } else {
            mLanguageIso = mLanguage;
        }
    }

    /**
     * Sets the ready bit when all required parts are present and stores the state
     */
    protected void updateState() {
        int everything = STATE_HAS_EVERYTHING;

        // The ready bit is set in three cases. First, every part in STATE_HAS_EVERYTHING is
        // present. Second, smart layout is off and exactly the parts other than index and layout
        // are present; with PDF support that masked state is 0xADC ^ 0x208 = 0x8D4. Third, the
        // item is advice and has a thumbnail.
        if ((getState() & everything) == everything) {
            mState.set(getState() | STATE_READY);
        } else if ((((getState() & everything) == (everything ^ (STATE_HAS_INDEX | STATE_HAS_LAYOUT))) && !getEnableSmart())
                || ((getState() & STATE_HAS_THUMBNAIL) == STATE_HAS_THUMBNAIL && isAdvice())) {
            mState.set(getState() | STATE_READY);
        }
        // The stored value omits the downloading bit, while the in-memory state keeps it.
        MyLibraryItemDbAdapter.updateState(mId, (getState() & ~STATE_DOWNLOADING));
    }
}
