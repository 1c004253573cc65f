/*
 * Abstract binding for the podcast show-more list item: two image views and a title. inflate
 * creates the concrete class registered for list_item_podcast_show_more and casts it to this type,
 * and subclasses supply the views through the protected constructor.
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

public abstract class PodcastShowMoreBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final TextView titleView;

    /**
     * Subclasses pass the views in this order: first image, second image, title. Passing the two
     * images swapped compiles but wires them the wrong way.
     */
    protected PodcastShowMoreBinding(@Nullable Object bindingComponent, View root, int localFieldCount, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.titleView = titleView;
    }

    @NonNull
    public static PodcastShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PodcastShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag go straight to inflateInternal. A null parent returns the
        // view unattached.
        return (PodcastShowMoreBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_podcast_show_more, root, attachToRoot, component);
    }
}
