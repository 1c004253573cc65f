/*
 * Exposes the seven views of the list_item_podcast_single layout as final fields. It inflates the
 * layout through the data binding runtime, which creates the concrete subclass and hands the views
 * to the protected constructor in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

public abstract class ListItemPodcastSingleBinding extends ViewDataBinding {

    public final ImageView image;
    public final ImageView icon;
    public final TextView title;
    public final ImageView bookmark;
    public final TextView kicker;
    public final TextView author;
    public final TextView date;

    /**
     * image, icon and bookmark share the ImageView type, so passing them in the wrong order still
     * compiles; the parameter order decides which view each field names.
     */
    protected ListItemPodcastSingleBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image
            , ImageView icon
            , TextView title
            , ImageView bookmark
            , TextView kicker
            , TextView author
            , TextView date
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.icon = icon;
        this.title = title;
        this.bookmark = bookmark;
        this.kicker = kicker;
        this.author = author;
        this.date = date;
    }

    public static ListItemPodcastSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemPodcastSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ListItemPodcastSingleBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_podcast_single, root, attachToRoot, bindingComponent);
    }
}
