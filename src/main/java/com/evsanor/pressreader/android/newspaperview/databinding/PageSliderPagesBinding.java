/*
 * Holds typed references to the views of the page_slider_pages layout: a RelativeLayout root with
 * two PageSliderPageView instances, two plain section views and three section TextViews. inflate
 * builds the layout and then passes it to bind, and callers can also call bind directly on a root
 * that is already inflated. Every child is required, so a binding that has been built never holds
 * a null reference.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.pageslider.PageSliderPageView;

public final class PageSliderPagesBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PageSliderPageView pageSliderPageView;

    @NonNull
    public final PageSliderPageView pageViewRight;

    @NonNull
    public final View sectionLeft;

    @NonNull
    public final View sectionRight;

    @NonNull
    public final TextView txtSection;

    @NonNull
    public final TextView txtSectionDouble;

    @NonNull
    public final TextView txtSectionRight;

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static PageSliderPagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and adds the view by hand when asked, so bind runs on the layout's
     * own root rather than on the parent that LayoutInflater returns when it attaches. A non-null
     * parent still lets the inflater build matching layout params, and attachToParent set to true
     * needs a non-null parent because addView is called on it.
     */
    @NonNull
    public static PageSliderPagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_slider_pages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, after every reference has been checked.
     */
    private PageSliderPagesBinding(@NonNull RelativeLayout rootView,
            @NonNull PageSliderPageView pageSliderPageView, @NonNull PageSliderPageView pageViewRight,
            @NonNull View sectionLeft, @NonNull View sectionRight, @NonNull TextView txtSection,
            @NonNull TextView txtSectionDouble, @NonNull TextView txtSectionRight) {
        this.rootView = rootView;
        this.pageSliderPageView = pageSliderPageView;
        this.pageViewRight = pageViewRight;
        this.sectionLeft = sectionLeft;
        this.sectionRight = sectionRight;
        this.txtSection = txtSection;
        this.txtSectionDouble = txtSectionDouble;
        this.txtSectionRight = txtSectionRight;
    }

    @NonNull
    public static PageSliderPagesBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id being searched for, so a break out of the
        // labeled block leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.page_slider_page_view;
            PageSliderPageView pageSliderPageView = ViewBindings.findChildViewById(rootView, id);
            if (pageSliderPageView == null) {
                break missingId;
            }

            id = R.id.page_view_right;
            PageSliderPageView pageViewRight = ViewBindings.findChildViewById(rootView, id);
            if (pageViewRight == null) {
                break missingId;
            }

            id = R.id.section_left;
            View sectionLeft = ViewBindings.findChildViewById(rootView, id);
            if (sectionLeft == null) {
                break missingId;
            }

            id = R.id.section_right;
            View sectionRight = ViewBindings.findChildViewById(rootView, id);
            if (sectionRight == null) {
                break missingId;
            }

            id = R.id.txt_section;
            TextView txtSection = ViewBindings.findChildViewById(rootView, id);
            if (txtSection == null) {
                break missingId;
            }

            id = R.id.txt_section_double;
            TextView txtSectionDouble = ViewBindings.findChildViewById(rootView, id);
            if (txtSectionDouble == null) {
                break missingId;
            }

            id = R.id.txt_section_right;
            TextView txtSectionRight = ViewBindings.findChildViewById(rootView, id);
            if (txtSectionRight == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new PageSliderPagesBinding((RelativeLayout) rootView, pageSliderPageView,
                    pageViewRight, sectionLeft, sectionRight, txtSection, txtSectionDouble,
                    txtSectionRight);
        }
        // Reached only by a break. Lookups run in field order, so only the first missing view is
        // reported. For example, if txt_section is absent, the message ends with getResourceName's
        // package:type/entry name for R.id.txt_section.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
