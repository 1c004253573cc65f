/*
 * Holds typed references to the views of the article_flow layout so callers reach them through
 * fields instead of repeated lookups. Either inflate variant loads the layout and hands its root
 * to bind. bind looks up every required child by id and throws at the first one it cannot find,
 * naming it. Otherwise it passes the root and the children to the private constructor. A built
 * binding never changes, and getRoot returns the view bind received.
 */
package com.evsanor.pressreader.android.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.flow.R;

/**
 * Only bind creates instances, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the same view objects for its whole life.
 */
public final class ArticleFlowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final FragmentContainerView childFragmentContainer;

  @NonNull
  public final LinearLayout popup;

  /**
   * Typed as plain View, so whatever view class the layout places under progress_bar is accepted.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final View tint;

  /**
   * Bound as a FragmentContainerView, so the view under R.id.webview must be one for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final FragmentContainerView webview;

  private ArticleFlowBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnYes, @NonNull FragmentContainerView childFragmentContainer,
      @NonNull LinearLayout popup, @NonNull View progressBar, @NonNull View tint,
      @NonNull FragmentContainerView webview) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.childFragmentContainer = childFragmentContainer;
    this.popup = popup;
    this.progressBar = progressBar;
    this.tint = tint;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build the root's layout params from, so the
    // root stays detached and keeps none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.article_flow, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Say btn_no and btn_yes are found but child_fragment_container is not. id holds
    // R.id.child_fragment_container when the break fires, so the message names that entry and the
    // later ids are never checked.
    missingId: {
      id = R.id.btn_no;
      // findChildViewById searches the root's descendants, so the view may sit at any depth.
      // Assigning the generic result to a typed local casts it, so a view with the right id but
      // another class throws ClassCastException instead of the missing-view error.
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.child_fragment_container;
      FragmentContainerView childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tint;
      View tint = ViewBindings.findChildViewById(rootView, id);
      if (tint == null) {
        break missingId;
      }

      id = R.id.webview;
      FragmentContainerView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind was given a CoordinatorLayout root.
      return new ArticleFlowBinding((CoordinatorLayout) rootView, btnNo, btnYes,
          childFragmentContainer, popup, progressBar, tint, webview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
