/*
 * Holds typed references to the bookmark row's views, so callers reach them without a lookup by
 * id. Both static inflate methods create the row and return it cast to this type. A subclass
 * passes the located views to the protected constructor, which stores each one once. Two members
 * are bindings of included layouts and may be null; the rest are plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

/**
 * Typed view references for the list_item_lifestyle_bookmark layout (a row of the bookmarks list), in
 * the parameter order its generated subclass ArticleItemBinding passes them.
 */
public abstract class ListItemLifestyleBookmarkBinding extends ViewDataBinding {
    @NonNull
    public final TextView author;
    @NonNull
    public final ImageView bookmark;
    /**
     * Marked nullable, unlike the plain views, so a subclass may pass null when the included
     * divider is absent.
     */
    @Nullable
    public final IncludedViewBinding divider;
    /**
     * A constraint barrier: it positions other views and shows no content of its own.
     */
    @NonNull
    public final Barrier dividerAnchor;
    @NonNull
    public final Barrier guideline;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    /**
     * The row's ConstraintLayout container.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * partner and sponsor share the SponsorView type but are separate views.
     */
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    /**
     * May be null for the same reason as divider.
     */
    @Nullable
    public final TypeIconBinding typeTextIcon;

    /**
     * Arguments are matched by position. Swapping two of the same type, such as partner and
     * sponsor or author and time, still compiles but binds the wrong views.
     */
    protected ListItemLifestyleBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView author
        , ImageView bookmark
        , IncludedViewBinding divider
        , Barrier dividerAnchor
        , Barrier guideline
        , ImageView icon
        , ImageView image
        , ConstraintLayout container
        , SponsorView partner
        , SponsorView sponsor
        , TextView time
        , TextView title
        , TypeIconBinding typeTextIcon
    ) {
        // The base class uses _localFieldCount to size its tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.bookmark = bookmark;
        this.divider = divider;
        this.dividerAnchor = dividerAnchor;
        this.guideline = guideline;
        this.icon = icon;
        this.image = image;
        this.container = container;
        this.partner = partner;
        this.sponsor = sponsor;
        this.time = time;
        this.title = title;
        this.typeTextIcon = typeTextIcon;
    }

    @NonNull
    public static ListItemLifestyleBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemLifestyleBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding. The cast relies on data
        // binding mapping this layout to a subclass of this type.
        return (ListItemLifestyleBookmarkBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_bookmark, root, attachToRoot, component);
    }
}
