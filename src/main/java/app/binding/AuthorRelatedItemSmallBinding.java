/*
 * Gives typed, final references to the views of the author_related_item_small layout, plus a
 * nested binding for its bookmark include. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal and cast the binding created for it to this type. A concrete
 * subclass fills every field once through the protected constructor. Callers then read the public
 * fields instead of looking views up by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.detail.view.TextBlockView;
import ch.welvalia.ui.view.SponsorView;

public abstract class AuthorRelatedItemSmallBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final ConstraintLayout imageLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextBlockView textBlock;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SponsorView partner;
    /**
     * A child binding rather than a view; its own fields reach the views inside the included
     * bookmark layout.
     */
    @NonNull
    public final TypeIconBinding bookmark;

    /**
     * Arguments are assigned in the declared order, so a subclass must pass its mapped views in
     * exactly this sequence.
     */
    protected AuthorRelatedItemSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , SponsorView sponsor
        , ConstraintLayout imageLayout
        , ImageView image
        , ImageView icon
        , TextBlockView textBlock
        , TextView title
        , ConstraintLayout rootLayout
        , SponsorView partner
        , TypeIconBinding bookmark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.sponsor = sponsor;
        this.imageLayout = imageLayout;
        this.image = image;
        this.icon = icon;
        this.textBlock = textBlock;
        this.title = title;
        this.rootLayout = rootLayout;
        this.partner = partner;
        this.bookmark = bookmark;
    }

    @NonNull
    public static AuthorRelatedItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so both overloads inflate the same
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AuthorRelatedItemSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it; the cast throws ClassCastException if the layout's binding is another type.
        return (AuthorRelatedItemSmallBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.author_related_item_small, root, attachToRoot, component);
    }
}
