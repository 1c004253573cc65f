/*
 * Binds the view_books_catalog_item layout, a LinearLayout root holding an included header, a
 * BooksRowView and a co-branding banner. The included header is bound through
 * PublicationsHeaderBinding.bind, so the caller gets a nested binding for it instead of a bare
 * view. inflate creates the layout detached, optionally attaches it, and delegates to bind.
 * Lookups run header, row, banner, and the first missing one raises a NullPointerException naming
 * its id.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.core.cobranding.presentation.CoBrandingBannerView;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.publications.view.BooksRowView;

public final class ViewBooksCatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included header layout, not the header view itself. The header's own
   * children are reached through this binding's fields.
   */
  @NonNull
  public final PublicationsHeaderBinding booksHeader;

  @NonNull
  public final BooksRowView booksRowView;

  @NonNull
  public final CoBrandingBannerView coBrandingBannerView;

  private ViewBooksCatalogItemBinding(@NonNull LinearLayout rootView,
      @NonNull PublicationsHeaderBinding booksHeader, @NonNull BooksRowView booksRowView,
      @NonNull CoBrandingBannerView coBrandingBannerView) {
    this.rootView = rootView;
    this.booksHeader = booksHeader;
    this.booksRowView = booksRowView;
    this.coBrandingBannerView = coBrandingBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBooksCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBooksCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_books_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBooksCatalogItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.books_header;
      // The header is first found as a plain View because its children are bound separately in the
      // next step.
      View booksHeader = ViewBindings.findChildViewById(rootView, id);
      if (booksHeader == null) {
        break missingId;
      }
      // Binds the header's children right away, before books_row_view is searched. Any exception
      // from this nested bind propagates out of this method unchanged, and books_row_view and the
      // banner are not looked up.
      PublicationsHeaderBinding binding_booksHeader = PublicationsHeaderBinding.bind(booksHeader);

      id = R.id.books_row_view;
      BooksRowView booksRowView = ViewBindings.findChildViewById(rootView, id);
      if (booksRowView == null) {
        break missingId;
      }

      id = R.id.coBrandingBannerView;
      CoBrandingBannerView coBrandingBannerView = ViewBindings.findChildViewById(rootView, id);
      if (coBrandingBannerView == null) {
        break missingId;
      }

      return new ViewBooksCatalogItemBinding((LinearLayout) rootView, binding_booksHeader,
          booksRowView, coBrandingBannerView);
    }
    // Reached only by a break, with id set to the top-level child that was missing. A failure
    // inside the nested header bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
