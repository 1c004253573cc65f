/*
 * Declares the data-binding base type for a two-column list item layout. It exposes a nested
 * binding for the vertical divider include, the kicker and title texts, and two SponsorView
 * fields. The protected constructor stores whatever a concrete subclass passes in. The static
 * inflate methods build the layout through ViewDataBinding and cast the binding to this type.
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

@SuppressWarnings("unused")
public abstract class NormalTwoColumnsItemBinding2 extends ViewDataBinding {

    /**
     * Nested binding for an included layout, so the divider's own views are reached through it
     * rather than directly.
     */
    public final PlaceholderViewBinding dividerVerticalBinding;
    public final TextView kickerText;
    public final SponsorView partnerSponsor;
    public final SponsorView sponsorView;
    public final TextView titleText;

    protected NormalTwoColumnsItemBinding2(Object bindingComponent, View root, int localFieldCount,
                                           PlaceholderViewBinding dividerVerticalBinding,
                                           TextView kickerText,
                                           SponsorView partnerSponsor, SponsorView sponsorView,
                                           TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.dividerVerticalBinding = dividerVerticalBinding;
        this.kickerText = kickerText;
        this.partnerSponsor = partnerSponsor;
        this.sponsorView = sponsorView;
        this.titleText = titleText;
    }

    public static NormalTwoColumnsItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the general overload.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("SameParameterValue")
    public static NormalTwoColumnsItemBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                                    @Nullable Object component) {
        // The cast requires the binding registered for this layout to extend this type; otherwise
        // it throws ClassCastException.
        return (NormalTwoColumnsItemBinding2) ViewDataBinding.inflateInternal(inflater,
                LayoutResources.list_item_normal_no_image_left_line_two_columns, root,
                attachToRoot, component);
    }
}
