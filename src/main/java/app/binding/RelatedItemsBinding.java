/*
 * Wraps a view that is already inflated, together with the RecyclerView found under it by id.
 * There is no inflate method, so the caller supplies the view, and getRoot returns it unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.IdResources;

/**
 * View binding of a related-items container: the list of the related articles.
 */
public final class RelatedItemsBinding implements ViewBinding {
  /**
   * Typed as a plain View, so any container can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView relatedItemsRecyclerView;

  private RelatedItemsBinding(@NonNull View rootView, @NonNull RecyclerView relatedItemsRecyclerView) {
    this.rootView = rootView;
    this.relatedItemsRecyclerView = relatedItemsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedItemsBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants; the id must be present there for the
    // field to hold the list.
    return new RelatedItemsBinding(rootView,
        rootView.findViewById(IdResources.related_items_recycler_view));
  }
}
