/*
 * Downloads one library item: it fetches a license XML from one of the item's license URLs, and
 * SAX listeners parse it into item fields and per-job URL lists. Then it queues file jobs for
 * layout, word index, small and large page thumbnails, and either the PDF or zoom data. Each
 * DownloadJob wraps one DownloadTask on the shared thread pool. On success a job sets its bit in
 * the item's state mask, and start and getProgress read that same mask to decide which jobs still
 * run and how far the item has got. Side tasks fetch the thumbnail and mastheads, render the first
 * PDF page to PNG cache files, and fill the search index once the layout arrives. stop cancels the
 * thumbnail, job and first-page tasks, and update re-reads the license and can discard files made
 * stale by a new layout or expunge version.
 */
package com.evsanor.pressreader.android.core.mylibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.catalog.DownloadedArticlesRepository;
import com.evsanor.pressreader.android.core.catalog.MastheadInfo;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.downloading.DownloadTask;
import com.evsanor.pressreader.android.core.events.DownloadEvent;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.expunges.trx.ExpungeDbAdapter;
import com.evsanor.pressreader.android.core.layout.pages.LoaderFromLicenseXml;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.core.net.CatalogService;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.view.ViewUtils;

import app.odyssey.PdfDocument;
import app.odyssey.PdfDocumentController;
import app.odyssey.PdfDownloadState;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import io.reactivex.Single;

public class MyLibraryItemDownloader {

    private final ThreadPool mThreadPool;

    /**
     * Non-null while a thumbnail download is queued or retrying; compareAndSet on it keeps a
     * second thumbnail task from starting, and it is cleared on success or by stop.
     */
    protected final AtomicReference<DownloadTask> mThumbnailDownloadTask = new AtomicReference<>();
    private final AtomicReference<DownloadTask> mMastHeadDownloadTask = new AtomicReference<>();
    private final AtomicReference<DownloadTask> mMastHeadColorDownloadTask = new AtomicReference<>();
    /**
     * Set once by compareAndSet when the first-page runnable is scheduled and cleared only by
     * stop, so the first page is rendered at most once per downloader until stop is called.
     */
    private final AtomicReference<ThreadPool.TagedRunnable> mGenerateFirstPageTask = new AtomicReference<>();

    AppConfiguration mAppConfiguration = ServiceLocator.getInstance().getAppConfiguration();
    DownloadedArticlesRepository mDownloadedArticlesRepository = ServiceLocator.getInstance().getDownloadedArticlesRepository();

    /**
     * Jobs currently wanted for the item; every read or change synchronizes on this list, and
     * other code iterates over copies from getDownloadJobs.
     */
    protected final List<DownloadJob> mDownloadJobs = new ArrayList<DownloadJob>(5);
    /**
     * Holds the subscription created by start for the license fetch.
     */
    private Disposable mLicenseFile;

    protected MyLibraryItem mItem;

    /**
     * Cancels the thumbnail task, each active job's task and the first-page renderer;
     * getAndSet(null) on each holder lets a later start or render schedule fresh tasks.
     */
    public void stop() {
        stop(mThumbnailDownloadTask.getAndSet(null));

        for (DownloadJob job : getDownloadJobs()) {
            job.stop();
        }

        ThreadPool.TagedRunnable generateFirstPageTask = mGenerateFirstPageTask.getAndSet(null);
        if (generateFirstPageTask != null) {
            generateFirstPageTask.cancel();
        }
    }

    /**
     * A null task means nothing is queued, so there is nothing to remove from the pool.
     */
    private void stop(DownloadTask task) {
        if (task != null) {
            mThreadPool.remove(task);
        }
    }

    public MyLibraryItemDownloader(MyLibraryItem item, ThreadPool threadPool) {
        this.mItem = item;
        this.mThreadPool = threadPool;
    }

    // called in the thread pool
    private void generateFirstPageImage(float zoomFactor, PdfDocumentController pdfDocumentController) {
        // Renders page 1 at zoomFactor into a PNG under the item's "/pdfcache/1" directory, named
        // from the zoom times 100 with no decimals; for example a zoom of 1.8 gives "page-180", so
        // each zoom level has its own cache file. A missing document or controller ends the call
        // with nothing written.
        PdfDocument pdfDocument = pdfDocumentController != null ? pdfDocumentController.getDocument(1) : null;

        if (pdfDocument == null) {
            return;
        }

        File cacheFile = new File(mItem.getCacheDir("/pdfcache/1"), String.format(Locale.US, "page-%.0f", zoomFactor * 100));

        // A non-empty file for this zoom already exists, so the page is never rendered twice at
        // the same scale; an empty file from an earlier failed write is rendered again.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            return;
        }

        // The bitmap size is the page size scaled and truncated; for example a 600 by 800 page at
        // zoom 1.8 gives 1080 by 1440 pixels.
        int bitmapWidth = (int) (pdfDocument.getWidth(1) * zoomFactor);
        int bitmapHeight = (int) (pdfDocument.getHeight(1) * zoomFactor);

        try {
            Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(resultBitmap);
            // The canvas is filled white before rendering, so any area the renderer leaves
            // untouched is white in the PNG.
            canvas.drawColor(Color.WHITE);

            // A positive background color is treated as 24-bit RGB, and subtracting 16777216
            // (0x1000000) wraps it to the same RGB with full alpha, e.g. 0x00FF0000 becomes
            // 0xFFFF0000; zero or below uses opaque white. The PNG is written only when the
            // renderer reports success.
            if (pdfDocument.renderPageToBitmapWithBackground(resultBitmap, 1, zoomFactor, zoomFactor,
                    mItem.getBackgroundColor() > 0 ? mItem.getBackgroundColor() - 16777216 : 0xFFFFFFFF)) {
                try {
                    // The result of mkdirs is not checked; if the directory is still missing, the
                    // stream constructor throws and the error is logged.
                    cacheFile.getParentFile().mkdirs();

                    FileOutputStream fos = new FileOutputStream(cacheFile);

                    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();

                    resultBitmap.recycle();
                } catch (Throwable error) {
                    Timber.e(error);
                }
            }
        } catch (Throwable error) {
            Timber.e(error);
        }
    }

    /**
     * Returns a copy taken under the list lock, so callers can loop over the jobs while start adds
     * or removes entries.
     */
    private List<DownloadJob> getDownloadJobs() {
        synchronized (mDownloadJobs) {
            return new ArrayList<DownloadJob>(mDownloadJobs);
        }
    }

    /**
     * Synchronized on the downloader so only one license fetch runs at a time. It fetches only
     * when the network is up, the item has license URLs and the PDF job has no URLs yet; otherwise
     * it returns whether PDF URLs are already known. It returns false when the fetch or parse
     * throws, and true once the parsed values have been applied and the item saved.
     */
    private synchronized boolean getLicenseFile(boolean isUpdate) {
        if (NetworkConnectionManager.isNetworkAvailable() && !mItem.mLicenseUrls.isEmpty() && pdfJob.mUrls.isEmpty()) {
            // Records whether ExpirationTime was parsed: an ExpirationDate met after it is
            // ignored, and one met before it is overwritten, so in either order the UTC time wins
            // over the date-only value.
            final NDWrapper<Date> date = new NDWrapper<Date>();
            // Picks a license URL uniformly at random; with three URLs the index is 0, 1 or 2.
            String licenseUrl = mItem.mLicenseUrls.get(new Random().nextInt(mItem.mLicenseUrls.size()));

            RootElement root = new RootElement("http://tempuri.org/", "ActivationResponse");

            root.getChild("http://tempuri.org/", "Certificate").setEndTextElementListener(body -> mItem.mCertificateString = body);
            root.getChild("http://tempuri.org/", "Issue").setEndTextElementListener(body -> mItem.mIssueId = body);
            root.getChild("http://tempuri.org/", "EncryptionType").setEndTextElementListener(body -> mItem.EncryptionType = Integer.parseInt(body));
            root.getChild("http://tempuri.org/", "ExpirationDate").setEndTextElementListener(body -> {
                if (date.value == null) {
                    try {
                        mItem.mExpirationDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(body);
                    } catch (ParseException e) {
                        Timber.e(e);
                    }
                }
            });
            root.getChild("http://tempuri.org/", "ExpirationTime").setEndTextElementListener(body -> {
                try {
                    // ExpirationTime is an ISO-style timestamp with milliseconds and a literal Z,
                    // so the format is pinned to UTC; a parse error is logged and leaves the
                    // previous expiration in place.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    mItem.mExpirationDate = dateFormat.parse(body);
                    date.value = mItem.mExpirationDate;
                } catch (ParseException e) {
                    Timber.e(e);
                }
            });

            final NDWrapper<Integer> screenshotProtectionWrapper = new NDWrapper<Integer>();
            final NDWrapper<Integer> maxCountWrapper = new NDWrapper<Integer>();

            // Both screenshot values are only captured here and applied after parsing, where
            // MaxNumberOfScreenshot takes precedence.
            root.getChild("http://tempuri.org/", "DocumentOptions").getChild("http://tempuri.org/", "ScreenshotProtectionLevel").setEndTextElementListener(body -> screenshotProtectionWrapper.value = Integer.parseInt(body));
            // EnableTTS "true" stores 0 (sound allowed); any other text, including "false", stores
            // 1.
            root.getChild("http://tempuri.org/", "DocumentOptions").getChild("http://tempuri.org/", "EnableTTS").setEndTextElementListener(body -> mItem.setSoundDisabled(Boolean.parseBoolean(body) ? 0 : 1));
            root.getChild("http://tempuri.org/", "DocumentOptions").getChild("http://tempuri.org/", "MaxNumberOfScreenshot").setEndTextElementListener(body -> maxCountWrapper.value = Integer.parseInt(body));

            // On update, a layout version that differs from the stored one clears the layout and
            // index files through reloadLayout, so start queues those jobs again.
            root.getChild("http://tempuri.org/", "LayoutVersion").setEndTextElementListener(body -> {
                int oldLayoutVersion = mItem.mLayoutVersion;
                mItem.mLayoutVersion = Integer.parseInt(body);
                if (isUpdate && oldLayoutVersion != mItem.mLayoutVersion) {
                    reloadLayout();
                }
            });

            // ExpungeVersion only fills an empty value while ExpungeID always overwrites it, so
            // ExpungeID wins whichever element comes first.
            final NDWrapper<String> expungeVersionWrapper = new NDWrapper<String>();
            root.getChild("http://tempuri.org/", "ExpungeVersion").setEndTextElementListener(body -> {
                if (TextUtils.isEmpty(expungeVersionWrapper.value)) {
                    expungeVersionWrapper.value = body;
                }
            });
            root.getChild("http://tempuri.org/", "ExpungeID").setEndTextElementListener(body -> expungeVersionWrapper.value = body);

            root.getChild("http://tempuri.org/", "DocumentInfo").getChild("http://tempuri.org/", "IsRightToLeft").setEndTextElementListener(body -> mItem.mIsRightToLeft = "true".equals(body));

            // Each Url child is appended to the matching job's list; jobs read these lists when
            // start queues them.
            root.getChild("http://tempuri.org/", "DownloadUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> pdfJob.mUrls.add(body));

            root.getChild("http://tempuri.org/", "WordIndexUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> indexJob.mUrls.add(body));
            root.getChild("http://tempuri.org/", "SmartLayoutUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> layoutJob.mUrls.add(body));
            // SmartLayoutUrls2 is parsed only when the OEM configuration enables the issue JSON
            // API, and each URL is handed to the downloaded-articles repository.
            if (mAppConfiguration.getOemParams().getUseIssueJsonApi()) {
                root.getChild("http://tempuri.org/", "SmartLayoutUrls2").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> mDownloadedArticlesRepository.fill(mItem, body));
            }

            root.getChild("http://tempuri.org/", "ThumbnailUrlsByWidth").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> pagesJob.mUrls.add(body));
            root.getChild("http://tempuri.org/", "ThumbnailUrlsByHeight").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> pagesSmallJob.mUrls.add(body));
            root.getChild("http://tempuri.org/", "ZoomUrls").getChild("http://tempuri.org/", "Url").setEndTextElementListener(body -> zoomJob.mUrls.add(body));
            // ActivationFailed or ServerError stops the item's download, but parsing goes on and
            // the method can still return true.
            root.getChild("http://tempuri.org/", "StatusCode").setEndTextElementListener(statusCode -> {
                if ("ActivationFailed".equals(statusCode) || "ServerError".equals(statusCode)) {
                    mItem.stopDownloading();
                }
            });

            // Each PageRange start creates a PdfDownloadState from its From and To attributes, and
            // nested Url elements join that state's queue; for example From=1, To=4 with two Urls
            // gives one state for pages 1 to 4 with two queued URLs.
            final List<PdfDownloadState> downloadStates = new ArrayList<PdfDownloadState>();
            final NDWrapper<PdfDownloadState> currentState = new NDWrapper<PdfDownloadState>();
            Element pageRange = root.getChild("http://tempuri.org/", "PartialDownloadUrls").getChild("http://tempuri.org/", "PageRange");
            pageRange.setStartElementListener(attributes -> {
                currentState.value = new PdfDownloadState();
                currentState.value.setFirstPage(Integer.parseInt(attributes.getValue("From")));
                currentState.value.setLastPage(Integer.parseInt(attributes.getValue("To")));
                downloadStates.add(currentState.value);
            });
            pageRange.getChild("http://tempuri.org/", "Url")
                    .setEndTextElementListener(
                            body -> currentState.value.getQueue().add(body)
                    );

            LoaderFromLicenseXml xmlPagesLoader = null;

            // Bit 0x40 marks page info as already taken from a license, so the pages loader is
            // attached only while it is unset; after parsing, the bit is set if the loader found
            // any pages.
            if ((mItem.getState() & 0x40) == 0) {
                xmlPagesLoader = IssueLayout.getPagesLoaderFromLicenseXml(mItem, "http://tempuri.org/",
                        root.getChild("http://tempuri.org/", "DocumentInfo").getChild("http://tempuri.org/", "Pages"));
            }

            // Stored expunges for the item are deleted before the fetch; the expunge loader is
            // built against the Expunges element and the instance is not kept.
            ExpungeDbAdapter.delete(mItem);
            new com.evsanor.pressreader.android.core.layout.expunges.LoaderFromLicenseXml(mItem, "http://tempuri.org/",
                    root.getChild("http://tempuri.org/", "DocumentInfo").getChild("http://tempuri.org/", "Expunges"));

            // One call downloads and parses the response. On failure it logs and returns false,
            // but listeners may already have changed item fields or URL lists, and the expunge
            // records are already deleted.
            try {
                HttpRequestHelper.getContent(licenseUrl, root.getContentHandler());
            } catch (AssertionError | Exception e) {
                Timber.e(e);
                return false;
            }

            // The partial-download ranges replace the item's range list even when the response had
            // no PageRange elements.
            mItem.setRangeList(downloadStates);

            // MaxNumberOfScreenshot 0 disables screenshots (1) and any other count enables them
            // (0); without it, the protection level is passed through as is; with neither, the
            // setting is left unchanged.
            if (maxCountWrapper.value != null) {
                mItem.setDisableScreenshot(maxCountWrapper.value == 0 ? 1 : 0);
            } else if (screenshotProtectionWrapper.value != null) {
                mItem.setDisableScreenshot(screenshotProtectionWrapper.value);
            }

            // On update, a new expunge version (including the first one when none was stored)
            // clears state bits 0x10 and 0x01 and deletes the pages file. It reloads the layout if
            // present, clears bits 0x04 and 0x01, deletes the thumbnail and wipes the cache tree,
            // so those files are fetched and rendered again.
            if (isUpdate && expungeVersionWrapper.value != null && !expungeVersionWrapper.value.equals(mItem.mExpungeVersion)) {
                mItem.mState.set(mItem.getState() & ~0x11);
                File pdfFile = mItem.getPagesFile();
                if (pdfFile != null && pdfFile.exists()) {
                    pdfFile.delete();
                }
                if (mItem.hasLayout()) {
                    reloadLayout();
                }

                mItem.mState.set(mItem.getState() & ~5);
                File thumbnailFile = mItem.getThumbnailFile();
                if (thumbnailFile != null && thumbnailFile.exists()) {
                    thumbnailFile.delete();
                }

                FileUtil.deleteDirectory(mItem.getRootCacheDir());
            }
            // Stored even when null, so a later update with a version counts as a change.
            mItem.mExpungeVersion = expungeVersionWrapper.value;
            mItem.updateDownloadedDate();

            if (xmlPagesLoader != null && xmlPagesLoader.getCount() > 0) {
                mItem.mState.set(mItem.getState() | 0x40);
                mItem.updateState();
            }
            try {
                // A DownloadEvent with state -1 reports that the license was processed; a failure
                // while posting is logged and reported but does not stop the save below.
                RxBus.getDefault().postEvent(new DownloadEvent(mItem, -1, null));
            } catch (Throwable error) {
                Timber.e(error);
                ServiceLocator.getInstance().getCrashReportService().sendHandledException(error);
            }

            MyLibraryItemDbAdapter.update(mItem);

            return true;
        }

        // Without a fetch, success means the PDF URLs are already known, e.g. from an earlier
        // license.
        return !pdfJob.mUrls.isEmpty();
    }

    private void getLicenseFileThenStartDownloading() {
        // Fetches the license on the computation scheduler, then on an io thread asks each job to
        // start once URLs exist, but only if the fetch succeeded and the item is still
        // downloading.
        Single.<Boolean>create(emitter -> emitter.onSuccess(getLicenseFile(false)))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result && mItem.isDownloading()) {
                        for (DownloadJob job : getDownloadJobs()) {
                            job.getUrlsThenStart();
                        }
                    }
                });
    }

    /**
     * Two modes. If every job knows a real total, progress is bytes downloaded over total bytes.
     * Otherwise each job counts its fixed weight scaled by its own fraction. For example pages
     * (weight 34) half done plus PDF (weight 60) with no total yet gives 17 of 94, so 17*100/94 =
     * 18 percent.
     */
    private int getProgress() {
        List<DownloadJob> jobs = getDownloadJobs();
        // Starts true so an empty job list uses byte mode; with no jobs the total is 0 and the
        // result is 0.
        boolean hasAnchor = true;

        for (DownloadJob job : jobs) {
            hasAnchor &= job.hasRealTotalSize();
        }

        long progress = 0;
        long total = 0;

        for (DownloadJob job : jobs) {
            progress += job.getStateProgress(hasAnchor);
            total += job.getStateTotalProgress(hasAnchor);
        }

        if (total == 0) {
            return 0;
        }

        // Progress is capped at the total, so the result never passes 100.
        return (int)((progress > total ? total : progress) * 100L * 1.0F / total);
    }

    /**
     * Acts only once every job has finished. finished is the AND of mIsFinished, and badConnection
     * is the AND of each job's result, so it is true only when all jobs succeeded. When all are
     * finished and any one failed, the bad connection notice is shown and the item is paused; an
     * empty job list changes nothing.
     */
    private void jobFinished() {
        boolean finished = true;
        boolean badConnection = true;

        for (DownloadJob job : getDownloadJobs()) {
            finished &= job.mIsFinished;
            badConnection &= job.mFinishResult;
        }

        if (finished && !badConnection) {
            DownloadTask.notifyBadConnection();
            mItem.pauseDownloading();
        }
    }

    /**
     * Clears bits 0x200 (index job), 0x08 (layout job) and 0x01, then deletes the layout and
     * word-index files and the item's search entries, so start queues the layout and index jobs
     * again and indexing reruns.
     */
    private void reloadLayout() {
        mItem.mState.set(mItem.getState() & ~0x209);
        File layoutFile = mItem.getLayoutFile();
        if (layoutFile != null && layoutFile.exists()) {
            layoutFile.delete();
        }
        File wordsFile = mItem.getIndexFile();
        if (wordsFile != null && wordsFile.exists()) {
            wordsFile.delete();
        }

        ServiceLocator.getInstance().getSearchDbAdapter().delete(mItem);
    }

    /**
     * Schedules at most one render of the first PDF page, and only while the item is not opened.
     * The runnable renders one size fitted to the shorter screen side and, on large screens, a
     * second size for the reader's page mode.
     */
    private void startGenerateFirstPageTask() {
        if (mItem.isOpened()) {
            return;
        }

        if (mGenerateFirstPageTask.get() != null) {
            return;
        }

        ThreadPool.TagedRunnable pdfRunnable = new ThreadPool.TagedRunnable("Generate first page") {
            @Override
            public void run() {
                PdfDocumentController pdfDocumentController = null;

                try {
                    // Sometimes, item has been opened already.
                    // In that case, do not try to generate the first page image.
                    if (mItem.isOpened()) {
                        return;
                    }

                    // A fresh controller is opened here and released in finally, whether the
                    // render succeeds, returns early or throws.
                    pdfDocumentController = new PdfDocumentController(mItem, false);

                    PdfDocument pdfDocument = pdfDocumentController.getDocument(1);
                    if (pdfDocument == null || pdfDocument.getPageCount() < 1) {
                        return;
                    }

                    Context context = ServiceLocator.getInstance().getContext();
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    display.getMetrics(displaymetrics);

                    int width = (int) pdfDocument.getWidth(1);
                    int height = (int) pdfDocument.getHeight(1);

                    if (height <= 0) {
                        return;
                    }

                    int navBarHeight = GlobalConfiguration.getNavBarHeight(context);
                    // The shorter screen side is fitted to the page width; for example a 1080 by
                    // 2280 portrait screen and a 600-wide page give 1080 / 600 = 1.8.
                    int screenHeight = Math.min(displaymetrics.heightPixels + navBarHeight, displaymetrics.widthPixels);

                    float percent;
                    if (width > 0) {
                        percent = ((float)screenHeight) / width;
                    } else {
                        return;
                    }

                    generateFirstPageImage(percent, pdfDocumentController);

                    if (mItem.isOpened()) {
                        // Stop generating once the item has been opened meanwhile.
                        return;
                    }

                    if (GlobalConfiguration.SCREEN_SIZE >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        boolean singlePageMode = ServiceLocator.getInstance().getUserSettings().isNewspaperViewSinglePageMode(mItem.getCid());
                        // The longer screen side is used for single-page mode, so that page fills
                        // the screen width in landscape.
                        int screenWidth = Math.max(displaymetrics.heightPixels + navBarHeight, displaymetrics.widthPixels);

                        if (singlePageMode) {
                            percent = ((float)screenWidth) / width;
                        } else {
                            // Let the user see the whole double page on his screen:
                            // the scale is min(vertical scale, horizontal scale of a double page).
                            int statusBarHeight = 0;
                            // When single-tap zoom toggling is off, padding, navigation bar and
                            // status bar heights are subtracted from the usable height.
                            if (!ServiceLocator.getInstance().getUserSettings().isSingleTapToggleZoom()) {
                                statusBarHeight = ViewUtils.getPaddingTop() + navBarHeight + ViewUtils.getPaddingBottom() + GlobalConfiguration.getStatusBarHeight(context);
                            }

                            screenHeight = Math.min(displaymetrics.heightPixels + navBarHeight, displaymetrics.widthPixels) - statusBarHeight;

                            // For example 1400 usable pixels of height, a 2560-wide screen and an
                            // 800 by 1100 page give min(1400/1100 = 1.27, 2560/1600 = 1.6) = 1.27.
                            percent = Math.min(((float)screenHeight) / height, ((float)screenWidth) / (width * 2));
                        }
                        generateFirstPageImage(percent, pdfDocumentController);
                    }
                } catch (Throwable error) {
                    Timber.e(error);
                } finally {
                    if (pdfDocumentController != null) {
                        pdfDocumentController.release();
                    }
                }
            }
        };

        // Only the caller that stores its runnable schedules it; a concurrent caller returns
        // without running its own.
        if (!mGenerateFirstPageTask.compareAndSet(null, pdfRunnable)) {
            return;
        }

        // Runs on the default pool rather than the injected one; stop cancels it through the
        // stored runnable.
        ThreadPool.getDefault().execute(pdfRunnable);
    }

    /**
     * Sets and saves bit 0x400 before the search fill runs on the default pool; a fill error is
     * only logged.
     */
    private void startSearchIndexing() {
        mItem.mState.set(getState() | 0x400);
        mItem.updateState();

        ThreadPool.getDefault().execute(new ThreadPool.TagedRunnable("MylibraryItemDownloader searchRunnable") {
            @Override
            public void run() {
                try {
                    ServiceLocator.getInstance().getSearchDbAdapter().fill(mItem);
                } catch (Throwable error) {
                    Timber.e(error);
                }
            }
        });
    }

    public int getState() {
        return mItem.getState();
    }

    /**
     * Fetches the license off the main thread and then decides which jobs are needed. Advice
     * items, and items paused by mobile-data settings, get only the thumbnail and mastheads.
     * Calling start again is harmless for jobs that are running, since DownloadJob.start returns
     * when a task is already held.
     */
    public void start() {
        Timber.tag("MyLibraryItemDownloader").d("start " + mItem);

        mLicenseFile = Single.fromCallable(() -> getLicenseFile(false))
                .subscribeOn(Schedulers.computation())
                .subscribe(result -> {
                    if (!result) {
                        return;
                    }

                    // Bit 0x04 marks the thumbnail as downloaded; while it is unset, the thumbnail
                    // and masthead downloads are (re)started.
                    if ((getState() & 4) == 0) {
                        startThumbnailDownloadTask();
                        startMastHeadTask();
                    }

                    if (mItem.isAdvice()) {
                        return;
                    }

                    if (!mItem.isAllowMobileInternetDownload() && NetworkConnectionManager.needPauseItemDueNetworkSettings()) {
                        return;
                    }

                    synchronized (mDownloadJobs) {
                        // With smart layout on and bit 0x08 unset, an empty layout URL list means
                        // a fake layout is created and marked done; otherwise the layout job is
                        // queued. With the bit set or smart off, the job is dropped and 0x400 is
                        // set so indexing counts as done.
                        if ((getState() & 8) == 0 && mItem.mEnableSmart) {
                            if (layoutJob.mUrls.isEmpty()) {
                                stopAndRemoveJob(layoutJob);
                                mItem.createFakeLayout();
                                mItem.mState.set(getState() | 8);
                                mItem.updateState();
                            } else if (!mDownloadJobs.contains(layoutJob)) {
                                mDownloadJobs.add(layoutJob);
                            }
                        } else {
                            stopAndRemoveJob(layoutJob);
                            mItem.mState.set(getState() | 0x400);
                            mItem.updateState();
                            mItem.updateDownloadProgress(getProgress(), false);
                        }

                        // Bit 0x200 marks the word index; with no index URLs it is marked done so
                        // it is not requested again, and with smart off the job is simply dropped.
                        if ((getState() & 0x200) == 0 && mItem.mEnableSmart) {
                            if (!indexJob.mUrls.isEmpty()) {
                                if (!mDownloadJobs.contains(indexJob)) {
                                    mDownloadJobs.add(indexJob);
                                }
                            } else {
                                stopAndRemoveJob(indexJob);
                                mItem.mState.set(getState() | 0x200);
                                mItem.updateState();
                            }
                        } else {
                            stopAndRemoveJob(indexJob);
                        }

                        // Small page thumbnails use bit 0x800 and are queued only while unset and
                        // URLs exist.
                        if ((getState() & 0x800) == 0 && !pagesSmallJob.mUrls.isEmpty()) {
                            if (!mDownloadJobs.contains(pagesSmallJob)) {
                                mDownloadJobs.add(pagesSmallJob);
                            }
                        } else {
                            stopAndRemoveJob(pagesSmallJob);
                        }

                        if ((getState() & 0x10) == 0 && !pagesJob.mUrls.isEmpty()) {
                            if (!mDownloadJobs.contains(pagesJob)) {
                                mDownloadJobs.add(pagesJob);
                            }
                        } else {
                            stopAndRemoveJob(pagesJob);
                        }

                        // Only one of the PDF job (bit 0x80) and the zoom job (bit 0x20) is used,
                        // depending on whether PDF is supported.
                        if (PdfDocument.isPDFSupported()) {
                            if ((getState() & 0x80) == 0 && !pdfJob.mUrls.isEmpty()) {
                                if (!mDownloadJobs.contains(pdfJob)) {
                                    mDownloadJobs.add(pdfJob);
                                }
                            } else {
                                stopAndRemoveJob(pdfJob);
                            }
                        } else {
                            if ((getState() & 0x20) == 0 && !zoomJob.mUrls.isEmpty()) {
                                if (!mDownloadJobs.contains(zoomJob)) {
                                    mDownloadJobs.add(zoomJob);
                                }
                            } else {
                                stopAndRemoveJob(zoomJob);
                            }
                        }

                        // Started under the list lock; jobs that already hold a task return at
                        // once.
                        for (DownloadJob job : mDownloadJobs) {
                            job.start();
                        }
                    }
                }, e -> {
                    ServiceLocator.getInstance().getCrashReportService().sendHandledException(e);
                    Timber.e(e);
                });
    }

    /**
     * Looks up the masthead info and then downloads white and color images at the size from
     * getDimensionSize(24). Only the white task holder guards re-entry; the color task is kept to
     * one by its own compareAndSet. A failed download re-runs the same task while it is still
     * stored and not canceled.
     */
    protected void startMastHeadTask() {
        if (mMastHeadDownloadTask.get() != null) {
            return;
        }

        CatalogService.publicationMasthead(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), mItem.getCid())
                .observeOn(Schedulers.io())
                .subscribe(info -> {
                    List<String> urls = new ArrayList<String>();

                    // blockingGet waits for the URL on this io thread before the task is built.
                    urls.add(MastheadInfo.MastheadUrlBuilder.getUrl(info.whiteImageId, GlobalConfiguration.getDimensionSize(24)).blockingGet());

                    DownloadTask newTask = new DownloadTask(10,
                            urls, mItem.getWhiteMastHeadFile(), mItem)
                            .setOnDownloadCompleteListener((result, file) -> {
                                if (result) {
                                    mMastHeadDownloadTask.set(null);
                                } else {
                                    DownloadTask errorTask = mMastHeadDownloadTask.get();
                                    if (errorTask != null && !errorTask.isCanceled()) {
                                        mThreadPool.execute(errorTask);
                                    }
                                }
                            });

                    if (mMastHeadDownloadTask.compareAndSet(null, newTask)) {
                        mThreadPool.execute(newTask);
                    }

                    List<String> colorUrls = new ArrayList<String>();
                    colorUrls.add(MastheadInfo.MastheadUrlBuilder.getUrl(info.colorImageId, GlobalConfiguration.getDimensionSize(24)).blockingGet());

                    DownloadTask newColorTask = new DownloadTask(10,
                            colorUrls, mItem.getColorMastHeadFile(), mItem)
                            .setOnDownloadCompleteListener((result, file) -> {
                                if (result) {
                                    mMastHeadColorDownloadTask.set(null);
                                } else {
                                    DownloadTask errorTask = mMastHeadColorDownloadTask.get();
                                    if (errorTask != null && !errorTask.isCanceled()) {
                                        mThreadPool.execute(errorTask);
                                    }
                                }
                            });

                    if (mMastHeadColorDownloadTask.compareAndSet(null, newColorTask)) {
                        mThreadPool.execute(newColorTask);
                    }

                }, e -> mMastHeadDownloadTask.set(null));
    }

    /**
     * Downloads the item thumbnail at the width of the library widget; an empty thumbnail URL
     * means no task is created. Success downloads advertisement bags if the item has one, sets bit
     * 0x04, updates progress and clears the holder; failure re-runs the same task unless it was
     * canceled.
     */
    protected void startThumbnailDownloadTask() {
        if (mThumbnailDownloadTask.get() != null) {
            return;
        }

        int minWidth = ServiceLocator.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.widget_mylibrary_width);
        String thumbnailUrl = mItem.getThumbnailUrls(minWidth);

        if (TextUtils.isEmpty(thumbnailUrl)) {
            return;
        }

        List<String> urls = new ArrayList<String>();
        urls.add(thumbnailUrl);

        DownloadTask newTask = new DownloadTask(10,
                urls, mItem.getThumbnailFile(), mItem)
                .setOnDownloadCompleteListener((result, file) -> {
                    if (result) {

                        if (mItem.getAdvertisementPlasticBag() != null) {
                            try {
                                mItem.downloadAdvertisementBags();
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }

                        mItem.mState.set(getState() | 4);
                        mItem.updateState();
                        mItem.updateDownloadProgress(getProgress(), true);
                        mThumbnailDownloadTask.set(null);
                    } else {
                        DownloadTask errorTask = mThumbnailDownloadTask.get();
                        if (errorTask != null && !errorTask.isCanceled()) {
                            mThreadPool.execute(errorTask);
                        }
                    }
                });

        if (mThumbnailDownloadTask.compareAndSet(null, newTask)) {
            mThreadPool.execute(newTask);
        }
    }

    /**
     * Large page thumbnails: bit 0x10, zip, priority 5, progress weight 34.
     */
    private DownloadJob pagesJob = new DownloadJob(16,
            true,
            5,
            34) {

        @Override
        protected File getFile() {
            return mItem.getPagesFile();
        }
    };

    /**
     * Small page thumbnails: bit 0x800, zip, priority 5, weight 2.
     */
    private DownloadJob pagesSmallJob = new DownloadJob(2048,
            true,
            5,
            2) {

        @Override
        protected File getFile() {
            return mItem.getSmallPagesFile();
        }
    };

    /**
     * Zoom data, used only when PDF is not supported: bit 0x20, zip, priority 1, weight 60.
     */
    private DownloadJob zoomJob = new DownloadJob(32,
            true,
            1,
            60) {

        @Override
        protected File getFile() {
            return mItem.getZoomsFile();
        }
    };

    /**
     * Word index: bit 0x200, zip, priority 5, weight 3; skipOnFailure lets a missing file skip the
     * zip check and count as done.
     */
    private DownloadJob indexJob = new DownloadJob(512,
            true,
            5,
            3) {

        @Override
        protected File getFile() {
            return mItem.getIndexFile();
        }

        @Override
        protected boolean skipOnFailure() {
            return true;
        }
    };

    /**
     * PDF: bit 0x80, not zip, priority 1, weight 60. On completion the partial range files are
     * cleared and the first page is rendered.
     */
    private DownloadJob pdfJob = new DownloadJob(128, false,
            1,
            60) {

        @Override
        protected File getFile() {
            return mItem.getPdfFile();
        }

        @Override
        protected void onComplete() {
            mItem.clearRangePdfFiles();
            startGenerateFirstPageTask();
        }
    };

    /**
     * Layout: bit 0x08, zip, priority 10, weight 1. On completion search indexing starts.
     */
    private DownloadJob layoutJob = new DownloadJob(8,
            true,
            10,
            1) {

        @Override
        protected File getFile() {
            return mItem.getLayoutFile();
        }

        @Override
        protected void onComplete() {
            startSearchIndexing();
        }
    };

    /**
     * Stops the task first, then removes the job; the list lock is reentrant, so calls from
     * start's synchronized block do not block.
     */
    protected void stopAndRemoveJob(DownloadJob job) {
        if (job != null) {
            job.stop();
            synchronized (mDownloadJobs) {
                mDownloadJobs.remove(job);
            }
        }
    }

    /**
     * Downloads one file of the item through at most one DownloadTask. mState is the job's bit in
     * the item state mask, mIsZip turns on the archive check, and mDownloadPercentage is its
     * weight in getProgress's weighted mode.
     */
    public abstract class DownloadJob {
        private final AtomicReference<DownloadTask> mDownloadTask = new AtomicReference<DownloadTask>();
        public final List<String> mUrls = new ArrayList<String>(6);
        private final int mState;
        private final boolean mIsZip;
        private final int mPriority;

        /**
         * Written by the completion callback and read by jobFinished to decide whether all jobs
         * have ended and whether any failed.
         */
        private boolean mIsFinished;
        private boolean mFinishResult;
        /**
         * Allows one re-download after a zip fails the consistency check; a second bad file ends
         * the job as failed.
         */
        private boolean mRestarted;

        /**
         * Volatile because the progress callback writes these on download threads while
         * getProgress reads them from other threads.
         */
        private volatile long mDownloadTotal;
        private volatile long mDownloadProgress;
        private volatile long mDownloadPercentage;

        public DownloadJob(int state, boolean isZip, int priority, int percentage) {
            mState = state;
            mIsZip = isZip;
            mPriority = priority;
            mDownloadPercentage = percentage;
        }

        /**
         * A null task means the job was stopped, so nothing runs. With URLs the stored task gets
         * them and is queued; without URLs the license is fetched again and every job retries
         * afterwards.
         */
        private void getUrlsThenStart() {
            DownloadTask task = mDownloadTask.get();

            if (task == null) {
                return;
            }

            if (!mUrls.isEmpty()) {
                mThreadPool.execute(task.setUrls(mUrls));
            } else {
                getLicenseFileThenStartDownloading();
            }
        }

        protected abstract File getFile();

        /**
         * Byte mode returns the file length once the job's bit is set and downloaded bytes
         * otherwise. Weight mode returns the full weight when done, or weight times the fraction,
         * e.g. weight 60 with 30 of 120 MB gives 15; with no total yet it returns 0.
         */
        public long getStateProgress(boolean hasAnchor) {
            if (hasAnchor) {
                long result = 0;
                if ((mItem.getState() & mState) != 0) {
                    result = getFile().length();
                } else {
                    result = mDownloadProgress;
                }
                return result;
            } else {
                long result = 0;
                if ((mItem.getState() & mState) != 0) {
                    result = mDownloadPercentage;
                } else if (mDownloadTotal != 0) {
                    result = mDownloadPercentage * mDownloadProgress / mDownloadTotal;
                }
                return result;
            }
        }

        /**
         * In byte mode a finished job reports its file length, equal to its progress; in weight
         * mode the total is always the job's weight.
         */
        public long getStateTotalProgress(boolean hasAnchor) {
            if (hasAnchor) {
                return (mItem.getState() & mState) != 0 ? getFile().length() : mDownloadTotal;
            } else {
                return mDownloadPercentage;
            }
        }

        /**
         * True once the job's bit is set or the task has reported a non-zero total; getProgress
         * uses byte mode only if this holds for every job.
         */
        public boolean hasRealTotalSize() {
            return (mItem.getState() & mState) != 0 || mDownloadTotal != 0;
        }

        protected void onComplete() {
        }

        protected boolean skipOnFailure() {
            return false;
        }

        /**
         * Returns while a task is held. Otherwise it builds a task with progress and completion
         * listeners, stores it by compareAndSet so only one concurrent caller proceeds, and runs
         * it at once or, with no URLs, through the license fetch first.
         */
        public void start() {
            if (mDownloadTask.get() != null) {
                return;
            }

            DownloadTask newTask = new DownloadTask(mPriority,
                    mUrls, getFile(), mItem)
                    .setOnProgressUpdateListener((downloadedSize, totalSize) -> {
                        // Each progress report recomputes the item's overall percentage from all
                        // jobs, not only this one.
                        mDownloadProgress = downloadedSize;
                        mDownloadTotal = totalSize;
                        mItem.updateDownloadProgress(getProgress(), false);
                    })
                    .setOnDownloadCompleteListener((result, file) -> {
                        // Set for success and failure, so jobFinished counts this job as ended
                        // either way.
                        mIsFinished = true;

                        //bad connection
                        mFinishResult = result;

                        if (result) {
                            // Zip files are checked; jobs with skipOnFailure skip the check when
                            // no file exists. A bad archive is deleted, progress reset and the
                            // result turned to failure. The first time the same task is re-run
                            // without reporting to jobFinished; the second time the job ends as
                            // failed.
                            if (mIsZip && (!skipOnFailure() || file.exists())) {
                                if (!mItem.checkZipFileConsistency(file)) {
                                    file.delete();

                                    mDownloadProgress = 0;
                                    mFinishResult = false;

                                    if (!mRestarted) {
                                        mRestarted = true;
                                        DownloadTask errorTask = mDownloadTask.get();
                                        if (errorTask != null) {
                                            mThreadPool.execute(errorTask);
                                            return;
                                        }
                                    }

                                    jobFinished();
                                    return;
                                }
                            }

                            // The state bit is set and persisted before the task is cleared and
                            // onComplete runs. That way the first-page and indexing steps, and
                            // progress, already see this job as done. Jobs end on their own threads:
                            // one at a time, so no job's bit is lost (read then written) or stored
                            // over by an older state.
                            synchronized (mItem) {
                                mItem.mState.set(getState() | mState);
                                mItem.updateState();
                            }
                            mItem.updateDownloadProgress(getProgress(), false);

                            // Clearing the holder after the bit is set lets a later start create a
                            // new task if the job is queued again.
                            mDownloadTask.set(null);

                            onComplete();
                            try {
                                // The event carries this job's state bit so listeners can tell
                                // which file finished; posting errors are logged and reported.
                                RxBus.getDefault().postEvent(new DownloadEvent(mItem, mState, null));
                            } catch (Throwable e) {
                                Timber.e(e);
                                ServiceLocator.getInstance().getCrashReportService().sendHandledException(e);
                            }
                        }

                        // Runs for success and failure, so the all-jobs-finished check happens
                        // after every job ends.
                        jobFinished();
                    });

            if (!mDownloadTask.compareAndSet(null, newTask)) {
                return;
            }

            if (!mUrls.isEmpty()) {
                mThreadPool.execute(newTask);
            } else {
                // get urls in separate thread
                getUrlsThenStart();
            }
        }

        /**
         * Clearing the holder also makes a pending getUrlsThenStart return without queuing
         * anything.
         */
        private void stop() {
            mThreadPool.remove(mDownloadTask.getAndSet(null));
        }
    }

    /**
     * Re-reads the license with update checks on, so a changed layout or expunge version discards
     * old files; it fetches only under getLicenseFile's conditions, including an empty PDF URL
     * list, and the result is ignored.
     */
    public void update() {
        getLicenseFile(true);
    }

    /**
     * Swaps in the given item only when the current one has no license URLs or force is set; jobs
     * call mItem for their files each time, so later lookups use the new item.
     */
    public void updateItem(MyLibraryItem item, boolean force) {
        if (mItem.mLicenseUrls.isEmpty() || force) {
            mItem = item;
        }
    }
}
