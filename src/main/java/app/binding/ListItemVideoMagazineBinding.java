/*
 * Typed access to the video magazine row's eleven views, including an included header, a Button
 * and a WebBlockView. The static inflate methods create the row through data binding. A subclass
 * supplies the views in order to the protected constructor, which stores each in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ch.welvalia.LayoutResources;
import ch.welvalia.ui.detail.view.WebBlockView;
import ch.welvalia.ui.view.SponsorView;

/**
 * Typed view references for the list_item_video_magazine layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemVideoMagazineBinding extends ViewDataBinding {
    /**
     * badge, icon, thumbnail and image are four separate ImageViews, distinguished only by
     * constructor position.
     */
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView date;
    /**
     * The binding of an included header layout rather than a view.
     */
    @NonNull
    public final IncludedViewBinding header;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView kicker;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    /**
     * A Button, so it can take click handling without a wrapper.
     */
    @NonNull
    public final Button actionButton;
    /**
     * A WebBlockView from the detail UI package, embedded in this list row.
     */
    @NonNull
    public final WebBlockView webBlock;

    /**
     * Four ImageViews and three TextViews appear among these parameters, and any two of the same
     * type can be swapped without a compile error, so the order must match the fields.
     */
    protected ListItemVideoMagazineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView badge
        , TextView date
        , IncludedViewBinding header
        , ImageView icon
        , ImageView thumbnail
        , TextView kicker
        , SponsorView sponsor
        , ImageView image
        , TextView title
        , Button actionButton
        , WebBlockView webBlock
    ) {
        // The observable field count passes through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.date = date;
        this.header = header;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.kicker = kicker;
        this.sponsor = sponsor;
        this.image = image;
        this.title = title;
        this.actionButton = actionButton;
        this.webBlock = webBlock;
    }

    @NonNull
    public static ListItemVideoMagazineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemVideoMagazineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_video_magazine and casts the result; data binding creates a subclass
        // of this type for that layout.
        return (ListItemVideoMagazineBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_video_magazine, root, attachToRoot, component);
    }
}
