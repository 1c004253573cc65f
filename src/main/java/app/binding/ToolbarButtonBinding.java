/*
 * Binds a toolbar layout whose root is a ConstraintLayout holding a back ImageView and a subscribe
 * TextView. bind looks up each child by ID in turn and throws at the first one that is missing,
 * naming its resource; otherwise it builds the binding, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView subscribeToolbarButton;

  private ToolbarButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView subscribeToolbarButton) {
    this.rootView = rootView;
    this.back = back;
    this.subscribeToolbarButton = subscribeToolbarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while id
    // still holds the ID that failed.
    missingId: {
      id = ch.welvalia.IdResources.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ch.welvalia.IdResources.subscribeToolbarButton;
      TextView subscribeToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToolbarButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given view is not a ConstraintLayout.
      return new ToolbarButtonBinding((ConstraintLayout) rootView, back, subscribeToolbarButton);
    }
    // Converts the numeric ID into its resource name so that the message names the missing view;
    // for example, if back is found but the button is not, id holds the button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
