/*
 * Feeds a RecyclerView with one article's comment thread: position 0 is a header with the article
 * title and its like/dislike bar, and each later position shows one comment from the
 * CommentsThread, shifted by one. The adapter creates holders by view type and binds them. Vote,
 * reply and context-menu actions are not applied here. Each is posted as a Message to the Handler
 * given to the constructor, with a fixed what code and a Comment or CommentInfo payload. The
 * listeners are rebuilt on every bind and capture that bind's comment, index, Handler and Service.
 * formatPostDate and setupVoteButtons are static helpers shared by the header and comment holders.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentAttachment;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentImage;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentVideoAttachment;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticleFontSizeManager;
import com.evsanor.pressreader.android.reading.simple.ArticleGallery;
import com.evsanor.pressreader.android.reading.simple.CommentsImages;
import com.evsanor.pressreader.android.utils.ui.CustomLinkMovementMethod;
import com.evsanor.pressreader.android.view.AvatarView;
import com.evsanor.pressreader.android.view.ContextActionPopupDialog;
import com.evsanor.pressreader.android.view.RecyclerViewAdapter;
import com.evsanor.pressreader.android.view.RecyclerViewEx;
import com.evsanor.pressreader.android.view.ViewHolderCleanable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Holds four values from the constructor: the thread, the Handler that receives action messages,
 * the signed-in Service used for ownership checks, and whether comment links open. Only the
 * Service can be replaced later, through setCurrentService.
 */
public class CommentThreadAdapter extends RecyclerViewAdapter {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; TYPE_BE_FIRST inflates no
     * layout and gets a zero-height placeholder view.
     */
    public final static int TYPE_COMMENT = 0;
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_SHOW_MORE = 2;
    public final static int TYPE_BE_FIRST = 3;
    /**
     * Both formatters are built once at class initialization from the application context, so they
     * follow the date and 24-hour settings in effect at that moment.
     */
    private static final java.text.DateFormat sDateFormat = android.text.format.DateFormat.getMediumDateFormat(ServiceLocator.getInstance().getContext());
    private static final java.text.DateFormat sTimeFormat = android.text.format.DateFormat.getTimeFormat(ServiceLocator.getInstance().getContext());

    private CommentsThread mCommentsThread;
    private Handler mHandler;
    private Service mCurrentService;
    private boolean mIsLinksEnabled;

    public CommentThreadAdapter(CommentsThread commentsThread, Handler handler, Service service, boolean isLinksEnabled) {
        super();
        this.mCommentsThread = commentsThread;
        this.mHandler = handler;
        this.mCurrentService = service;
        this.mIsLinksEnabled = isLinksEnabled;
    }

    /**
     * Chooses one of three forms by whole hours elapsed. More than 23 gives a bullet, the medium
     * date and the time joined by a non-breaking space. 1 to 23 gives the hours_ago string, and 0
     * or less falls through to minutes_ago. Example: a post 90 minutes old gives 5,400,000 /
     * 3,600,000 = 1 hour, so hours_ago with 1. A post 30 minutes old gives 0 hours and then
     * minutes_ago with 30.
     */
    public static String formatPostDate(long timeMS) {
        final long time = timeMS;
        long currentTime = System.currentTimeMillis();
        int hours = hoursDifference(currentTime, time);

        return hours > 23 ? String.format("• %s\u00A0%s", sDateFormat.format(time),
                sTimeFormat.format(time)) : hours > 0 ? ServiceLocator.getInstance().getContext()
                .getResources().getString(R.string.hours_ago, hours) : ServiceLocator.getInstance().getContext()
                .getResources().getString(R.string.minutes_ago, minsDifference(currentTime, time));

    }

    /**
     * Subtracts the second argument from the first and divides by 3,600,000 ms. Integer division
     * truncates toward zero, so 59 minutes yields 0 and a later second argument yields a negative
     * count.
     */
    private static int hoursDifference(long hours, long now) {
        return (int) ((hours - now) / (1000 * 60 * 60));
    }

    /**
     * Same truncation as hoursDifference but in 60,000 ms units, so 119 seconds counts as 1
     * minute.
     */
    private static int minsDifference(long now, long post) {
        return (int) ((now - post) / (1000 * 60));
    }

    /**
     * Writes both counters and tints the two icons. The down icon turns red only for a vote of -1
     * and the up icon green only for 1; any other vote leaves both at defaultIconColor. mutate()
     * gives each ImageView its own drawable state, so the color filter does not spread to other
     * views that load the same drawable resource.
     */
    private static void setupVoteButtons(int currentVote, int likesCount, int dislikesCount,
                                         ImageView voteUpImageView, ImageView voteDownImageView,
                                         TextView voteUpCountTextView, TextView voteDownCountTextView,
                                         int defaultIconColor) {
        final Resources resources = ServiceLocator.getInstance().getContext().getResources();
        voteUpCountTextView.setText(resources.getString(R.string.bump_it_counter, likesCount));
        voteDownCountTextView.setText(resources.getString(R.string.dump_it_counter, dislikesCount));

        // vote down image
        Drawable mutableDownVoteDrawable = voteDownImageView.getDrawable().mutate();
        mutableDownVoteDrawable.setColorFilter(currentVote == -1 ? resources.getColor(R.color.red) : defaultIconColor, PorterDuff.Mode.SRC_IN);

        // vote up image
        Drawable mutableUpVoteDrawable = voteUpImageView.getDrawable().mutate();
        mutableUpVoteDrawable.setColorFilter(currentVote == 1 ? resources.getColor(R.color.green) : defaultIconColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Drops the adapter's Handler reference. The header's click listeners read mHandler at click
     * time, while comment holders receive the Handler value when they are bound.
     */
    public void destroy() {
        mHandler = null;
    }

    /**
     * One row per comment plus the header row, so an empty thread still shows the header.
     */
    @Override
    public int getItemCount() {
        return mCommentsThread.getTotalCommentCount() + 1;
    }

    /**
     * Position 0 is always the header; every other position is a comment.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        if (position == 0) {
            type = TYPE_HEADER;
        } else {
            type = TYPE_COMMENT;
        }

        return type;
    }

    /**
     * Adapter positions are shifted by one for the header row. Position 3 binds comment index 2,
     * and that index is also given to the holder so it can send index + 1 back as a position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int eventsIndex) {
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(mCommentsThread);
                break;
            default:
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                commentHolder.bind(eventsIndex - 1, mCommentsThread.get(eventsIndex - 1), mHandler, mCurrentService);
                break;
        }
    }

    /**
     * TYPE_SHOW_MORE and TYPE_BE_FIRST both get a CommentShowMoreHolder, whose bind does nothing;
     * TYPE_BE_FIRST wraps a plain View of zero height instead of an inflated layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.article_comments_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_SHOW_MORE:
                view = inflater.inflate(R.layout.article_comment_show_more, parent, false);
                holder = new CommentShowMoreHolder(view);
                break;
            case TYPE_BE_FIRST:
                view = new View(parent.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                view.setLayoutParams(params);
                holder = new CommentShowMoreHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.article_comments_comment, parent, false);
                holder = new CommentViewHolder(view, mIsLinksEnabled);
        }
        return holder;
    }

    /**
     * Replaces the Service used in later binds; holders already bound keep the Service their
     * listeners captured until they are bound again.
     */
    public void setCurrentService(Service currentService) {
        mCurrentService = currentService;
    }

    /**
     * Debug description with the class names and the current item count, header row included.
     */
    @Override
    public String toString() {
        String value = " Adapter " + this.getClass().getName();
        value += " " + CommentThreadAdapter.class.getSimpleName();
        value += " Count " + getItemCount();
        return value;
    }

    /**
     * Common base for comment rows. bind receives the comment's index in the thread, not its
     * adapter position, and clean comes from ViewHolderCleanable.
     */
    public static abstract class BaseCommentViewHolder extends ViewHolderCleanable {
        BaseCommentViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int index, Comment comment, Handler handler, Service service);

        public View getItemView() {
            return itemView;
        }
    }

    /**
     * Holder for rows without content; bind and clean do nothing, so there is nothing to release
     * on recycle.
     */
    public static class CommentShowMoreHolder extends BaseCommentViewHolder {

        public CommentShowMoreHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int index, Comment comment, Handler handler, Service service) {

        }

        @Override
        public void clean() {
        }
    }

    /**
     * Inner, non-static class so that bind and its click listeners can reach the adapter's
     * mCommentsThread and mHandler. The voting flag is read from the app configuration once per
     * holder.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final boolean mVotingEnabled = ServiceLocator.getInstance().getAppConfiguration()
                .getFeatures().isVoteEnabled();
        private TextView mArticleTitle;
        private TextView mVoteUpCount;
        private TextView mVoteDownCount;
        private ImageView mVoteUp;
        private ImageView mVoteDown;
        private ImageView mVoteBarUp;
        private ImageView mVoteBarDown;
        private View mVoteRoot;

        public HeaderViewHolder(View view) {
            super(view);
            mArticleTitle = view.findViewById(R.id.article_title);
            mVoteUpCount = view.findViewById(R.id.vote_up_count);
            mVoteDownCount = view.findViewById(R.id.vote_down_count);
            mVoteUp = view.findViewById(R.id.vote_up_image);
            mVoteDown = view.findViewById(R.id.vote_down_image);
            mVoteBarUp = view.findViewById(R.id.vote_bar_up);
            mVoteBarDown = view.findViewById(R.id.vote_bar_down);
            mVoteRoot = view.findViewById(R.id.vote_root_view);
        }

        /**
         * Sets the title, shows or hides the whole vote area by the feature flag, and colors the
         * vote icons for the user's current article vote. It also sizes the two vote bars.
         */
        public void bind(CommentsThread commentsThread) {
            mArticleTitle.setText(commentsThread.getArticleTitle());

            int defaultIconColor = ContextCompat.getColor(itemView.getContext(), R.color.colorOnSecondary);

            ViewKt.setVisible(mVoteRoot, mVotingEnabled);
            CommentThreadAdapter.setupVoteButtons(commentsThread.getCurrentArticleVote(),
                    commentsThread.getLikeItVotes(), commentsThread.getHateItVotes(),
                    mVoteUp, mVoteDown, mVoteUpCount, mVoteDownCount, defaultIconColor);

            // The two bars take layout weights equal to the like and dislike counts, so the
            // LinearLayout splits its spare space between them in that ratio: 30 likes and 10
            // dislikes give the up bar three quarters. These counts are read from the adapter's
            // thread field.
            LinearLayout.LayoutParams likesLayoutParams = (LinearLayout.LayoutParams) mVoteBarUp.getLayoutParams();
            likesLayoutParams.weight = mCommentsThread.getLikeItVotes();
            mVoteBarUp.setLayoutParams(likesLayoutParams);
            LinearLayout.LayoutParams dislikesLayoutParams = (LinearLayout.LayoutParams) mVoteBarDown.getLayoutParams();
            dislikesLayoutParams.weight = mCommentsThread.getHateItVotes();
            mVoteBarDown.setLayoutParams(dislikesLayoutParams);

            // vote up listeners
            View voteUpContainerView = (View) mVoteUp.getParent();
            // The listener goes on the icon's parent so the whole container is the touch target.
            // Message what 100000 carries the chosen vote in arg1 (1 up, -1 down) and 0 in arg2.
            // Clicking the vote already cast sends nothing, because the current vote is checked at
            // click time.
            voteUpContainerView.setOnClickListener(view -> {
                if (mCommentsThread.getCurrentArticleVote() != 1) {
                    mHandler.sendMessage(mHandler.obtainMessage(100000, 1, 0));
                }
            });

            // vote down listeners
            View voteDownContainerView = (View) mVoteDown.getParent();
            // Mirror of the up listener, sending vote -1 under the same message code.
            voteDownContainerView.setOnClickListener(view -> {
                if (mCommentsThread.getCurrentArticleVote() != -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(100000, -1, 0));
                }
            });
        }
    }

    /**
     * Row for one comment. Besides the adapter's bind, bind(int, Comment, boolean) can be called
     * with isPreview true to render a comment without link handling, truncation or attachment
     * click listeners.
     */
    public static class CommentViewHolder extends BaseCommentViewHolder {
        private final boolean mVotingEnabled = ServiceLocator.getInstance().getAppConfiguration()
                .getFeatures().isVoteEnabled();
        private View mDivider;
        private final View mHeader;
        private View mCommentFrame;
        private CommentsImages mCommentImages;
        private CommentsImages mCommentVideos;
        private AvatarView mAvatar;
        private TextView mUsername;
        private TextView mPostDate;
        private final View mContextMenu;
        private TextView mText;
        private final TextView mTextMore;
        private View mVoteDownContainer;
        private View mVoteUpContainer;
        private final View mActionFrame;
        private View mReply;
        private ImageView mVoteUp;
        private ImageView mVoteDown;
        private TextView mVoteUpCount;
        private TextView mVoteDownCount;
        /**
         * Set once in the constructor; when false, bind leaves the text view's link settings
         * untouched.
         */
        private boolean mIsLinksEnabled;

        /**
         * Full binding used by the adapter: the content in non-preview mode, then the action
         * listeners, then the vote button state for this comment and Service.
         */
        @Override
        public void bind(int index, Comment comment, Handler handler, Service service) {
            bind(index, comment, false);
            bindHandlers(index, comment, handler, service);
            setupActions(comment, service);
        }

        /**
         * Binds everything that depends only on the comment; nothing here reads the Handler or
         * Service. Deleted comments hide the avatar, the header and the action frame, leaving only
         * the body text.
         */
        public void bind(int index, Comment comment, boolean isPreview) {
            // top divider
            if (mDivider != null) {
                // Only the first comment shows the top divider. Others use INVISIBLE rather than
                // GONE, so the row keeps the divider's space.
                mDivider.setVisibility(index != 0 ? View.INVISIBLE : View.VISIBLE);
            }
            // fonts
            applyFonts();

            // rating buttons
            if (mVoteUpContainer != null) {
                // Vote containers follow the feature flag on every bind, since a recycled row may
                // arrive in any earlier state.
                ViewKt.setVisible(mVoteUpContainer, mVotingEnabled);
            }
            if (mVoteDownContainer != null) {
                ViewKt.setVisible(mVoteDownContainer, mVotingEnabled);
            }

            String username = comment.getAuthor();
            // A post time of -1 marks a comment that has not been posted; it is shown with the
            // not_posted_yet string instead of a formatted date.
            long timestamp = comment.getPostTime();

            /* username */
            mUsername.setText(username);
            /* post date */
            mPostDate.setText(timestamp != -1L ?
                    CommentThreadAdapter.formatPostDate(timestamp) : mPostDate.getResources().getString(R.string.not_posted_yet));

            /* avatar */
            int avatarVisible = comment.isDeleted() ? View.GONE : View.VISIBLE;
            mAvatar.setVisibility(avatarVisible);
            mAvatar.load(username, comment.getAvatarUrl());

            int headerVisible = comment.isDeleted() ? View.GONE : View.VISIBLE;
            mHeader.setVisibility(headerVisible);
            if (mActionFrame != null) {
                mActionFrame.setVisibility(comment.isDeleted() ? View.GONE : View.VISIBLE);
            }

            // Reset for recycled rows: the more button stays hidden unless the length check below
            // shows it again.
            mTextMore.setVisibility(View.GONE);
            mText.setEllipsize(TextUtils.TruncateAt.END);
            // Web URLs become links, but setLinksClickable(false) leaves the tap to
            // CustomLinkMovementMethod. Its callback asks for confirmation in a dialog before
            // opening the URL with ACTION_VIEW, and a failure to start the activity is only
            // logged.
            if (!isPreview && mIsLinksEnabled) {
                mText.setAutoLinkMask(Linkify.WEB_URLS);
                mText.setLinksClickable(false);
                mText.setMovementMethod(CustomLinkMovementMethod.getInstance(url -> {
                    AlertDialog dialog = new AlertDialog.Builder(getItemView().getContext(), R.style.Theme_Pressreader_Info_Dialog_Alert)
                            .setTitle(R.string.app_name)
                            .setMessage(getItemView().getContext().getString(R.string.navigate_external_link, url))
                            .setNegativeButton(R.string.btn_no, (dialog1, which) -> dialog1.dismiss())
                            .setPositiveButton(R.string.btn_yes, (dialog12, which) -> {
                                dialog12.dismiss();
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    getItemView().getContext().startActivity(intent);
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            })
                            .create();
                    dialog.show();

                }));
            }

            // body is HTML source; the truncation below works on its character offsets, and the
            // more listener re-renders all of it.
            final String body = formatTextBody(comment);
            if (!isPreview) {
                // The width walk starts only if the text view does not yet have a positive width.
                // Each step replaces the width with the next ancestor's width minus its horizontal
                // padding. It stops at the root or at the first ancestor that reports a
                // positive width.
                int textWidth = mText.getWidth();
                View parent = (View) mText.getParent();
                while (textWidth <= 0 && parent != null) {
                    textWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                    parent = (View) parent.getParent();
                }
                // The screen-based fallback is added to the non-positive width reached, not
                // assigned over it, so a negative leftover from an ancestor's padding makes the
                // result smaller.
                if (textWidth <= 0) {
                    textWidth += GlobalConfiguration.getRealScreenSize(ServiceLocator.getInstance().getContext()).x -
                            mCommentFrame.getPaddingLeft() - mCommentFrame.getPaddingRight();
                }
                // The layout measures the HTML source, not the rendered text. Tags such as the
                // bold "@author" prefix and escaped entities like &amp; take up width, so the line
                // count is an estimate of the displayed text.
                final StaticLayout fullTextLayout = new StaticLayout(body, mText.getPaint(), textWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true);

                // long text is cut at a word boundary near the end of its 8th line and a "more" button is shown
                if (fullTextLayout.getLineCount() > 10) {
                    mTextMore.setVisibility(View.VISIBLE);
                    // Truncation starts only above 10 lines, so text of 9 or 10 lines is shown
                    // whole. getLineEnd(7) is the offset just past the 8th line, and the cut moves
                    // back to the last space before it. Example: if the 8th line ends at 412 and
                    // the last space before 411 is at 405, the text becomes characters 0 to 404
                    // plus an ellipsis. With no space at all, the cut stays at 412.
                    final int endPosition = fullTextLayout.getLineEnd(7);
                    int cutPosition = body.lastIndexOf(" ", endPosition - 1);
                    if (cutPosition < 0) {
                        cutPosition = endPosition;
                    }
                    final String midText = body.substring(0, cutPosition) + "…";
                    mText.setText(Html.fromHtml(midText, 0));
                } else {
                    mText.setText(Html.fromHtml(body, 0));
                }

                // The listener is set even when nothing was cut; a click hides the button and
                // renders the full body.
                mTextMore.setOnClickListener(v -> {
                    mTextMore.setVisibility(View.GONE);
                    mText.setText(Html.fromHtml(body, 0));
                });
            } else {
                mText.setText(Html.fromHtml(body, 0));
            }

            // The background color comes from the comment itself, resolved against the row's
            // context.
            mCommentFrame.setBackgroundColor(comment.getColorOnView(getItemView().getContext()));
            // The cast applies after the multiplication, so a DPI of 2.75 gives 55 px. Top-level
            // comments get one step of left indent and replies get two, so at DPI 3 that is 60 px
            // versus 120 px.
            mCommentFrame.setPadding((int) (GlobalConfiguration.DPI * 20 * (comment.getParentComment() != null ? 2 : 1)),
                    mCommentFrame.getPaddingTop(), mCommentFrame.getPaddingRight(), mCommentFrame.getPaddingBottom());

            // Computed after setPadding, so the deeper indent of replies narrows the width given
            // to attachment thumbnails.
            final int frameWidth = GlobalConfiguration.getRealScreenSize(ServiceLocator.getInstance().getContext()).x -
                    mCommentFrame.getPaddingLeft() - mCommentFrame.getPaddingRight();
            // Cleared on every bind so a recycled row never keeps the previous comment's images or
            // videos.
            mCommentImages.removeAllViews();
            mCommentVideos.removeAllViews();
            if (comment.hasAttachments()) {
                if (comment.hasAttachedImages()) {
                    final List<Image> listImages = new ArrayList<>(comment.getImageAttachments().size());
                    for (CommentAttachment attachment : comment.getImageAttachments()) {
                        listImages.add(new CommentImage(attachment));
                    }
                    // Image clicks open a full-screen gallery over the whole list, starting at the
                    // tapped image; previews get no listener.
                    if (!isPreview) {
                        mCommentImages.setListener(image -> onImageClick(image, listImages));
                    }
                    mCommentImages.loadImages(listImages, null, null, frameWidth);
                }

                if (comment.hasAttachedVideos()) {
                    final List<Image> listVideo = new ArrayList<>();
                    for (CommentAttachment attachment : comment.getVideoAttachments()) {
                        listVideo.add(new CommentImage(attachment));
                    }
                    // Video tiles reuse CommentImage, and the click casts back to
                    // CommentVideoAttachment to open its URL. The application context is used, so
                    // FLAG_ACTIVITY_NEW_TASK is set, as Android requires for starting an activity
                    // outside an activity context.
                    if (!isPreview) {
                        mCommentVideos.setListener(image -> {
                            CommentVideoAttachment attachment = (CommentVideoAttachment) ((CommentImage) image).getCommentAttachment();
                            Context context = ServiceLocator.getInstance().getContext();
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getVideoUrl()))
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (ActivityNotFoundException e) {
                                Timber.e(e);
                            }
                        });
                    }
                    mCommentVideos.loadImages(listVideo, null, null, frameWidth);
                }
            }
        }

        /**
         * Looks up views once. Vote, reply and count views are found only when the layout has an
         * action frame; otherwise those fields stay null. mReply is replaced by the reply view's
         * parent so the whole container receives clicks.
         */
        public CommentViewHolder(View view, boolean isLinksEnabled) {
            super(view);
            mDivider = view.findViewById(R.id.divider);
            mHeader = view.findViewById(R.id.comment_layout_header);
            mCommentFrame = view.findViewById(R.id.comment_layout);
            mCommentImages = view.findViewById(R.id.comment_images);
            mCommentVideos = view.findViewById(R.id.comment_videos);
            mAvatar = view.findViewById(R.id.avatar);
            mUsername = view.findViewById(R.id.username);
            mPostDate = view.findViewById(R.id.post_date);
            mContextMenu = view.findViewById(R.id.context_menu);
            mText = view.findViewById(R.id.text);
            mTextMore = view.findViewById(R.id.text_more);
            mVoteDownContainer = view.findViewById(R.id.ll_vote_down);
            mVoteUpContainer = view.findViewById(R.id.ll_vote_up);
            mActionFrame = view.findViewById(R.id.comment_action_frame);
            if (mActionFrame != null) {
                mReply = view.findViewById(R.id.reply);
                mReply = (View) mReply.getParent();
                mVoteUp = view.findViewById(R.id.vote_up);
                mVoteDown = view.findViewById(R.id.vote_down);
                mVoteUpCount = view.findViewById(R.id.vote_up_count);
                mVoteDownCount = view.findViewById(R.id.vote_down_count);
            }
            this.mIsLinksEnabled = isLinksEnabled;
        }

        /**
         * Reapplies the shared article font sizes on each bind, so rows pick up a size change when
         * they are rebound.
         */
        private void applyFonts() {
            ArticleFontSizeManager sizeManager = ArticleFontSizeManager.INSTANCE;
            sizeManager.setAuthorAppearance(mUsername);
            sizeManager.setAuthorAppearance(mPostDate);
            sizeManager.setCommentAppearance(mText);
            sizeManager.setCommentAppearance(mTextMore);
        }

        /**
         * Attaches listeners that capture this bind's comment, index and Handler. Vote clicks send
         * what 100001 with a CommentInfo holding the vote and the adapter position index + 1. As
         * in the header, clicking the vote already cast sends nothing. Reply sends 100003 with the
         * Comment.
         */
        private void bindHandlers(int index, Comment comment, Handler handler, Service service) {
            View voteUpContainerView = (View) mVoteUp.getParent();
            voteUpContainerView.setOnClickListener(view -> {
                if (comment.getCurrentVote() != 1) {
                    handler.sendMessage(handler.obtainMessage(100001, new CommentInfo(comment, 1, index + 1)));
                }
            });

            View voteDownContainerView = (View) mVoteDown.getParent();
            voteDownContainerView.setOnClickListener(view -> {
                if (comment.getCurrentVote() != -1) {
                    handler.sendMessage(handler.obtainMessage(100001, new CommentInfo(comment, -1, index + 1)));
                }
            });

            mReply.setOnClickListener(view -> handler.sendMessage(handler.obtainMessage(100003, comment)));

            // Opens a popup of the actions from getActions and posts the chosen one. share_comment
            // sends 100005, menu_copy 100008, edit 100004, report_comment 100009, all with the
            // Comment. delete_comment sends 100002 with a CommentInfo whose vote is 0.
            mContextMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContextActionPopupDialog dialog = new ContextActionPopupDialog(view.getContext(), getActions());
                    dialog.setOnItemClickListener((parent, itemView, position, id) -> {
                        // The cases use the same keys that getActions stores in the SparseArray.
                        switch ((int) id) {
                            case 0: {
                                handler.sendMessage(handler.obtainMessage(100005, comment));
                                break;
                            }
                            case 1: {
                                handler.sendMessage(handler.obtainMessage(100008, comment));
                                break;
                            }
                            case 2: {
                                handler.sendMessage(handler.obtainMessage(100004, comment));
                                break;
                            }
                            case 3: {
                                // index + 1 is the comment's adapter position, shifted by the
                                // header row at 0.
                                handler.sendMessage(handler.obtainMessage(100002,
                                        new CommentInfo(comment, 0, index + 1)));
                                break;
                            }
                            case 4: {
                                handler.sendMessage(handler.obtainMessage(100009,
                                        comment));
                                break;
                            }
                        }
                    });

                    dialog.show(mContextMenu);

                    // After the popup is shown, the first layout change handled for the row
                    // removes this listener, so it runs at most once, and dismisses the popup if
                    // it is still showing.
                    CommentViewHolder.this.itemView.addOnLayoutChangeListener(new RecyclerViewEx.OnLayoutChangeListenerEx() {
                        @Override
                        protected void handleOnLayoutChanged() {
                            CommentViewHolder.this.itemView.removeOnLayoutChangeListener(this);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }

                private String getString(int idRes) {
                    return ServiceLocator.getInstance().getContext().getString(idRes);
                }

                // When account numbers match, the author gets share, copy, edit and delete under
                // keys 0 to 3. Anyone else gets share, copy and report under keys 0, 1 and 4. Key
                // 0 is dropped in both cases when the hide-sharing feature is on.
                private SparseArray<String> getActions() {
                    SparseArray<String> actions;
                    if (service.getAccountNumber() == comment.getUserAccountNumber()) {
                        actions = new SparseArray<String>() {
                            {
                                put(0, getString(R.string.share_comment));
                                put(1, getString(R.string.menu_copy));
                                put(2, getString(R.string.edit));
                                put(3, getString(R.string.delete_comment));
                            }
                        };
                    } else {
                        actions = new SparseArray<String>() {
                            {
                                put(0, getString(R.string.share_comment));
                                put(1, getString(R.string.menu_copy));
                                put(4, getString(R.string.report_comment));
                            }
                        };
                    }
                    if (ServiceLocator.getInstance().getAppConfiguration().getFeatures().isHideSharing()) {
                        actions.remove(0);
                    }
                    return actions;
                }
            });
        }

        private String formatTextBody(Comment comment) {
            String body;
            if (comment.isDeleted()) {
                body = String.format("<i>%s</i>", itemView.getResources().getString(R.string.deleted_comment));
            } else if (comment.getParentComment() != null && !comment.getParentComment().isDeleted()) {
                body = String.format("<b>@%s</b> %s", htmlEncode(comment.getParentComment().getAuthor()),
                        htmlEncode(comment.getCommentText()));
            } else {
                body = htmlEncode(comment.getCommentText());
            }
            return body.replace("\n", "<br />");
        }

        /**
         * Maps a null author or text to an empty string before escaping.
         */
        private static String htmlEncode(String text) {
            return text == null ? "" : TextUtils.htmlEncode(text);
        }

        /**
         * Shows the gallery in a full-screen dialog and clears it when the dialog closes; a null
         * image does nothing.
         */
        private void onImageClick(final Image selectedImage, final List<Image> listImage) {
            if (selectedImage == null) {
                return;
            }
            Dialog showDialog = new Dialog(itemView.getContext(), android.R.style.Theme_Black_NoTitleBar);
            final ArticleGallery gallery = new ArticleGallery(itemView.getContext(), null);
            showDialog.setContentView(gallery);
            showDialog.setOnDismissListener(v -> gallery.clear());
            gallery.showImages(listImage, selectedImage, null);
            showDialog.show();
        }

        /**
         * Tints icons and counters for the user's current vote on this comment. On the user's own
         * comment both vote containers are disabled, so the vote clicks set in bindHandlers are
         * not delivered.
         */
        private void setupActions(Comment comment, Service service) {
            CommentThreadAdapter.setupVoteButtons(comment.getCurrentVote(), comment.getLikeItVotes(), comment.getHateItVotes(),
                    mVoteUp, mVoteDown, mVoteUpCount, mVoteDownCount,
                    ContextCompat.getColor(itemView.getContext(), R.color.colorOnSecondary));

            mVoteUpCount.setTextColor(comment.getCurrentVote() == 1 ? itemView.getResources().getColor(R.color.green) : itemView.getResources().getColor(R.color.colorOnSecondary));
            mVoteDownCount.setTextColor(comment.getCurrentVote() == -1 ? itemView.getResources().getColor(R.color.red) : itemView.getResources().getColor(R.color.colorOnSecondary));

            boolean ownerComment = service.getAccountNumber() == comment.getUserAccountNumber();
            ((View) mVoteUp.getParent()).setEnabled(!ownerComment);
            ((View) mVoteDown.getParent()).setEnabled(!ownerComment);
        }

        /**
         * Cancels the Glide request for the avatar when the row is recycled.
         */
        @Override
        public void clean() {
            PRLibraryGlideModule.clear(itemView.getContext(), mAvatar);
        }

        /**
         * Lets a caller replace the frame background; the next bind sets a background color over
         * it again.
         */
        public void setCommentFrameBackgroundResource(@DrawableRes int id) {
            mCommentFrame.setBackgroundResource(id);
        }
    }

    /**
     * Payload for vote and delete messages: vote is 1 or -1 for votes and 0 for delete, and
     * position is the adapter position, one past the comment's index.
     */
    public static class CommentInfo {
        public Comment comment;
        public int vote;
        public int position;

        public CommentInfo(Comment comment, int vote, int position) {
            this.comment = comment;
            this.vote = vote;
            this.position = position;
        }
    }
}
