/*
 * Declares typed views for the author item on a detail page and inflates
 * LayoutResources.item_detail_author through data binding. The inflate overload without a
 * component delegates to the one with a component and passes DataBindingUtil's default. A subclass
 * fills date, image, container, imageTextBarrier and title through the protected constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;

public abstract class ItemDetailAuthorBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  /**
   * A ConstraintLayout Barrier is a layout helper rather than a drawn view; it positions against
   * the farthest edge of the views it references.
   */
  @NonNull
  public final Barrier imageTextBarrier;

  @NonNull
  public final TextView title;

  protected ItemDetailAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView image, LinearLayout container, Barrier imageTextBarrier,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.image = image;
    this.container = container;
    this.imageTextBarrier = imageTextBarrier;
    this.title = title;
  }

  @NonNull
  public static ItemDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, and inflateInternal creates the binding
    // for this layout resource.
    return ViewDataBinding.<ItemDetailAuthorBinding>inflateInternal(inflater, LayoutResources.item_detail_author, root, attachToRoot, component);
  }
}
