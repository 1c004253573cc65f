/*
 * Builds a typed view holder for the web_content_container layout. inflate creates the tree
 * unattached, adds it to the parent only when asked, and then calls bind. bind requires a
 * section_name child of type WebViewerLayout and a ConstraintLayout root, which it casts. If the
 * child is absent, bind throws a NullPointerException that names the id.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.view.WebViewerLayout;

public final class WebContentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebViewerLayout sectionName;

  @NonNull
  public static WebContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container is involved and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never handed to the inflater; the manual addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.web_content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private WebContentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebViewerLayout sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @NonNull
  public static WebContentContainerBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block to the error path, so only a successful lookup
    // reaches the constructor.
    missingId: {
      id = R.id.section_name;
      WebViewerLayout sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      return new WebContentContainerBinding((ConstraintLayout) rootView, sectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
