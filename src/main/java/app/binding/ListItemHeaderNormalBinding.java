/*
 * Declares the two views of the normal list header, a divider and a title, and inflates
 * LayoutResources.list_item_header_normal through data binding. Callers use the inflate overloads,
 * and the concrete subclass provides the views through the protected constructor.
 */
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

public abstract class ListItemHeaderNormalBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView title;

  /**
   * dividerView is typed as a plain View, not a specific widget, so only View methods apply to it
   * without a cast.
   */
  protected ListItemHeaderNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.title = title;
  }

  @NonNull
  public static ListItemHeaderNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHeaderNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHeaderNormalBinding>inflateInternal(inflater, LayoutResources.list_item_header_normal, root, attachToRoot, component);
  }
}
