/*
 * Declares the typed views of a subscriber menu item and inflates that layout: a ConstraintLayout
 * root, an icon, a title and a subtitle. A concrete subclass resolves the views and passes them to
 * the protected constructor. Callers go through inflate, whose shorter form adds the default
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriberMenuItemBinding extends ViewDataBinding {
  /**
   * This field holds the item's ConstraintLayout. It is separate from the root parameter of the
   * inflate methods, which names the parent the item may be attached to.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected SubscriberMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView icon, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static SubscriberMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriberMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the item is added to that parent right away;
    // with false, root only supplies layout parameters.
    return ViewDataBinding.<SubscriberMenuItemBinding>inflateInternal(inflater, ch.welvalia.LayoutResources.item_menu_abonne, root, attachToRoot, component);
  }
}
