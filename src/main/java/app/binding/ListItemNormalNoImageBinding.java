/*
 * Exposes five views of the list_item_normal_no_image layout as final fields, one of them an
 * included divider wrapped in a child binding. Subclasses such as ListItemKickerBindingImpl fill
 * them through the protected constructor. The inflate methods cast the binding from
 * ViewDataBinding.inflateInternal to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemNormalNoImageBinding extends ViewDataBinding {
    @NonNull
    public final IncludedViewBinding divider;
    @NonNull
    public final TextView date;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final TextView title;

    /**
     * Fields are set by position, in the order divider, date, sponsor, partner, title; each
     * subclass decides which view goes into each.
     */
    protected ListItemNormalNoImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedViewBinding divider
        , TextView date
        , SponsorView sponsor
        , SponsorView partner
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.date = date;
        this.sponsor = sponsor;
        this.partner = partner;
        this.title = title;
    }

    @NonNull
    public static ListItemNormalNoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument call with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemNormalNoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, in which case attachToRoot has no effect.
        return (ListItemNormalNoImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_normal_no_image, root, attachToRoot, component);
    }
}
