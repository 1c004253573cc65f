/*
 * Abstract data binding for the list_item_podcast_dossier layout that exposes a single image view.
 * The inflate methods pass that layout to the data binding runtime, which returns the concrete
 * subclass. The subclass supplies the image through the protected constructor.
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

import ch.welvalia.LayoutResources;

public abstract class PodcastDossierItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    protected PodcastDossierItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public static PodcastDossierItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PodcastDossierItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // Attaches to root only when attachToRoot is true; otherwise root, if given, only supplies
        // layout params.
        return (PodcastDossierItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_podcast_dossier, root, attachToRoot, component);
    }
}
