/*
 * Declares the views of a list item with a kicker line: kicker and title text, sponsor and partner
 * views, and the included divider as a nested SponsorBinding. Two static factories inflate
 * list_item_normal_kicker. The shorter passes the default data binding component to the longer,
 * which casts the result to this type.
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
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemNormalKickerBinding extends ViewDataBinding {
  /**
   * The subclass builds this only when the divider view is present in the layout; otherwise it
   * passes null.
   */
  public final SponsorBinding divider;
  public final TextView kicker;
  public final SponsorView partner;
  public final SponsorView sponsor;
  public final TextView title;
  protected ListItemNormalKickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        SponsorBinding divider, TextView kicker, SponsorView partner,
                                        SponsorView sponsor, TextView title) {
    // Fields are assigned once here and stay final afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.kicker = kicker;
    this.partner = partner;
    this.sponsor = sponsor;
    this.title = title;
  }
  @NonNull
  public static ListItemNormalKickerBinding fromInflater(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
    return fromInflaterAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemNormalKickerBinding fromInflaterAndComponent(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root,
                                                                     boolean attachToRoot,
                                                                     @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the view
    // itself.
    return (ListItemNormalKickerBinding) inflateInternal(inflater, LayoutResources.list_item_normal_kicker, root, attachToRoot, component);
  }

}
