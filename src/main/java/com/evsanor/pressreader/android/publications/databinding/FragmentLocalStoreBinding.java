/*
 * Binds the fragment_local_store layout, whose root is a DrawerLayout, and exposes its content
 * frame and toolbar as typed fields. The inflate overloads build the tree and call bind. Bind
 * requires both children and reports the first absent one by resource name. getRoot returns the
 * drawer.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;

public final class FragmentLocalStoreBinding implements ViewBinding {
  /**
   * The view given to bind, cast to DrawerLayout; a different root type fails that cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLocalStoreBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the drawer comes back with no container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findChildViewById is generic, so the Toolbar cast happens at this assignment; a view of
      // another type with this id throws ClassCastException instead of the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentLocalStoreBinding((DrawerLayout) rootView, contentFrame, toolbar);
    }
    // id still holds the id whose lookup returned null, and getResourceName resolves it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
