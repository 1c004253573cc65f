/*
 * Holds the views of the dark one-column list row; a generated subclass supplies them once the
 * data binding library has mapped the layout. The inflate pair creates that subclass through
 * inflateInternal and returns it as this type.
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
 * Typed view references for the list_item_dark_one_column layout (a list row of ItemViewProvider), in the parameter
 * order its generated subclass ListItemActionsBindingImpl passes them.
 */
public abstract class ListItemDarkOneColumnBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bookmark;
    @NonNull
    public final TextView date;
    /**
     * May be null, so code that uses the divider's binding must check it first.
     */
    @Nullable
    public final IncludedViewBinding divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView lead;
    @NonNull
    public final ImageView share;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final TextView title;
    /**
     * Nullable like divider: the included type-and-icon binding may be absent.
     */
    @Nullable
    public final TypeIconBinding typeTextIcon;

    /**
     * Assigns the ten views in parameter order. Where types match, a subclass passing them in
     * another order compiles but fills the wrong fields; date and title, for example, are both
     * TextView.
     */
    protected ListItemDarkOneColumnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bookmark
        , TextView date
        , IncludedViewBinding divider
        , ImageView icon
        , ImageView image
        , TextView lead
        , ImageView share
        , SponsorView sponsor
        , TextView title
        , TypeIconBinding typeTextIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.date = date;
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.lead = lead;
        this.share = share;
        this.sponsor = sponsor;
        this.title = title;
        this.typeTextIcon = typeTextIcon;
    }

    /**
     * Passes DataBindingUtil's default component to the four-argument overload.
     */
    @NonNull
    public static ListItemDarkOneColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the binding made for list_item_dark_one_column to extend this class;
     * otherwise a ClassCastException is thrown.
     */
    @NonNull
    public static ListItemDarkOneColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemDarkOneColumnBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_dark_one_column, root, attachToRoot, component);
    }
}
