/*
 * Holds typed references to the issues-remaining layout: a LinearLayout root and three TextViews.
 * Both inflate overloads end in bind. bind takes the root itself as issuesRemainingRoot and then
 * finds the three text views by id in order. The binding is built only if all three exist;
 * otherwise bind throws a NullPointerException naming the missing id.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class IssuesRemainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind casts the root rather than looking up an id,
   * so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout issuesRemainingRoot;

  @NonNull
  public final TextView txtIssuesRemaining1;

  @NonNull
  public final TextView txtIssuesRemaining2;

  @NonNull
  public final TextView txtIssuesRemaining3;

  /**
   * Private so that bind is the only creator and every text view has passed its null check.
   */
  private IssuesRemainingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout issuesRemainingRoot, @NonNull TextView txtIssuesRemaining1,
      @NonNull TextView txtIssuesRemaining2, @NonNull TextView txtIssuesRemaining3) {
    this.rootView = rootView;
    this.issuesRemainingRoot = issuesRemainingRoot;
    this.txtIssuesRemaining1 = txtIssuesRemaining1;
    this.txtIssuesRemaining2 = txtIssuesRemaining2;
    this.txtIssuesRemaining3 = txtIssuesRemaining3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssuesRemainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssuesRemainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here so that root is the layout's own LinearLayout; a true
    // attachToParent with a null parent makes the next addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.issues_remaining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssuesRemainingBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // Runs before any lookup and cannot break out of the block; a root that is not a
      // LinearLayout throws ClassCastException at this line.
      LinearLayout issuesRemainingRoot = (LinearLayout) rootView;

      // The three text views are checked in numeric order, so if only txtIssuesRemaining2 is
      // absent the error names it and txtIssuesRemaining3 is never looked up.
      id = R.id.txtIssuesRemaining1;
      TextView txtIssuesRemaining1 = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuesRemaining1 == null) {
        break missingId;
      }

      id = R.id.txtIssuesRemaining2;
      TextView txtIssuesRemaining2 = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuesRemaining2 == null) {
        break missingId;
      }

      id = R.id.txtIssuesRemaining3;
      TextView txtIssuesRemaining3 = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuesRemaining3 == null) {
        break missingId;
      }

      return new IssuesRemainingBinding((LinearLayout) rootView, issuesRemainingRoot,
          txtIssuesRemaining1, txtIssuesRemaining2, txtIssuesRemaining3);
    }
    // Turns the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
