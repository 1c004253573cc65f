/*
 * Exposes the views of the list_item_lifestyle_normal_region layout as final fields. Two of them
 * are child bindings for included layouts, the divider and the bookmark. A subclass fills all
 * eleven fields once through the protected constructor. The inflate methods inflate the layout via
 * ViewDataBinding.inflateInternal and cast the binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemLifestyleRegionBinding extends ViewDataBinding {
    @NonNull
    public final TextView kicker;
    @NonNull
    public final TextView title;
    /**
     * A child binding; views inside the divider include are reached through its fields.
     */
    @NonNull
    public final IncludedViewBinding divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView lead;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final LinearLayout regionLayout;
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final TextView date;
    @NonNull
    public final TypeIconBinding bookmark;

    /**
     * Parameters are positional: kicker, title, lead and date are all TextView, and sponsor and
     * partner are both SponsorView, so a swap compiles and silently holds the wrong view.
     */
    protected ListItemLifestyleRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView kicker
        , TextView title
        , IncludedViewBinding divider
        , ImageView image
        , ImageView icon
        , TextView lead
        , SponsorView sponsor
        , LinearLayout regionLayout
        , SponsorView partner
        , TextView date
        , TypeIconBinding bookmark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kicker = kicker;
        this.title = title;
        this.divider = divider;
        this.image = image;
        this.icon = icon;
        this.lead = lead;
        this.sponsor = sponsor;
        this.regionLayout = regionLayout;
        this.partner = partner;
        this.date = date;
        this.bookmark = bookmark;
    }

    @NonNull
    public static ListItemLifestyleRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemLifestyleRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the binding for this layout is another type.
        return (ListItemLifestyleRegionBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_normal_region, root, attachToRoot, component);
    }
}
