/*
 * Keeps the thumbnails for a page slider: it pairs layout pages into spreads, groups them by
 * section, and caches one bitmap per page. The bitmaps come from a cached thumbnail file, the
 * pages zip, or a blank placeholder. build() must run first. It opens the zip in the background,
 * picks up the PDF controller, and starts making larger thumbnails on a single worker thread for
 * the pages whose PDF is loaded. The image cache, the generated-page set and the downloaded-page
 * set are shared between the UI thread and background threads, so each is locked on itself. When a
 * page improves, its cache entry is evicted and handleUpdatedPages is told, so the views reload
 * it.
 */
package com.evsanor.pressreader.android.pageslider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.collection.LruCache;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.graphics.PageBitmapLoader;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.view.ViewUtils;

import app.odyssey.PdfDocument;
import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class PageSliderController {

    /**
     * Runs on one worker thread with an unbounded queue, so page generation jobs run one at a time
     * in the order they are submitted.
     */
    private final static Scheduler mPool = Schedulers.from(new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new ThreadPool.DefaultThreadFactory("PageSliderController")));
    private final CompositeDisposable mLoadPagesFileSubscription = new CompositeDisposable();
    /**
     * The androidx LruCache counts entries here, so it holds at most 20 pages. Any read or write
     * must hold the lock on this cache, because the loaders write to it from background threads.
     */
    private final LruCache<Page, BitmapCache> mImagesCache = new LruCache<>(20);
    /**
     * Numbers of the pages whose larger thumbnail file was written from the PDF. These pages are
     * skipped on later generatePdf runs.
     */
    private final HashSet<Integer> mPdfGeneratedHash = new HashSet<>();
    private final CompositeDisposable mGeneratePdfSubscription = new CompositeDisposable();
    /**
     * Numbers of the pages already seen as PDF-loaded. A page that newly enters this set has its
     * cached image evicted once, so it reloads at better quality.
     */
    private final HashSet<Integer> mDownloadedHash = new HashSet<>();

    private Page currentPage;

    private final int imageHeight;

    private boolean mDestroyInvoked;
    private ZipFile mPagesFile;
    private MyLibraryItem mItem;
    private PdfDocumentController mPdfDocumentController;
    private HashMap<Integer, List<Page>> mSectionHash = new HashMap<>();
    private List<PageSliderPages> mPageItems = new ArrayList<>();
    private List<PageSliderSection> mSectionItems = new ArrayList<>();

    private boolean mIsShowing;

    PageSliderController() {
        imageHeight = ServiceLocator.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.slider_item_image_height);
    }

    /**
     * Groups pages into slider items. Page 1 stands alone, and every other page takes its next
     * page as a partner, which is then skipped. For example, pages 1..5 give 1, 2+3 and 4+5 when
     * getNextPage links them. In right-to-left layouts, an even last page (such as page 4 of 4) is
     * never paired.
     */
    private void buildPages() {
        mPageItems = new ArrayList<>();
        List<Page> pages = getMyLibraryItem().getLayout().getPages(true);
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            Page pageNext = page.getNumber() == 1 ? null : page.getNextPage();

            // For RTL
            if (getMyLibraryItem().isRightToLeft()) {
                if (page.getNumber() == pages.size() && (page.getNumber() % 2) == 0) {
                    pageNext = null;
                }
            }

            PageSliderPages pageSliderPages = new PageSliderPages();
            pageSliderPages.page = page;
            pageSliderPages.pageNext = pageNext;
            mPageItems.add(pageSliderPages);

            if (pageNext != null) {
                i++;
            }
        }
    }

    /**
     * Maps each section index to its run of consecutive pages. The pages are taken from the front
     * of the list while they match the current section, so this depends on the pages coming
     * grouped in section order. A page that does not match ends that section, and it is tried
     * against the next one. The loop stops early once clear() has run.
     */
    private HashMap<Integer, List<Page>> buildSectionHash() {
        HashMap<Integer, List<Page>> hash = new HashMap<>();
        if (!isDestroyed()) {
            List<Page> sections = mItem.getLayout().getSections();
            List<Page> pages = new ArrayList<>(mItem.getLayout().getPages(true));
            for (int i = 0; i < sections.size() && !isDestroyed(); i++) {
                Page section = sections.get(i);
                hash.put(i, new ArrayList<>());
                while (pages.size() > 0 && !isDestroyed()) {
                    Page page = pages.get(0);
                    if (!page.isSameSection(section)) {
                        break;
                    }

                    hash.get(i).add(pages.remove(0));
                }
            }
        }
        return hash;
    }

    /**
     * Must run after mSectionHash is rebuilt, because getPageListRange reads it to compute each
     * section's page range.
     */
    private void buildSections() {
        mSectionItems = new ArrayList<>();
        for (Page section : getMyLibraryItem().getLayout().getSections()) {
            mSectionItems.add(new PageSliderSection(section, getPageListRange(section)));
        }
    }

    /**
     * Renders the larger thumbnail file for one page from its loaded PDF, but only while that file
     * is still empty. The Single always emits the page, even when rendering fails, unless it is
     * disposed. This lets the concatMapSingle chain in generatePdf go on to the next page.
     */
    private Single generatePage(final Page page, final PdfDocumentController controller) {
        Single o = Single.create(emitter -> {
            File file = null;
            try {
                file = page.getLayout().getMyLibraryItem().getCacheThumbnail(true, page.getNumber(), 0, imageHeight);
                if (emitter.isDisposed()) {
                    return;
                }
                if (file.length() == 0) {
                    MyLibraryItem item = page.getLayout().getMyLibraryItem();

                    if (controller.isPageLoaded(page.getNumber())) {
                        PdfDocument pdfDocument = controller.getDocument(page.getNumber());
                        if (pdfDocument != null) {
                            PageBitmapLoader.ThumbnailParams params = new PageBitmapLoader.ThumbnailParams();
                            params.useHighQualityScale = true;
                            params.pdfDocument = pdfDocument;
                            params.options = new BitmapFactory.Options();
                            params.options.inPreferredConfig = Bitmap.Config.RGB_565;

                            if (emitter.isDisposed()) {
                                return;
                            }

                            PageBitmapLoader.loadThumbnailBitmap(file, item, page.getNumber(), null, 0, imageHeight, params);

                            // Tries a second time when the first render left the file empty.
                            // waitDelay checks disposal every millisecond, so pausing or clearing
                            // can cut the wait of about three seconds short.
                            boolean retry = file.length() == 0;
                            if (retry) {
                                if (!waitDelay(emitter, 3000)) {
                                    return;
                                }

                                PageBitmapLoader.loadThumbnailBitmap(file, item, page.getNumber(), null, 0, imageHeight, params);
                            }

                            if (file.length() > 0) {
                                // we have created expanded page to the cache, clear small thumbnail cache
                                File cache = item.getCacheThumbnail(false, page.getNumber(), 0, imageHeight);
                                if (cache != null && cache.exists()) cache.delete();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Timber.e(e);
            } finally {
                // A page counts as generated only when its file has content, so failed pages are
                // retried on the next generatePdf run.
                if (!emitter.isDisposed()) {
                    if (file != null && file.length() > 0) {
                        synchronized (mPdfGeneratedHash) {
                            mPdfGeneratedHash.add(page.getNumber());
                        }
                    }

                    emitter.onSuccess(page);
                }
            }
        });

        return o;
    }

    /**
     * Restarts background generation. It drops any pending run, then collects the pages whose PDF
     * is loaded. For pages not seen before, it evicts their cached images. It then removes the
     * pages already generated and queues the rest.
     */
    private void generatePdf() {
        mGeneratePdfSubscription.clear();

        try {
            if (!isDestroyed() && mItem != null && mItem.getLayout() != null && getPdfDocumentController() != null) {
                int count = mItem.getPagesCount();

                List<Page> pages;
                synchronized (mPdfGeneratedHash) {
                    pages = new ArrayList<>();
                    for (int i = 1; i <= count; i++) {
                        if (getPdfDocumentController().isPageLoaded(i)) {
                            Page page = mItem.getLayout().getPage(i);
                            if (page != null) {
                                pages.add(page);
                            }
                        }
                    }

                    // A newly loaded PDF page may be showing a tinted placeholder, so its entry is
                    // evicted here. The next load then picks up a better image.
                    if (!pages.isEmpty()) {
                        synchronized (mDownloadedHash) {
                            List<Page> newCachePages = new ArrayList<>();
                            for (Page page : pages) {
                                if (!mDownloadedHash.contains(page.getNumber())) {
                                    mDownloadedHash.add(page.getNumber());
                                    newCachePages.add(page);
                                }
                            }
                            removePageFromCache(newCachePages);
                        }
                    }

                    synchronized (mPdfGeneratedHash) {
                        // The index steps back after each removal so the element shifted into slot
                        // i is checked too.
                        for (int i = 0; i < pages.size(); i++) {
                            if (mPdfGeneratedHash.contains(pages.get(i).getNumber())) {
                                pages.remove(i);
                                i--;
                            }
                        }
                    }

                    if (!pages.isEmpty()) {
                        // The delay shifts every emission by about one second, and concatMapSingle
                        // then renders the pages one after another on mPool.
                        mGeneratePdfSubscription.add(Observable.fromIterable(pages)
                                .delay(1, TimeUnit.SECONDS)
                                .concatMapSingle(it -> generatePage(it, mPdfDocumentController))
                                .subscribeOn(mPool)
                                .subscribe(o -> {
                                }, error -> {
                                    Timber.e((Throwable) error);
                                }));
                    }
                }
            }
        } catch (Throwable ex) {
            Timber.e(ex);
        }
    }

    /**
     * Returns the first section list that contains the page, or null when the page or the hash is
     * null or no list has it.
     */
    private static List<Page> getPageList(HashMap<Integer, List<Page>> sectionHash, Page page) {
        if (page != null && sectionHash != null) {
            for (List<Page> list : sectionHash.values()) {
                if (list.contains(page)) {
                    return list;
                }
            }
        }
        return null;
    }

    private HashMap<Integer, List<Page>> getSectionHash() {
        return mSectionHash;
    }

    private boolean isDestroyed() {
        return mDestroyInvoked;
    }

    /**
     * Evicts every placeholder entry, so those pages are loaded again from the zip that has just
     * been opened. The snapshot lets the loop remove entries from the live cache while it
     * iterates.
     */
    private void removeDummyPagesFromCache() {
        List<Page> removed = new ArrayList<>();
        synchronized (mImagesCache) {
            for (BitmapCache cache : mImagesCache.snapshot().values()) {
                if (cache.dummy) {
                    removed.add(cache.page);
                    mImagesCache.remove(cache.page);
                }
            }
        }

        if (!removed.isEmpty()) {
            handleUpdatedPages(removed);
        }
    }

    /**
     * Evicts the given pages. Only the pages that were actually cached are reported to
     * handleUpdatedPages, and that call is made outside the cache lock.
     */
    private void removePageFromCache(final List<Page> pages) {
        if (pages.isEmpty()) {
            return;
        }

        List<Page> removed = new ArrayList<>();
        synchronized (mImagesCache) {
            for (Page page : pages) {
                BitmapCache cache = mImagesCache.remove(page);
                if (cache != null) {
                    removed.add(page);
                }
            }
        }

        if (!removed.isEmpty()) handleUpdatedPages(removed);
    }

    /**
     * Resets the controller for a new item. The new PDF controller is set before the old one is
     * released. The section hash is built before buildSections, which depends on it. Pages already
     * loaded are recorded as downloaded first, so generatePdf does not evict their images as if
     * they were new.
     */
    public void build(MyLibraryItem item) {
        mLoadPagesFileSubscription.clear();
        mGeneratePdfSubscription.clear();

        this.mItem = item;

        PdfDocumentController oldPdfController = mPdfDocumentController;
        mPdfDocumentController = null;
        if (PdfDocument.isPDFSupported() && item.hasPdf()) {
            mPdfDocumentController = new PdfDocumentController(item, false);
        }

        if (oldPdfController != null) {
            oldPdfController.release();
        }

        mSectionHash = buildSectionHash();

        if (mPdfDocumentController != null) {
            for (int i = 1; i <= mItem.getPagesCount(); i++) {
                if (mPdfDocumentController.isPageLoaded(i)) {
                    synchronized (mDownloadedHash) {
                        mDownloadedHash.add(i);
                    }
                }
            }
        }

        mLoadPagesFileSubscription.add(loadPagesFile());

        generatePdf();
        buildPages();
        buildSections();
    }

    /**
     * Marks the controller destroyed, cancels both background jobs, then closes the zip and
     * releases the PDF controller. isDestroyed stays true after this call.
     */
    public void clear() {
        mDestroyInvoked = true;

        mGeneratePdfSubscription.clear();

        mLoadPagesFileSubscription.clear();

        FileUtil.closeStream(mPagesFile);
        mPagesFile = null;

        if (mPdfDocumentController != null) {
            mPdfDocumentController.release();
        }
        mPdfDocumentController = null;
    }

    /**
     * Call this when thumbnail archives may have arrived. It reopens the pages zip only when none
     * is open yet and an item has been built.
     */
    public void downloadedThumbnails() {
        if (mItem == null) {
            return;
        }

        if (mPagesFile == null) {
            mLoadPagesFileSubscription.clear();
            mLoadPagesFileSubscription.add(loadPagesFile());
        }
    }

    /**
     * Returns null for a non-placeholder, tinted entry whose PDF page has since loaded, after
     * evicting it. The caller is then pushed to request a fresh image.
     */
    public BitmapCache getBitmapCache(Page page) {
        BitmapCache cache;

        synchronized (mImagesCache) {
            cache = mImagesCache.get(page);
            if (cache != null && !cache.dummy && cache.tint && getPdfDocumentController() != null && getPdfDocumentController().isPageLoaded(page.getNumber())) {
                mImagesCache.remove(page);
            }
            cache = mImagesCache.get(page);
        }

        return cache;
    }

    /**
     * Resolved lazily from the item's stored page number, and cached until setCurrentPage changes
     * it.
     */
    Page getCurrentPage() {
        if (currentPage == null && getMyLibraryItem() != null && getMyLibraryItem().getLayout() != null) {
            currentPage = getMyLibraryItem().getLayout().getPage(getMyLibraryItem().getCurrentPageNumber());
        }

        return currentPage;
    }

    public MyLibraryItem getMyLibraryItem() {
        return mItem;
    }

    /**
     * Gives the first and last page numbers of the page's section, in ascending order. For
     * example, a section of pages 4, 5 and 6 gives {4, 6}, and a single-page section 7 gives {7}.
     * The result is null when the page is in no section.
     */
    public int[] getPageListRange(Page page) {
        List<Page> list = getPageList(getSectionHash(), page);
        if (list != null && !list.isEmpty()) {
            int start = list.get(0).getNumber();
            int end = start;
            if (list.size() > 1) {
                end = list.get(list.size() - 1).getNumber();
            }
            int min = Math.min(start, end);
            int max = Math.max(start, end);
            if (min == max) {
                return new int[]{min};
            }
            return new int[]{min, max};
        }
        return null;
    }

    public List<PageSliderPages> getPages() {
        return mPageItems;
    }

    public PdfDocumentController getPdfDocumentController() {
        return mPdfDocumentController;
    }

    public PageSliderSection getSectionItemByPage(Page page) {
        if (page == null) {
            return null;
        }

        for (PageSliderSection item : getSections()) {
            if (item.containsPage(page)) {
                return item;
            }
        }

        return null;
    }

    public List<PageSliderSection> getSections() {
        return mSectionItems;
    }

    public ZipFile getZipFile() {
        return mPagesFile;
    }

    /**
     * Hook called after pages are evicted from the image cache, so a subclass can refresh their
     * views. It does nothing here.
     */
    protected void handleUpdatedPages(List<Page> pages) {
    }

    boolean isShowing() {
        return mIsShowing;
    }

    /**
     * A cache hit with a live bitmap is returned at once. Its tint flag is cleared in place if the
     * PDF page has loaded by then. On a miss, the image is loaded on the io scheduler, trying in
     * order the larger cached thumbnail, the small cache file or the zip, and finally a blank
     * white placeholder.
     */
    public Single loadImageObservable(final Page page, final int height) {
        synchronized (mImagesCache) {
            BitmapCache cachedItem = mImagesCache.get(page);
            if (cachedItem != null && cachedItem.bitmap != null && !cachedItem.bitmap.isRecycled()) {
                if (cachedItem.tint && !cachedItem.dummy && getPdfDocumentController() != null && getPdfDocumentController().isPageLoaded(page.getNumber())) {
                    cachedItem.tint = false;
                }

                return Single.just(cachedItem);
            }
        }

        Single o = Single.create(emitter -> {
            BitmapCache cache = new BitmapCache();
            cache.page = page;

            try {
                PageBitmapLoader.ThumbnailParams params = new PageBitmapLoader.ThumbnailParams();
                params.load = true;
                ZipFile zipFile = getZipFile();
                if (zipFile != null) {
                    File pagesFile = new File(zipFile.getName());
                    // load small thumbnail
                    if (getMyLibraryItem().getSmallPagesFile().getName().equals(pagesFile.getName())) {
                        params.options.inSampleSize = 0;
                    }
                }

                if (emitter.isDisposed()) {
                    return;
                }

                Bitmap bitmap = null;
                File file;
                boolean cached = false;

                file = getMyLibraryItem().getCacheThumbnail(true, page.getNumber(), 0, height);

                if (emitter.isDisposed()) {
                    return;
                }

                // A decode error leaves bitmap null but still counts as cached, so the loader
                // below falls back to the same file path.
                if (file.exists() && file.length() > 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;

                    try {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    } catch (Throwable error) {
                        Timber.e(error);
                    }

                    cached = true;
                } else {
                    file = getMyLibraryItem().getCacheThumbnail(false, page.getNumber(), 0, height);
                }

                if (emitter.isDisposed()) {
                    return;
                }

                if (bitmap == null) {
                    bitmap = PageBitmapLoader.loadThumbnailBitmap(file, getMyLibraryItem(), page.getNumber(), zipFile, 0, height, params);
                }

                if (emitter.isDisposed()) {
                    return;
                }

                // Builds a placeholder that keeps the page's aspect ratio. For example, a 600x800
                // page rect at height 200 gives a white bitmap 150 wide.
                if (bitmap == null) {
                    int width = (int) (page.getRect().width * height * 1.0f / page.getRect().height);
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    cache.dummy = true;
                }

                if (emitter.isDisposed()) {
                    return;
                }

                // Tint holds when the image did not come from the larger cached thumbnail and a
                // PDF controller exists. A placeholder is always tinted. A real image whose PDF
                // page is already loaded is never tinted.
                PdfDocumentController controller = getPdfDocumentController();
                cache.bitmap = bitmap;
                cache.tint = !cached && controller != null;
                if (!cache.tint && cache.dummy) {
                    cache.tint = true;
                }

                if (controller != null && !cache.dummy && controller.isPageLoaded(page.getNumber())) {
                    cache.tint = false;
                }

            } catch (Throwable error) {
                Timber.e(error);
            } finally {
                // Only entries with a bitmap are cached, but the emitter still gets the entry
                // either way.
                if (!emitter.isDisposed()) {
                    if (cache.bitmap != null) {
                        synchronized (mImagesCache) {
                            mImagesCache.put(page, cache);
                        }
                    }
                    emitter.onSuccess(cache);
                }
            }
        });

        return o.subscribeOn(Schedulers.io());
    }

    /**
     * Sleeps about one millisecond per unit of delay, stopping early if disposed. It returns false
     * when interrupted or disposed, and true otherwise.
     */
    private boolean waitDelay(SingleEmitter emitter, long delay) {
        try {
            while (delay > 0 && !emitter.isDisposed()) {
                Thread.sleep(1);
                delay--;
            }
        } catch (Throwable e) {
            Timber.e(e);
            return false;
        }
        return !emitter.isDisposed();
    }

    /**
     * Tries the small pages zip before the full one and keeps the first that opens. Fails when
     * none opens, since a Single cannot emit null. If disposed, the opened file is closed, since
     * no subscriber will own it.
     */
    private Single loadPagesFileObservable() {
        Single o =  Single.create(emitter -> {
            ZipFile pagesFile = null;
            try {
                List<File> collection = new ArrayList<>();
                if (mItem.hasSmallPages()) {
                    collection.add(mItem.getSmallPagesFile());
                }
                if (mItem.hasPages()) {
                    collection.add(mItem.getPagesFile());
                }

                for (File next : collection) {
                    if (emitter.isDisposed()) {
                        return;
                    }

                    if (next.exists() && next.length() > 0) {
                        try {
                            pagesFile = new ZipFile(next);
                        } catch (Throwable error) {
                            Timber.e(error);
                        }
                    }
                    if (pagesFile != null) {
                        break;
                    }
                }
            } catch (Throwable error) {
                Timber.e(error);
            } finally {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(pagesFile);
                } else {
                    FileUtil.closeStream(pagesFile);
                }
            }
        });

        return o.subscribeOn(Schedulers.io());
    }

    /**
     * Swaps the zip on the main thread. The old file is closed before the new one replaces it, and
     * placeholder entries are then evicted so they can reload from the new archive.
     */
    private Disposable loadPagesFile() {
        return loadPagesFileObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    FileUtil.closeStream(mPagesFile);
                    mPagesFile = (ZipFile) result;
                    removeDummyPagesFromCache();
        }, error -> {
                    // No zip could be opened, so the previous one is closed and cleared.
                    FileUtil.closeStream(mPagesFile);
                    mPagesFile = null;
        });
    }

    /**
     * Only generation stops while paused. Cached images and the open zip are kept.
     */
    public void onPause() {
        mGeneratePdfSubscription.clear();
    }

    public void onResume() {
        generatePdf();
    }

    /**
     * Clears the image cache while holding its lock, because background loaders may be writing to
     * it.
     */
    public void onTrimMemory() {
        synchronized (mImagesCache) {
            ViewUtils.clearCache(mImagesCache);
        }
    }

    /**
     * Writes the page number back to the item only when it differs from the current page, or when
     * there was no current page. A null page just resets the cached value.
     */
    void setCurrentPage(Page page) {
        if (page == null) {
            currentPage = null;
        } else {
            Page currentPage = getCurrentPage();
            this.currentPage = page;
            if (currentPage == null || currentPage.getNumber() != this.currentPage.getNumber()) {
                getMyLibraryItem().setCurrentPageNumber(this.currentPage.getNumber());
            }
        }
    }

    /**
     * Each call cancels pending generation. It restarts only when the slider becomes visible.
     */
    void show(boolean showing) {
        mIsShowing = showing;
        mGeneratePdfSubscription.clear();
        if (mIsShowing) {
            generatePdf();
        }
    }

    /**
     * One cached page image. A dummy entry holds a blank placeholder, and a tint entry may be
     * replaced once the page's PDF loads.
     */
    static class BitmapCache {
        public Bitmap bitmap;
        public boolean tint;
        public boolean dummy;
        public Page page;
    }
}
