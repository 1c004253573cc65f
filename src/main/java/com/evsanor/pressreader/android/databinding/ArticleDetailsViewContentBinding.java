/*
 * Wraps one inflated article-details layout in an object whose final fields hold its toolbar,
 * pager, ad, title, navigation and progress views, so callers read them directly instead of
 * searching the tree again. Both inflate overloads build the tree from the layout resource and
 * pass it to bind. bind looks up each child by id once and hands the results to the private
 * constructor. bind can also be called on its own for a tree inflated elsewhere. A binding is
 * created only when every required view was found, so none of its fields is ever null.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.AnimatedPagePreview;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;

public final class ArticleDetailsViewContentBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the given view to FrameLayout and stores exactly that
   * object, which getRoot then returns unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adBackground;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView articleTitleImg;

  @NonNull
  public final ArticleToolsBlock articleToolsBlock;

  @NonNull
  public final ImageView bNext;

  @NonNull
  public final ImageView bPrevious;

  @NonNull
  public final FrameLayout bannerHolderBottom;

  @NonNull
  public final ConstraintLayout bottomToolbar;

  @NonNull
  public final TextView hashtag;

  @NonNull
  public final AnimatedPagePreview pagePreview;

  @NonNull
  public final ProgressBar progress;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root rather than searching
   * its children, so getRoot() == root always holds.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, which passes a found, non-null view of the declared
   * type for every argument.
   */
  private ArticleDetailsViewContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adBackground, @NonNull ImageView adClose, @NonNull FrameLayout adFrame,
      @NonNull FrameLayout adFrameLayout, @NonNull TextView articleTitle,
      @NonNull TextView articleTitleImg, @NonNull ArticleToolsBlock articleToolsBlock,
      @NonNull ImageView bNext, @NonNull ImageView bPrevious,
      @NonNull FrameLayout bannerHolderBottom, @NonNull ConstraintLayout bottomToolbar,
      @NonNull TextView hashtag, @NonNull AnimatedPagePreview pagePreview,
      @NonNull ProgressBar progress, @NonNull FrameLayout root, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adBackground = adBackground;
    this.adClose = adClose;
    this.adFrame = adFrame;
    this.adFrameLayout = adFrameLayout;
    this.articleTitle = articleTitle;
    this.articleTitleImg = articleTitleImg;
    this.articleToolsBlock = articleToolsBlock;
    this.bNext = bNext;
    this.bPrevious = bPrevious;
    this.bannerHolderBottom = bannerHolderBottom;
    this.bottomToolbar = bottomToolbar;
    this.hashtag = hashtag;
    this.pagePreview = pagePreview;
    this.progress = progress;
    this.root = root;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailsViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and the tree is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailsViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from parent, while still returning the root itself rather than parent. Attaching is
    // then done by hand, so when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.article_details_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailsViewContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with id still
    // holding the id just tried. The block itself always ends in a return when every lookup
    // succeeds.
    missingId: {
      id = R.id.adBackground;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none carries the id. A view that has the id but another class fails with
      // ClassCastException at this assignment instead of reaching the null check.
      ImageView adBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.adClose;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.article_title_img;
      TextView articleTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleImg == null) {
        break missingId;
      }

      id = R.id.article_tools_block;
      ArticleToolsBlock articleToolsBlock = ViewBindings.findChildViewById(rootView, id);
      if (articleToolsBlock == null) {
        break missingId;
      }

      id = R.id.b_next;
      ImageView bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.b_previous;
      ImageView bPrevious = ViewBindings.findChildViewById(rootView, id);
      if (bPrevious == null) {
        break missingId;
      }

      id = R.id.banner_holder_bottom;
      FrameLayout bannerHolderBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolderBottom == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar;
      ConstraintLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.hashtag;
      TextView hashtag = ViewBindings.findChildViewById(rootView, id);
      if (hashtag == null) {
        break missingId;
      }

      id = R.id.page_preview;
      AnimatedPagePreview pagePreview = ViewBindings.findChildViewById(rootView, id);
      if (pagePreview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast instead of looked up, so this field is the root itself; a root that is not a
      // FrameLayout throws ClassCastException here, after the earlier children were already found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ArticleDetailsViewContentBinding((FrameLayout) rootView, adBackground, adClose,
          adFrame, adFrameLayout, articleTitle, articleTitleImg, articleToolsBlock, bNext,
          bPrevious, bannerHolderBottom, bottomToolbar, hashtag, pagePreview, progress, root, toolbar,
          viewPager);
    }
    // Converts the numeric id into its full resource name in the package:type/entry form returned
    // by Resources.getResourceName, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // If both the toolbar and the view pager are missing, the break happens at the toolbar lookup,
    // so only the toolbar's name appears in the message and the pager lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
