/*
 * Exposes the large media row's eight views through typed fields. Callers either inflate the row
 * with one of the two static methods or receive it from a subclass that found the views and passed
 * them to the protected constructor. The fields are final and set once there. The type icon is
 * itself a binding of an included layout, and share is a Button.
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
import ch.welvalia.ui.view.SponsorView;

/**
 * Typed view references for the list_item_media_big layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemMediaBigBinding extends ViewDataBinding {
    /**
     * Separate from icon, although both are ImageViews; only argument order tells them apart.
     */
    @NonNull
    public final ImageView bookmarkIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView date;
    /**
     * A binding object for an included layout, so its own views are reached through it.
     */
    @NonNull
    public final IncludedViewBinding typeTextIcon;
    /**
     * A Button rather than an image or text view, so it can take click handling directly.
     */
    @NonNull
    public final Button share;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    /**
     * Arguments are taken by position. The three ImageViews (bookmarkIcon, icon, image) must keep
     * this order to land in the right fields.
     */
    protected ListItemMediaBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bookmarkIcon
        , ImageView icon
        , TextView date
        , IncludedViewBinding typeTextIcon
        , Button share
        , SponsorView sponsor
        , ImageView image
        , TextView title
    ) {
        // Passes the observable field count on to the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkIcon = bookmarkIcon;
        this.icon = icon;
        this.date = date;
        this.typeTextIcon = typeTextIcon;
        this.share = share;
        this.sponsor = sponsor;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static ListItemMediaBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component registered on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMediaBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because data binding builds a subclass of this type for
        // list_item_media_big.
        return (ListItemMediaBigBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_media_big, root, attachToRoot, component);
    }
}
