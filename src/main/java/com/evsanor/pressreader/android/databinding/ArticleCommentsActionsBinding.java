/*
 * Binds the article_comments_actions layout, whose LinearLayout root holds the reply icon plus,
 * for voting up and for voting down, a LinearLayout, an ImageView and a TextView count each. bind
 * resolves seven child views in a fixed order and returns a binding only when all of them are
 * found. The first missing view ends the search and its resource name goes into a
 * NullPointerException. Every view is held in a final field, so the set of views cannot change
 * once bind returns.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class ArticleCommentsActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVoteDown;

  @NonNull
  public final LinearLayout llVoteUp;

  @NonNull
  public final ImageView reply;

  @NonNull
  public final ImageView voteDown;

  @NonNull
  public final TextView voteDownCount;

  @NonNull
  public final ImageView voteUp;

  @NonNull
  public final TextView voteUpCount;

  @NonNull
  public static ArticleCommentsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCommentsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind gets the layout root rather than parent. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.article_comments_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ArticleCommentsActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVoteDown, @NonNull LinearLayout llVoteUp, @NonNull ImageView reply,
      @NonNull ImageView voteDown, @NonNull TextView voteDownCount, @NonNull ImageView voteUp,
      @NonNull TextView voteUpCount) {
    this.rootView = rootView;
    this.llVoteDown = llVoteDown;
    this.llVoteUp = llVoteUp;
    this.reply = reply;
    this.voteDown = voteDown;
    this.voteDownCount = voteDownCount;
    this.voteUp = voteUp;
    this.voteUpCount = voteUpCount;
  }

  @NonNull
  public static ArticleCommentsActionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The order of the lookups decides which id is reported when several views are absent. With
    // both vote_down and vote_up missing, the vote_down check runs first, so the message names
    // vote_down.
    missingId: {
      LinearLayout llVoteDown = ViewBindings.findChildViewById(rootView, R.id.ll_vote_down);
      if (llVoteDown == null) {
        id = R.id.ll_vote_down;
        break missingId;
      }

      LinearLayout llVoteUp = ViewBindings.findChildViewById(rootView, R.id.ll_vote_up);
      if (llVoteUp == null) {
        id = R.id.ll_vote_up;
        break missingId;
      }

      ImageView reply = ViewBindings.findChildViewById(rootView, R.id.reply);
      if (reply == null) {
        id = R.id.reply;
        break missingId;
      }

      ImageView voteDown = ViewBindings.findChildViewById(rootView, R.id.vote_down);
      if (voteDown == null) {
        id = R.id.vote_down;
        break missingId;
      }

      TextView voteDownCount = ViewBindings.findChildViewById(rootView, R.id.vote_down_count);
      if (voteDownCount == null) {
        id = R.id.vote_down_count;
        break missingId;
      }

      ImageView voteUp = ViewBindings.findChildViewById(rootView, R.id.vote_up);
      if (voteUp == null) {
        id = R.id.vote_up;
        break missingId;
      }

      TextView voteUpCount = ViewBindings.findChildViewById(rootView, R.id.vote_up_count);
      if (voteUpCount == null) {
        id = R.id.vote_up_count;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException, after all the lookups have passed.
      return new ArticleCommentsActionsBinding((LinearLayout) rootView, llVoteDown, llVoteUp, reply,
          voteDown, voteDownCount, voteUp, voteUpCount);
    }
    // Reached only through a break, so id always holds the id of a view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
