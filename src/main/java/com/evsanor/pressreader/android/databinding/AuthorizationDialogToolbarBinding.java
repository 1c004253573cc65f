/*
 * Binds the views of the authorization dialog toolbar layout to typed fields. Both inflate
 * overloads end in bind. bind finds each child by ID, throws when a required one is absent, and
 * passes the views to the private constructor. The root must be a Toolbar, because bind casts it
 * and reuses it as the toolbar field.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class AuthorizationDialogToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton dialogBack;

  @NonNull
  public final ImageButton dialogClose;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView dialogTitle;

  /**
   * bind never checks this one, so it is null when the layout lacks the view; test it before use.
   */
  @Nullable
  public final ImageButton dialogToolbarDone;

  @NonNull
  public final Toolbar toolbar;

  private AuthorizationDialogToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageButton dialogBack, @NonNull ImageButton dialogClose,
      @NonNull TextView dialogConfirm, @NonNull TextView dialogTitle,
      @Nullable ImageButton dialogToolbarDone, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dialogBack = dialogBack;
    this.dialogClose = dialogClose;
    this.dialogConfirm = dialogConfirm;
    this.dialogTitle = dialogTitle;
    this.dialogToolbarDone = dialogToolbarDone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout parameters from
    // parent, yet returns the layout's own root, which bind needs. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.authorization_dialog_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationDialogToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    // id holds the ID last looked up, so after a break it names the missing view. For example, a
    // missing dialog_close leaves id at R.id.dialog_close.
    missingId: {
      id = R.id.dialog_back;
      ImageButton dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageButton dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_toolbar_done;
      // This view is optional: it has no null check, so its absence does not end the block.
      ImageButton dialogToolbarDone = ViewBindings.findChildViewById(rootView, id);

      // A root that is not a Toolbar fails here with ClassCastException, not with the missing-view
      // error.
      Toolbar toolbar = (Toolbar) rootView;

      return new AuthorizationDialogToolbarBinding((Toolbar) rootView, dialogBack, dialogClose,
          dialogConfirm, dialogTitle, dialogToolbarDone, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
