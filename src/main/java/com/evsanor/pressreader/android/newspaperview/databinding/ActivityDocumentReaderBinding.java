/*
 * Binds the reader screen's layout to typed fields, so callers reach its views without doing their
 * own lookups. A binding comes from inflate, which builds the view tree and hands its root to
 * bind, or from bind alone on a root that is already inflated. bind checks each required child,
 * throws with the resource name of the first one that is absent, and otherwise builds one binding
 * whose fields all point into the same tree. The root itself also serves as the drawer layout.
 */
package com.evsanor.pressreader.android.newspaperview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.newspaperview.NewspaperRenderView;
import com.evsanor.pressreader.android.newspaperview.PageViewToolbar;
import com.evsanor.pressreader.android.newspaperview.R;
import com.evsanor.pressreader.android.pageslider.PageSliderView;
import com.evsanor.pressreader.android.view.InsetsDispatchingCoordinatorLayout;
import com.evsanor.pressreader.android.view.InsetsDispatchingViewSwitcher;
import com.evsanor.pressreader.android.view.PRDrawerLayout;

/**
 * Holds one reference per required view. Every field is final and set once by the private
 * constructor, so a binding never changes after bind returns.
 */
public final class ActivityDocumentReaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind stores the same object in drawerLayout.
   */
  @NonNull
  private final PRDrawerLayout rootView;

  @NonNull
  public final FragmentContainerView dialogFragmentContainer;

  @NonNull
  public final NewspaperRenderView doublePageView;

  /**
   * Same object as rootView, cast during bind, so calls through either field reach one view.
   */
  @NonNull
  public final PRDrawerLayout drawerLayout;

  @NonNull
  public final InsetsDispatchingViewSwitcher newspaperViewSwitcher;

  @NonNull
  public final CoordinatorLayout newspaperviewWindow;

  @NonNull
  public final InsetsDispatchingCoordinatorLayout newspaperviewWindowContent;

  @NonNull
  public final PageSliderView pageSlider;

  @NonNull
  public final PageViewToolbar pageViewToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarDownload;

  @NonNull
  public final NewspaperRenderView singlePageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityDocumentReaderBinding(@NonNull PRDrawerLayout rootView,
      @NonNull FragmentContainerView dialogFragmentContainer,
      @NonNull NewspaperRenderView doublePageView, @NonNull PRDrawerLayout drawerLayout,
      @NonNull InsetsDispatchingViewSwitcher newspaperViewSwitcher,
      @NonNull CoordinatorLayout newspaperviewWindow,
      @NonNull InsetsDispatchingCoordinatorLayout newspaperviewWindowContent,
      @NonNull PageSliderView pageSlider, @NonNull PageViewToolbar pageViewToolbar,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarDownload,
      @NonNull NewspaperRenderView singlePageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dialogFragmentContainer = dialogFragmentContainer;
    this.doublePageView = doublePageView;
    this.drawerLayout = drawerLayout;
    this.newspaperViewSwitcher = newspaperViewSwitcher;
    this.newspaperviewWindow = newspaperviewWindow;
    this.newspaperviewWindowContent = newspaperviewWindowContent;
    this.pageSlider = pageSlider;
    this.pageViewToolbar = pageViewToolbar;
    this.progressBar = progressBar;
    this.progressBarDownload = progressBarDownload;
    this.singlePageView = singlePageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public PRDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDocumentReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so when attachToParent is true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_document_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentReaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets each failed lookup leave through break while id still holds the ID
    // that failed. For example, if the page slider is absent, id ends as R.id.pageSlider and the
    // message names it. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.dialog_fragment_container;
      FragmentContainerView dialogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.double_page_view;
      NewspaperRenderView doublePageView = ViewBindings.findChildViewById(rootView, id);
      if (doublePageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a PRDrawerLayout fails here
      // with ClassCastException, before the later children are checked and without the missing-ID
      // message.
      PRDrawerLayout drawerLayout = (PRDrawerLayout) rootView;

      id = R.id.newspaper_view_switcher;
      InsetsDispatchingViewSwitcher newspaperViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (newspaperViewSwitcher == null) {
        break missingId;
      }

      id = R.id.newspaperview_window;
      CoordinatorLayout newspaperviewWindow = ViewBindings.findChildViewById(rootView, id);
      if (newspaperviewWindow == null) {
        break missingId;
      }

      id = R.id.newspaperview_window_content;
      InsetsDispatchingCoordinatorLayout newspaperviewWindowContent = ViewBindings.findChildViewById(rootView, id);
      if (newspaperviewWindowContent == null) {
        break missingId;
      }

      id = R.id.pageSlider;
      PageSliderView pageSlider = ViewBindings.findChildViewById(rootView, id);
      if (pageSlider == null) {
        break missingId;
      }

      id = R.id.pageViewToolbar;
      PageViewToolbar pageViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pageViewToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      id = R.id.single_page_view;
      NewspaperRenderView singlePageView = ViewBindings.findChildViewById(rootView, id);
      if (singlePageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDocumentReaderBinding((PRDrawerLayout) rootView, dialogFragmentContainer,
          doublePageView, drawerLayout, newspaperViewSwitcher, newspaperviewWindow,
          newspaperviewWindowContent, pageSlider, pageViewToolbar, progressBar, progressBarDownload,
          singlePageView, toolbar);
    }
    // getResourceName gives the package-qualified name, so when the toolbar is absent the message
    // ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
