/*
 * Declares the data-binding base type for a two-column lifestyle list item. The protected
 * constructor stores eleven view references, two of them nested bindings for included layouts,
 * which a concrete subclass supplies. The static inflate methods build the layout through
 * ViewDataBinding and cast the binding back to this type. There is no variable or rebind logic
 * here; subclasses own any dirty state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

@SuppressWarnings("unused")
public abstract class LifestyleTwoColumnsItemBinding extends ViewDataBinding {

    public final TextView authorText;
    public final TextView dateText;
    /**
     * Holds a nested binding for an included layout, so its views are reached through this object
     * rather than directly.
     */
    public final IncludedViewBinding dividerInclude;
    public final ImageView iconImage;
    public final ImageView articleImage;
    public final TextView kickerText;
    public final SponsorView partnerSponsor;
    public final LinearLayout containerLayout;
    public final SponsorView sponsorView;
    public final TextView titleText;
    /**
     * Holds a nested binding for a second included layout, reached the same way as dividerInclude.
     */
    public final TypeIconBinding attributionInclude;

    protected LifestyleTwoColumnsItemBinding(Object bindingComponent, View root,
                                             int localFieldCount,
                                             TextView authorText, TextView dateText,
                                             IncludedViewBinding dividerInclude, ImageView iconImage,
                                             ImageView articleImage, TextView kickerText,
                                             SponsorView partnerSponsor,
                                             LinearLayout containerLayout, SponsorView sponsorView,
                                             TextView titleText,
                                             TypeIconBinding attributionInclude) {
        // localFieldCount sizes ViewDataBinding's table of observed fields for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.authorText = authorText;
        this.dateText = dateText;
        this.dividerInclude = dividerInclude;
        this.iconImage = iconImage;
        this.articleImage = articleImage;
        this.kickerText = kickerText;
        this.partnerSponsor = partnerSponsor;
        this.containerLayout = containerLayout;
        this.sponsorView = sponsorView;
        this.titleText = titleText;
        this.attributionInclude = attributionInclude;
    }

    public static LifestyleTwoColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers without a custom
        // component can use this overload.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("SameParameterValue")
    public static LifestyleTwoColumnsItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                                      @Nullable Object component) {
        // inflateInternal inflates the two-column lifestyle layout and returns the binding
        // registered for it. The cast fails if that binding is not a subclass of this type.
        return (LifestyleTwoColumnsItemBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutResources.list_item_lifestyle_normal_two_columns, root,
                attachToRoot, component);
    }
}
