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
 * Typed view references for the list_item_dark_one_column layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemDarkOneColumnBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView partnerIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final TextView kicker;
    @NonNull
    public final IncludedViewBinding includedAuthor;
    @NonNull
    public final SponsorView sponsor;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    protected ListItemDarkOneColumnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , ImageView partnerIcon
        , ImageView icon
        , ImageView secondaryImage
        , TextView kicker
        , IncludedViewBinding includedAuthor
        , SponsorView sponsor
        , ImageView image
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.partnerIcon = partnerIcon;
        this.icon = icon;
        this.secondaryImage = secondaryImage;
        this.kicker = kicker;
        this.includedAuthor = includedAuthor;
        this.sponsor = sponsor;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static ListItemDarkOneColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemDarkOneColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemDarkOneColumnBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_dark_one_column, root, attachToRoot, component);
    }
}
