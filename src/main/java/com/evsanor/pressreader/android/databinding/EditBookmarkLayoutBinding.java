/*
 * Binds the bookmark editing layout, a LinearLayout root with fifteen required child views: a
 * RecyclerView, two MaterialButtons, an ImageButton, a CheckBox, a TextInputLayout, a FrameLayout,
 * text views and several nested LinearLayouts. Callers inflate through inflate or pass an existing
 * tree to bind. bind searches for each id in a fixed order and aborts at the first one absent,
 * throwing with its resource name. Otherwise all fifteen views go to the private constructor, so
 * every public field is non-null and fixed for the binding's life.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.pressreader.android.R;

public final class EditBookmarkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkDeletetionView;

  /**
   * Only the RecyclerView reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bookmarks;

  @NonNull
  public final LinearLayout bookmarksContainer;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout createLabel;

  @NonNull
  public final MaterialButton createLabelButton;

  @NonNull
  public final MaterialButton deleteLabelButton;

  @NonNull
  public final ImageButton dialogBack;

  @NonNull
  public final TextView dialogDone;

  @NonNull
  public final LinearLayout labelList;

  @NonNull
  public final CheckBox labelMakePublic;

  /**
   * This is the TextInputLayout wrapper; the text field inside it is not bound here.
   */
  @NonNull
  public final TextInputLayout labelName;

  @NonNull
  public final LinearLayout progressMessage;

  @NonNull
  public final LinearLayout removeBoormark;

  @NonNull
  public final TextView title;

  @NonNull
  public static EditBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attachToRoot is false. Attaching
    // is left to the addView below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_bookmark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check.
   */
  private EditBookmarkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkDeletetionView, @NonNull RecyclerView bookmarks,
      @NonNull LinearLayout bookmarksContainer, @NonNull FrameLayout content,
      @NonNull LinearLayout createLabel, @NonNull MaterialButton createLabelButton,
      @NonNull MaterialButton deleteLabelButton, @NonNull ImageButton dialogBack,
      @NonNull TextView dialogDone, @NonNull LinearLayout labelList,
      @NonNull CheckBox labelMakePublic, @NonNull TextInputLayout labelName,
      @NonNull LinearLayout progressMessage, @NonNull LinearLayout removeBoormark,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bookmarkDeletetionView = bookmarkDeletetionView;
    this.bookmarks = bookmarks;
    this.bookmarksContainer = bookmarksContainer;
    this.content = content;
    this.createLabel = createLabel;
    this.createLabelButton = createLabelButton;
    this.deleteLabelButton = deleteLabelButton;
    this.dialogBack = dialogBack;
    this.dialogDone = dialogDone;
    this.labelList = labelList;
    this.labelMakePublic = labelMakePublic;
    this.labelName = labelName;
    this.progressMessage = progressMessage;
    this.removeBoormark = removeBoormark;
    this.title = title;
  }

  @NonNull
  public static EditBookmarkLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run in the order of the constructor's parameters. The first null result breaks out
    // with id naming that view, so if both dialog_back and title are absent, only dialog_back is
    // reported and later ids are never searched.
    missingId: {
      id = R.id.bookmark_deletetion_view;
      LinearLayout bookmarkDeletetionView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDeletetionView == null) {
        break missingId;
      }

      id = R.id.bookmarks;
      RecyclerView bookmarks = ViewBindings.findChildViewById(rootView, id);
      if (bookmarks == null) {
        break missingId;
      }

      id = R.id.bookmarks_container;
      LinearLayout bookmarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksContainer == null) {
        break missingId;
      }

      // R.id.content and R.id.title also appear in the drawer profile layout, but the lookup is
      // confined to rootView, so only this tree matters. The generic result is cast at this
      // assignment, so a view here that is not a FrameLayout throws ClassCastException rather than
      // returning null.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create_label;
      LinearLayout createLabel = ViewBindings.findChildViewById(rootView, id);
      if (createLabel == null) {
        break missingId;
      }

      id = R.id.create_label_button;
      MaterialButton createLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (createLabelButton == null) {
        break missingId;
      }

      id = R.id.delete_label_button;
      MaterialButton deleteLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteLabelButton == null) {
        break missingId;
      }

      id = R.id.dialog_back;
      ImageButton dialogBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogBack == null) {
        break missingId;
      }

      id = R.id.dialog_done;
      TextView dialogDone = ViewBindings.findChildViewById(rootView, id);
      if (dialogDone == null) {
        break missingId;
      }

      id = R.id.label_list;
      LinearLayout labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.label_make_public;
      CheckBox labelMakePublic = ViewBindings.findChildViewById(rootView, id);
      if (labelMakePublic == null) {
        break missingId;
      }

      id = R.id.label_name;
      // Same cast rule: a view under label_name must be a TextInputLayout, or this assignment
      // throws.
      TextInputLayout labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.progressMessage;
      LinearLayout progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.remove_boormark;
      LinearLayout removeBoormark = ViewBindings.findChildViewById(rootView, id);
      if (removeBoormark == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new EditBookmarkLayoutBinding((LinearLayout) rootView, bookmarkDeletetionView,
          bookmarks, bookmarksContainer, content, createLabel, createLabelButton,
          deleteLabelButton, dialogBack, dialogDone, labelList, labelMakePublic, labelName,
          progressMessage, removeBoormark, title);
    }
    // getResourceName turns the int id into its package:type/entry form, for example naming
    // label_name when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
