/*
 * Shows a flow for one AbstractDataProvider under a collapsing header, with a large title that
 * shrinks toward the home icon as the app bar collapses. The constructor shows the search icon
 * only when smart search is enabled. bindFlow builds the adapter, styles the header from theme
 * attributes, and waits for the first layout to measure how far the title must travel. It then
 * drives an offset listener that fades the icon and follow button and scales and shifts the title.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;


import com.evsanor.pressreader.android.R;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.view.ViewUtils;

import com.evsanor.pressreader.android.di.ServiceLocator;
import app.odyssey.PdfDocumentController;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.AbstractDataProvider;

public class DataProviderView extends FlowBlockListView {
    private final ImageView iconView = findViewById(R.id.iv_icon);
    private final ImageView searchIcon = findViewById(R.id.search);
    private final TextView titleView = findViewById(R.id.tv_title);
    private final LinearLayout titleHolder = findViewById(R.id.title_holder);
    private final TextView subtitleView = findViewById(R.id.tv_subtitle);
    private final View categoryHeader = findViewById(R.id.category_header_holder);

    /**
     * Set by the offset listener; true only when the header has scrolled its full range.
     */
    private boolean fullyCollapsed;

    public DataProviderView(NativeSmartFlow activityFlow, ArticleController.Mode mode, FlowListener controller, PdfDocumentController odyssey, ArticlePreviewLayoutManager lib, boolean showAsHidden) {
        super(activityFlow, mode, controller, odyssey, lib);

        if (!ServiceLocator.getInstance().getAppConfiguration().getFeatures().isSmartSearchEnabled()) {
            searchIcon.setVisibility(View.GONE);
        } else {
            searchIcon.setVisibility(View.VISIBLE);
        }

        searchView.setVisibility(View.GONE);
    }

    public void bindFlow(AbstractDataProvider dataProvider) {
        // No empty-state callback is passed, unlike the bookmarks view.
        flowAdapter = new FlowAdapter(dataProvider,
                flowListener, odyssey, dataSource, getFlowMode(),
                true, null);
        setSpinnerText(null, null);

        AppBarLayout appBar = findViewById(R.id.article_flow_appbar);
        CollapsingToolbarLayout ctl = findViewById(R.id.article_flow_collapsing_toolbar_layout);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) ctl.getLayoutParams();
        Button followButton = findViewById(R.id.follow_button);
        findViewById(R.id.toolbar_extender).setVisibility(View.GONE);
        // The app bar scrolls away with the list, stops at its collapsed height, and snaps to
        // fully open or fully collapsed.
        lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        menuIcon.setVisibility(View.VISIBLE);
        categoryHeader.setVisibility(View.VISIBLE);

        titleHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Fades the icon and follow button and shrinks the title towards the home icon while collapsing
            private void applyOffset(AppBarLayout appBarLayout, int dx, Button followButton, AppBarLayout appBar, int offset) {
                // For example, with a scroll range of 200 and an offset of -100, alpha is 0.5,
                // scale is 0.8 and shift is dx/2, so the title moves left by half the gap. At
                // -200, alpha is 0, scale is 0.6 and the title moves the whole gap. At 0, alpha is
                // 1 and the title stays in place.
                float alpha = 1f - Math.abs((float) offset / appBarLayout.getTotalScrollRange());
                float scale = 0.6f + 0.39999998f * alpha;
                float f = -dx * alpha;
                float shift = dx + f;
                fullyCollapsed = alpha == 0f;

                appBar.findViewById(R.id.iv_icon).setAlpha(alpha);
                appBar.findViewById(R.id.iv_icon).setScaleX(alpha);
                appBar.findViewById(R.id.iv_icon).setScaleY(alpha);
                followButton.setAlpha(alpha);
                titleHolder.setTranslationX(-shift);
                titleHolder.setScaleX(scale);
                titleHolder.setScaleY(scale);
            }

            @Override
            public void onGlobalLayout() {
                // The pivot is the left edge at half height, so scaling keeps the title's left
                // edge and vertical center in place.
                titleHolder.setPivotX(0);
                titleHolder.setPivotY(titleHolder.getHeight() / 2f);

                // The context must be an Activity for these casts. "right" holds the title's left
                // edge and "left" holds the home icon's right edge.
                int right = ViewUtils.getViewAbsLocation(titleHolder, (Activity) getContext()).left;
                int left = ViewUtils.getViewAbsLocation(homeIcon, (Activity) getContext()).right;

                // dx is the gap that the title closes when the header is fully collapsed.
                final int dx = right - left;

                // dx is captured once from this first layout and reused for every offset.
                appBar.addOnOffsetChangedListener((appBarLayout, offset) ->
                        applyOffset(appBar, dx, followButton, appBarLayout, offset));

                // The listener removes itself, so each bindFlow call measures once and adds only
                // one offset listener.
                titleHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.feedCardBackground, typedValue, true);
        appBar.setBackgroundColor(typedValue.data);
        // The same TypedValue is reused; the background color has already been applied before it
        // is overwritten with the icon tint color.
        getContext().getTheme().resolveAttribute(R.attr.navigationIconColor, typedValue, true);
        DrawableCompat.setTint(homeIcon.getDrawable(), typedValue.data);
        DrawableCompat.setTint(menuIcon.getDrawable(), typedValue.data);
        DrawableCompat.setTint(searchIcon.getDrawable(), typedValue.data);
        iconView.setVisibility(View.GONE);
        titleView.setText(dataProvider.getTitle());
        subtitleView.setVisibility(View.GONE);
        ctl.setContentScrim(null);
        ctl.setStatusBarScrim(null);

        hideTitlePosition();
        // The adapter is attached last, after the header is configured.
        recyclerView.setAdapter(flowAdapter);
    }
}
