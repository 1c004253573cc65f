/*
 * Base type for a video list row that holds an ImageView, a SponsorView and a ListWebView, with
 * inflate factories for list_item_video_list. The factories build the binding registered for that
 * layout and return it as this type, and subclasses supply the three views through the protected
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.R;
import ch.welvalia.ui.list.view.ListWebView;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemVideoListBinding extends ViewDataBinding {

    // views
    public final ImageView imageView;
    public final SponsorView sponsorView;
    public final ListWebView webView;

    protected ListItemVideoListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , SponsorView sponsorView
        , ListWebView webView
    ) {
        // localFieldCount sets how many observable fields ViewDataBinding tracks for this row.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.sponsorView = sponsorView;
        this.webView = webView;
    }

    @NonNull
    public static ListItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the overload below with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout is registered to a class outside this
        // hierarchy.
        return (ListItemVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_video_list, root, attachToRoot, bindingComponent);
    }
}
