/*
 * Declares typed references for the list_item_normal_dark layout and serves as the base of
 * ListItemNormalDarkBindingImpl, whose constructor supplies the six views. inflate loads the
 * layout through the data binding runtime and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemNormalDarkBinding extends ViewDataBinding {

    public final IncludedViewBinding divider;
    public final ImageView icon;
    public final ImageView image;
    public final SponsorView sponsor;
    public final TextView title;
    public final TypeIconBinding typeTextIcon;

    /**
     * The subclass passes null for divider or typeTextIcon when the matching included view is
     * absent.
     */
    protected ListItemNormalDarkBinding(Object bindingComponent, View root, int localFieldCount
            , IncludedViewBinding divider
            , ImageView icon
            , ImageView image
            , SponsorView sponsor
            , TextView title
            , TypeIconBinding typeTextIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.sponsor = sponsor;
        this.title = title;
        this.typeTextIcon = typeTextIcon;
    }

    public static ListItemNormalDarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemNormalDarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated root is added to root; the returned binding still
        // refers to the inflated layout's views.
        return (ListItemNormalDarkBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_normal_dark, root, attachToRoot, bindingComponent);
    }
}
