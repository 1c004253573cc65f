/*
 * Shows a gift campaign screen. It loads the campaign by the id argument, plays a video ad through
 * a provider that the campaign selects, and lets the user claim a gifted newspaper issue once the
 * minimum watching time has passed. onCreateView binds the views, disables the open button and
 * starts the load; it also reloads whenever connectivity returns before any data has arrived.
 * showCampaign styles the screen from the campaign and starts the video. From then on, the
 * provider's callbacks control the progress spinner, the button countdown and onComplete, which
 * allocates the gift and then opens the newspaper. onDestroyView disposes every subscription and
 * releases the video provider.
 */
package com.evsanor.pressreader.android.campaigns;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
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
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsanor.pressreader.android.BaseActivity;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.campaigns.providers.VideoProvider;
import com.evsanor.pressreader.android.campaigns.providers.VideoProviderFactory;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropTransformation;
import com.evsanor.pressreader.android.core.net.GiftService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.fragment.BaseFragment;
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper;
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem;
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig;
import com.evsanor.pressreader.android.view.rx.RxProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CampaignFragment extends BaseFragment implements VideoProvider.VideoProviderListener {

    /**
     * Arguments-bundle key for the campaign id passed to GiftService.promoBlock.
     */
    public static final String EXTRA_ID = "id";

    private ImageView mCustomLogo;
    private View mCustomShadow, mProgress;
    private TextView mDisclaimerText, mOfferText1, mOfferText2;
    private Button mOpenButton;
    private ImageView mImageBackground;

    private VideoProvider videoProvider;
    private CampaignGiftItem mGiftItem;
    /**
     * Holds the most recent load or gift-allocation subscription; loadData and onComplete both
     * reassign it.
     */
    private Disposable disposable;
    private Disposable network;
    /**
     * Blocks a second allocation in onComplete. Only handleError clears it, so a retry is possible
     * after a failure but not after a success.
     */
    private volatile boolean isRunning = false;
    private CompositeDisposable subscription = new CompositeDisposable();
    private View view;

    private void handleError(Throwable e) {
        // Clearing the flag lets a later button press retry the allocation.
        isRunning = false;
        Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    private void loadData() {
        mProgress.setVisibility(View.VISIBLE);

        String id = getArgs().getString(EXTRA_ID);
        // Results are delivered on the main thread because both handlers update views.
        disposable = GiftService.promoBlock(id).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (obj) -> showCampaign(obj),
                (throwable) -> showCampaignError()
        );
    }

    public static CampaignFragment newInstance(@Nullable Bundle args) {
        CampaignFragment fragment = new CampaignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void processOpenNewspaper() {
        OrderHelperBuilder.Options options = new OrderHelperBuilder.Options(mGiftItem.mNewspaper)
                .setWaitForReady(true)
                .setLongPaymentFlow(true);

        BaseActivity activity = (BaseActivity) NavigationController.getActivity(getActivity());

        // finish is passed as the callback, so this screen closes once the newspaper has been
        // opened.
        OpenNewspaperHelper.openNewspaper(activity, options, this::finish);
    }

    private void showCampaign(CampaignGiftItem item) {
        mGiftItem = item;

        // The provider is chosen by the ad's provider value. A null result is treated as an ad
        // error.
        videoProvider = VideoProviderFactory.get(mGiftItem.mVideoAd.getProvider());

        if (videoProvider != null) {
            // Posting defers initView to the view's message queue instead of running it inside
            // this callback.
            view.post(() -> videoProvider.initView((ViewGroup) view.findViewById(R.id.adContainer), mGiftItem, CampaignFragment.this));
        }
        else {
            // onError hides the spinner, shows a toast and then goes straight to claiming the gift
            // through onComplete, without the ad.
            this.onError();
        }

        subscription.add(SmartFlowConfig.getInstance().observeOn(AndroidSchedulers.mainThread()).subscribe((smartFlowConfig) -> {
            // Relative logo ids get the smart-flow download URL as a prefix. Because the field
            // itself is rewritten, a later emission sees "http" and does not add the prefix twice.
            if (!mGiftItem.mOfferLogoImageId.startsWith("http")) {
                mGiftItem.mOfferLogoImageId = smartFlowConfig.getDownloadUrl() + mGiftItem.mOfferLogoImageId;
            }
            Glide.with(mCustomLogo).load(mGiftItem.mOfferLogoImageId).into(mCustomLogo);
        }));

        int campaignBgColor = TextUtils.isEmpty(item.mBackgroundColor) ? Color.BLACK : Color.parseColor(item.mBackgroundColor);
        // OR-ing in 0xff000000 forces full opacity, e.g. a parsed 0x80FF0000 becomes 0xFFFF0000.
        campaignBgColor = campaignBgColor | 0xff000000;
        view.setBackgroundColor(campaignBgColor);
        // The shadow fades from the same color at zero alpha at the top to fully opaque at the
        // bottom. Masking with 0x00ffffff keeps the RGB and clears the alpha, e.g. 0xFF123456
        // becomes 0x00123456.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {campaignBgColor & 0x00ffffff, campaignBgColor});
        mCustomShadow.setBackground(drawable);

        if (!TextUtils.isEmpty(item.mBackgroundUrl)) {
            mImageBackground.setVisibility(View.VISIBLE);

            subscription.add(SmartFlowConfig.getInstance().observeOn(AndroidSchedulers.mainThread()).subscribe((smartFlowConfig) -> {
                if (!item.mBackgroundUrl.startsWith("http")) {
                    item.mBackgroundUrl = smartFlowConfig.getDownloadUrl() + item.mBackgroundUrl;
                }
                Glide.with(ServiceLocator.getInstance().getContext()).load(item.mBackgroundUrl).apply(RequestOptions.bitmapTransform(new TopCropTransformation())).into(mImageBackground);
            }));
        }
        else {
            mImageBackground.setVisibility(View.GONE);
        }

        mOfferText1.setTextColor(item.mTextColor);
        mOfferText2.setTextColor(item.mTextColor);
        mDisclaimerText.setTextColor(item.mTextColor);

        mOfferText1.setText(item.mOfferText);
        if (!TextUtils.isEmpty(item.mOfferMotto)) {
            mOfferText2.setText(item.mOfferMotto);
        }
        else {
            mOfferText2.setVisibility(View.GONE);
        }

        // The claim button is shown only for ACTIVE campaigns.
        mOpenButton.setVisibility(item.mStatus == GiftService.CampaignStatuses.ACTIVE ? View.VISIBLE : View.GONE);
        mOpenButton.setBackgroundColor(TextUtils.isEmpty(item.mButtonsColor) ? getResources().getColor(R.color.pressreader_main_green) : Color.parseColor(item.mButtonsColor));

        // The dialog appears when the campaign is not ACTIVE or no issues remain. For example,
        // ACTIVE with 5 remaining skips it, while ACTIVE with 0 shows it. It is skipped when the
        // fragment has no activity.
        if (getActivity() != null && !(item.mStatus == GiftService.CampaignStatuses.ACTIVE && item.mCountRemaining != 0)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.campaign_all_issues_claimed)
                    .setMessage(R.string.campaign_all_issues_claimed_description)
                    .setPositiveButton(R.string.close, (dialog, which) -> {dialog.cancel();finish();});

            // The hotspots option is offered only when that feature and its map are enabled (this build has no map).
            if ( ServiceLocator.getInstance().getAppConfiguration().getFeatures().isHotspotsEnable()
                    && ServiceLocator.getInstance().getAppConfiguration().getNavigationOptions().isHotSpotMapEnabled()) {
                builder.setNegativeButton(R.string.hotspots, (dialog, which) -> {
                    ServiceLocator.getInstance().getNavigationController().openHotspotMap(getMainRouter(), "");
                    dialog.cancel();
                    finish();
                });
            }
            builder.show();
        }

    }

    private void showCampaignError() {
        mProgress.setVisibility(View.GONE);
        // Dialogs are shown only while the fragment is attached; otherwise only the spinner is
        // hidden.
        if (!(getActivity() == null || !this.isAdded())) {
            // When offline, the user is offered wireless settings, which keeps this screen open.
            // The network subscription then reloads once a connection returns, because no campaign
            // has been stored yet.
            if (!NetworkConnectionManager.isNetworkAvailable()) {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.error_no_internet_connection).setMessage(R.string.error_no_internet_connection_description)
                            .setPositiveButton(R.string.close, (dialog, which) -> {dialog.cancel();finish();})
                            .setNegativeButton(R.string.main_settings, (dialog, which) -> getActivity().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS))).show();
                return;
            }
            // Any other failure offers opening settings or closing, and both buttons finish this
            // screen.
            new AlertDialog.Builder(getActivity()).setTitle(R.string.unexpected_error).setMessage(R.string.unexpected_error_description)
                        .setPositiveButton(R.string.close, (dialog, which) -> {dialog.cancel();finish();})
                        .setNegativeButton(R.string.contact_us, (dialog, which) -> {ServiceLocator.getInstance().getNavigationController().openSettings(getMainRouter(), null, false); dialog.cancel();finish();}).show();
        }
    }

    @Override
    public void onAdStart() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Ignores repeat triggers (the button, ad completion or ad error) while an allocation is
        // running or after one has succeeded.
        if (isRunning) {
            return;
        }

        isRunning = true;
        // On success the newspaper is opened; on error the flag is reset and a toast is shown.
        disposable = GiftService.allocateGift(mGiftItem.mCampaignId, mGiftItem.mNewspaper.cid)
                .compose(new RxProgressDialog<>(getActivity())).subscribe(() -> processOpenNewspaper(), (error) -> handleError(error));
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gifted_issue_campaign, container, false);
        // A click listener makes the root clickable, so taps on empty areas are consumed here.
        view.setOnClickListener(v -> {
        });

        mProgress = view.findViewById(R.id.progress);
        mCustomLogo = (ImageView) view.findViewById(R.id.customLogo);
        mOpenButton = (Button) view.findViewById(R.id.open_button);
        mOpenButton.setOnClickListener(v -> onComplete());
        // Stays disabled and half-transparent until onTimeUpdate reports that the minimum watching
        // time has been reached.
        mOpenButton.setEnabled(false);
        mOpenButton.setAlpha(0.5f);
        mCustomShadow = view.findViewById(R.id.customShadow);
        mImageBackground = (ImageView) view.findViewById(R.id.imageBackground);
        mOfferText1 = (TextView) view.findViewById(R.id.userCustom1);
        mOfferText2 = (TextView) view.findViewById(R.id.userCustom2);
        mDisclaimerText = (TextView) view.findViewById(R.id.disclaimer);
        // Reloads on reconnect only while mGiftItem is still null, so a campaign that has already
        // loaded is not fetched again.
        network = NetworkConnectionManager.subscribe((obj) -> {
            boolean connected = (boolean) obj;
            if (connected && mGiftItem == null) {
                loadData();
            }
        });
        loadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        OpenNewspaperHelper.clear();

        if (disposable != null)
            disposable.dispose();

        if (network != null)
            network.dispose();

        // clear() disposes the logo and background subscriptions but keeps the container usable if
        // the view is created again.
        subscription.clear();

        if (videoProvider != null)
            videoProvider.release();

        super.onDestroyView();
    }

    @Override
    public void onError() {
        mProgress.setVisibility(View.GONE);
        Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
        // The gift is still claimed even though the ad failed.
        onComplete();
    }

    @Override
    public void onTimeUpdate(int time) {
        // Remaining time in the provider's units. For example, a minimum of 30 and time 12 gives
        // 18, so the button reads "start in 18". At 30 or more, res is at most 0 and the button is
        // enabled.
        int res = mGiftItem.mVideoAd.getMinWatchingTime() - time;
        // Once the button is enabled, later updates are ignored.
        if (!mOpenButton.isEnabled()) {
            if (res > 0) {
                mOpenButton.setText(getString(R.string.gift_start_in, res));
            }
            else {
                // Enabling is posted to the button so it runs on the view's message queue.
                mOpenButton.post(() -> {
                    mOpenButton.setText(R.string.gift_start_reading);
                    mOpenButton.setEnabled(true);
                    mOpenButton.setAlpha(1.0f);
                });
            }
        }
    }

}
