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
 * Typed view references for the list_item_header_media_dark layout (a list row of ItemViewProvider), in the form
 * of the other generated list-row bindings. Subclasses fill the fields from their slot arrays.
 */
public abstract class ListItemHeaderMediaDarkBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;

    protected ListItemHeaderMediaDarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }

    @NonNull
    public static ListItemHeaderMediaDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemHeaderMediaDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListItemHeaderMediaDarkBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_header_media_dark, root, attachToRoot, component);
    }
}
