/*
 * Feeds a RecyclerView with paged reading-flow rows built from a DataProvider's blocks. loadMore
 * fetches the next page, optionally enriches it through loadAdditionalData, converts it to
 * ViewFlowBlock rows with convertToViewFlowBlocks, assigns grid widths in setSpans, then appends
 * the rows on the main thread and announces the inserted range. mData holds the rows on screen,
 * including a trailing loading cell while a page is pending. mUnusedBlocks carries blocks the
 * tablet layout builder could not place into the next page. Reloads, deletions and insertions at
 * the top keep the provider and mData in step.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CategoryDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.SearchDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.TextViewFeedDataProvider;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PageSetBlock;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowBlockViewHolderFactory;
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder;
import com.evsanor.pressreader.android.reading.nativeflow.vh.LoadingViewHolder;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.articlelayouts.ArticleLayoutFactory;
import com.evsanor.pressreader.android.reading.nativeflow.vm.ArticleViewBlock;
import com.evsanor.pressreader.android.reading.nativeflow.vm.Loading;
import com.evsanor.pressreader.android.reading.nativeflow.vm.LoadingFullscreen;
import com.evsanor.pressreader.android.reading.nativeflow.vm.LoadingManual;
import com.evsanor.pressreader.android.reading.nativeflow.vm.PageSetViewFlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock;
import com.evsanor.pressreader.android.view.paging.PaginationLoadingAdapter;

import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FlowAdapter extends PaginationLoadingAdapter<FlowItemViewHolder> {

    /**
     * Emits (start position, count) each time loadMore appends a page of rows, with the same
     * values passed to notifyItemRangeInserted.
     */
    public PublishSubject<Pair<Integer, Integer>> rangeInserted = PublishSubject.create();
    /**
     * Blocks left over by the composite layout builder, prepended to the next page's input; every
     * access locks this list because conversion runs on a computation thread.
     */
    protected final List<FlowBlock> mUnusedBlocks = new ArrayList<>();
    protected ArticlePreviewLayoutManager mArticlePreviewLayoutManager;
    protected DataProvider mProvider;
    protected FlowBlockViewHolderFactory mViewHolderFactory;
    protected final FlowListener mListener;
    /**
     * Rows currently shown; positions here are adapter positions, unlike the provider's
     * loaded-data and loaded-article lists.
     */
    protected final List<ViewFlowBlock> mData = new LinkedList<>();
    /**
     * Holds the page fetches in flight so clear() can dispose them together.
     */
    protected CompositeDisposable mProviderSubscription = new CompositeDisposable();
    protected PdfDocumentController mPdfDocumentController;
    protected FlowMode mMode;
    private ArticleLayoutFactory articleLayoutBuilder;
    /**
     * One-shot task run after the next page load finishes, successful or not; doOnComplete nulls
     * it after taking it.
     */
    protected Runnable mPostReloadTask;
    protected Runnable mErrorCallback;
    /**
     * Rows left below the bound position that trigger an automatic fetch; a negative value turns
     * off automatic fetching and shows a manual loading cell instead.
     */
    private int preFetchDistance = 20;
    /**
     * Row shown in place of data when the provider reaches its end with nothing loaded.
     */
    protected FlowBlock mCustomNoDataBlock;


    /**
     * Main constructor that all others delegate to; the layout factory must exist before any load
     * because convertToViewFlowBlocks uses it, and stable ids make RecyclerView rely on getItemId.
     */
    public FlowAdapter(DataProvider provider, FlowBlockViewHolderFactory viewHolderFactory, FlowListener listener,
                       PdfDocumentController pdfDocumentController, ArticlePreviewLayoutManager articlePreviewLayoutManager,
                       FlowMode mode, boolean loadOnCreate, Runnable poastReloadTask, Runnable errorCallback,
                       FlowBlock customNoDataBlock) {
        mProvider = provider;
        mViewHolderFactory = viewHolderFactory;
        mListener = listener;
        mPdfDocumentController = pdfDocumentController;
        mArticlePreviewLayoutManager = articlePreviewLayoutManager;
        mMode = mode;
        mPostReloadTask = poastReloadTask;
        mErrorCallback = errorCallback;
        mCustomNoDataBlock = customNoDataBlock;

        initArticleLayoutFactory();
        setHasStableIds(true);
        if (loadOnCreate) {
            loadMore();
        }
    }

    /**
     * Same as the main constructor with no error callback and no custom no-data block.
     */
    public FlowAdapter(DataProvider provider, FlowBlockViewHolderFactory viewHolderFactory, FlowListener listener,
                       PdfDocumentController pdfDocumentController, ArticlePreviewLayoutManager articlePreviewLayoutManager,
                       FlowMode mode, boolean loadOnCreate, Runnable poastReloadTask) {
        this(provider, viewHolderFactory, listener, pdfDocumentController, articlePreviewLayoutManager,
                mode, loadOnCreate, poastReloadTask, null, null);
    }


    /**
     * Neither loads on creation nor has a post-reload task.
     */
    public FlowAdapter(DataProvider provider, FlowBlockViewHolderFactory viewHolderFactory, FlowListener listener,
                       PdfDocumentController pdfDocumentController, ArticlePreviewLayoutManager articlePreviewLayoutManager, FlowMode mode) {
        this(provider, viewHolderFactory, listener, pdfDocumentController, articlePreviewLayoutManager, mode, false, null, null, null);
    }

    /**
     * Uses a default FlowBlockViewHolderFactory and does not load on creation.
     */
    public FlowAdapter(DataProvider provider, FlowListener listener, PdfDocumentController pdfDocumentController,
                       ArticlePreviewLayoutManager articlePreviewLayoutManager, FlowMode mode) {
        this(provider, listener, pdfDocumentController, articlePreviewLayoutManager, mode, false, null);
    }

    /**
     * Creates a fresh FlowBlockViewHolderFactory for this adapter.
     */
    public FlowAdapter(DataProvider provider, FlowListener listener, PdfDocumentController pdfDocumentController,
                       ArticlePreviewLayoutManager articlePreviewLayoutManager, FlowMode mode, boolean loadOnCreate,
                       Runnable postReloadTask) {
        this(provider, new FlowBlockViewHolderFactory(), listener, pdfDocumentController,
                articlePreviewLayoutManager, mode, loadOnCreate, postReloadTask, null, null);
    }

    /**
     * Converts with an empty search text and no tokens; only the non-composite branch uses them.
     */
    protected List<ViewFlowBlock> convertToViewFlowBlocks(List<FlowBlock> blocks) {
        return convertToViewFlowBlocks(blocks, "", null);
    }

    /**
     * Picks one of four conversion strategies from the flow mode and device type; && binds tighter
     * than ||, so the first branch covers smart flow on any device and bookmarks only on phones.
     */
    protected List<ViewFlowBlock> convertToViewFlowBlocks(List<FlowBlock> blocks, String searchText, List<String> searchTokens) {
        // Each block becomes a plain row with no image lookup or span changes.
        if (mMode == FlowMode.SmartFlow || mMode == FlowMode.Bookmarks && !GlobalConfiguration.isTablet()) {// smart flow, or bookmarks on phone
            List<ViewFlowBlock> list = new ArrayList<>(blocks.size());
            for (FlowBlock block : blocks) {
                list.add(new ViewFlowBlock(block));
            }
            return list;
        }

        // Tablet bookmarks: article cards become full-width ArticleViewBlocks, page sets get their
        // own row type, everything else stays plain.
        if (mMode == FlowMode.Bookmarks) { // bookmarks in tablet
            List<ViewFlowBlock> list = new ArrayList<>(blocks.size());
            for (FlowBlock block : blocks) {
                if (block.getType() == FlowBlock.TYPE_ARTICLE) {
                    if (block instanceof ArticleCardView) {
                        ArticleCardView card = (ArticleCardView) block;

                        Article article = card.getArticle();
                        // The best preview image is filled in lazily, only when the article has
                        // none yet, so repeated conversions reuse it.
                        if (article.getTopImage() == null) {
                            article.setTopImage(mArticlePreviewLayoutManager.findBestImage(article));
                        }

                        ArticleViewBlock viewBlock = new ArticleViewBlock(card);
                        viewBlock.setSpanSize(2);

                        list.add(viewBlock);
                    } else {
                        list.add(new ViewFlowBlock(block));
                    }
                } else if (block instanceof PageSetBlock) {
                    list.add(new PageSetViewFlowBlock(block));
                } else {
                    list.add(new ViewFlowBlock(block));
                }
            }
            return list;
        }

        // Composite branch for tablets outside these modes: the layout builder groups the page's
        // blocks into multi-article rows.
        if (isUsingCompositeLayouts()) {
            // The pending load adds a loading cell before fetching, so one row or fewer means
            // nothing has been shown yet.
            boolean isFirstLoad = mData.size() <= 1;
            boolean containsFullpageBlock = false;

            // Any end-of-stream block in this page sets the flag handed to the layout builder
            // below.
            for (FlowBlock block : blocks) {
                if (block.getType() == FlowBlock.TYPE_END_OF_STREAM) {
                    containsFullpageBlock = true;
                }
            }

            List sectionKeys = null;

            if (mProvider instanceof CategoryDataProvider) {
                // The section's cached layout for the current screen orientation is used only for
                // the first page of a category feed.
                if (isFirstLoad) {
                    int orientation = ServiceLocator.getInstance().getContext().getResources().getConfiguration().orientation;
                    sectionKeys = ((CategoryDataProvider) mProvider).getSection().getCachedLayout(orientation);
                }
            }

            ArrayList<FlowBlock> leftoverBlocks = new ArrayList<>();
            List<FlowBlock> feed = new ArrayList<>();
            // Leftovers from the previous page go first so they are placed before the new blocks;
            // the builder fills leftoverBlocks with whatever it cannot place, and those are kept
            // for the next call.
            synchronized (mUnusedBlocks) {
                feed.addAll(mUnusedBlocks);
                feed.addAll(blocks);

                mUnusedBlocks.clear();

                List<ViewFlowBlock> newFlowBlockLayout = articleLayoutBuilder.buildLayout(feed, leftoverBlocks,
                        sectionKeys, containsFullpageBlock || mProvider instanceof TextViewFeedDataProvider);

                mUnusedBlocks.addAll(leftoverBlocks);
                return newFlowBlockLayout;
            }
        } else {
            // Phone and search layout: article cards get a preview image and search highlighting,
            // other blocks stay plain.
            List<ViewFlowBlock> list = new ArrayList<>(blocks.size());
            for (FlowBlock block : blocks) {
                if (block.getType() == FlowBlock.TYPE_ARTICLE && block instanceof ArticleCardView) {
                    ArticleCardView card = (ArticleCardView) block;

                    Article article = card.getArticle();
                    if (article.getTopImage() == null) {
                        article.setTopImage(mArticlePreviewLayoutManager.findBestImage(article));
                    }
                    // A search provider supplies its own query text; otherwise the caller's text
                    // and tokens are applied, which are empty and null for the one-argument
                    // overload.
                    if (mProvider instanceof SearchDataProvider) {
                        article.setSearchText(((SearchDataProvider) mProvider).getSearchText());
                    } else {
                        article.setSearchText(searchText);
                        article.setSearchTokens(searchTokens);
                    }
                    list.add(new ArticleViewBlock(card));
                } else {
                    list.add(new ViewFlowBlock(block));
                }
            }
            return list;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FlowItemViewHolder holder, int position) {
        // Binding is skipped when the provider has no service or the row has no block, but the
        // show-more hook still runs.
        Service s = mProvider.getService();
        FlowBlock block = mData.get(position).getData();
        if (s != null && block != null) {
            holder.bind(s, block, mListener, mPdfDocumentController, mArticlePreviewLayoutManager, mMode);

            // Prefetch check: with 50 rows and position 35, 15 rows remain, which is under the
            // default 20, so the next page is requested. The call is posted because notifying the
            // adapter inside a bind pass is not allowed by RecyclerView. With a negative distance
            // the remaining count is always larger, so this never fires.
            if (mData.size() - position < preFetchDistance && !isLoading()) {
                holder.itemView.post(this::loadMore);
            }
        }

        extraBind(holder);
    }

    // Lets the "show more" button of a loading cell trigger the next page
    private void extraBind(@NonNull FlowItemViewHolder holder) {
        // The listener is set on every bind, so a recycled loading holder always triggers this
        // adapter.
        if (holder instanceof LoadingViewHolder) {
            View showMoreButton = ((LoadingViewHolder) holder).showMoreButton;
            if (showMoreButton != null) {
                showMoreButton.setOnClickListener(view -> loadMore());
            }
        }
    }

    @Override
    public FlowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType, which returns each row's type.
        return mViewHolderFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FlowItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Parallax effects are cleared when a row leaves the window.
        holder.clearParallaxEffect();
    }

    /**
     * Shallow reload: the list empties immediately and refills with a loading cell.
     */
    public void reload() {
        reload(false);
    }

    /**
     * A shallow reload clears rows, leftovers and provider state and refreshes the view at once. A
     * deep reload resets only the provider and leftovers, leaving the old rows on screen without a
     * loading cell until loadMore swaps them for the new first page.
     */
    public void reload(boolean deepReload) {
        if (!deepReload) {
            clearDataOnReload();
        } else {
            synchronized (mUnusedBlocks) {
                mUnusedBlocks.clear();
            }
            mProvider.resetData();
            mProvider.reset();
        }
        loadMore(false, deepReload);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ViewFlowBlock getItemAtPosition(int position) {
        return mData.get(position);
    }


    @Override
    public synchronized void loadMore() {
        loadMore(false, false);
    }

    /**
     * forceLoadingData bypasses the busy and at-end guard and skips adding a second loading cell;
     * it is used when an empty composite page must be followed by another fetch while the first
     * loading cell is still shown. deepReload skips the loading flag and cell so current rows stay
     * visible.
     */
    public synchronized void loadMore(boolean forceLoadingData, final boolean deepReload) {
        if (isLoading() || mProvider.isAtEnd()) {
            if (!forceLoadingData) {
                return;
            }
        }
        if (!deepReload) {
            setLoading(true);
            if (!forceLoadingData) {
                addLoadingCell();
            }
        }

        // Provider fetch, enrichment, conversion and span assignment run off the main thread; only
        // the final list touches mData and notifications on the main thread.
        mProviderSubscription.add(mProvider.getDataNext()
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(blocks -> loadAdditionalData(blocks))
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(blocks -> convertToViewFlowBlocks(blocks))
                .map(blocks -> setSpans(blocks))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    List<ViewFlowBlock> items = result;
                    // The old rows are dropped only now, once the new page is ready; clearData
                    // would also wipe the leftovers that conversion just produced for this page,
                    // so they are saved first and restored.
                    if (deepReload) {
                        synchronized (mUnusedBlocks) {
                            List<FlowBlock> kept = new ArrayList<>(mUnusedBlocks);
                            clearData();
                            mUnusedBlocks.addAll(kept);
                        }
                        notifyDataSetChanged();
                    }
                    // In composite mode the builder may hold back every block as leftovers, giving
                    // an empty page; another fetch is forced while the loading cell and loading
                    // flag stay in place.
                    if (isUsingCompositeLayouts() && items.size() == 0 && !mProvider.isAtEnd()) {
                        loadMore(true, deepReload);
                        return;
                    } else {
                        removeLoadingCellIfNeeded();
                    }
                    setLoading(false);

                    // The custom no-data row replaces the page when the provider has finished and
                    // its data is empty or starts with an end-of-stream block.
                    if (mCustomNoDataBlock != null && mProvider.isAtEnd() &&
                            (mProvider.getLoadedData().size() == 0 || mProvider.getLoadedData().get(0).getType() == FlowBlock.TYPE_END_OF_STREAM)) {
                        mData.add(new ViewFlowBlock(mCustomNoDataBlock));
                        notifyItemInserted(mData.size() - 1);
                    } else {
                        mData.addAll(items);
                        // Rows are appended, so the start is the new size minus the count: 30 rows
                        // plus 10 new gives start 30 and count 10.
                        notifyItemRangeInserted(Math.max(0, mData.size() - items.size()), items.size());
                        rangeInserted.onNext(new Pair<>(Math.max(0, mData.size() - items.size()), items.size()));
                    }

                    // Replaces any trailing loading cell with a manual one when manual paging is
                    // on and more data exists.
                    addManualLoadingCell();

                    doOnComplete();
                }, error -> {
                    Timber.e(error);
                    Toast.makeText(ServiceLocator.getInstance().getContext(),
                            ServiceLocator.getInstance().getContext().getString(R.string.error_network_error),
                            Toast.LENGTH_SHORT).show();

                    // removeLoadingCellIfNeeded removes only while loading, so the flag is set
                    // briefly to make sure the loading cell is removed after a failure.
                    setLoading(true);
                    removeLoadingCellIfNeeded();
                    setLoading(false);

                    addManualLoadingCell();

                    doOnComplete();
                    // The error callback runs after the post-reload task has been consumed.
                    if (mErrorCallback != null)
                        mErrorCallback.run();
                }));
    }

    /**
     * Smart flow and bookmarks keep their spans. Grid mode uses two columns: span 1 is half width
     * and span 2 is full width. The flag toggles with each half-width row in a run, and is true
     * while one half-width row waits for a partner. A waiting row before a full-width row, or at
     * the end of the list, is widened. Tracing spans [1,1,1,2,1] gives [1,1,2,2,2].
     */
    protected List<ViewFlowBlock> setSpans(List<ViewFlowBlock> list) {
        if (mMode == FlowMode.SmartFlow || mMode == FlowMode.Bookmarks) {
            return list;
        } // smart flow or bookmarks
        else { // grid
            // find all blocks with size = 2 (full width)
            boolean prevBlockWith2 = false;

            for (int i = 0; i < list.size(); i++) {
                ViewFlowBlock prev = null;
                if (i > 0) {
                    prev = list.get(i - 1);
                }
                ViewFlowBlock cur = list.get(i);

                // An article row directly after a row of type 10 or 12 is made full width and
                // retyped 101.
                if (cur instanceof ArticleViewBlock && prev != null &&
                        (prev.getType() == 10 || prev.getType() == 12)) { // fullpage after composite
                    cur.setSpanSize(2);
                    ((ArticleViewBlock) cur).setType(101);
                }

                if (cur.getSpanSize() == 1) {
                    if (i == list.size() - 1) {
                        if (!prevBlockWith2) {
                            cur.setSpanSize(2);
                        }
                    } else if (cur.getSpanSize() == 1) {
                        if (list.get(i + 1).getSpanSize() == 2 && !prevBlockWith2) {
                            cur.setSpanSize(2);
                        } else {
                            prevBlockWith2 = !prevBlockWith2;
                        }
                    }
                } else {
                    prevBlockWith2 = false;
                }
            }

            // Second pass: each pair of adjacent half-width article rows becomes a left and right
            // card. Each card receives the other's title and half of maxWidth when both titles
            // exist, and i is advanced past the right card. A full-width article gets the whole
            // maxWidth.
            for (int i = 0; i < list.size(); i++) { // ajust compositeborder
                ViewFlowBlock current = list.get(i);
                if (current instanceof ArticleViewBlock) {
                    if (current.getSpanSize() == 1 && i < list.size() - 1 && list.get(i + 1).getSpanSize() == 1) {
                        ArticleCardView leftCard = (ArticleCardView) current.getData();
                        ArticleCardView rightCard = (ArticleCardView) list.get(i + 1).getData();

                        leftCard.setLeft(true);
                        rightCard.setLeft(false);

                        if (leftCard.getArticle().getTitle() != null && rightCard.getArticle().getTitle() != null) {
                            String temp = leftCard.getArticle().getTitle().getText();
                            leftCard.setOppositeTitle(rightCard.getArticle().getTitle().getText());
                            rightCard.setOppositeTitle(temp);
                            leftCard.setWidth(mArticlePreviewLayoutManager.maxWidth / 2);
                            rightCard.setWidth(mArticlePreviewLayoutManager.maxWidth / 2);
                            leftCard.setSpanSize(1);
                            rightCard.setSpanSize(1);
                        }
                        i++;
                    } else if (current.getSpanSize() == 2) {
                        ((ArticleCardView) current.getData()).setWidth(mArticlePreviewLayoutManager.maxWidth);
                    }
                }
            }

            return list;
        }
    }

    /**
     * Hook for subclasses to enrich a fetched page before conversion; the default passes the
     * blocks through unchanged.
     */
    protected Observable<List<FlowBlock>> loadAdditionalData(List<FlowBlock> blocks) {
        return Observable.just(blocks);
    }

    /**
     * Does not notify RecyclerView; callers follow with notifyDataSetChanged.
     */
    protected void clearData() {
        mData.clear();
        synchronized (mUnusedBlocks) {
            mUnusedBlocks.clear();
        }
    }

    /**
     * The task is taken and the field cleared before running, so a task that calls reloadAndDo
     * keeps the new task it sets.
     */
    private void doOnComplete() {
        setLoading(false);
        if (mPostReloadTask != null) {
            Runnable pr = mPostReloadTask;
            mPostReloadTask = null;
            pr.run();
        }
    }

    @Override
    public int getTotalItemCount() {
        // Counts one extra pending item while the provider has more: 40 rows not at end gives 41.
        return mData.size() + (mProvider.isAtEnd() ? 0 : 1);
    }

    @Override
    public int getLoadedItemCount() {
        return mData.size();
    }

    /**
     * True only when the last row is a loading cell.
     */
    public boolean hasLoadingBlock() {
        return mData.size() > 0 && mData.get(mData.size() - 1) instanceof Loading;
    }

    private boolean hasCustomNoDataBlock () {
        // Matches on row type alone, comparing the last row with the custom no-data block.
        return mCustomNoDataBlock != null && mData.size() > 0 &&
                mData.get(mData.size() - 1).getType() == mCustomNoDataBlock.getType();
    }

    /**
     * At most one trailing loading cell exists; an empty list gets the fullscreen variant.
     * Notification errors are logged instead of thrown.
     */
    protected void addLoadingCell() {
        if (hasLoadingBlock()) removeLoadingCell();
        if (mData.isEmpty()) {
            mData.add(new LoadingFullscreen());
        } else {
            mData.add(new Loading());
        }

        ignoreException(() -> notifyItemInserted(mData.size() - 1));
    }

    private void addManualLoadingCell() {
        if (hasLoadingBlock()) removeLoadingCell();
        // Manual cell appears only in manual mode, meaning a negative prefetch distance, and only
        // while the provider has more data.
        if (preFetchDistance < 0 && !mProvider.isAtEnd()) {
            mData.add(new LoadingManual());
            notifyItemInserted(mData.size() - 1);
        }
    }

    /**
     * Removes the last row unconditionally, so callers must first check hasLoadingBlock; when one
     * row is left the whole view is refreshed.
     */
    protected void removeLoadingCell() {
        int pos = mData.size() - 1;
        mData.remove(pos);
        ignoreException(() -> notifyItemRemoved(pos));
        if (mData.size() == 1) {
            notifyDataSetChanged();
        }
    }

    protected void removeLoadingCellIfNeeded() {
        // Only removes the loading cell while a load is marked as in progress.
        if (isLoading()) {
            if (hasLoadingBlock()) {
                removeLoadingCell();
            }
        }
    }

    private void ignoreException(Runnable code) {
        try {
            code.run();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * True before any data is shown, meaning the list is empty or holds only a loading cell.
     */
    protected boolean isNotLoaded() {
        return mData.size() == 0 || (mData.size() == 1 && hasLoadingBlock());
    }

    protected boolean isUsingCompositeLayouts() {
        // Composite layouts apply on tablets outside search; convertToViewFlowBlocks checks smart
        // flow and bookmarks before this.
        return GlobalConfiguration.isTablet() && mMode != FlowMode.Search;
    }

    /**
     * Index among the provider's loaded articles, matched by long article id, or -1 if absent.
     */
    public int getArticlePosition(Article article) {
        for (int i = 0; i < mProvider.getLoadedArticles().size(); i++) {
            if (article.getLongArticleId().equals(mProvider.getLoadedArticles().get(i).getLongArticleId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter position of the row holding the article, either directly or inside a composite row;
     * returns 0 for null or no match rather than -1.
     */
    public int getArticleLayoutPosition(Article article) {
        if (article == null) {
            return 0;
        }
        for (int i = 0; i < mData.size(); i++) {
            FlowBlock block = mData.get(i).getData();

            if (block instanceof ArticleCardView) {
                Article blockArticle = ((ArticleCardView) block).getArticle();
                if (article.getLongArticleId().equals(blockArticle.getLongArticleId())) {
                    return i;
                }
            } else if (block instanceof CompositeArticlesBlock) {
                List<ArticleCardView> articles = ((CompositeArticlesBlock) block).getArticles();
                for (ArticleCardView av : articles) {
                    Article blockArticle = av.getArticle();
                    if (article.getLongArticleId().equals(blockArticle.getLongArticleId())) {
                        return i;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * For a composite row the first article stands for the row; null for out-of-range positions
     * and non-article rows.
     */
    public Article getArticleFromLayout(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        FlowBlock block = mData.get(position).getData();
        if (block instanceof ArticleCardView) {
            return ((ArticleCardView) block).getArticle();
        } else if (block instanceof CompositeArticlesBlock) {
            List<ArticleCardView> articleViewBlocks = ((CompositeArticlesBlock) block).getArticles();
            return articleViewBlocks.get(0).getArticle();
        }
        return null;
    }

    /**
     * Index within the provider's full loaded data, which also holds non-article blocks, so it can
     * differ from the article index; -1 if absent.
     */
    public int getFlowBlockPosition(Article article) {
        for (int i = 0; i < mProvider.getLoadedData().size(); i++) {
            FlowBlock block = mProvider.getLoadedData().get(i);
            if (block instanceof ArticleCardView) {
                ArticleCardView card = (ArticleCardView) block;
                if (card.getArticle().getLongArticleId().equals(article.getLongArticleId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public DataProvider getDataProvider() {
        return mProvider;
    }

    public List<ViewFlowBlock> getData() {
        return mData;
    }

    /**
     * Disposes pending fetches while keeping the container usable, then clears the provider; also
     * runs when the adapter is detached.
     */
    public void clear() {
        mProviderSubscription.clear();
        mProvider.clear();
    }

    /**
     * The task runs after the first page of the reload arrives or fails.
     */
    public void reloadAndDo(Runnable runnable, boolean deepReload) {
        mPostReloadTask = runnable;
        reload(deepReload);
    }

    /**
     * Rebuilds rows from everything the provider has loaded and appends only the part not yet
     * shown. size excludes offset rows: with 12 rows, offset 2 and 15 rebuilt rows, rows 10 to 14
     * are appended and the range notified starts at 12 with count 5.
     */
    public void addPreloadedDataFromProvider(int offset) {
        List<ViewFlowBlock> newData = setSpans(convertToViewFlowBlocks(mProvider.getLoadedData()));
        if (hasCustomNoDataBlock()) {
            return;
        }
        int size = mData.size() - offset;
        if (size > 0 && newData.size() > size) {
            // Loading is set briefly so removeLoadingCellIfNeeded removes the trailing loading
            // cell before new rows are appended.
            setLoading(true);

            removeLoadingCellIfNeeded();
            for (int i = size; i < newData.size(); i++) {
                mData.add(newData.get(i));
            }
            addManualLoadingCell();
            notifyItemRangeInserted(size + offset, mData.size() - size - offset);

            setLoading(false);
        }
    }

    /**
     * Rows and provider are reset before the view refresh so RecyclerView sees an empty list.
     */
    private void clearDataOnReload() {
        clearData();
        mProvider.resetData();
        mProvider.reset();
        notifyDataSetChanged();
    }

    public void loadMoreIfNeeded(View view, int pos) {
        // Works on article indexes: with 20 loaded articles, any position from 17 on posts a
        // fetch.
        if (pos >= mProvider.getLoadedArticles().size() - 3) {
            view.post(this::loadMore);
        }
    }

    public void setArticlePreviewLayoutManager(@NonNull ArticlePreviewLayoutManager articlePreviewLayoutManager) {
        mArticlePreviewLayoutManager = articlePreviewLayoutManager;
    }

    /**
     * Matches articles by base long id and page sets by page set id, stops at the first match, and
     * tells the provider to delete the article's full long id. The index is taken before removal
     * so the notification points at the removed row.
     */
    public void deleteItem(String id) {
        ViewFlowBlock toDelete = null;
        for (ViewFlowBlock block : mData) {
            if (block.getData() instanceof ArticleCardView) {
                ArticleCardView av = (ArticleCardView) block.getData();
                Article article = av.getArticle();
                if (article.getBaseLongArticleId().equals(id)) {
                    mProvider.deleteItem(article.getLongArticleId());
                    toDelete = block;
                    break;
                }
            } else if (block.getData() instanceof PageSetBlock) {
                String pid = ((PageSetBlock) block.getData()).getPageSet().getPageSetId();
                if (pid.equals(id)) {
                    mProvider.deleteItem(pid);
                    toDelete = block;
                    break;
                }
            }
        }

        if (toDelete != null) {
            int index = mData.indexOf(toDelete);
            mData.remove(toDelete);
            notifyItemRemoved(index);
        }
    }

    public Article getArticle(int position) {
        // Indexes the provider's loaded articles, not adapter rows.
        return mProvider.getLoadedArticles().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Required by setHasStableIds in the constructor; each row supplies its own id.
        return mData.get(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Pending fetches are disposed so no result is added after the view goes away.
        clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Captures the usable screen size and orientation at the time of the call; layouts built
     * afterwards use these values until this is called again.
     */
    public void initArticleLayoutFactory() {
        Context context = ServiceLocator.getInstance().getContext();
        articleLayoutBuilder = new ArticleLayoutFactory(context, GlobalConfiguration.getAppUsableScreenSize(context),
                context.getResources().getConfiguration().orientation);
    }

    public boolean contains(String longId) {
        return mProvider.contains(longId);
    }

    public void addArticle(Article article) {
        if (article == null) {
            return;
        }
        // A row is inserted at the top only when the provider accepts the article; tablets wrap it
        // in an ArticleViewBlock like the other conversions.
        if (mProvider.addArticle(article)) {
            if (GlobalConfiguration.isTablet()) {
                mData.add(0, new ArticleViewBlock(new ArticleCardView(article)));
            } else {
                mData.add(0, new ViewFlowBlock(new ArticleCardView(article)));
            }
            notifyItemInserted(0);
        }
    }

    /**
     * Negative values switch to manual paging; see the field.
     */
    public void setPreFetchDistance(int preFetchDistance) {
        this.preFetchDistance = preFetchDistance;
    }
}
