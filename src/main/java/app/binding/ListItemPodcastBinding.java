/*
 * Typed view references for the podcast row, which holds a title, a divider and two horizontally
 * scrolling strips. Each strip has a LinearLayout container inside a HorizontalScrollView. The
 * static inflate methods build the row through data binding. The subclass passes the located views
 * to the protected constructor, which keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ch.welvalia.LayoutResources;

/**
 * Typed view references for the list_item_podcast_custom layout (a list row of ItemViewProvider), in the parameter
 * order its generated subclass PodcastDossierBinding passes them.
 */
public abstract class ListItemPodcastBinding extends ViewDataBinding {
    /**
     * A plain View, typed no more narrowly, used only as a separator.
     */
    @NonNull
    public final View dividerView;
    /**
     * The LinearLayout inside dossierScrollView; it is the child that receives dossier entries.
     */
    @NonNull
    public final LinearLayout dossierContainer;
    /**
     * Scrolls dossierContainer horizontally.
     */
    @NonNull
    public final HorizontalScrollView dossierScrollView;
    /**
     * The container for the podcast strip, inside podcastScrollView.
     */
    @NonNull
    public final LinearLayout podcastContainer;
    @NonNull
    public final HorizontalScrollView podcastScrollView;
    @NonNull
    public final TextView title;

    /**
     * The two LinearLayouts and the two scroll views are same-type pairs, so swapping them would
     * compile but mix up the dossier and podcast strips.
     */
    protected ListItemPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , LinearLayout dossierContainer
        , HorizontalScrollView dossierScrollView
        , LinearLayout podcastContainer
        , HorizontalScrollView podcastScrollView
        , TextView title
    ) {
        // Forwards the observable field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.dossierContainer = dossierContainer;
        this.dossierScrollView = dossierScrollView;
        this.podcastContainer = podcastContainer;
        this.podcastScrollView = podcastScrollView;
        this.title = title;
    }

    @NonNull
    public static ListItemPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates list_item_podcast_custom, whose name differs from this class name; the cast
        // relies on data binding returning a subclass of this type for that layout.
        return (ListItemPodcastBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_podcast_custom, root, attachToRoot, component);
    }
}
