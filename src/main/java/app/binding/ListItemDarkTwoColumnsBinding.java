/*
 * Holds final references to the views of the list_item_dark_two_columns layout, including a nested
 * binding for its bookmark include. A concrete subclass supplies the views once through the
 * protected constructor. The static inflate methods create the layout with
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

public abstract class ListItemDarkTwoColumnsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView date;
    /**
     * A child binding, not a view; the included layout's views are reached through its fields.
     */
    @NonNull
    public final TypeIconBinding bookmark;

    /**
     * Parameters map to fields by position; image, icon and thumbnail are all ImageView, so a
     * subclass passing them in another order would compile but hold the wrong views.
     */
    protected ListItemDarkTwoColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
        , ImageView icon
        , ImageView thumbnail
        , SponsorView sponsor
        , TextView date
        , TypeIconBinding bookmark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.sponsor = sponsor;
        this.date = date;
        this.bookmark = bookmark;
    }

    @NonNull
    public static ListItemDarkTwoColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemDarkTwoColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the binding built for the layout is of another type.
        return (ListItemDarkTwoColumnsBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_dark_two_columns, root, attachToRoot, component);
    }
}
