/*
 * Shows a strip of filter buttons for the local store. Each LocalStoreFilterAdapter.Item becomes a
 * button whose title layout, width and icon depend on its type code, and clicks go to the
 * registered Listener. getItemWidth gives the button width, and onBindViewHolder subtracts
 * margins, shadow and icon room from it to decide how a country title wraps. reload fetches a new
 * item list on an IO thread and swaps it in on the main thread. The shared CompositeDisposable
 * lets detaching from the RecyclerView cancel that fetch.
 */
package com.evsanor.pressreader.android.localstore;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import com.bumptech.glide.request.RequestOptions;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilterKt;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.CountryImageUriBuilder;
import com.evsanor.pressreader.android.core.graphics.glide.rx.url.RxUrlLoadModel;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.RecyclerViewAdapter;
import com.evsanor.pressreader.android.view.ViewHolderCleanable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public class LocalStoreBannerAdapter extends RecyclerViewAdapter<LocalStoreBannerAdapter.LocalStoreBannerViewHolder> {
    /**
     * This Rect is static and public, so all adapters share it; the static block at the end fills
     * it before any bind can read it.
     */
    public static final Rect shadowPadding = new Rect();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final LocalStoreThumbnailSize mLocalStoreThumbnailSize;
    private final Context mContext;
    private Listener mListener;
    private List<LocalStoreFilterAdapter.Item> mItems;
    private BooksRepository booksRepository;
    private final boolean isShowingFilterIcons = true;
    private final boolean isShowingCounts = false;
    /**
     * The constructor sets this to false and nothing changes it afterwards; reload forwards it to
     * the repository.
     */
    private final boolean mIsUnlimitedMode;

    private final NewspaperFilter mFilter;

    public LocalStoreBannerAdapter(Context context, List<LocalStoreFilterAdapter.Item> items, LocalStoreThumbnailSize thumbnailSize, BooksRepository booksRepository) {
        mContext = context;
        mLocalStoreThumbnailSize = thumbnailSize;
        mIsUnlimitedMode = false;
        mFilter = NewspaperFilterKt.createEmptyFilter();
        mItems = items;
        this.booksRepository = booksRepository;
    }

    public static int getItemHeight() {
        return GlobalConfiguration.getDimensionSize(48);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after reload replaces mItems an id names whatever item now sits in
        // that slot.
        return position;
    }

    @Override
    public void onBindViewHolder(final LocalStoreBannerViewHolder holder, int position) {
        // Drops work left on this recycled holder from an earlier bind.
        holder.subscription.clear();
        final View view = holder.itemView;

        // Width is reset on every bind because the country branch below may have fixed a width for
        // the item this holder showed before.
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        final LocalStoreFilterAdapter.Item item = mItems.get(position);

        // Text width is the item width minus 2×10 (phone) or 2×20 (tablet) units scaled by DPI,
        // minus the shadow padding, minus 36×DPI for the icon, floored at 0. For example, a phone
        // with DPI 2, item width 300 and 4 px of shadow per side gives 300 − 40 − 8 − 72 = 180.
        int layoutTextSide = GlobalConfiguration.isTablet() ? 20 : 10;
        layoutTextSide *= 2;
        float itemWidthAfterPadding = getItemWidth();
        itemWidthAfterPadding -= layoutTextSide * GlobalConfiguration.DPI;
        itemWidthAfterPadding -= shadowPadding.left + shadowPadding.right;

        // leave room for the filter icon
        int width = Math.max(0, (int) ((int) itemWidthAfterPadding - 36 * GlobalConfiguration.DPI));

        boolean grovity = true;
        TextView title = holder.title;
        String[] words;

        words = item.title.split(" ");
        // country filter
        if (item.type == 2) {
            // Measures the upper-cased title at that width to get its line count and the width of
            // each line.
            StaticLayout layout = new StaticLayout(item.title.toUpperCase(), title.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);

            // When the title takes no more lines than it has words, the title is left-aligned and
            // shrunk to its widest line plus one pixel. On phones a title of several words keeps
            // at least two lines.
            if (layout.getLineCount() <= words.length) {
                grovity = false;
                title.setGravity(Gravity.NO_GRAVITY);
                float maxLineWidth = 0.0f;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    maxLineWidth = Math.max(maxLineWidth, layout.getLineWidth(i));
                }
                title.getLayoutParams().width = (int) (maxLineWidth + 1.0f);

                if (GlobalConfiguration.isTablet() || words.length <= 1) {
                    title.setMaxLines(layout.getLineCount());
                } else {
                    title.setMaxLines(Math.max(2, layout.getLineCount()));
                }
                // With more than two buttons on a phone, the button width becomes the title width
                // plus fixed room of 37 and 32 dimension units.
                if (!GlobalConfiguration.isTablet() && mItems.size() > 2) {
                    view.getLayoutParams().width = title.getLayoutParams().width + GlobalConfiguration.getDimensionSize(37) + GlobalConfiguration.getDimensionSize(32);
                }

            }
        }
        // This is the layout for non-country items and for country titles that took more lines
        // than words: centred text, full width, no line limit.
        if (grovity) {
            title.setGravity(Gravity.CENTER);
            title.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            title.setMaxLines(Integer.MAX_VALUE);
        }

        title.requestLayout();
        title.setText(item.title);
        holder.counter.setVisibility(View.GONE);
        ImageView image = holder.image;
        // Cancels any flag load still running on the recycled view and hides the image, so only
        // the branches below can show it.
        com.bumptech.glide.Glide.with(image).clear(image);
        image.setTag(null);
        image.setVisibility(View.GONE);
        if (item.type == 6 || item.type == 7) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.ic_chevron_left);
        } else if (item.type == 1) {
            image.setVisibility(View.VISIBLE);
            if (item.filter.getMode() == NewspaperFilter.Mode.Free) {
                image.setImageResource(R.drawable.ic_free);
            } else if (item.filter.getType() == Newspaper.NewspaperType.Magazine) {
                image.setImageResource(R.drawable.ic_magazine);
            } else if (item.filter.getType() == Newspaper.NewspaperType.Book) {
                image.setImageResource(R.drawable.ic_books);
            } else {
                image.setImageResource(R.drawable.ic_newspaper);
            }

        } else if (item.type == 2 && !grovity) {
            // A flag is loaded only for the left-aligned country layout, and only when the item
            // has a title and its filter names a country. The image is requested as a square of 30
            // dimension units.
            if (!TextUtils.isEmpty(item.title) && item.filter.getCountry() != null) {
                image.setColorFilter(null);
                image.setVisibility(View.VISIBLE);
                int countrySize = GlobalConfiguration.getDimensionSize(30);
                com.bumptech.glide.Glide.with(image).load(new RxUrlLoadModel(new CountryImageUriBuilder().getCountryFlagUri(item.filter.getCountry()), item.filter.getCountry().getISOCode()))
                        .apply(RequestOptions.overrideOf(countrySize, countrySize)).into(image);
            }
        }

        // mListener is read at click time, so a listener set after binding still gets the click;
        // when none is set, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item, v);
            }
        });
    }

    @Override
    public LocalStoreBannerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The view is inflated without a parent; the holder constructor gives it its layout
        // params.
        final View localStoreBannerView = LayoutInflater.from(mContext).inflate(R.layout.filter_button, null);
        return new LocalStoreBannerViewHolder(localStoreBannerView);
    }

    /**
     * On phones the width fits 2.25 buttons; when the items can't fill the row, the width minus
     * the details padding is shared among them. For example, width 360, 2 items, padding 24, DPI
     * 2: itemWidth 160, 320 < 360, width becomes 360 − (24 − 16) × 2 = 344, (int)(344 / 160) = 2,
     * min(2, 2) = 2, so each button is 172.
     */
    protected int getItemWidth() {
        float width;
        if (GlobalConfiguration.isTablet()) {
            width = mLocalStoreThumbnailSize.getThumbnailWidth();
        } else {
            width = mLocalStoreThumbnailSize.getWidth();
            float itemWidth = width / 2.25F;
            if ((float) getItemCount() * itemWidth < width) {
                width -= (mLocalStoreThumbnailSize.getDetailsPaddingHorizontal() - 8.0F * GlobalConfiguration.DPI) * 2.0F;
                itemWidth = width / (float) Math.min(this.getItemCount(), (int) (1.0F * width / itemWidth));
            }

            width = itemWidth;
        }

        return (int) width;
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        // Disposes a reload still in flight so its callback can't reach a detached adapter; clear
        // leaves the container usable for later reloads.
        mCompositeDisposable.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Deprecated
    public void reload() {

        notifyDataSetChanged();
        Disposable disposable = booksRepository.isBooksAvailable().flatMap(new Function<Boolean, SingleSource<List<LocalStoreFilterAdapter.Item>>>() {
            @Override
            public SingleSource<List<LocalStoreFilterAdapter.Item>> apply(final Boolean isBooksAvailable) throws Exception {
                    return Single.fromCallable(new Callable<List<LocalStoreFilterAdapter.Item>>() {
                        @Override
                        public List<LocalStoreFilterAdapter.Item> call() throws Exception {
                            // Runs on an IO thread and passes the fixed unlimited flag, the shared
                            // mFilter and false to the repository.
                            return LocalStoreMainRepository.getInstance().getFilterButtons(mIsUnlimitedMode, mFilter, false);
                        }
                    });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((items) -> {
            // Runs on the main thread, so swapping the list can't race a bind; on error the stack
            // trace is printed and the old items stay.
            mItems = items;
            notifyDataSetChanged();
        }, Throwable::printStackTrace);

        // Each reload adds one disposable, and onDetachedFromRecyclerView is the only place that
        // clears them.
        mCompositeDisposable.add(disposable);
    }

    public void setListener(final Listener listener) {
        mListener = listener;
    }

    public void setServices(List<Service> services) {
        // Changes the shared filter in place; the shown items only change on the next reload.
        mFilter.setServices(services);
    }

    public interface Listener {
        void onItemClick(LocalStoreFilterAdapter.Item item, View view);
    }

    public class LocalStoreBannerViewHolder extends ViewHolderCleanable {
        private CompositeDisposable subscription = new CompositeDisposable();
        public TextView title;
        public TextView counter;
        public ImageView image;

        public LocalStoreBannerViewHolder(final View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            counter = (TextView) view.findViewById(R.id.counter);
            image = (ImageView) view.findViewById(R.id.image);

            counter.setTextSize(10.0F);

            // Fixed height from getItemHeight with a wrap-content width; binding later changes
            // only the width.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getItemHeight()));

            counter.setPadding(0, 0, GlobalConfiguration.getDimensionSize(5), GlobalConfiguration.getDimensionSize(GlobalConfiguration.isTablet() ? 3 : 1));
        }

        @Override
        public void clean() {
            image.setTag(null);
            subscription.clear();
        }
    }

    static {
        // Runs once when the class loads, so the Rect holds two dimension units per side before
        // any bind reads it.
        shadowPadding.set(GlobalConfiguration.getDimensionSize(2), GlobalConfiguration.getDimensionSize(2), GlobalConfiguration.getDimensionSize(2), GlobalConfiguration.getDimensionSize(2));
    }
}
