/*
 * Declares the typed views of a two-column list item and inflates it. The views are a date, a
 * kicker, a title, a reading-time text and icon, an image, an icon, two SponsorView instances, a
 * content ConstraintLayout, a Barrier, and nested divider and type icon bindings. The protected
 * constructor only stores what a concrete subclass has resolved, and callers use the inflate
 * methods, the shorter of which supplies the default component. Many parameters share a type, so a
 * subclass must pass them in exactly this order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.ui.view.SponsorView;

public abstract class NormalTwoColumnsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final IncludedViewBinding divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A Barrier draws nothing; it is a ConstraintLayout helper that other views are constrained
   * against.
   */
  @NonNull
  public final Barrier imageTextBarrier;

  @NonNull
  public final TextView kicker;

  @NonNull
  public final SponsorView partner;

  @NonNull
  public final SponsorView sponsor;

  @NonNull
  public final TextView timeToRead;

  @NonNull
  public final ImageView timeToReadIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TypeIconBinding typeTextIcon;

  protected NormalTwoColumnsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, IncludedViewBinding divider, ImageView icon, ImageView image,
      ConstraintLayout content, Barrier imageTextBarrier, TextView kicker, SponsorView partner,
      SponsorView sponsor, TextView timeToRead, ImageView timeToReadIcon, TextView title,
      TypeIconBinding typeTextIcon) {
    // Stores each argument as given, with no null checks; the nested bindings may arrive as null
    // from a subclass whose slot was empty.
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.divider = divider;
    this.icon = icon;
    this.image = image;
    this.content = content;
    this.imageTextBarrier = imageTextBarrier;
    this.kicker = kicker;
    this.partner = partner;
    this.sponsor = sponsor;
    this.timeToRead = timeToRead;
    this.timeToReadIcon = timeToReadIcon;
    this.title = title;
    this.typeTextIcon = typeTextIcon;
  }

  @NonNull
  public static NormalTwoColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NormalTwoColumnsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters for the
    // inflated item.
    return ViewDataBinding.<NormalTwoColumnsItemBinding>inflateInternal(inflater, ch.welvalia.LayoutResources.list_item_normal_two_columns, root, attachToRoot, component);
  }
}
