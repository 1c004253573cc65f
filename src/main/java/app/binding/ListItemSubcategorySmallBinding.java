/*
 * Holds final references to the views of the list_item_subcategory_small layout, including child
 * bindings for the divider and bookmark includes. A subclass supplies the views once through the
 * protected constructor. The inflate methods create the layout with
 * ViewDataBinding.inflateInternal and cast the binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemSubcategorySmallBinding extends ViewDataBinding {
    @NonNull
    public final IncludedViewBinding divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView title;
    /**
     * A child binding; the bookmark include's views are reached through it.
     */
    @NonNull
    public final TypeIconBinding bookmark;

    /**
     * image and icon are both ImageView, so their order here must match the subclass's arguments.
     */
    protected ListItemSubcategorySmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedViewBinding divider
        , ImageView image
        , ImageView icon
        , SponsorView sponsor
        , TextView title
        , TypeIconBinding bookmark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.image = image;
        this.icon = icon;
        this.sponsor = sponsor;
        this.title = title;
        this.bookmark = bookmark;
    }

    @NonNull
    public static ListItemSubcategorySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSubcategorySmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fails with ClassCastException if the binding for this layout is another type.
        return (ListItemSubcategorySmallBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_subcategory_small, root, attachToRoot, component);
    }
}
