/*
 * Binds the viewpager2_nested_books layout, whose root is a NestedScrollableHost wrapping one
 * RecyclerView carousel, and exposes the carousel as a typed field. inflate creates the layout
 * detached, optionally adds it to a parent, and hands the root to bind. bind requires the root to
 * be a NestedScrollableHost containing nested_books_carousel. It throws ClassCastException or a
 * NullPointerException naming the id when that does not hold.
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

public final class Viewpager2NestedBooksBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView nestedBooksCarousel;

  private Viewpager2NestedBooksBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView nestedBooksCarousel) {
    this.rootView = rootView;
    this.nestedBooksCarousel = nestedBooksCarousel;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static Viewpager2NestedBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Viewpager2NestedBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the host detached until the optional addView below. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager2_nested_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Viewpager2NestedBooksBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The block either returns a binding or breaks with id set to R.id.nested_books_carousel. The
    // carousel is the only lookup, so it is the only id the error message can name.
    missingId: {
      id = R.id.nested_books_carousel;
      RecyclerView nestedBooksCarousel = ViewBindings.findChildViewById(rootView, id);
      if (nestedBooksCarousel == null) {
        break missingId;
      }

      // The carousel was found. The unchecked cast throws ClassCastException if the root is not a
      // NestedScrollableHost.
      return new Viewpager2NestedBooksBinding((NestedScrollableHost) rootView, nestedBooksCarousel);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
