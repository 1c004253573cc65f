/*
 * Typed references for the two-column row without an image: kicker, title, two sponsor views and
 * an included header. The static inflate methods build the row through data binding. Subclasses
 * pass the found views in fixed order to the protected constructor, which stores them once. The
 * header is held as the binding of an included layout.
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

/**
 * Typed view references for the list_item_normal_no_image_two_columns layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemNormalNoImageTwoColumnsBinding extends ViewDataBinding {
    @NonNull
    public final TextView kicker;
    /**
     * The binding of the included header layout; its inner views are reached through it.
     */
    @NonNull
    public final IncludedViewBinding header;
    /**
     * The partner and sponsor slots share one type, so argument order alone decides which view
     * goes where.
     */
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView title;

    /**
     * Same parameter shape as the kicker two-column row, but the included binding is stored as
     * header.
     */
    protected ListItemNormalNoImageTwoColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView kicker
        , IncludedViewBinding header
        , SponsorView partner
        , SponsorView sponsor
        , TextView title
    ) {
        // Forwards the observable field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.kicker = kicker;
        this.header = header;
        this.partner = partner;
        this.sponsor = sponsor;
        this.title = title;
    }

    @NonNull
    public static ListItemNormalNoImageTwoColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemNormalNoImageTwoColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because data binding creates a subclass of this type for
        // list_item_normal_no_image_two_columns.
        return (ListItemNormalNoImageTwoColumnsBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_normal_no_image_two_columns, root, attachToRoot, component);
    }
}
