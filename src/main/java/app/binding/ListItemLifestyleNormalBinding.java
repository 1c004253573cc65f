/*
 * Declares the views of the lifestyle list item: type and time labels, images, title, lead, a
 * container and two sponsor views. It also holds two nested bindings for the included divider and
 * partner block. Two static factories inflate list_item_lifestyle_normal. The shorter supplies the
 * default data binding component to the longer, which casts the inflated binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.SponsorView;

public abstract class ListItemLifestyleNormalBinding extends ViewDataBinding {
  @NonNull public final TextView type;
  @NonNull public final TextView time;
  /**
   * divider and partnerBlock are nested bindings, not views; their children are reached through
   * their own fields.
   */
  @NonNull public final SponsorBinding divider;
  @NonNull public final ImageView image;
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final SponsorView sponsor;
  @NonNull public final LinearLayout container;
  @NonNull public final SponsorView partner;
  @NonNull public final TextView lead;
  @NonNull public final TypeIconBinding partnerBlock;
  protected ListItemLifestyleNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView type, TextView time, SponsorBinding divider, ImageView image, ImageView icon,
      TextView title, SponsorView sponsor, LinearLayout container, SponsorView partner,
      TextView lead, TypeIconBinding partnerBlock) {
    // The constructor stores each argument unchanged; the subclass decides which mapped slot feeds
    // which field.
    super(_bindingComponent, _root, _localFieldCount);
    this.type = type;
    this.time = time;
    this.divider = divider;
    this.image = image;
    this.icon = icon;
    this.title = title;
    this.sponsor = sponsor;
    this.container = container;
    this.partner = partner;
    this.lead = lead;
    this.partnerBlock = partnerBlock;
  }
  @NonNull
  public static ListItemLifestyleNormalBinding fromInflater(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return fromInflaterAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemLifestyleNormalBinding fromInflaterAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast succeeds only when the binding registered for this layout extends this class.
    return (ListItemLifestyleNormalBinding)inflateInternal(inflater, LayoutResources.list_item_lifestyle_normal, root, attachToRoot, component);
  }
}
