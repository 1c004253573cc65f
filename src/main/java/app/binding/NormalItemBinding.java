/*
 * Abstract data binding for the list_item_normal layout. It stores the row's texts, images,
 * sponsor views, a barrier, a favorite badge and two included layouts in final fields. Subclasses
 * built by the data binding runtime pass every view in through the protected constructor. Callers
 * obtain an instance through the inflate methods, which pass the list_item_normal resource to
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class NormalItemBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView kicker;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Included layout whose binding exposes one content view, the same object as its root.
     */
    @NonNull
    public final IncludedViewBinding divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView favoriteBadge;
    @NonNull
    public final TextView author;
    @NonNull
    public final TypeIconBinding typeTextIcon;
    @NonNull
    public final TextView title;

    /**
     * Parameter order is not field order: author comes first and barrier sixth, so a subclass must
     * match this list when it passes mapped views.
     */
    protected NormalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView author, IncludedViewBinding divider, ImageView icon, ImageView image,
        ConstraintLayout container, Barrier barrier, TextView kicker, SponsorView partner,
        SponsorView sponsor, TextView date, ImageView favoriteBadge, TextView title,
        TypeIconBinding typeTextIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.kicker = kicker;
        this.sponsor = sponsor;
        this.container = container;
        this.divider = divider;
        this.image = image;
        this.icon = icon;
        this.partner = partner;
        this.date = date;
        this.favoriteBadge = favoriteBadge;
        this.author = author;
        this.typeTextIcon = typeTextIcon;
        this.title = title;
    }

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    public static NormalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NormalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // With a null root and attachToRoot false, the returned view is left detached.
        return (NormalItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_normal, root, attachToRoot, component);
    }
}
