/*
 * Declares the typed views of a content separator list item, an image and its linear container,
 * and inflates that layout. The shorter inflate supplies the default binding component and
 * delegates to the longer one, which asks the data binding library to inflate the item layout and
 * build the matching concrete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ContentSeparatorItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  protected ContentSeparatorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, LinearLayout container) {
    // The parent keeps the root and the local field count; the views arrive already resolved by a
    // subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
  }

  @NonNull
  public static ContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which stays null unless the
    // app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ContentSeparatorItemBinding>inflateInternal(inflater, ch.welvalia.LayoutResources.list_item_new_content_separator, root, attachToRoot, component);
  }
}
