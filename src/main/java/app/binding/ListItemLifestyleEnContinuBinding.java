/*
 * Holds typed references to the views of the list_item_lifestyle_en_continu layout and inflates it
 * through the data binding runtime. The runtime builds the concrete subclass and passes the views
 * to the protected constructor. divider and typeTextIcon are nested bindings for included layouts,
 * while sponsor and partner are two separate SponsorView instances. Every field is final and set
 * once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemLifestyleEnContinuBinding extends ViewDataBinding {

    public final IncludedViewBinding divider;
    public final ImageView icon;
    public final ImageView image;
    public final ConstraintLayout container;
    public final TextView title;
    public final SponsorView sponsor;
    public final SponsorView partner;
    public final TextView kicker;
    public final TextView date;
    public final TypeIconBinding typeTextIcon;

    /**
     * Arguments are stored in the order given. Swapping two views of the same type, such as
     * sponsor and partner or icon and image, would still compile but point each field at the wrong
     * view.
     */
    protected ListItemLifestyleEnContinuBinding(Object bindingComponent, View root, int localFieldCount
            , IncludedViewBinding divider
            , ImageView icon
            , ImageView image
            , ConstraintLayout container
            , TextView title
            , SponsorView sponsor
            , SponsorView partner
            , TextView kicker
            , TextView date
            , TypeIconBinding typeTextIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.container = container;
        this.title = title;
        this.sponsor = sponsor;
        this.partner = partner;
        this.kicker = kicker;
        this.date = date;
        this.typeTextIcon = typeTextIcon;
    }

    public static ListItemLifestyleEnContinuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemLifestyleEnContinuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ListItemLifestyleEnContinuBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_en_continu, root, attachToRoot, bindingComponent);
    }
}
