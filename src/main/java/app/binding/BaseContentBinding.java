package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract data binding base that stores a container ConstraintLayout, a title and an image view
 * in final fields. A concrete subclass supplies these through the protected constructor, after the
 * component, root and observable field count go to ViewDataBinding.
 */
public abstract class BaseContentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;

    protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, TextView title, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.image = image;
    }
}
