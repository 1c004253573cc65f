/*
 * Abstract data-binding holder for the ad list item, exposing its single AdView. Two inflate
 * helpers create a concrete instance from the list_item_ad layout and cast it back to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.AdView;

public abstract class AdItemBinding extends ViewDataBinding {

    @NonNull
    public final AdView adView;

    /**
     * localFieldCount is passed straight to ViewDataBinding. Subclasses supply the AdView they
     * found in the inflated layout.
     */
    protected AdItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AdView adView) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers without one of their own can
        // still inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding class registered for list_item_ad, and the result is
        // cast to this type.
        return (AdItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_ad, root, attachToRoot, component);
    }
}
