/*
 * Declares the typed views of a small related-item row and inflates that row. The row holds a
 * kicker, a date, an image, an icon, two SponsorView instances, two ConstraintLayouts and a nested
 * type icon binding. A concrete subclass resolves the views and passes them to the protected
 * constructor, which only stores them. Callers get instances through the inflate methods, and the
 * shorter one supplies the default component.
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

import ch.welvalia.ui.view.SponsorView;

public abstract class DetailRelatedSmallItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView kicker;

  @NonNull
  public final SponsorView sponsor;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout relatedContent;

  @NonNull
  public final SponsorView partner;

  /**
   * This is the binding of an included layout, so the icon's views are reached through that
   * object's own fields.
   */
  @NonNull
  public final TypeIconBinding typeTextIcon;

  protected DetailRelatedSmallItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView kicker, SponsorView sponsor, ConstraintLayout content,
      ImageView image, ImageView icon, TextView date, ConstraintLayout relatedContent,
      SponsorView partner, TypeIconBinding typeTextIcon) {
    // Only stores the references; it neither checks for null nor touches the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.kicker = kicker;
    this.sponsor = sponsor;
    this.content = content;
    this.image = image;
    this.icon = icon;
    this.date = date;
    this.relatedContent = relatedContent;
    this.partner = partner;
    this.typeTextIcon = typeTextIcon;
  }

  @NonNull
  public static DetailRelatedSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailRelatedSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the row is added to root at once; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<DetailRelatedSmallItemBinding>inflateInternal(inflater, ch.welvalia.LayoutResources.detail_related_item_small, root, attachToRoot, component);
  }
}
