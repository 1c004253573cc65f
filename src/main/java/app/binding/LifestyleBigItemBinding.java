/*
 * Declares the typed views of a large lifestyle list item and inflates its layout. The views are a
 * date, a kicker, a lead, a title, an image, an icon, two SponsorView instances and nested divider
 * and type icon bindings. LifestyleSmallItemBindingImpl fills these same fields, so any change to
 * this constructor's parameter list or order must be matched in its super call.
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

import ch.welvalia.ui.view.SponsorView;

public abstract class LifestyleBigItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  /**
   * divider and typeTextIcon hold bindings of included layouts, not views, so their views sit one
   * level deeper.
   */
  @NonNull
  public final IncludedViewBinding divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView kicker;

  @NonNull
  public final TextView lead;

  @NonNull
  public final SponsorView partner;

  @NonNull
  public final SponsorView sponsor;

  @NonNull
  public final TextView title;

  @NonNull
  public final TypeIconBinding typeTextIcon;

  protected LifestyleBigItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, IncludedViewBinding divider, ImageView icon, ImageView image, TextView kicker,
      TextView lead, SponsorView partner, SponsorView sponsor, TextView title,
      TypeIconBinding typeTextIcon) {
    // Arguments are stored in parameter order. Several share a type (kicker, lead and title are
    // all TextView), so passing them in the wrong order would still compile and would only show up
    // at run time.
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.divider = divider;
    this.icon = icon;
    this.image = image;
    this.kicker = kicker;
    this.lead = lead;
    this.partner = partner;
    this.sponsor = sponsor;
    this.title = title;
    this.typeTextIcon = typeTextIcon;
  }

  @NonNull
  public static LifestyleBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LifestyleBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the large lifestyle layout resource; the library picks the concrete binding class
    // that matches that resource.
    return ViewDataBinding.<LifestyleBigItemBinding>inflateInternal(inflater, ch.welvalia.LayoutResources.list_item_lifestyle_big, root, attachToRoot, component);
  }
}
