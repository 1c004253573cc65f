/*
 * Holds typed references to the views of the detail fragment layout and inflates that layout
 * through the data binding runtime. The inflate overloads pass the parent and the attach flag
 * straight through, so the caller decides whether the root is added to the container. The runtime
 * picks the concrete subclass, which calls the protected constructor with the views it found.
 * Every field is final and written once in that constructor, so the references stay fixed for the
 * binding's life; header is a nested binding for an included layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.detail.view.LockableNestedScrollView;
import ch.welvalia.ui.view.SponsorView;
import ch.welvalia.ui.view.UiStateView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
    public final LinearLayout topContainer;
    public final ItemDetailAuthorBinding header;
    public final LinearLayout bodyContainer;
    public final TextView titleView;
    public final TextView kickerView;
    public final LinearLayout authorContainer;
    public final LinearLayout dateContainer;
    public final ImageView coverImage;
    public final TextView authorView;
    public final TextView dateView;
    public final TextView readTimeView;
    public final ConstraintLayout contentLayout;
    public final LinearLayout commentsContainer;
    public final LockableNestedScrollView scrollView;
    public final SponsorView sponsorView;
    public final LinearLayout footerContainer;
    public final TextView footerText;
    public final UiStateView stateView;

    /**
     * Stores each argument exactly as given, with no null checks, so a view the subclass passes as
     * null stays null in its field.
     */
    protected FragmentDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                    LinearLayout topContainer, ItemDetailAuthorBinding header, LinearLayout bodyContainer, TextView titleView,
                                    TextView kickerView, LinearLayout authorContainer, LinearLayout dateContainer, ImageView coverImage,
                                    TextView authorView, TextView dateView, TextView readTimeView, ConstraintLayout contentLayout,
                                    LinearLayout commentsContainer, LockableNestedScrollView scrollView, SponsorView sponsorView,
                                    LinearLayout footerContainer, TextView footerText, UiStateView stateView) {
        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
        this.header = header;
        this.bodyContainer = bodyContainer;
        this.titleView = titleView;
        this.kickerView = kickerView;
        this.authorContainer = authorContainer;
        this.dateContainer = dateContainer;
        this.coverImage = coverImage;
        this.authorView = authorView;
        this.dateView = dateView;
        this.readTimeView = readTimeView;
        this.contentLayout = contentLayout;
        this.commentsContainer = commentsContainer;
        this.scrollView = scrollView;
        this.sponsorView = sponsorView;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.stateView = stateView;
    }

    /**
     * With attachToRoot false, the parent still supplies layout parameters for the root, but the
     * root is not added to it.
     */
    public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The runtime looks up the binding registered for fragment_detail; the cast succeeds only
        // if that binding extends this class.
        return (FragmentDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_detail, root, attachToRoot, bindingComponent);
    }
}
