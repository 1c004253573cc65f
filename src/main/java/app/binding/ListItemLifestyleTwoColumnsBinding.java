/*
 * Base type for the two-column lifestyle region row: it keeps public references to its text, image
 * and sponsor views, a divider LinearLayout and two nested bindings for included layouts. Static
 * inflate factories build the binding registered for list_item_lifestyle_normal_region_two_columns
 * and return it as this type. A subclass passes the views in constructor order and implements the
 * binding lifecycle.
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

import ch.welvalia.R;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemLifestyleTwoColumnsBinding extends ViewDataBinding {

    // views
    public final TextView kickerView;
    public final TextView dateView;
    /**
     * Nested binding of an included layout, not a view; it may be null if the subclass found no
     * such view.
     */
    public final IncludedViewBinding includedBinding;
    public final ImageView imageView;
    public final ImageView iconView;
    public final TextView titleView;
    public final SponsorView sponsorView;
    /**
     * A plain LinearLayout holder, separate from includedBinding.
     */
    public final LinearLayout dividerLayout;
    public final SponsorView partnerSponsorView;
    public final TextView authorView;
    public final TypeIconBinding typeTextIconBinding;

    protected ListItemLifestyleTwoColumnsBinding(Object bindingComponent, View root, int localFieldCount
        , TextView kickerView
        , TextView dateView
        , IncludedViewBinding includedBinding
        , ImageView imageView
        , ImageView iconView
        , TextView titleView
        , SponsorView sponsorView
        , LinearLayout dividerLayout
        , SponsorView partnerSponsorView
        , TextView authorView
        , TypeIconBinding typeTextIconBinding
    ) {
        // Registers localFieldCount observable slots with ViewDataBinding before any view field is
        // set.
        super(bindingComponent, root, localFieldCount);
        this.kickerView = kickerView;
        this.dateView = dateView;
        this.includedBinding = includedBinding;
        this.imageView = imageView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.sponsorView = sponsorView;
        this.dividerLayout = dividerLayout;
        this.partnerSponsorView = partnerSponsorView;
        this.authorView = authorView;
        this.typeTextIconBinding = typeTextIconBinding;
    }

    @NonNull
    public static ListItemLifestyleTwoColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemLifestyleTwoColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails with ClassCastException if the class registered for this layout does not
        // extend this type; attachToRoot works as in LayoutInflater.inflate.
        return (ListItemLifestyleTwoColumnsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lifestyle_normal_region_two_columns, root, attachToRoot, bindingComponent);
    }
}
