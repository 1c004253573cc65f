/*
 * Wraps the item_menu_link layout, whose one referenced view, a TextView, is exposed as the final
 * link field. The inflate methods build the layout through ViewDataBinding.inflateInternal and
 * cast the resulting binding to this type.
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

public abstract class ItemMenuLinkBinding extends ViewDataBinding {
    @NonNull
    public final TextView link;

    /**
     * A subclass passes the TextView it found in the inflated tree; the base constructor runs
     * first.
     */
    protected ItemMenuLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView link
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.link = link;
    }

    @NonNull
    public static ItemMenuLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMenuLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes an explicit binding component, where the three-argument overload uses the default
        // one.
        return (ItemMenuLinkBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.item_menu_link, root, attachToRoot, component);
    }
}
