/*
 * Declares the typed views of the normal media list item and inflates
 * LayoutResources.list_item_media_normal through data binding. Two of the views are included
 * sub-layouts, each held as its own binding. The overload without a component passes
 * DataBindingUtil's default, and a subclass maps the views and supplies them through the protected
 * constructor.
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

import ch.welvalia.LayoutResources;

public abstract class ListItemMediaNormalBinding extends ViewDataBinding {
  /**
   * An included sub-layout, held as a TypeIconBinding whose container, typeIcon and typeIconText
   * fields reach into it.
   */
  @NonNull
  public final TypeIconBinding authorInclude;

  @NonNull
  public final IncludedViewBinding includedSponsor;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView title;

  /**
   * authorInclude is declared first but taken last. A subclass must follow this parameter order,
   * in which the adjacent ImageView arguments image and icon could be swapped without a compile
   * error.
   */
  protected ListItemMediaNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedViewBinding includedSponsor, ImageView image, ImageView icon,
      ConstraintLayout container, ImageView shareIcon, TextView title, TypeIconBinding authorInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedSponsor = includedSponsor;
    this.image = image;
    this.icon = icon;
    this.container = container;
    this.shareIcon = shareIcon;
    this.title = title;
    this.authorInclude = authorInclude;
  }

  @NonNull
  public static ListItemMediaNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMediaNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMediaNormalBinding>inflateInternal(inflater, LayoutResources.list_item_media_normal, root, attachToRoot, component);
  }
}
