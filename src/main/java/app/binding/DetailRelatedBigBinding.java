/*
 * Declares the typed views of the big related-item layout and inflates it with data binding. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutResources.detail_related_item_big; the three-argument form fills in the library's default
 * binding component. A subclass supplies the views through the protected constructor.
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

public abstract class DetailRelatedBigBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imageFrame;

  @NonNull
  public final TextView kicker;

  @NonNull
  public final SponsorView sponsorBottom;

  @NonNull
  public final SponsorView sponsorTop;

  @NonNull
  public final TypeIconBinding shareBinding;

  @NonNull
  public final TextView title;

  /**
   * Argument order differs from field order: kicker and sponsorTop come right after date, and the
   * TypeIconBinding comes last. Two SponsorView parameters and three TextView parameters share
   * types, so a misordered subclass call still compiles.
   */
  protected DetailRelatedBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView kicker, SponsorView sponsorTop, LinearLayout imageFrame,
      ImageView icon, ImageView image, TextView title, SponsorView sponsorBottom, TypeIconBinding shareBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.icon = icon;
    this.image = image;
    this.imageFrame = imageFrame;
    this.kicker = kicker;
    this.sponsorBottom = sponsorBottom;
    this.sponsorTop = sponsorTop;
    this.shareBinding = shareBinding;
    this.title = title;
  }

  @NonNull
  public static DetailRelatedBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailRelatedBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<DetailRelatedBigBinding>inflateInternal(inflater, LayoutResources.detail_related_item_big, root, attachToRoot, component);
  }
}
