/*
 * Typed access to the regional article row's nine views. The static inflate methods create the row
 * through data binding, and a subclass hands the views found in it to the protected constructor,
 * where they become final fields. The divider and the type icon are bindings of included layouts;
 * all members are declared non-null.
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

/**
 * Typed view references for the list_item_normal_region layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemNormalRegionBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    /**
     * Both divider and typeTextIcon are IncludedViewBinding instances, so their order in the
     * constructor decides which included layout each refers to.
     */
    @NonNull
    public final IncludedViewBinding divider;
    /**
     * icon and image are both ImageViews and are told apart only by position.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView kicker;
    @NonNull
    public final IncludedViewBinding typeTextIcon;
    /**
     * The partner and sponsor SponsorViews form a same-type pair as well.
     */
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView title;

    /**
     * Several same-type pairs (the two includes, the two images, the two sponsors, and the three
     * text fields date, kicker and title) compile in any order, so this sequence must be followed
     * exactly.
     */
    protected ListItemNormalRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , IncludedViewBinding divider
        , ImageView icon
        , ImageView image
        , TextView kicker
        , IncludedViewBinding typeTextIcon
        , SponsorView partner
        , SponsorView sponsor
        , TextView title
    ) {
        // Hands the observable field count to the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.kicker = kicker;
        this.typeTextIcon = typeTextIcon;
        this.partner = partner;
        this.sponsor = sponsor;
        this.title = title;
    }

    @NonNull
    public static ListItemNormalRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemNormalRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_normal_region; data binding returns a subclass of this type for it,
        // which the cast depends on.
        return (ListItemNormalRegionBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_normal_region, root, attachToRoot, component);
    }
}
