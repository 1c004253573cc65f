/*
 * Holds the four views of the switch_compat_with_title layout: a title text, a description text,
 * the container around the description and an AndroidX SwitchCompat, all under a LinearLayout
 * root. The inflate overloads build the tree and hand its root to bind, which finds the four
 * children by id in a fixed order and throws at the first one absent. A returned holder has every
 * field non-null and all of them refer into the same tree.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class SwitchCompatWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView switchCompatWithTitleDescription;

  @NonNull
  public final LinearLayout switchCompatWithTitleDescriptionContainer;

  @NonNull
  public final SwitchCompat switchCompatWithTitleSwitchcompat;

  @NonNull
  public final TextView switchCompatWithTitleTitle;

  @NonNull
  public static SwitchCompatWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCompatWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by hand next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.switch_compat_with_title, parent, false);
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

  private SwitchCompatWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchCompatWithTitleDescription,
      @NonNull LinearLayout switchCompatWithTitleDescriptionContainer,
      @NonNull SwitchCompat switchCompatWithTitleSwitchcompat,
      @NonNull TextView switchCompatWithTitleTitle) {
    this.rootView = rootView;
    this.switchCompatWithTitleDescription = switchCompatWithTitleDescription;
    this.switchCompatWithTitleDescriptionContainer = switchCompatWithTitleDescriptionContainer;
    this.switchCompatWithTitleSwitchcompat = switchCompatWithTitleSwitchcompat;
    this.switchCompatWithTitleTitle = switchCompatWithTitleTitle;
  }

  @NonNull
  public static SwitchCompatWithTitleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing child view.
    int id;
    missingId: {
      // The description and its container are each looked up from the root, not one inside the
      // other, so bind succeeds whichever of them encloses the other in the layout.
      id = R.id.switch_compat_with_title_description;
      TextView switchCompatWithTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatWithTitleDescription == null) {
        break missingId;
      }

      id = R.id.switch_compat_with_title_description_container;
      LinearLayout switchCompatWithTitleDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatWithTitleDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.switch_compat_with_title_switchcompat;
      // The field is the AndroidX SwitchCompat, so a platform Switch with this id fails the cast
      // on assignment.
      SwitchCompat switchCompatWithTitleSwitchcompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatWithTitleSwitchcompat == null) {
        break missingId;
      }

      id = R.id.switch_compat_with_title_title;
      TextView switchCompatWithTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchCompatWithTitleTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new SwitchCompatWithTitleBinding((LinearLayout) rootView,
          switchCompatWithTitleDescription, switchCompatWithTitleDescriptionContainer,
          switchCompatWithTitleSwitchcompat, switchCompatWithTitleTitle);
    }
    // id holds the first absent id in lookup order, for example the container id when only the
    // container and title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
