/*
 * A view binding for the related-title row: fromView finds the TextBlockView with the
 * related_title id under the given root and wraps both, throwing if that child is absent. It uses
 * no observers or dirty flags, and its fields are fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;
import ch.welvalia.ui.detail.view.TextBlockView;

public final class RelatedTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextBlockView relatedBlock;

  private RelatedTitleBinding(@NonNull LinearLayout rootLayout, @NonNull TextBlockView relatedBlock) {
    this.rootLayout = rootLayout;
    this.relatedBlock = relatedBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RelatedTitleBinding fromView(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    missingId: {
      id = IdResources.related_title;
      TextBlockView relatedBlock = ViewBindings.findChildViewById(rootView, id);
      if (relatedBlock == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root.
      return new RelatedTitleBinding((LinearLayout) rootView, relatedBlock);
    }
    // The message names the resource of the missing id, and a NullPointerException is thrown
    // rather than null being returned.
    String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
