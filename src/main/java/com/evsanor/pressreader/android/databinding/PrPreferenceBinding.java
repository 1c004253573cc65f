/*
 * Binds the pr_preference layout: a LinearLayout root with an icon, a CheckBox, three TextViews
 * and an inner LinearLayout. Both inflate overloads end in bind, which looks up six ids in a fixed
 * order. It constructs the binding only after every lookup returns non-null. Otherwise it throws
 * with the resource name of the first id that failed.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class PrPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox prefChk;

  @NonNull
  public final TextView prefGroupHeader;

  @NonNull
  public final LinearLayout prefGroupMain;

  @NonNull
  public final TextView prefSummary;

  @NonNull
  public final TextView prefTitle;

  /**
   * Private, reached only from bind once all six views exist, so every public field is non-null.
   */
  private PrPreferenceBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull CheckBox prefChk, @NonNull TextView prefGroupHeader,
      @NonNull LinearLayout prefGroupMain, @NonNull TextView prefSummary,
      @NonNull TextView prefTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.prefChk = prefChk;
    this.prefGroupHeader = prefGroupHeader;
    this.prefGroupMain = prefGroupMain;
    this.prefSummary = prefSummary;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a root with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself. Attaching happens through addView and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrPreferenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Order: icon, pref_chk, pref_group_header, pref_group_main, pref_summary, pref_title. If the
    // first three are found and pref_group_main is absent, id is R.id.pref_group_main at the break
    // and that name appears in the message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pref_chk;
      CheckBox prefChk = ViewBindings.findChildViewById(rootView, id);
      if (prefChk == null) {
        break missingId;
      }

      id = R.id.pref_group_header;
      TextView prefGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (prefGroupHeader == null) {
        break missingId;
      }

      id = R.id.pref_group_main;
      LinearLayout prefGroupMain = ViewBindings.findChildViewById(rootView, id);
      if (prefGroupMain == null) {
        break missingId;
      }

      id = R.id.pref_summary;
      TextView prefSummary = ViewBindings.findChildViewById(rootView, id);
      if (prefSummary == null) {
        break missingId;
      }

      id = R.id.pref_title;
      TextView prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException before any binding
      // exists.
      return new PrPreferenceBinding((LinearLayout) rootView, icon, prefChk, prefGroupHeader,
          prefGroupMain, prefSummary, prefTitle);
    }
    // Reached only by a break, so id is the first required view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
