/*
 * Builds a typed view holder for the viewpager2_nested_interests layout. Both inflate overloads
 * inflate the tree unattached, optionally add it to the parent, and then pass the root to bind.
 * bind finds the nested_interests_carousel child and wraps it, with the root, in an immutable
 * binding. The root view must be a NestedScrollableHost, because bind casts it.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.NestedScrollableHost;

public final class Viewpager2NestedInterestsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView nestedInterestsCarousel;

  @NonNull
  public static Viewpager2NestedInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Viewpager2NestedInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterward, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.viewpager2_nested_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  private Viewpager2NestedInterestsBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView nestedInterestsCarousel) {
    this.rootView = rootView;
    this.nestedInterestsCarousel = nestedInterestsCarousel;
  }

  @NonNull
  public static Viewpager2NestedInterestsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below, while
    // success returns from inside the block.
    missingId: {
      id = R.id.nested_interests_carousel;
      RecyclerView nestedInterestsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (nestedInterestsCarousel == null) {
        break missingId;
      }

      return new Viewpager2NestedInterestsBinding((NestedScrollableHost) rootView,
          nestedInterestsCarousel);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
