/*
 * Inflates snackbar_bookmark and keeps its LinearLayout root together with the bookmark icon, the
 * title text and the close icon, each found by id under that root. getRoot returns the same root
 * that inflate created.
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
import androidx.viewbinding.ViewBinding;

import ch.welvalia.IdResources;
import ch.welvalia.LayoutResources;

/**
 * View binding of snackbar_bookmark: the bookmark icon, the message and the close icon.
 */
public final class SnackbarBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookmarkIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeIcon;

  private SnackbarBookmarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookmarkIcon,
      @NonNull TextView title, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.bookmarkIcon = bookmarkIcon;
    this.title = title;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which the cast below needs; attaching is done by hand instead, so parent must be non-null
    // whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(LayoutResources.snackbar_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SnackbarBookmarkBinding((LinearLayout) root, root.findViewById(IdResources.bookmark),
        root.findViewById(IdResources.title), root.findViewById(IdResources.close_icon));
  }
}
