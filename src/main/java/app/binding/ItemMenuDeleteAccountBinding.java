/*
 * Declares the typed view fields for the delete-account menu row, a LinearLayout holding a title
 * TextView, and the static entry points that produce its binding. A binding comes either from an
 * existing view or from inflating the layout. Each overload without a component delegates to its
 * counterpart with the default data binding component. Each result is cast to this type, so the
 * layout must resolve to a binding of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

public abstract class ItemMenuDeleteAccountBinding extends ViewDataBinding {
  /**
   * Both fields are set once in the constructor and never reassigned.
   */
  public final LinearLayout layout;
  public final TextView title;
  protected ItemMenuDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout layout, TextView title) {
    // _localFieldCount tells the base class how many observable fields a subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.title = title;
  }
  public static ItemMenuDeleteAccountBinding fromView(@NonNull View view) {
    return fromViewAndComponent(view, DataBindingUtil.getDefaultComponent());
  }
  public static ItemMenuDeleteAccountBinding fromViewAndComponent(@NonNull View view,
                                                                  @Nullable Object component) {
    // bind looks up or creates the binding for a view that was already inflated from
    // item_menu_delete_account.
    return (ItemMenuDeleteAccountBinding) bind(component, view, LayoutResources.item_menu_delete_account);
  }
  @NonNull
  public static ItemMenuDeleteAccountBinding fromInflater(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
    return fromInflaterAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemMenuDeleteAccountBinding fromInflaterAndComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root,
                                                                      boolean attachToRoot,
                                                                      @Nullable Object component) {
    // With attachToRoot false the new view is not added to root; root, if given, still supplies
    // layout parameters.
    return (ItemMenuDeleteAccountBinding) inflateInternal(inflater, LayoutResources.item_menu_delete_account, root, attachToRoot, component);
  }

}
