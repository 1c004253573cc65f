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
 * Typed view references for the list_item_lifestyle_bookmark layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemLifestyleBookmarkBinding extends ViewDataBinding {
    @NonNull
    public final IncludedViewBinding bookmarkInfo;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final IncludedViewBinding partnerInfo;
    @NonNull
    public final SponsorView partnerView;
    @NonNull
    public final SponsorView sponsorView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView titleText;

    protected ListItemLifestyleBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludedViewBinding bookmarkInfo
        , ImageView rightImage
        , ImageView imageView
        , TextView dateText
        , TextView labelText
        , IncludedViewBinding partnerInfo
        , SponsorView partnerView
        , SponsorView sponsorView
        , ImageView leftImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmarkInfo = bookmarkInfo;
        this.rightImage = rightImage;
        this.imageView = imageView;
        this.dateText = dateText;
        this.labelText = labelText;
        this.partnerInfo = partnerInfo;
        this.partnerView = partnerView;
        this.sponsorView = sponsorView;
        this.leftImage = leftImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ListItemLifestyleBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemLifestyleBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemLifestyleBookmarkBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_lifestyle_bookmark, root, attachToRoot, component);
    }
}
