/*
 * Gives typed access to the image, title and author views of the list_item_chappate layout. It
 * inflates that layout through the data binding runtime, which creates the concrete subclass and
 * fills the three final fields through the protected constructor.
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

public abstract class ListItemChappateBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView title;
    public final TextView author;

    protected ListItemChappateBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image
            , TextView title
            , TextView author
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
        this.author = author;
    }

    public static ListItemChappateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes root and attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemChappateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding the runtime builds for list_item_chappate extends
        // this class.
        return (ListItemChappateBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.list_item_chappate, root, attachToRoot, bindingComponent);
    }
}
