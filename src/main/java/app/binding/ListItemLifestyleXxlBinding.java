/*
 * Gives typed access to the XXL lifestyle row's views. Its two inflate methods build the row
 * through data binding and return it as this type. A subclass locates the nine views and passes
 * them in order to the protected constructor, which stores them in final fields. Here every
 * member, including the included type icon, is declared non-null.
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
import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

/**
 * Typed view references for the list_item_lifestyle_xxl layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemLifestyleXxlBinding extends ViewDataBinding {
    /**
     * author, date, kicker and title are three different TextView slots, so their order in the
     * constructor matters.
     */
    @NonNull
    public final TextView author;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView kicker;
    /**
     * Wraps an included layout in its own binding rather than a plain view; unlike some other
     * rows, it is declared non-null.
     */
    @NonNull
    public final IncludedViewBinding typeTextIcon;
    /**
     * Two SponsorView fields of the same type; which is which depends only on argument order.
     */
    @NonNull
    public final SponsorView partner;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView title;

    /**
     * Parameters are positional. Four TextViews, two ImageViews and two SponsorViews can each be
     * swapped without a compile error.
     */
    protected ListItemLifestyleXxlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView author
        , TextView date
        , ImageView icon
        , ImageView image
        , TextView kicker
        , IncludedViewBinding typeTextIcon
        , SponsorView partner
        , SponsorView sponsor
        , TextView title
    ) {
        // The count of observable local fields is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.date = date;
        this.icon = icon;
        this.image = image;
        this.kicker = kicker;
        this.typeTextIcon = typeTextIcon;
        this.partner = partner;
        this.sponsor = sponsor;
        this.title = title;
    }

    @NonNull
    public static ListItemLifestyleXxlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemLifestyleXxlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_lifestyle_xxl and casts the binding that data binding creates for it.
        return (ListItemLifestyleXxlBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_xxl, root, attachToRoot, component);
    }
}
