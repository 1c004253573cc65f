/*
 * Binds the book_details layout, which has a CoordinatorLayout root, to typed fields for its
 * toolbar, title and description texts, flows, buttons, progress views and recycler views. Both
 * inflate methods end in bind, which looks up every child by id and returns a binding only when
 * all required views are found. Barrier and sampleContainer are the two views that may be absent.
 * They are looked up but never checked, so they can be null in the finished binding while every
 * other field is set. Any other missing view makes bind throw, naming the resource it could not
 * find.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.core.cobranding.presentation.CoBrandingBannerView;
import com.evsanor.pressreader.android.core.cobranding.presentation.HotZoneLogoView;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.v2.thumbnail.view.DownloadProgressView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

/**
 * Instances come only from bind, since the constructor is private, so a binding is never created
 * with a required view left null.
 */
public final class BookDetailsBinding implements ViewBinding {
  /**
   * The layout's root view, kept apart from the child fields and returned by getRoot; bind casts
   * the inflated root to CoordinatorLayout to fill it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Flow authorsFlow;

  /**
   * Nullable because bind accepts a layout that has no view with this id, so callers must check it
   * before use.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final TextView bookDescription;

  @NonNull
  public final TextView bookDescriptionTextView;

  @NonNull
  public final RecyclerView bookDetailsRecyclerView;

  @NonNull
  public final NestedScrollView bookDetailsScrollView;

  @NonNull
  public final ImageView bookDetailsThumbnail;

  @NonNull
  public final TextView bookDetailsThumbnailAuthor;

  @NonNull
  public final AppCompatTextView bookDetailsThumbnailTitle;

  @NonNull
  public final LoadingStatusView bookLoadingStatusView;

  @NonNull
  public final AppCompatTextView bookSubtitleTextView;

  @NonNull
  public final AppCompatTextView bookTitleTextView;

  @NonNull
  public final CoBrandingBannerView coBrandingBannerView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final DownloadProgressView downloadProgress;

  @NonNull
  public final TextView expansionTextView;

  @NonNull
  public final Flow genresFlow;

  @NonNull
  public final MaterialButton getBookButton;

  @NonNull
  public final HotZoneLogoView hotzoneLogoView;

  @NonNull
  public final ProgressBar moreBooksProgressBar;

  @NonNull
  public final RecyclerView moreBooksRecyclerView;

  @NonNull
  public final MaterialButton sampleButton;

  /**
   * Like barrier, this may be null when the inflated layout does not contain it.
   */
  @Nullable
  public final FrameLayout sampleContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final Flow seriesFlow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitleTextView;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Stores the views exactly as bind found them and does no checks of its own.
   */
  private BookDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull Flow authorsFlow,
      @Nullable Barrier barrier, @NonNull TextView bookDescription,
      @NonNull TextView bookDescriptionTextView, @NonNull RecyclerView bookDetailsRecyclerView,
      @NonNull NestedScrollView bookDetailsScrollView, @NonNull ImageView bookDetailsThumbnail,
      @NonNull TextView bookDetailsThumbnailAuthor,
      @NonNull AppCompatTextView bookDetailsThumbnailTitle,
      @NonNull LoadingStatusView bookLoadingStatusView,
      @NonNull AppCompatTextView bookSubtitleTextView,
      @NonNull AppCompatTextView bookTitleTextView, @NonNull CoBrandingBannerView coBrandingBannerView,
      @NonNull ConstraintLayout constraintContainer,
      @NonNull DownloadProgressView downloadProgress, @NonNull TextView expansionTextView,
      @NonNull Flow genresFlow, @NonNull MaterialButton getBookButton,
      @NonNull HotZoneLogoView hotzoneLogoView, @NonNull ProgressBar moreBooksProgressBar,
      @NonNull RecyclerView moreBooksRecyclerView, @NonNull MaterialButton sampleButton,
      @Nullable FrameLayout sampleContainer, @NonNull View separator, @NonNull View separator2,
      @NonNull Flow seriesFlow, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSubtitleTextView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.authorsFlow = authorsFlow;
    this.barrier = barrier;
    this.bookDescription = bookDescription;
    this.bookDescriptionTextView = bookDescriptionTextView;
    this.bookDetailsRecyclerView = bookDetailsRecyclerView;
    this.bookDetailsScrollView = bookDetailsScrollView;
    this.bookDetailsThumbnail = bookDetailsThumbnail;
    this.bookDetailsThumbnailAuthor = bookDetailsThumbnailAuthor;
    this.bookDetailsThumbnailTitle = bookDetailsThumbnailTitle;
    this.bookLoadingStatusView = bookLoadingStatusView;
    this.bookSubtitleTextView = bookSubtitleTextView;
    this.bookTitleTextView = bookTitleTextView;
    this.coBrandingBannerView = coBrandingBannerView;
    this.constraintContainer = constraintContainer;
    this.downloadProgress = downloadProgress;
    this.expansionTextView = expansionTextView;
    this.genresFlow = genresFlow;
    this.getBookButton = getBookButton;
    this.hotzoneLogoView = hotzoneLogoView;
    this.moreBooksProgressBar = moreBooksProgressBar;
    this.moreBooksRecyclerView = moreBooksRecyclerView;
    this.sampleButton = sampleButton;
    this.sampleContainer = sampleContainer;
    this.separator = separator;
    this.separator2 = separator2;
    this.seriesFlow = seriesFlow;
    this.toolbar = toolbar;
    this.toolbarSubtitleTextView = toolbarSubtitleTextView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a view
   * tree itself.
   */
  @NonNull
  public static BookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater give the root layout parameters
    // from that parent. Attaching is done separately so that bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.book_details, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is missing. Throws ClassCastException when
   * rootView is not a CoordinatorLayout or when a found view is not of its field's type.
   */
  @NonNull
  public static BookDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and the block is left at the first required miss, so only that
    // view is reported even if several are missing. For example, if authors_flow is found but
    // book_description is not, id still holds R.id.book_description at the break, and the later
    // views are never looked up.
    missingId: {
      // The id is set before each lookup rather than after, so that when a null result breaks out,
      // id already names the view that was not found.
      id = R.id.authors_flow;
      // The result is typed by the variable it is assigned to, so a view that has this id but
      // another class fails here with ClassCastException instead of yielding null.
      Flow authorsFlow = ViewBindings.findChildViewById(rootView, id);
      if (authorsFlow == null) {
        break missingId;
      }

      // No null check follows, so a missing barrier does not leave the block; id is simply
      // overwritten by the next lookup.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.book_description;
      TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.book_description_text_view;
      TextView bookDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.book_details_recycler_view;
      RecyclerView bookDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.book_details_scroll_view;
      NestedScrollView bookDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.book_details_thumbnail;
      ImageView bookDetailsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsThumbnail == null) {
        break missingId;
      }

      id = R.id.book_details_thumbnail_author;
      TextView bookDetailsThumbnailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsThumbnailAuthor == null) {
        break missingId;
      }

      id = R.id.book_details_thumbnail_title;
      AppCompatTextView bookDetailsThumbnailTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailsThumbnailTitle == null) {
        break missingId;
      }

      id = R.id.book_loading_status_view;
      LoadingStatusView bookLoadingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bookLoadingStatusView == null) {
        break missingId;
      }

      id = R.id.book_subtitle_text_view;
      AppCompatTextView bookSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.book_title_text_view;
      AppCompatTextView bookTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleTextView == null) {
        break missingId;
      }

      id = R.id.coBrandingBannerView;
      CoBrandingBannerView coBrandingBannerView = ViewBindings.findChildViewById(rootView, id);
      if (coBrandingBannerView == null) {
        break missingId;
      }

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.download_progress;
      DownloadProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.expansion_text_view;
      TextView expansionTextView = ViewBindings.findChildViewById(rootView, id);
      if (expansionTextView == null) {
        break missingId;
      }

      id = R.id.genres_flow;
      Flow genresFlow = ViewBindings.findChildViewById(rootView, id);
      if (genresFlow == null) {
        break missingId;
      }

      id = R.id.get_book_button;
      MaterialButton getBookButton = ViewBindings.findChildViewById(rootView, id);
      if (getBookButton == null) {
        break missingId;
      }

      id = R.id.hotzone_logo_view;
      HotZoneLogoView hotzoneLogoView = ViewBindings.findChildViewById(rootView, id);
      if (hotzoneLogoView == null) {
        break missingId;
      }

      id = R.id.more_books_progress_bar;
      ProgressBar moreBooksProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moreBooksProgressBar == null) {
        break missingId;
      }

      id = R.id.more_books_recycler_view;
      RecyclerView moreBooksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreBooksRecyclerView == null) {
        break missingId;
      }

      id = R.id.sample_button;
      MaterialButton sampleButton = ViewBindings.findChildViewById(rootView, id);
      if (sampleButton == null) {
        break missingId;
      }

      // Optional like barrier. If it is absent, id moves on to R.id.separator, and a missing
      // separator is the one reported.
      id = R.id.sampleContainer;
      FrameLayout sampleContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.series_flow;
      Flow seriesFlow = ViewBindings.findChildViewById(rootView, id);
      if (seriesFlow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_text_view;
      TextView toolbarSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_title_text_view;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      // This is the last required check; passing it means every non-optional field of the binding
      // will be non-null.
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Reached only when every required view is found; the two optional views pass through as
      // they are, possibly null.
      return new BookDetailsBinding((CoordinatorLayout) rootView, authorsFlow, barrier,
          bookDescription, bookDescriptionTextView, bookDetailsRecyclerView, bookDetailsScrollView,
          bookDetailsThumbnail, bookDetailsThumbnailAuthor, bookDetailsThumbnailTitle,
          bookLoadingStatusView, bookSubtitleTextView, bookTitleTextView, coBrandingBannerView,
          constraintContainer, downloadProgress, expansionTextView, genresFlow, getBookButton,
          hotzoneLogoView, moreBooksProgressBar, moreBooksRecyclerView, sampleButton,
          sampleContainer, separator, separator2, seriesFlow, toolbar, toolbarSubtitleTextView,
          toolbarTitleTextView);
    }
    // Reached only through a break, so id holds the id of the missing view; getResourceName turns
    // that number into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw number, so the missing view can be
    // traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
