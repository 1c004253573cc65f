/*
 * Exposes the title, image, lead and date views of the tablet list item and inflates its layout
 * through two static factories. The factory without a component forwards to the one that takes it,
 * using the default data binding component. That one inflates list_item_chappatte_tablet and casts
 * the result, which works only if the layout's binding extends this class.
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

public abstract class ListItemChappatteTabletBinding extends ViewDataBinding {
  /**
   * Final fields, assigned once by the subclass that locates the views.
   */
  public final TextView title;
  public final ImageView image;
  public final TextView lead;
  public final TextView date;
  protected ListItemChappatteTabletBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, TextView title, ImageView image,
                                           TextView lead, TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.lead = lead;
    this.date = date;
  }
  @NonNull
  public static ListItemChappatteTabletBinding fromInflater(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
    return fromInflaterAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemChappatteTabletBinding fromInflaterAndComponent(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup root,
                                                                        boolean attachToRoot,
                                                                        @Nullable Object component) {
    // root may be null. With attachToRoot true the new view is added to root; otherwise root only
    // supplies layout parameters.
    return (ListItemChappatteTabletBinding) inflateInternal(inflater, LayoutResources.list_item_chappatte_tablet, root, attachToRoot, component);
  }

}
