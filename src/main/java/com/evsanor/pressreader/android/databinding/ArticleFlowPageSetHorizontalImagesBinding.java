/*
 * Binds the article_flow_page_set_horizontal_images layout, whose root is a ScrollView holding a
 * LinearLayout page holder. bind looks up only the LinearLayout by ID. The second field is the
 * root itself, so getRoot and pageHolderFrameScroll return the same ScrollView.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleFlowPageSetHorizontalImagesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout pageHolderFrame;

  /**
   * Same object as rootView: bind sets it from the root, not through a lookup.
   */
  @NonNull
  public final ScrollView pageHolderFrameScroll;

  private ArticleFlowPageSetHorizontalImagesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout pageHolderFrame, @NonNull ScrollView pageHolderFrameScroll) {
    this.rootView = rootView;
    this.pageHolderFrame = pageHolderFrame;
    this.pageHolderFrameScroll = pageHolderFrameScroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFlowPageSetHorizontalImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowPageSetHorizontalImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching, when requested, happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.article_flow_page_set_horizontal_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFlowPageSetHorizontalImagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still held for the error message.
    int id;
    missingId: {
      id = R.id.page_holder_frame;
      LinearLayout pageHolderFrame = ViewBindings.findChildViewById(rootView, id);
      if (pageHolderFrame == null) {
        break missingId;
      }

      // This view is the root itself, and findChildViewById searches only the children of
      // rootView, so it is taken by casting rootView instead of by lookup.
      ScrollView pageHolderFrameScroll = (ScrollView) rootView;

      return new ArticleFlowPageSetHorizontalImagesBinding((ScrollView) rootView, pageHolderFrame,
          pageHolderFrameScroll);
    }
    // page_holder_frame is the only ID that can be named here, since its lookup is the only one
    // that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
