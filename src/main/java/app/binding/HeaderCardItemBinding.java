/*
 * Declares the data-binding base type for the header-card list item. Its card, divider and title
 * views are public final fields that a concrete subclass fills through the protected constructor.
 * The two static methods inflate that item layout through ViewDataBinding and cast the result to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

@SuppressWarnings({"unused", "ALL"})
public abstract class HeaderCardItemBinding extends ViewDataBinding {

    public final CardView cardView;
    public final View dividerView;
    public final TextView titleText;

    protected HeaderCardItemBinding(Object bindingComponent, View root, int localFieldCount,
                                    CardView cardView, View dividerView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    public static HeaderCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default DataBindingComponent DataBindingUtil currently holds.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("SameParameterValue")
    public static HeaderCardItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal returns the binding registered for the header-card layout. The cast
        // succeeds only if that binding extends this type.
        return (HeaderCardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_header_card,
                root, attachToRoot, component);
    }
}
