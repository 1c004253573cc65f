/*
 * Base type for a list row without an image: it holds a placeholder included layout binding, a
 * title, two SponsorViews and a bottom text, and it offers inflate factories for
 * list_item_normal_no_image_left_line. Subclasses decide which view fills each field purely by the
 * order of the constructor arguments.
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

import ch.welvalia.R;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemNormalNoImageLeftLineBinding extends ViewDataBinding {

    // views
    public final PlaceholderViewBinding includedBinding;
    /**
     * Field names reflect constructor position only; a subclass may place any TextView here.
     */
    public final TextView titleView;
    public final SponsorView leadSponsorView;
    public final SponsorView partnerSponsorView;
    public final TextView bottomTextView;

    protected ListItemNormalNoImageLeftLineBinding(Object bindingComponent, View root, int localFieldCount
        , PlaceholderViewBinding includedBinding
        , TextView titleView
        , SponsorView leadSponsorView
        , SponsorView partnerSponsorView
        , TextView bottomTextView
    ) {
        // localFieldCount is passed through unchanged; the subclasses shown pass 0.
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        this.titleView = titleView;
        this.leadSponsorView = leadSponsorView;
        this.partnerSponsorView = partnerSponsorView;
        this.bottomTextView = bottomTextView;
    }

    @NonNull
    public static ListItemNormalNoImageLeftLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent for the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemNormalNoImageLeftLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding registered for this layout; a mismatched registered class makes the
        // cast throw ClassCastException.
        return (ListItemNormalNoImageLeftLineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_normal_no_image_left_line, root, attachToRoot, bindingComponent);
    }
}
