package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ch.welvalia.LayoutResources;

/**
 * Typed view references for the list_item_podcast_custom layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemPodcastBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final ViewGroup podcastContainer;
    @NonNull
    public final ViewGroup dossierContainer;

    protected ListItemPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , ViewGroup podcastContainer
        , ViewGroup dossierContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.podcastContainer = podcastContainer;
        this.dossierContainer = dossierContainer;
    }

    @NonNull
    public static ListItemPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemPodcastBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_podcast_custom, root, attachToRoot, component);
    }
}
