/*
 * Base type for the big dossier row: it holds public references to the row's views and to two
 * nested bindings for its included layouts, and it exposes inflate factories for that layout. The
 * factories return whatever concrete binding the data binding library has registered for
 * list_item_dossier_big, typed as this class. Subclasses supply the views through the protected
 * constructor and implement the binding lifecycle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.R;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemDossierBigBinding extends ViewDataBinding {

    // views
    public final IncludedViewBinding includedBinding;
    public final ImageView imageView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView kickerView;
    public final SponsorView sponsorView;
    public final SponsorView partnerSponsorView;
    public final TextView bookmarkView;
    /**
     * A nested binding for an included layout rather than a view; a subclass may pass null for it.
     */
    public final TypeIconBinding typeTextIconBinding;

    protected ListItemDossierBigBinding(Object bindingComponent, View root, int localFieldCount
        , IncludedViewBinding includedBinding
        , ImageView imageView
        , ImageView iconView
        , TextView titleView
        , TextView dateView
        , TextView kickerView
        , SponsorView sponsorView
        , SponsorView partnerSponsorView
        , TextView bookmarkView
        , TypeIconBinding typeTextIconBinding
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields it must track for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        this.imageView = imageView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.kickerView = kickerView;
        this.sponsorView = sponsorView;
        this.partnerSponsorView = partnerSponsorView;
        this.bookmarkView = bookmarkView;
        this.typeTextIconBinding = typeTextIconBinding;
    }

    @NonNull
    public static ListItemDossierBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemDossierBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds the binding class registered for it; the
        // cast throws ClassCastException if that class does not extend this type. As with
        // LayoutInflater, root supplies layout parameters and is the parent only when attachToRoot
        // is true.
        return (ListItemDossierBigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_dossier_big, root, attachToRoot, bindingComponent);
    }
}
