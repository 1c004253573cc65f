/*
 * Renders a campaign gift card in the reading flow and lets the user claim, open and share the
 * gifted issue. bind picks a default layout or a custom one with a background image from the
 * item's data, then applies colours, texts, button visibility and a thumbnail sized from the
 * layout manager. Tapping the thumbnail or open button claims an unclaimed gift through
 * GiftService, or asks the listener for authorization on a device account, and then opens the
 * newspaper through the listener. The share buttons fetch a direct link and pass it to Sharing.
 * Every Rx subscription goes into one CompositeDisposable that bind and clean clear, and the claim
 * and share flows share the one progress dialog field.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropTransformation;
import com.evsanor.pressreader.android.core.net.GiftService;
import com.evsanor.pressreader.android.core.sharing.Sharing;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.CampaignGiftBlock;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem;
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.thumbnail.NewspaperThumbnailView;
import com.evsanor.pressreader.android.view.AvatarView;

import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CampaignGiftViewHolder extends FlowItemViewHolder<CampaignGiftBlock> {
    public FlowListener mFlowListener;
    /**
     * Holds every Rx subscription this holder starts; clearing it on rebind or clean drops
     * callbacks that would otherwise touch a recycled view.
     */
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();
    private CampaignGiftItem mData;
    /**
     * The single progress dialog shared by the claim and share flows; null when none is showing.
     */
    protected volatile Dialog mProgressDialog;
    /**
     * Background URL last loaded into mImageBackground, compared in bind so the same image is not
     * requested again on rebind.
     */
    private String mBackgroundUrl;

    private final View mContainerView;

    private final View mDefaultLayout;
    private final View mCustomLayout;

    private final ImageView mImageBackground;

    private final Button mOpenButton;
    private final NewspaperThumbnailView mThumbnailView;
    private final TextView mThumbnailTitle;

    private final AvatarView mAvatarDefault;
    private final AvatarView mAvatarCustom;
    private final TextView mUserDefault;
    private final TextView mUserDescriptionDefault;
    private final TextView mUserCustom;
    private final TextView mUserDescriptionCustom;
    private final TextView mText;

    private final View mCustomShadow;

    private final View mShareParent;
    private final Button mShareButton;
    private final TextView mShareDescription;
    private final Button mShareButtonNotClaimed;
    /**
     * Set in bind and read by onOpenClick to tell device accounts apart.
     */
    private Service mService;

    public CampaignGiftViewHolder(View itemView) {
        super(itemView);

        mContainerView = itemView.findViewById(R.id.gift_container);

        mDefaultLayout = itemView.findViewById(R.id.defaultLayout);
        mCustomLayout = itemView.findViewById(R.id.customLayout);

        mImageBackground = itemView.findViewById(R.id.imageBackground);

        mOpenButton = itemView.findViewById(R.id.open_button);
        mThumbnailView = itemView.findViewById(R.id.thumbnail);
        mThumbnailTitle = itemView.findViewById(R.id.thumbnailTitle);

        mAvatarDefault = itemView.findViewById(R.id.avatarDefault);
        mAvatarCustom = itemView.findViewById(R.id.avatarCustom);
        mUserDefault = itemView.findViewById(R.id.user);
        mUserDescriptionDefault = itemView.findViewById(R.id.userDescription);
        mUserCustom = itemView.findViewById(R.id.userCustom);
        mUserDescriptionCustom = itemView.findViewById(R.id.userDescriptionCustom);

        mCustomShadow = itemView.findViewById(R.id.customShadow);

        mShareParent = itemView.findViewById(R.id.share_parent);
        mShareButton = itemView.findViewById(R.id.share_button);
        mShareDescription = itemView.findViewById(R.id.share_description);
        mShareButtonNotClaimed = itemView.findViewById(R.id.share_button_not_claimed);
        mText = itemView.findViewById(R.id.text);

        // The thumbnail and the open button both route to onOpenClick.
        View.OnClickListener openAction = v -> onOpenClick();
        mThumbnailView.setOnClickListener(openAction);
        mOpenButton.setOnClickListener(openAction);
        mShareButton.setOnClickListener(v -> onShareClick());
        // Both share buttons, for claimed and unclaimed gifts, run the same share flow.
        mShareButtonNotClaimed.setOnClickListener(v -> onShareClick());
    }

    public static CampaignGiftViewHolder create(ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View rootView = inflater.inflate(R.layout.campaign_issue_gift, root, false);
        return new CampaignGiftViewHolder(rootView);
    }

    /**
     * Does nothing when no dialog is held; otherwise dismisses it if showing and nulls the field
     * so the next initProgressDialog builds a new one.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    private void initProgressDialog() {
        // An already showing dialog is reused, so repeated taps do not stack dialogs.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = ServiceLocator.getInstance().getUserNotification().showProgressDialog(itemView.getContext(), "", ServiceLocator.getInstance().getContext().getResources().getString(R.string.dlg_processing), true, true, null);
        mProgressDialog.setCanceledOnTouchOutside(true);
        // Cancelling by back or an outside touch nulls the field, keeping it in step with what is
        // on screen.
        mProgressDialog.setOnCancelListener(dialog -> mProgressDialog = null);
    }

    /**
     * Relies on bind having set mData, mService and mFlowListener. Any leftover dialog is
     * dismissed first, then the gift is either claimed and opened, or opened straight away when
     * already claimed.
     */
    private void onOpenClick() {
        dismissProgressDialog();
        if (!mData.mClaimed) {
            // Device accounts are sent to authorization instead of making a claim request.
            if (mService.isDeviceAccount()) {
                mFlowListener.requestAuthorization();
            } else {
                initProgressDialog();
                mSubscriptions.add(GiftService.allocateGift(mData.mCampaignId, mData.mNewspaper.cid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            // Marks the local item claimed so a later bind shows the claimed state
                            // without refetching.
                            mData.mClaimed = true;
                            
                            // A second request loads the newspaper to build the congratulation
                            // text; it is stored in mData.mOfferText so a rebind keeps showing it.
                            mSubscriptions.add(ServiceLocator.getInstance().getNewspaperProvider().getNewspaperObs(mData.mNewspaper.cid)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(newspaperOptional -> {
                                        Newspaper newspaper = newspaperOptional.getValue();
                                        // When the newspaper is not found, the existing offer text
                                        // stays.
                                        if (newspaper != null) {
                                            String text = ServiceLocator.getInstance().getContext().getString(R.string.gift_congratulation, newspaper.getTitle());
                                            mData.mOfferText = text;
                                            mText.setText(text);
                                        }
                                    }));
                            
                            // Hides the open button and relabels the thumbnail, matching what bind
                            // shows for a claimed gift.
                            mOpenButton.setVisibility(View.GONE);
                            mThumbnailTitle.setText(R.string.menu_issue_open);
                            dismissProgressDialog();
                            orderAndOpen();
                        }, e -> {
                            dismissProgressDialog();
                            Activity activity = NavigationController.getActivity(itemView.getContext());
                            if (activity != null) {
                                // A null exception message becomes an empty string for the alert
                                // body.
                                String errorMessage = e.getMessage() == null ? "" : e.getMessage();
                                ServiceLocator.getInstance().getUserNotification().createAlertDialog(activity, ServiceLocator.getInstance().getContext().getString(R.string.error_dialog_title), errorMessage).show();
                            }
                        }));
            }
        } else {
            orderAndOpen();
        }       
    }

    /**
     * Runs whether or not the gift is claimed; the progress dialog stays up until the link request
     * succeeds or fails.
     */
    private void onShareClick() {
        initProgressDialog();
        mSubscriptions.add(GiftService.getDirectLink(mData.mCampaignId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(directLink -> {
                    dismissProgressDialog();
                    Sharing.share(NavigationController.getActivity(itemView.getContext()), "", directLink);
                    // Analytics records the share only after the link was obtained.
                    ServiceLocator.getInstance().getAnalyticsTracker().PR_Shared(AnalyticsTracker.SharedContent.Campaign, mData.mCampaignId);
                }, throwable -> {
                    dismissProgressDialog();
                    Toast.makeText(NavigationController.getActivity(itemView.getContext()),
                            throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }));
    }

    private void orderAndOpen() {
        // Opening is skipped when clean has nulled the listener or the gift has no newspaper.
        if (mFlowListener != null && mData.mNewspaper != null) {
            mFlowListener.openNewspaper(mData.mNewspaper, true);
        }
    }

    @Override
    public void bind(@NonNull Service service, @NonNull CampaignGiftBlock item, @NonNull FlowListener listener, @Nullable PdfDocumentController controller, @NonNull ArticlePreviewLayoutManager manager, @NonNull FlowMode mode) {
        // Subscriptions and any dialog from the item this holder showed before are dropped before
        // the new data is applied.
        mService = service;
        mData = item.getData();
        mSubscriptions.clear();
        dismissProgressDialog();

        mFlowListener = listener;
        // An empty background URL selects the default layout, and a non-empty one selects the
        // custom layout.
        boolean defaultLayout = TextUtils.isEmpty(mData.mBackgroundUrl);

        mDefaultLayout.setVisibility(defaultLayout ? View.VISIBLE : View.GONE);
        mCustomLayout.setVisibility(defaultLayout ? View.GONE : View.VISIBLE);
        AvatarView avatarView = defaultLayout ? mAvatarDefault : mAvatarCustom;
        // The avatar in the hidden layout is cleared; only the visible one is loaded below.
        if (defaultLayout) {
            mAvatarCustom.clear();
        } else {
            mAvatarDefault.clear();
        }


        int backgroundColor;
        if (TextUtils.isEmpty(mData.mBackgroundColor)) {
            backgroundColor = Color.WHITE;
        } else {
            // OR-ing with 0xFF000000 forces full opacity, so a parsed 0x80FF0000 becomes
            // 0xFFFF0000.
            backgroundColor = Color.parseColor(mData.mBackgroundColor) | 0xFF000000;
        }

        mContainerView.setBackgroundColor(backgroundColor);

        // Clearing the alpha byte gives the same colour fully transparent, e.g. white 0xFFFFFFFF
        // becomes 0x00FFFFFF, so the shadow fades from clear at the top to the solid background at
        // the bottom.
        int transparentBackgroundColor = backgroundColor & 0x00FFFFFF;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {transparentBackgroundColor, backgroundColor});
        mCustomShadow.setBackground(gradientDrawable);

        if (TextUtils.isEmpty(mData.mBackgroundUrl)) {
            PRLibraryGlideModule.clear(itemView.getContext(), mImageBackground);
            mImageBackground.setVisibility(View.GONE);
            mBackgroundUrl = null;
        } else {
            mImageBackground.setVisibility(View.VISIBLE);
            // A URL equal to the one already loaded skips the request.
            if (!mData.mBackgroundUrl.equals(mBackgroundUrl)) {
                // Waits for SmartFlowConfig to emit so its download URL is available for resolving
                // relative paths.
                mSubscriptions.add(SmartFlowConfig.getInstance()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ignore -> {
                            // relative background paths are resolved against the configured download url
                            if (!mData.mBackgroundUrl.startsWith("http")) {
                                // The resolved URL is written back into the item and into
                                // mBackgroundUrl, so the equality check above matches on the next
                                // bind of the same item.
                                mData.mBackgroundUrl = SmartFlowConfig.getInstance().getValue().getDownloadUrl() + mData.mBackgroundUrl;
                            }
                            mBackgroundUrl = mData.mBackgroundUrl;
                            Glide.with(ServiceLocator.getInstance().getContext())
                                    .load(mData.mBackgroundUrl)
                                    .apply(RequestOptions.bitmapTransform(new TopCropTransformation()))
                                    .into(mImageBackground);
                        }));
            }
        }

        // All six text views take the item's text colour, whichever layout is visible.
        for (TextView textView : new TextView[]{mText, mUserDefault, mUserDescriptionDefault, mUserCustom, mUserDescriptionCustom, mShareDescription}) {
            textView.setTextColor(mData.mTextColor);
        }
        mText.setText(mData.mOfferText);
        // The motto goes into both layouts' description views and hides them when it is empty.
        for (TextView textView : new TextView[]{mUserDescriptionDefault, mUserDescriptionCustom}) {
            textView.setText(mData.mOfferMotto);
            textView.setVisibility(TextUtils.isEmpty(mData.mOfferMotto) ? View.GONE : View.VISIBLE);
        }

        // When sharing is allowed, exactly one share control shows: the share row for a claimed
        // gift, the standalone button otherwise.
        mShareParent.setVisibility(mData.mCanShare && mData.mClaimed ? View.VISIBLE : View.GONE);
        mShareButtonNotClaimed.setVisibility(mData.mCanShare && !mData.mClaimed ? View.VISIBLE : View.GONE);

        // The open button shows only when the status is 40, the user cannot manage the campaign
        // and the gift is not yet claimed.
        mOpenButton.setVisibility(mData.mStatus == 40 && !mData.mCanManage && !mData.mClaimed ? View.VISIBLE : View.GONE);

        for (Button button : new Button[]{mShareButton, mOpenButton}) {
            int color;
            // Without a configured button colour, the app's main green resource is used.
            if (TextUtils.isEmpty(mData.mButtonsColor)) {
                color = itemView.getContext().getResources().getColor(R.color.pressreader_main_green);
            } else {
                color = Color.parseColor(mData.mButtonsColor);
            }
            button.setBackgroundColor(color);
        }

        // The remaining-copies label, with the count bolded through HTML, appears only under the
        // same status and unclaimed conditions as the open button; otherwise the thumbnail reads
        // as an open action.
        if (mData.mCountRemaining > 0 && mData.mStatus == 40 && !mData.mClaimed) {
            mThumbnailTitle.setText(Html.fromHtml(ServiceLocator.getInstance().getContext().getString(R.string.copies_left, "<b>" + mData.mCountRemaining + "</b>")));
        } else {
            mThumbnailTitle.setText(R.string.menu_issue_open);
        }

        mUserDefault.setText(mData.mNickName);
        mUserCustom.setText(mData.mNickName);
        
        avatarView.load(mData.mNickName, mData.mAvatarUrl);

        // A thumbnail is built only for gift type 1 with a newspaper; otherwise the view is
        // cleaned up.
        if (mData.mGiftType == 1 && mData.mNewspaper != null) {
            LoadIssueThumbnailParams params = new LoadIssueThumbnailParams(mData.mNewspaper) {
                @Override
                public RequestBuilder<Bitmap> createRequest(View view) {
                    // The request is always built against this holder's itemView, whatever view is
                    // passed in.
                    return createRequest(CampaignGiftViewHolder.this.itemView, 80);
                }
            };
            // Width fills the manager's maximum, and height is capped at half the maximum height.
            // Example: w=1000 and a 600x800 thumbnail give 1000*800/600=1333, so h =
            // min(maxHeight/2, 1333). A missing size keeps the cap.
            int w = manager.maxWidth;
            params.width = w;
            int h = manager.maxHeight / 2;
            int thumbHeight = mData.mThumbnailHeight;
            int thumbWidth = mData.mThumbnailWidth;
            if (thumbHeight > 0 && thumbWidth > 0) {
                h = Math.min(h, (int) (1f * thumbHeight * w / thumbWidth));
            }
            mThumbnailView.buildItem(w, h, params);
            mThumbnailView.requestLayout();

        } else {
            mThumbnailView.cleanup();
        }
    }

    /**
     * Releases everything bind set up: listener, avatars, dialog, subscriptions, background image
     * and thumbnail. Resetting mBackgroundUrl forces a reload on the next bind.
     */
    @Override
    public void clean() {
        mFlowListener = null;
        mAvatarDefault.clear();
        mAvatarCustom.clear();
        dismissProgressDialog();
        mSubscriptions.clear();
        PRLibraryGlideModule.clear(itemView.getContext(), mImageBackground);
        mBackgroundUrl = null;
        mThumbnailView.cleanup();
    }


}
