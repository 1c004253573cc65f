/*
 * Backs a RecyclerView list where the user assigns bookmarked pages to collections. The rows are
 * an optional pages row at the top, a create-new-collection header, the user's collections, and,
 * if any shared ones exist, a label row followed by them. setCollections splits the list into user
 * and shared counts and seeds the checked sets. getItemViewType and CollectionViewHolder.bind both
 * use those counts to map adapter positions to list indexes, so the list must hold user
 * collections before shared ones. Row taps change the shared selection sets or post
 * CollectionsEvent and PagesChangedEvent on RxBus instead of acting directly. Background thumbnail
 * work is tracked in a CompositeDisposable that clear() disposes, and clear() also cleans the
 * cached pages widget.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.PageBitmapLoader;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.events.CollectionsEvent;
import com.evsanor.pressreader.android.reading.nativeflow.events.PagesChangedEvent;
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPage;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.view.PagesView;
import com.evsanor.pressreader.android.view.RecyclerViewAdapter;
import com.evsanor.pressreader.android.view.ViewHolderCleanable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BookmarkCollectionsAdapter extends RecyclerViewAdapter {

    /**
     * Locale.US keeps month abbreviations in English whatever the device locale. The new-page-set
     * summary uses it from bind, on the main thread.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

    /**
     * Holds the caller's list reference, not a copy, so the removal in onItemRemoved also shrinks
     * the caller's list.
     */
    protected List<Collection> mCollections;
    private boolean mHasSharedCollections;
    /**
     * Number of collections of type 2 plus the all-collection. These are laid out before the
     * shared label, and all position math depends on this count.
     */
    private int mUserCollectionsSize;
    /**
     * Every add or remove in this class touches both sets together. getSelectedCollections hands
     * out this live set.
     */
    private Set<Collection> mSelectedCollections;
    private Set<Collection> mLocallyCheckedCollections;
    /**
     * True when read-later was ticked only because no collection was assigned.
     */
    private boolean mPreCheckReadLater;
    private CompositeDisposable mSubscription;

    private Issue mIssue;
    /**
     * Held by reference: the pages widget listener clears and refills this set, so the caller's
     * set reflects the user's page choice.
     */
    private Set<Integer> mPageNumbers;
    private PageSet mPageSet;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_COLLECTION = 0;
    private final int TYPE_HEADER = 1;
    private final int TYPE_LABEL = 2;
    private final int TYPE_PAGES_WIDGET = 3;
    private final int TYPE_NEW_PAGES_WIDGET = 4;

    /**
     * True when no existing page set was given, so the top row is the new-page-set summary instead
     * of the pages widget.
     */
    private boolean mNewPageView;
    private boolean mHasPagesView;
    /**
     * Created once and reused for every pages-widget row, so clear() can clean the same instance.
     */
    private PagesWidgetViewHolder mPagesWidgetViewHolder;


    /**
     * setCollections fills the two sets, so it must run after they are created here.
     */
    public BookmarkCollectionsAdapter(List<Collection> collections, Issue issue, Set<Integer> pageNumbers, PageSet pageSet, boolean hasPagesView) {
        mSelectedCollections = new HashSet<>();
        mLocallyCheckedCollections = new HashSet<>();
        mSubscription = new CompositeDisposable();
        setCollections(collections);
        mIssue = issue;
        mPageNumbers = pageNumbers;
        mPageSet = pageSet;
        mNewPageView = pageSet == null;
        mHasPagesView = hasPagesView;
    }

    /**
     * List-only form: there is no pages row, so the offset is 0 and the page fields stay null.
     */
    public BookmarkCollectionsAdapter(List<Collection> collections) {
        this(collections, null, null, null, false);
    }

    private String getLabel(@StringRes int stringRes) {
        return ServiceLocator.getInstance().getContext().getString(stringRes).toUpperCase();
    }

    /**
     * Hook; the base marks nothing, so each row's mIsSelected indicator is hidden.
     */
    protected boolean isSelected(Collection collection) {
        return false;
    }

    /**
     * Shift of one when the pages row occupies position 0.
     */
    private int getPagesViewOffset() {
        return mHasPagesView ? 1 : 0;
    }

    /**
     * Rebuilds all derived state from scratch. Example: [A (type 2, assigned), B (type 3)] gives
     * user size 1, the shared flag true, and A checked. If nothing were assigned, a read-later
     * collection would be pre-checked instead.
     */
    private void setCollections(List<Collection> collections) {
        mCollections = collections;
        mSelectedCollections.clear();
        mLocallyCheckedCollections.clear();
        mHasSharedCollections = false;
        mUserCollectionsSize = 0;
        Collection readLaterCollection = null;
        for (Collection collection : mCollections) {
            if (collection.isBookmarkAssigned()) {
                mSelectedCollections.add(collection);
                mLocallyCheckedCollections.add(collection);
            }
            // Anything not type 2 and not the all-collection counts as shared and adds the label
            // row.
            if (collection.getType() != 2 && !collection.isAllCollection()) {
                mHasSharedCollections = true;
            } else {
                mUserCollectionsSize++;
            }
            if (collection.isReadLater()) {
                readLaterCollection = collection;
            }
        }
        // Read-later is pre-checked only when the bookmark has no assigned collection. With
        // several read-later collections, the last one seen wins.
        mPreCheckReadLater = readLaterCollection != null && mSelectedCollections.size() == 0;
        if (mPreCheckReadLater) {
            mSelectedCollections.add(readLaterCollection);
            mLocallyCheckedCollections.add(readLaterCollection);
        }
    }

    /**
     * In RxJava a disposed CompositeDisposable disposes whatever is added afterwards, so thumbnail
     * loads started by later binds are cancelled at once.
     */
    public void clear() {
        mSubscription.dispose();
        if (mPagesWidgetViewHolder != null) {
            mPagesWidgetViewHolder.clean();
        }
    }

    @Override
    public int getItemCount() {
        // Count is collections + header + label (when shared exist) + pages row. Example: 5
        // collections, with shared ones and a pages row, gives 8.
        return mCollections.size() + 1 + (mHasSharedCollections ? 1 : 0) + getPagesViewOffset();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Checks run in order: pages row at 0, then label, then header at the offset, else collection.
     * Example with offset 1 and 3 user collections: 0 pages, 1 header, 2–4 user, 5 label, 6 onward
     * shared.
     */
    @Override
    public int getItemViewType(int position) {
        int offset = getPagesViewOffset();
        if (position == 0 && mHasPagesView) {
            return mNewPageView ? TYPE_NEW_PAGES_WIDGET : TYPE_PAGES_WIDGET;
        } else if (mHasSharedCollections && position == mUserCollectionsSize + 1 + offset) {
            return TYPE_LABEL;
        } else if (position == offset) {
            return TYPE_HEADER;
        } else {
            return TYPE_COLLECTION;
        }
    }

    public Set<Collection> getSelectedCollections() {
        return mSelectedCollections;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;

        // Header and label rows are bare TextViews whose styling and layout params are set on
        // every bind. The pages widget holder is reused if it already exists.
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new HeaderViewHolder(new TextView(parent.getContext()));
                break;
            case TYPE_LABEL:
                viewHolder = new LabelViewHolder(new TextView(parent.getContext()));
                break;
            case TYPE_PAGES_WIDGET:
                if (mPagesWidgetViewHolder == null) {
                    mPagesWidgetViewHolder = new PagesWidgetViewHolder(inflater.inflate(R.layout.collection_dialog_pages, parent, false));
                }
                viewHolder = mPagesWidgetViewHolder;
                break;
            case TYPE_NEW_PAGES_WIDGET:
                viewHolder = new NewPageSetViewHolder(inflater.inflate(R.layout.new_pageset_summary, parent, false));
                break;
            default:
                viewHolder = createItemViewHolder(inflater, parent);
        }
        return viewHolder;
    }

    /**
     * Hook for the collection row holder. An override must still return a CollectionViewHolder,
     * since onBindViewHolder casts to it.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CollectionViewHolder(inflater.inflate(R.layout.labels_list_label, parent, false));
    }

    /**
     * Hook; the header passes null to ask whether new collections can be created at all.
     */
    protected boolean isEditableCollection(@Nullable Collection collection) {
        return true;
    }

    /**
     * Hook giving the string resource that onBindViewHolder uses for a label row sitting at the
     * offset position.
     */
    protected int getUserCollectionsLabel() {
        return R.string.add_to_collection;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == TYPE_HEADER) {
            ((HeaderViewHolder) holder).bind();
        } else if (holder.getItemViewType() == TYPE_LABEL) {
            ((LabelViewHolder) holder).bind(getLabel(position == getPagesViewOffset() ? getUserCollectionsLabel() :
                    R.string.shared));
        } else if (holder.getItemViewType() == TYPE_PAGES_WIDGET) {
            ((PagesWidgetViewHolder) holder).bind();
        } else if (holder.getItemViewType() == TYPE_NEW_PAGES_WIDGET) {
            ((NewPageSetViewHolder) holder).bind();
        } else {
            ((CollectionViewHolder) holder).bind(position);
        }
    }

    /**
     * Resets the checked sets from each collection's assigned flag, discarding local checkbox
     * changes.
     */
    public void reloadCollections(List<Collection> collections) {
        setCollections(collections);
        notifyDataSetChanged();
    }

    public void onItemRemoved(Collection collection) {
        // The user count drops only if the item was really in the list and was a user collection.
        // The shared flag is not recomputed.
        if (mCollections.remove(collection) && (collection.getType() == 2 || collection.isAllCollection())) {
            mUserCollectionsSize--;
        }
        mSelectedCollections.remove(collection);
        mLocallyCheckedCollections.remove(collection);
        // Renumbers the remaining collections starting after the header. The removed collection is
        // no longer in the list, so it keeps the adapter position from its last bind, and that is
        // what notifyItemRemoved receives.
        int position = getPagesViewOffset() + 1;
        for (Collection item : mCollections) {
            item.setPosition(position);
            position++;
        }
        notifyItemRemoved(collection.getPosition());
    }

    @Override
    public String toString() {
        String adapter = " Adapter " + getClass().getName() + " " + BookmarkCollectionsAdapter.class.getSimpleName();
        String count = " Count " + String.valueOf(getItemCount());
        return adapter + count;
    }

    /**
     * Header row for creating a collection; a tap posts the open-create event.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView mText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView;
        }

        public void bind() {
            mText.setTextColor(ServiceLocator.getInstance().getContext().getResources().getColor(R.color.colorPrimary));
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mText.setText(R.string.create_new_collection);
            mText.setPadding(
                    GlobalConfiguration.getDimensionSize(20),
                    GlobalConfiguration.getDimensionSize(16),
                    GlobalConfiguration.getDimensionSize(20),
                    GlobalConfiguration.getDimensionSize(16));
            mText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mText.setOnClickListener(v -> RxBus.getDefault().postEvent(CollectionsEvent.openCreateNewCollectionEvent()));

            // Hidden headers get height 0 as well as GONE so the row takes no space. The layout
            // params were set just above, so getLayoutParams is non-null here.
            if (isEditableCollection(null)) {
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.getLayoutParams().height = 0;
                itemView.setVisibility(View.GONE);
            }
        }
    }

    private class LabelViewHolder extends RecyclerView.ViewHolder {

        private TextView mText;

        public LabelViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView;
        }

        public void bind(String labelText) {
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mText.setText(labelText);
            mText.setTextColor(ContextCompat.getColor(mText.getContext(), R.color.colorOnSecondary));
            mText.setBackgroundColor(ContextCompat.getColor(mText.getContext(), R.color.colorSecondary));
            mText.setPadding(
                    GlobalConfiguration.getDimensionSize(20),
                    GlobalConfiguration.getDimensionSize(8),
                    GlobalConfiguration.getDimensionSize(20),
                    GlobalConfiguration.getDimensionSize(8));
            mText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Summary row for a page set not yet saved: page count, issue title and date, and a thumbnail.
     */
    private class NewPageSetViewHolder extends ViewHolderCleanable {

        private TextView mPages;
        private TextView mTitle;
        private TextView mDate;
        private ImageView mThumbnail;

        public NewPageSetViewHolder(View view) {
            super(view);
            mPages = view.findViewById(R.id.pages);
            mTitle = view.findViewById(R.id.title);
            mDate = view.findViewById(R.id.date);
            mThumbnail = view.findViewById(R.id.thumbnail);
        }

        public void bind() {
            mPages.setText(ServiceLocator.getInstance().getContext().getString(R.string.count_pages, mPageNumbers.size()));
            if (mIssue != null) {
                mTitle.setText(mIssue.getTitle());
                mDate.setText(sDateFormat.format(mIssue.getDate()));
            }
            // Builds the thumbnail of the first selected page off the main thread
            Disposable disposable = Single.fromCallable(() -> {
                // Picks the lowest page number. An empty set makes next() throw, and that lands in
                // the silent error handler.
                int firstPage = mPageNumbers.iterator().next();
                for (int i : mPageNumbers) {
                    if (i < firstPage) {
                        firstPage = i;
                    }
                }
                File path = mIssue.getMyLibraryItem().getPagesFile();
                // The loader returns an array of bitmaps for the page. They are drawn in order
                // onto a canvas sized and configured like the first one, skipping nulls.
                Bitmap[] bitmap = PageBitmapLoader.loadPurgeableBitmap(path, firstPage);
                if (bitmap == null || bitmap.length == 0 || bitmap[0] == null) {
                    // In RxJava 2 a null from fromCallable becomes an error, which the empty
                    // handler swallows, so the thumbnail stays unchanged.
                    return null;
                }
                Bitmap mainBitmap = Bitmap.createBitmap(bitmap[0].getWidth(), bitmap[0].getHeight(), bitmap[0].getConfig());
                Canvas canvas = new Canvas(mainBitmap);
                for (Bitmap b : bitmap) {
                    if (b == null) continue;
                    canvas.drawBitmap(b, new Matrix(), null);
                }

                // A single page gets the plain image; several pages get a stacked-shadow look.
                if(mPageNumbers.size() == 1){
                    return mainBitmap;
                }

                int offset = GlobalConfiguration.getDimensionSize(3);
                // Example with offset 3 and a 100×150 page: the canvas is 130×156. The back shadow
                // spans x 112–127, the middle one 94–115 and the front one 0–106. The page is
                // drawn last at (3,3), over all three.
                Bitmap resultBitmap = Bitmap.createBitmap(mainBitmap.getWidth() + offset + offset * 9, mainBitmap.getHeight() + offset * 2, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(resultBitmap);

                Drawable shadow = ServiceLocator.getInstance().getContext().getResources().getDrawable(R.drawable.shadow2).mutate();
                shadow.setBounds(mainBitmap.getWidth() + offset * 4, offset * 5, mainBitmap.getWidth() + offset * 3 + offset * 6, mainBitmap.getHeight() + offset * 2);
                shadow.draw(canvas);
                shadow.setBounds(mainBitmap.getWidth() - offset * 2, offset * 3, mainBitmap.getWidth() + offset * 5, mainBitmap.getHeight() + offset * 2);
                shadow.draw(canvas);
                shadow.setBounds(0, 0, mainBitmap.getWidth() + offset * 2, mainBitmap.getHeight() + offset * 2);
                shadow.draw(canvas);
                canvas.drawBitmap(mainBitmap, offset, offset, null);
                // The page has already been drawn into resultBitmap, so the intermediate bitmap is
                // recycled.
                mainBitmap.recycle();
                return resultBitmap;
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((bitmap) -> {
                        ViewGroup.LayoutParams layoutParams = mThumbnail.getLayoutParams();
                        // Sets the width from the view's current height, keeping the bitmap's
                        // aspect ratio. Example: height 120 with a 130×156 bitmap gives width 100.
                        layoutParams.width = (int) (mThumbnail.getHeight() * (float) 1 / bitmap.getHeight() * bitmap.getWidth());
                        mThumbnail.setLayoutParams(layoutParams);
                        mThumbnail.setImageBitmap(bitmap);
                    }, throwable -> {
                    });

            if (mSubscription == null) {
                mSubscription = new CompositeDisposable();
            }
            // Kept so clear() can cancel the load when the adapter is torn down.
            mSubscription.add(disposable);
        }

        @Override
        public void clean() {

        }
    }

    /**
     * Page picker row showing the issue header, the selected-page count and a PagesView.
     */
    private class PagesWidgetViewHolder extends ViewHolderCleanable {

        private PagesView mPagesView;
        private TextView mCurrentIssue;
        private TextView mPages;
        private String mIssueId;


        public PagesWidgetViewHolder(View itemView) {
            super(itemView);
            mPagesView = itemView.findViewById(R.id.page_set_view);
            mCurrentIssue = itemView.findViewById(R.id.issue);
            mPages = itemView.findViewById(R.id.pages);

            // Writes the selection back into the shared mPageNumbers, then posts PagesChangedEvent
            // so listeners can re-read it.
            mPagesView.setListener((selectedPages) -> {
                mPageNumbers.clear();
                mPageNumbers.addAll(selectedPages);
                syncState(selectedPages);

                RxBus.getDefault().postEvent(new PagesChangedEvent());
            });
        }

        public void bind() {
            String headerText = "";
            if(mIssue != null) {
                // Header comes from the issue when known, otherwise from the first bookmarked page
                // of the set.
                headerText = mIssue.getTitle().toUpperCase() + ", " + mIssue.getDateString("dd MMM yyyy", Locale.getDefault());
            } else if(mPageSet != null && mPageSet.getBookmarkedPages() != null && mPageSet.getBookmarkedPages().get(0) != null) {
                BookmarkedPage page = mPageSet.getBookmarkedPages().get(0);
                headerText = page.getName().toUpperCase() + ", " + page.getDisplayDate();
            }
            mCurrentIssue.setText(headerText);
            Set<Integer> pages;
            // An existing page set supplies the preselected pages; otherwise the current
            // mPageNumbers is used.
            if (mPageSet != null) {
                pages = mPageSet.getPages();
            } else {
                pages = mPageNumbers;
            }
            syncState(pages);
            mPagesView.setSelectedPages(pages);
            // Issue data is loaded only while the PagesView reports it has none.
            if (!mPagesView.isDataLoaded()) {
                if (mIssue != null) {
                    mPagesView.loadIssue(mIssue.getId());
                } else if (mIssueId != null) {
                    mPagesView.loadIssue(mIssueId);
                    return;
                } else {
                    BookmarkedPage page = mPageSet.getBookmarkedPages().get(0);
                    // Builds an issue id from the first bookmarked page and caches it for later
                    // binds. %02d pads the version, so 3 becomes 03.
                    mIssueId = String.format(Locale.US, "%s%s000000%02d001001", page.getCid(), page.getIssueDate(), page.getIssueVersion());
                    mPagesView.loadIssue(mIssueId);
                }
                RxBus.getDefault().postEvent(new PagesChangedEvent());
            }
        }

        @Override
        public void clean() {
            mPagesView.clean();
        }

        /**
         * Sets the text for none, one or many pages, formatting the count into the many-pages
         * string.
         */
        protected void syncState(Set<Integer> selectedPages) {
            if (selectedPages.isEmpty()) {
                mPages.setText(R.string.select_page);
            } else if (selectedPages.size() == 1) {
                mPages.setText(R.string.page_selected);
            } else {
                mPages.setText(ServiceLocator.getInstance().getContext().getString(R.string.pages_selected, String.valueOf(selectedPages.size())));
            }
        }
    }

    /**
     * Row for one collection: a checkbox, an optional delete icon and an optional more icon.
     */
    protected class CollectionViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private TextView mAmount;
        protected View mDivider;
        protected CheckBox mSelection;
        private View mDeleteIcon;
        private View mMoreIcon;
        protected View mContentView;
        protected ImageView mIsSelected;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.label_name);
            mAmount = itemView.findViewById(R.id.amount);
            mDivider = itemView.findViewById(R.id.divider);
            mSelection = itemView.findViewById(R.id.selection);
            mDeleteIcon = itemView.findViewById(R.id.delete);
            mMoreIcon = itemView.findViewById(R.id.more);
            mContentView = itemView.findViewById(R.id.content_view);
            mIsSelected = itemView.findViewById(R.id.is_selected);
        }

        public void bind(int corrPos) {
            // Maps the adapter position back to a list index. With offset 1, 3 user collections
            // and shared present, position 6 gives 6-1-1=4; since 6 > 4, one more is subtracted
            // for the label, giving index 3, the first shared collection.
            int pos = corrPos - 1 - getPagesViewOffset();
            if (mHasSharedCollections && corrPos > mUserCollectionsSize + 1) {
                pos -= 1;
            }
            Collection collection = mCollections.get(pos);
            // Records the adapter position that onItemRemoved later reads.
            collection.setPosition(corrPos);
            mName.setText(collection.getName());
            mAmount.setText(collection.getCount());
            mSelection.setChecked(mLocallyCheckedCollections.contains(collection));
            // The divider is INVISIBLE, keeping its space, only on a type-3 row directly after a
            // type-2 row.
            mDivider.setVisibility(pos > 0 &&
                    collection.getType() == 3 &&
                    mCollections.get(pos - 1).getType() == 2 ? View.INVISIBLE : View.VISIBLE);
            // The listener is replaced on each bind so it captures the collection now shown. Both
            // sets change before the change event is posted.
            mSelection.setOnClickListener(v -> {
                if (mSelection.isChecked()) {
                    mSelectedCollections.add(collection);
                    mLocallyCheckedCollections.add(collection);
                } else {
                    mSelectedCollections.remove(collection);
                    mLocallyCheckedCollections.remove(collection);
                }
                RxBus.getDefault().postEvent(CollectionsEvent.collectionsChangedEvent());
            });
            // Non-editable, "all" and type-3 collections get no delete or more actions. Among the
            // rest, only type 2 shows delete.
            if (!isEditableCollection(collection) || collection.isAll() || collection.getType() == 3) {
                mDeleteIcon.setVisibility(View.GONE);
                mMoreIcon.setVisibility(View.GONE);
            } else {
                mDeleteIcon.setVisibility(collection.getType() == 2 ? View.VISIBLE : View.GONE);
                mDeleteIcon.setOnClickListener(v -> RxBus.getDefault().postEvent(CollectionsEvent.deleteCollectionEvent(collection)));
                mMoreIcon.setOnClickListener(v -> {
                    // Rebinds this row before posting the edit event.
                    notifyItemChanged(corrPos);
                    RxBus.getDefault().postEvent(CollectionsEvent.editCollectionEvent(collection));
                });
            }
            // Content taps go to onCollectionClicked, which does nothing in the base holder.
            mContentView.setOnClickListener(v -> onCollectionClicked(collection));
            mIsSelected.setVisibility(isSelected(collection) ? View.VISIBLE : View.GONE);
        }

        protected void onCollectionClicked(Collection collection) {
        }
    }
}
