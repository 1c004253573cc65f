/*
 * Shows an advertising block for a publication. A background cover image fills the block, a row of
 * related newspapers sits over it, and a button adds or removes the publication from the user's
 * favourites. bind stores the block's data, then starts three things: a watch on the newspaper's
 * favourite state, laying out the list, and loading the background. The background's aspect ratio,
 * held in mRect, decides the height of the list items and of the whole block. Until that ratio is
 * known the list is hidden. All Rx work goes into one CompositeDisposable, and all Glide targets
 * are held in fields, so that clean can cancel them and reset the ratio when the holder is
 * recycled.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver;
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams;
import com.evsanor.pressreader.android.core.graphics.glide.GlideThumbnailUrl;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.net.ClientConfigService;
import com.evsanor.pressreader.android.core.net.PublicationFavoriteService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.AdBlock;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.NewspaperListView;
import com.evsanor.pressreader.android.reading.nativeflow.views.animatedimage.AnimatedImageSwitcher;

import app.odyssey.PdfDocumentController;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import timber.log.Timber;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdBlockViewHolder extends FlowItemViewHolder<AdBlock> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Holds only the background image's intrinsic size, stored in right and bottom; a width of 0
     * means the ratio is not known yet.
     */
    private final Rect mRect = new Rect();
    /**
     * Fixed space above and below the newspaper list; loadItems adds both to the list height to
     * get the block height.
     */
    private final int bottomHeight = GlobalConfiguration.getDimensionSize(62);
    private final int topHeight = GlobalConfiguration.getDimensionSize(108);
    private final NewspaperListView mNewspaperListView;
    private final ImageView favoriteIcon;
    private final TextView favoriteText;
    private final ProgressBar favoriteProgress;
    private final View mTintView;
    /**
     * Every subscription made by bind, loadBackground and changeFavorite is added here; clean
     * clears it.
     */
    private CompositeDisposable mSubscription = new CompositeDisposable();
    private AnimatedImageSwitcher mBackground;
    /**
     * The pending full-size background request; it is cleared before each new load so a late image
     * cannot overwrite a newer choice.
     */
    private Target<Drawable> mNextBackgroundTarget;
    /**
     * The tiny preload used only to learn the image proportions.
     */
    private Target<Drawable> mPreloadSize;
    private Newspaper mNewspaper;
    private boolean mIsFavorite;
    private View favorite;
    private List<Newspaper> mItems;
    private Service mService;
    private ArticlePreviewLayoutManager mArticlePreviewLayoutManager;
    private FlowListener mFlowListener;

    private AdBlockViewHolder(View itemView) {
        super(itemView);
        mBackground = itemView.findViewById(R.id.background);
        mNewspaperListView = itemView.findViewById(R.id.newspaperListView);
        favoriteIcon = itemView.findViewById(R.id.favoriteIcon);
        favoriteText = itemView.findViewById(R.id.favoriteText);
        favoriteProgress = itemView.findViewById(R.id.favoriteProgress);
        mTintView = itemView.findViewById(R.id.tintView);
        favorite = itemView.findViewById(R.id.favorite);
        favorite.setOnClickListener(v -> changeFavorite());

        // Tapping a newspaper in the list swaps the background to that newspaper's cover with an
        // animation, but does not change mNewspaper or the favourite button.
        mNewspaperListView.setListener(position -> {
            Newspaper newspaper = mItems.get(position);
            loadBackground(newspaper, true);
        });
    }

    /**
     * Updates the UI optimistically: the new state shows at once, before the server answers. On
     * success the newspaper object takes the new value. On error mIsFavorite falls back to the
     * newspaper's stored value and the button is redrawn.
     */
    private void changeFavorite() {
        mIsFavorite = !mNewspaper.isFavorite();
        mSubscription.add(new PublicationFavoriteService().setFavorite(mService, mNewspaper.getCid(), mIsFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                    mNewspaper.setIsFavorite(mIsFavorite);
                    updateFavorite();
                }, e -> {
                    Timber.tag(TAG).e(e);
                    mIsFavorite = mNewspaper.isFavorite();
                    updateFavorite();
                }));
        updateFavorite();
    }

    public static AdBlockViewHolder create(ViewGroup parent) {
        return new AdBlockViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_adblock, parent, false));
    }

    /**
     * Requires loadItems and loadBackground to run after mArticlePreviewLayoutManager and
     * mFlowListener are set, because both read those fields.
     */
    @Override
    public void bind(@NonNull Service service, @NonNull AdBlock block, @NonNull FlowListener flowListener, @Nullable PdfDocumentController pdfDocumentController, @NonNull ArticlePreviewLayoutManager articlePreviewLayoutManager, @NonNull FlowMode mode) {
        mService = service;
        mNewspaper = block.getNewspaper();
        mItems = block.getItems();

        // Keeps the button in step with favourite changes made elsewhere; only the favourite flag
        // is copied into the current newspaper.
        mSubscription.add(
                ServiceLocator.getInstance()
                        .getNewspaperProvider()
                        .getNewspaperObs(block.getNewspaper().getCid())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(newspaper -> {
                            Newspaper newNewspaper = newspaper.getValue();
                            if (newNewspaper != null) {
                                this.mNewspaper.setIsFavorite(newNewspaper.isFavorite());
                                mIsFavorite = this.mNewspaper.isFavorite();
                                updateFavorite();
                            }
                        }, e -> {
                            Timber.tag(TAG).e(e);
                        })
        );

        mArticlePreviewLayoutManager = articlePreviewLayoutManager;
        mFlowListener = flowListener;

        mIsFavorite = mNewspaper.isFavorite();
        updateFavorite();

        loadItems();
        loadBackground(mNewspaper, false);
    }

    /**
     * Cancels any earlier full-size request before building the new one, then asks for the
     * thumbnail URL. The image is requested at half the layout's maximum width; for example, a
     * maxWidth of 1000 gives a width of 500. When no service is bound, it stops after the cancel.
     */
    private void loadBackground(Newspaper newspaper, boolean animated) {
        Context context = itemView.getContext();
        PRLibraryGlideModule.clear(context, mNextBackgroundTarget);
        mNextBackgroundTarget = null;

        LoadIssueThumbnailParams params = new LoadIssueThumbnailParams(newspaper);
        params.width = (int) (mArticlePreviewLayoutManager.maxWidth / 2.0);

        if (mService == null) {
            return;
        }

        mSubscription.add(
                ClientConfigService.getThumbnailUrl(mService)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(url -> {
                            // With no thumbnail URL the background is left as it was.
                            if (TextUtils.isEmpty(url)) {
                                return;
                            }

                            PRLibraryGlideModule.clear(context, mPreloadSize);
                            mPreloadSize = null;
                            GlideUrl errorUrl = null;
                            // mRect is reset only by clean, so the preload and the 80-wide
                            // fallback are made only for the first image after a bind. Later
                            // images reuse the known ratio, and errorUrl stays null for them.
                            if (mRect.width() == 0) {
                                // A tiny preview is loaded first to learn the image proportions
                                LoadIssueThumbnailParams newParams = (LoadIssueThumbnailParams) params.clone();
                                newParams.width = ImageSizeResolver.findNearestByWidth(1);
                                mPreloadSize = Glide.with(context).load(GlideThumbnailUrl.thumbnailUrl(url, newParams.getUrlParams()))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                Drawable drawable = resource;
                                                if (drawable != null) {
                                                    // The first image to arrive, preload or main, sets
                                                    // the ratio, and loadItems then lays the list out
                                                    // again with the real proportions.
                                                    if (mRect.width() == 0 || mRect.height() == 0) {
                                                        mRect.right = drawable.getIntrinsicWidth();
                                                        mRect.bottom = drawable.getIntrinsicHeight();
                                                        loadItems();
                                                    }
                                                }
                                            }
                                        });
                                // newParams is reused after the preload URL is built. This
                                // 80-wide URL becomes errorUrl for the main request.
                                newParams.width = ImageSizeResolver.findNearestByWidth(80);
                                errorUrl = GlideThumbnailUrl.thumbnailUrl(url, newParams.getUrlParams());
                            }

                            // The 80-wide URL is passed as Glide's thumbnail, so a small image can
                            // appear while the main one loads.
                            mNextBackgroundTarget = Glide.with(context).load(GlideThumbnailUrl.thumbnailUrl(url, params.getUrlParams()))
                                    .thumbnail(Glide.with(context).load(errorUrl))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            Drawable drawable = resource;
                                            if (drawable != null) {
                                                if (mRect.width() == 0 || mRect.height() == 0) {
                                                    mRect.right = drawable.getIntrinsicWidth();
                                                    mRect.bottom = drawable.getIntrinsicHeight();
                                                    loadItems();
                                                }
                                                // Taps on the list ask for a cross-fade. The first
                                                // load from bind sets the image directly and then
                                                // starts the switcher's animation.
                                                if (animated) {
                                                    mBackground.setDrawableAnimated(drawable);
                                                } else {
                                                    mBackground.setDrawable(drawable);
                                                    mBackground.startAnimation();
                                                }
                                            }
                                        }
                                    });
                        }, e -> {
                            Timber.tag(TAG).e(e);
                        })
        );
    }

    /**
     * Works out the list and block sizes from the layout width and the image ratio. For example,
     * with maxWidth 1000 and getDimensionSize(20) returning 40, itemsWidth is (1000 - 80) / 1.25 =
     * 736. An image ratio of 100 by 150 then gives itemsHeight 736 * 150 / 100 = 1104. Without a
     * ratio, itemsHeight falls back to maxWidth minus the top and bottom heights. The drawable's
     * shadow padding is added to the total height.
     */
    private void loadItems() {
        int maxWidth = mArticlePreviewLayoutManager.maxWidth;
        Rect paddings = new Rect();
        itemView.getContext().getResources().getDrawable(R.drawable.shadow2).getPadding(paddings);

        int itemsWidth = (int) ((maxWidth - GlobalConfiguration.getDimensionSize(20) * 2) / 1.25f);
        int itemsHeight = maxWidth - topHeight - bottomHeight;
        if (mRect.width() > 0 && mRect.height() > 0) {
            itemsHeight = (int) (itemsWidth * 1f * mRect.height() / mRect.width());
        }

        int totalHeight = itemsHeight + topHeight + bottomHeight + (paddings.top + paddings.bottom);
        mBackground.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, totalHeight));
        mTintView.getLayoutParams().width = maxWidth;
        mTintView.getLayoutParams().height = totalHeight;
        mTintView.requestLayout();

        // The list is built only once the ratio is known. Until then it stays INVISIBLE, not GONE,
        // so it keeps its place in the layout.
        if (mRect.width() > 0 && mRect.height() > 0) {
            mNewspaperListView.setVisibility(View.VISIBLE);
            mNewspaperListView.build(mItems, itemsWidth, itemsHeight, mFlowListener, mArticlePreviewLayoutManager);
        } else {
            mNewspaperListView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Always hides the progress bar and enables the button; nothing shown here makes them visible
     * or disables it.
     */
    private void updateFavorite() {
        favoriteProgress.setVisibility(View.INVISIBLE);
        favorite.setEnabled(true);
        favoriteIcon.setImageResource(mIsFavorite ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty);
        favoriteText.setText(mIsFavorite ? R.string.my_publication : R.string.add_my_publications);
    }

    /**
     * Shifts the list sideways by half the scroll distance, but only when no offset is set yet
     * (-1) or the new one is smaller. For example, a stored offset of 200 and scrolledY 300 give
     * 150, which is applied. A stored offset of 100 keeps 100, so the offset can only shrink.
     */
    @Override
    public void applyParallaxEffect(int scrolledY) {
        int value = scrolledY / 2;
        if (getParallaxEffect() == -1 || getParallaxEffect() > value) {
            setParallaxEffect(value);
            mNewspaperListView.setTranslationX(value);
        }
    }

    /**
     * Cancels all subscriptions and image requests so that callbacks from the previous item cannot
     * touch the recycled views. It also resets the ratio so the next bind measures it again.
     */
    @Override
    public void clean() {
        Context context = itemView.getContext();

        mSubscription.clear();
        PRLibraryGlideModule.clear(context, mBackground.getBackgroundImage());
        PRLibraryGlideModule.clear(context, mBackground.getForegroundImage());
        PRLibraryGlideModule.clear(context, mNextBackgroundTarget);
        mNextBackgroundTarget = null;
        PRLibraryGlideModule.clear(context, mPreloadSize);
        mPreloadSize = null;
        mNewspaperListView.cleanup();

        mRect.right = 0;
        mRect.bottom = 0;
    }
}
