package com.evsanor.pressreader.android.reading.simple;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.graphics.glide.ArticleImageLoaderFactory;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.layout.Image;

import java.util.ArrayList;
import java.util.List;

import app.odyssey.PdfDocumentController;

/**
 * Full-screen pager over a list of images, each with its caption, opened at the selected one.
 */
public class ArticleGallery extends FrameLayout {
    private final ViewPager mPager;
    private final List<Image> mImages = new ArrayList<>();
    private PdfDocumentController mDocument;

    public ArticleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        mPager.setPageTransformer(false, new ArticleGalleryPageTransformer());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * doc: the PDF for images of a library issue, null to load them online.
     */
    public void showImages(List<Image> images, Image selected, @Nullable PdfDocumentController doc) {
        mImages.clear();
        mImages.addAll(images);
        mDocument = doc;
        mPager.setAdapter(new ImagesAdapter());
        mPager.setCurrentItem(Math.max(0, mImages.indexOf(selected)), false);
    }

    /** Drops the images and their loads. */
    public void clear() {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            PRLibraryGlideModule.clear(getContext(), (View) mPager.getChildAt(i).findViewById(R.id.image));
        }
        mImages.clear();
        mPager.setAdapter(null);
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Image image = mImages.get(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            imageView.setId(R.id.image);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView title = new TextView(container.getContext());
            title.setId(R.id.title);
            title.setTextColor(Color.WHITE);
            title.setText(image.getCaption() != null ? image.getCaption().getText() : null);
            page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            Glide.with(imageView).load(ArticleImageLoaderFactory.create(mDocument, image)).into(imageView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View page = (View) object;
            PRLibraryGlideModule.clear(getContext(), (View) page.findViewById(R.id.image));
            container.removeView(page);
        }
    }
}
