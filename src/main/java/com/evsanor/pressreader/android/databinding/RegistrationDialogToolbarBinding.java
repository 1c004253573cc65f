/*
 * Binds the registration dialog toolbar layout, whose root is a Toolbar, to typed fields so
 * callers reach its buttons and text views without repeated lookups. Callers either inflate the
 * layout, which passes the new root to bind, or call bind on a view already inflated. bind looks
 * up each child by id, stops at the first required one that is absent, and otherwise builds a
 * holder whose fields never change.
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

public final class RegistrationDialogToolbarBinding implements ViewBinding {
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
   * Null when the inflated layout has no dialog_toolbar_done view, so callers must check it before
   * use, unlike the other children.
   */
  @Nullable
  public final ImageButton dialogToolbarDone;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final Toolbar toolbar;

  private RegistrationDialogToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton dialogBack,
      @NonNull ImageButton dialogClose, @NonNull TextView dialogConfirm, @NonNull TextView dialogTitle,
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
  public static RegistrationDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root the parent's layout params
    // while still returning the root rather than the parent. addView then does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_dialog_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationDialogToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, so a break leaves id naming the first absent view in
    // lookup order. For example, with dialog_back present and dialog_close absent, control leaves
    // after the second check and the exception names dialog_close.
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

      // Optional view, absent in some layout variants
      ImageButton dialogToolbarDone = ViewBindings.findChildViewById(rootView, R.id.dialog_toolbar_done);

      // The cast needs the layout root to be a Toolbar; any other root throws ClassCastException
      // here.
      Toolbar toolbar = (Toolbar) rootView;

      return new RegistrationDialogToolbarBinding((Toolbar) rootView, dialogBack, dialogClose,
          dialogConfirm, dialogTitle, dialogToolbarDone, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
