/*
 * Holds the typed views of the menu divider row, a FrameLayout container plus an included
 * sponsor-layout binding, and inflates that layout through two static factories. The short factory
 * passes the default data binding component to the long one, which casts the inflated binding to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

public abstract class ItemMenuDividerBinding extends ViewDataBinding {
  @NonNull public final FrameLayout container;
  /**
   * A nested binding object rather than a View; the included views are reached through its own
   * fields.
   */
  @NonNull public final SponsorBinding divider;
  protected ItemMenuDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, SponsorBinding divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
  }
  @NonNull
  public static ItemMenuDividerBinding fromInflater(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return fromInflaterAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemMenuDividerBinding fromInflaterAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMenuDividerBinding)inflateInternal(inflater, LayoutResources.item_menu_divider, root, attachToRoot, component);
  }
}
