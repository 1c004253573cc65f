/*
 * Holds typed references to the views of the article_flow_layout_simple layout, so callers can
 * reach each one without looking it up themselves. Either inflate method builds the view tree from
 * that layout and hands its root to bind. bind looks up twenty-six child views by ID in a fixed
 * order and passes them, with the root cast to FrameLayout, to the private constructor. Because
 * bind is the only way to reach the constructor, a binding exists only once every required view
 * was found. The first ID that cannot be found ends the lookup with a NullPointerException naming
 * that ID. All fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.pressreader.android.reading.nativeflow.views.TagsPanel;
import com.evsanor.pressreader.android.reading.simple.ArticleImages;
import com.evsanor.pressreader.android.view.ArticleText;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.VerticalTextView;

public final class ArticleFlowLayoutSimpleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * FrameLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout articleContent;

  @NonNull
  public final ArticleImages articleImages;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ArticleToolsBlock articleToolsBlock;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView copyright;

  /**
   * Typed as a plain View, so bind only needs some child to carry this ID, whatever its widget
   * class.
   */
  @NonNull
  public final View detailsTint;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton paywallButton;

  @NonNull
  public final RelativeLayout postAuthor;

  @NonNull
  public final AvatarView postAuthorAvatar;

  @NonNull
  public final TextView postAuthorDate;

  @NonNull
  public final TextView postAuthorTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton readMoreButton;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final TextView sourceByline;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TagsPanel tagsPanel;

  @NonNull
  public final ArticleText text;

  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.title_onimage, a separate view from both title and articleTitle.
   */
  @NonNull
  public final TextView titleOnimage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerticalTextView topImageCopyright;

  @NonNull
  public final MaterialButton tryAgainButton;

  private ArticleFlowLayoutSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout articleContent, @NonNull ArticleImages articleImages,
      @NonNull TextView articleTitle, @NonNull ArticleToolsBlock articleToolsBlock,
      @NonNull TextView author, @NonNull TextView copyright, @NonNull View detailsTint,
      @NonNull ImageView image, @NonNull MaterialButton paywallButton,
      @NonNull RelativeLayout postAuthor, @NonNull AvatarView postAuthorAvatar,
      @NonNull TextView postAuthorDate, @NonNull TextView postAuthorTitle,
      @NonNull ProgressBar progress, @NonNull MaterialButton readMoreButton,
      @NonNull ScrollView scrollContainer, @NonNull MaterialButton signInButton,
      @NonNull TextView sourceByline, @NonNull TextView subTitle, @NonNull TagsPanel tagsPanel,
      @NonNull ArticleText text, @NonNull TextView title, @NonNull TextView titleOnimage,
      @NonNull Toolbar toolbar, @NonNull VerticalTextView topImageCopyright,
      @NonNull MaterialButton tryAgainButton) {
    this.rootView = rootView;
    this.articleContent = articleContent;
    this.articleImages = articleImages;
    this.articleTitle = articleTitle;
    this.articleToolsBlock = articleToolsBlock;
    this.author = author;
    this.copyright = copyright;
    this.detailsTint = detailsTint;
    this.image = image;
    this.paywallButton = paywallButton;
    this.postAuthor = postAuthor;
    this.postAuthorAvatar = postAuthorAvatar;
    this.postAuthorDate = postAuthorDate;
    this.postAuthorTitle = postAuthorTitle;
    this.progress = progress;
    this.readMoreButton = readMoreButton;
    this.scrollContainer = scrollContainer;
    this.signInButton = signInButton;
    this.sourceByline = sourceByline;
    this.subTitle = subTitle;
    this.tagsPanel = tagsPanel;
    this.text = text;
    this.title = title;
    this.titleOnimage = titleOnimage;
    this.toolbar = toolbar;
    this.topImageCopyright = topImageCopyright;
    this.tryAgainButton = tryAgainButton;
  }

  /**
   * Returns the same FrameLayout object that bind received, so changes made through it affect the
   * live tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes produce no layout params and the tree is left
   * detached, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ArticleFlowLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFlowLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still lets the root's layout attributes become layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.article_flow_layout_simple, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required ID is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree carries these IDs, including a tree inflated elsewhere. Each
   * lookup searches the children of rootView, never rootView itself.
   */
  @NonNull
  public static ArticleFlowLayoutSimpleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID still held for the error message.
    int id;
    missingId: {
      id = R.id.article_content;
      // findChildViewById returns null both when no child carries the ID and when rootView is not
      // a ViewGroup, and both cases are treated as a missing view.
      LinearLayout articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.articleImages;
      ArticleImages articleImages = ViewBindings.findChildViewById(rootView, id);
      if (articleImages == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.articleToolsBlock;
      ArticleToolsBlock articleToolsBlock = ViewBindings.findChildViewById(rootView, id);
      if (articleToolsBlock == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.details_tint;
      View detailsTint = ViewBindings.findChildViewById(rootView, id);
      if (detailsTint == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.paywall_button;
      MaterialButton paywallButton = ViewBindings.findChildViewById(rootView, id);
      if (paywallButton == null) {
        break missingId;
      }

      id = R.id.post_author;
      RelativeLayout postAuthor = ViewBindings.findChildViewById(rootView, id);
      if (postAuthor == null) {
        break missingId;
      }

      id = R.id.post_author_avatar;
      AvatarView postAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.post_author_date;
      TextView postAuthorDate = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorDate == null) {
        break missingId;
      }

      id = R.id.post_author_title;
      TextView postAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      MaterialButton readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.source_byline;
      TextView sourceByline = ViewBindings.findChildViewById(rootView, id);
      if (sourceByline == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tags_panel;
      TagsPanel tagsPanel = ViewBindings.findChildViewById(rootView, id);
      if (tagsPanel == null) {
        break missingId;
      }

      id = R.id.text;
      ArticleText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_onimage;
      TextView titleOnimage = ViewBindings.findChildViewById(rootView, id);
      if (titleOnimage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_image_copyright;
      VerticalTextView topImageCopyright = ViewBindings.findChildViewById(rootView, id);
      if (topImageCopyright == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a FrameLayout fails with ClassCastException
      // only after all twenty-six lookups succeeded.
      return new ArticleFlowLayoutSimpleBinding((FrameLayout) rootView, articleContent, articleImages,
          articleTitle, articleToolsBlock, author, copyright, detailsTint, image, paywallButton,
          postAuthor, postAuthorAvatar, postAuthorDate, postAuthorTitle, progress, readMoreButton,
          scrollContainer, signInButton, sourceByline, subTitle, tagsPanel, text, title, titleOnimage,
          toolbar, topImageCopyright, tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Naming the ID makes a layout that drops or renames a required view fail at bind time,
    // instead of leaving a null field to fail on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
