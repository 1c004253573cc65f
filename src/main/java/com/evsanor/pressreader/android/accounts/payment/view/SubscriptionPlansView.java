/*
 * Lists subscription plans as inflated cards inside a container and tracks which plan is selected.
 * setPlans stores a default plan id and renders each Subscription once. Each card gets its texts,
 * an optional trial promo block, a top margin and a PlanClickListener, and its holder is kept in
 * planViews. onPlanClickStatic forwards to onPlanClick, which hands the plan to a registered
 * OnPlanListener or otherwise restyles locally through setSelectedPlan. Selection styling swaps
 * the card background and turns its texts white, saving each earlier colour in the view's tag so
 * it can be restored.
 */
package com.evsanor.pressreader.android.accounts.payment.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evsanor.pressreader.android.registration.Subscription;
import com.evsanor.pressreader.android.view.URLSpanNoUnderline;

import callbacks.PlanClickListener;

import common.CommonIds;
import common.CommonStrings;

import di.AppContainer;

import java.util.LinkedList;
import java.util.List;

import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

import ui.ScreenUtils;

public class SubscriptionPlansView extends LinearLayout {

    /**
     * The plan cards are inserted into this container, which becomes visible once renderPlans
     * runs.
     */
    private LinearLayout plansContainer;
    /**
     * Compared with each Subscription.getId() when styling; a null or unmatched id highlights no
     * card.
     */
    private String selectedPlanId;
    /**
     * Null until renderPlans runs; setSelectedPlan then only stores the id.
     */
    private List<PlanViewHolder> planViews;
    /**
     * Optional. When set, it decides selection on click and is told when the plans have loaded.
     */
    private OnPlanListener listener;

    public SubscriptionPlansView(Context context) {
        super(context);
        init(context, null);
    }

    public SubscriptionPlansView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SubscriptionPlansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the plan layout into this view, finds the plan container and records one analytics
     * screen view per instance.
     */
    private void init(Context context, AttributeSet atr) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(Layouts.subscriptions_plans_view, this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.E2(LinearLayoutManager.VERTICAL);
        plansContainer = findViewById(Ids.subscriptions_view);

        AppContainer.getInstance().getAnalytics().trackScreen("/pressreader/payment/subscription_plans");
    }

    /**
     * With a listener, the selection is not changed here; the listener gets the plan and may call
     * setSelectedPlan itself. Without one, the clicked card is highlighted directly.
     */
    private void onPlanClick(android.view.View view, Subscription subscription) {
        if (this.listener != null) {
            listener.onPlanSelected(subscription);
        } else {
            setSelectedPlan(subscription.getId());
        }
    }

    /**
     * Swaps the loading view for the plan container and sets up the footer. It then adds one card
     * per subscription; cards are only added, so a second call adds another set and planViews
     * holds only the newest holders.
     */
    private void renderPlans(List<Subscription> subscriptions) {
        findViewById(Ids.subscriptions_loading_view).setVisibility(GONE);
        plansContainer.setVisibility(VISIBLE);

        TextView textView = (TextView) findViewById(Ids.products_footer);
        // The footer string is HTML. Its links are shown without underlines, made clickable
        // through LinkMovementMethod and coloured with the main green colour state list.
        Spannable s = (Spannable) Html.fromHtml(AppContainer.getInstance().getContext().getString(
                Strings.subscriptions_footer));
        textView.setText(URLSpanNoUnderline.removeUnderlines(s));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(
                AppContainer.getInstance().getContext().getResources().getColorStateList(Colors.pressreader_main_green));

        planViews = new LinkedList<PlanViewHolder>();

        for (Subscription subscription : subscriptions) {
            View productView = LayoutInflater.from(getContext()).inflate(Layouts.subscription_plan, plansContainer, false);

            // One listener instance serves both the card and, for trial plans, its subscribe
            // button, so both routes select the same plan.
            OnClickListener onPlanClick = new PlanClickListener(SubscriptionPlansView.this, subscription);

            PlanViewHolder holder = new PlanViewHolder(productView, subscription);

            holder.titleText.setText(subscription.getTitle());
            holder.backIssuesText.setText(subscription.getBackIssues());
            holder.autoDownloadsText.setText(subscription.getAutoDownloads());
            holder.priceText.setText(subscription.getPrice());
            holder.popularText.setVisibility(subscription.isPopular() ? VISIBLE : GONE);

            // Trial plans show two promo description lines and a subscribe button instead of the
            // price.
            if (subscription.getTrial() != null) {
                String stringPriceDescription = subscription.format(productView.getResources().getString(
                        CommonStrings.pressreader_7day_trial_2018_list_description));

                TextView textDescription = (TextView) productView.findViewById(
                        CommonIds.promo_description);
                textDescription.setText(stringPriceDescription);
                textDescription.setVisibility(VISIBLE);

                String stringPriceDescriptionDatePrice = subscription.format(productView.getResources().getString(
                        CommonStrings.pressreader_7day_trial_2018_list_description_date_price));

                TextView textDescriptionDatePrice = (TextView) productView.findViewById(
                        CommonIds.promo_description_date_price);
                textDescriptionDatePrice.setText(stringPriceDescriptionDatePrice);
                textDescriptionDatePrice.setVisibility(VISIBLE);

                holder.priceText.setVisibility(GONE);

                View tvSubscribe = productView.findViewById(CommonIds.promo_subscribe);
                tvSubscribe.setVisibility(VISIBLE);
                tvSubscribe.setOnClickListener(onPlanClick);
            }

            LayoutParams productLayoutParams
                    = (LayoutParams) productView.getLayoutParams();
            // The top margin is 10 dp converted to pixels, e.g. 20 px at density 2.0; the cast
            // truncates any fraction.
            productLayoutParams.setMargins(0, (int) (ScreenUtils.density * 10f), 0, 0);

            // The default plan from setPlans is highlighted as its card is built, before the card
            // is attached.
            styleSelection(holder, subscription.getId().equals(selectedPlanId));

            productView.setOnClickListener(onPlanClick);

            planViews.add(holder);

            LinearLayout container = plansContainer;
            // Each card is inserted before the container's current last child, so that child stays
            // last and the plans keep list order. With one existing child, the first plan goes to
            // index 0 and the second to index 1.
            container.addView(productView, container.getChildCount() - 1);
        }

        // The header is shown only on tablets; compact mode in setPlans can hide it there too.
        if (!ScreenUtils.isTablet()) {
            findViewById(Ids.products_header).setVisibility(GONE);
        }

        // Fires after every card has been added, so the listener can measure or select plans.
        if (listener != null) {
            listener.onPlansLoaded();
        }
    }

    /**
     * The current colour is saved in the tag only if it is not already white. Restyling an already
     * selected card therefore keeps the earlier saved colour instead of saving white.
     */
    private static void saveTextColor(TextView textView) {
        int inactiveColor = AppContainer.getInstance().getContext().getResources().getColor(Colors.white);
        if (textView.getCurrentTextColor() != inactiveColor) {
            textView.setTag(textView.getCurrentTextColor());
        }
    }

    /**
     * Selected cards get the selected background and white texts, with earlier colours saved by
     * saveTextColor. Unselected cards restore the saved colours, but only when the title has a
     * tag, which means the card was selected at some point.
     */
    private void styleSelection(PlanViewHolder holder, boolean selected) {
        holder.root.setBackgroundResource(
                selected ? Drawables.payment_product_selected_bg : Drawables.payment_product_bg);

        if (selected) {
            saveTextColor(holder.titleText);
            saveTextColor(holder.backIssuesText);
            saveTextColor(holder.autoDownloadsText);
            saveTextColor(holder.priceText);
            saveTextColor(holder.autoDownloadsLabelText);
            saveTextColor(holder.backIssuesLabelText);

            final int inactiveStyle = Colors.white;
            holder.titleText.setTextColor(AppContainer.getInstance().getContext().getResources().getColor(inactiveStyle));
            holder.backIssuesText.setTextColor(AppContainer.getInstance().getContext().getResources().getColor(inactiveStyle));
            holder.autoDownloadsText.setTextColor(AppContainer.getInstance().getContext().getResources().getColor(inactiveStyle));
            holder.priceText.setTextColor(AppContainer.getInstance().getContext().getResources().getColor(inactiveStyle));
            holder.autoDownloadsLabelText.setTextColor(AppContainer.getInstance().getContext().getResources().getColor(inactiveStyle));
            holder.backIssuesLabelText.setTextColor(AppContainer.getInstance().getContext().getResources().getColor(inactiveStyle));
        } else if (holder.titleText.getTag() != null) {
            holder.titleText.setTextColor((Integer) holder.titleText.getTag());
            holder.backIssuesText.setTextColor((Integer) holder.backIssuesText.getTag());
            holder.autoDownloadsText.setTextColor((Integer) holder.autoDownloadsText.getTag());
            holder.priceText.setTextColor((Integer) holder.priceText.getTag());
            holder.autoDownloadsLabelText.setTextColor(
                    (Integer) holder.autoDownloadsLabelText.getTag());
            holder.backIssuesLabelText.setTextColor(
                    (Integer) holder.backIssuesLabelText.getTag());
        }
    }

    /**
     * The default id is stored before rendering so each card's initial style reflects it; this
     * overwrites any id set earlier through setSelectedPlan.
     */
    public void setPlans(List<Subscription> subscriptions, String defaultPlanId, boolean compact) {
        selectedPlanId = defaultPlanId;
        renderPlans(subscriptions);
        // Compact mode removes the scroll view's padding and hides the header whatever the screen
        // type.
        if (compact) {
            View scrollView = findViewById(Ids.root_scroll);
            scrollView.setPadding(0, 0, 0, 0);
            findViewById(Ids.products_header).setVisibility(GONE);
        }
    }

    /**
     * Restyles every rendered card so exactly those whose id equals subscriptionId look selected;
     * before rendering it only stores the id.
     */
    public void setSelectedPlan(String subscriptionId) {
        selectedPlanId = subscriptionId;

        if (planViews != null) {
            for (PlanViewHolder holder : planViews) {
                styleSelection(holder, holder.subscription.getId().equals(subscriptionId));
            }
        }
    }

    /**
     * Height of the plan container only; it is 0 until layout.
     */
    public int getContentHeight() {
        return findViewById(Ids.subscriptions_view).getHeight();
    }

    /**
     * Returns whichever is taller, the plan container or the loading view, so the height is not 0
     * while the loading view is still shown.
     */
    public int getViewHeight() {
        View loadingView = findViewById(Ids.subscriptions_loading_view);
        return Math.max(plansContainer.getHeight(), loadingView.getHeight());
    }

    public String getViewTitle() {
        return getContext().getString(Strings.subscription_plans);
    }

    /**
     * Passing null restores local selection on click.
     */
    public void setSubscriptionPlansViewListener(OnPlanListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a host that needs to react once the plans render and to decide what a plan
     * click does.
     */
    public interface OnPlanListener {

        void onPlansLoaded();

        void onPlanSelected(Subscription subscription);
    }

    /**
     * Static entry to the private click handling, for code holding only the view and the
     * subscription.
     */
    public static void onPlanClickStatic(SubscriptionPlansView plansView, Subscription subscription,
            android.view.View view) {
        plansView.onPlanClick(view, subscription);
    }

    /**
     * Caches the text views of one plan card and the subscription it shows, so restyling needs no
     * further view lookups. root is the root_view found inside the card, which is what gets the
     * selection background.
     */
    public static class PlanViewHolder {

        View root;
        TextView titleText;
        TextView priceText;
        TextView popularText;
        TextView backIssuesText;
        TextView backIssuesLabelText;
        TextView autoDownloadsText;
        TextView autoDownloadsLabelText;
        Subscription subscription;

        public PlanViewHolder(View v, Subscription subscription) {
            root = v.findViewById(Ids.root_view);
            titleText = (TextView) v.findViewById(Ids.subscription_title);
            backIssuesText = (TextView) v.findViewById(Ids.subscription_back_issues);
            autoDownloadsText = (TextView) v.findViewById(Ids.subscription_auto_downloads);
            priceText = (TextView) v.findViewById(Ids.subscription_price);
            popularText = (TextView) v.findViewById(Ids.subscription_popular);
            backIssuesLabelText = (TextView) v.findViewById(Ids.subscription_back_issues_label);
            autoDownloadsLabelText = (TextView) v.findViewById(
                    Ids.subscription_auto_downloads_label);
            this.subscription = subscription;
        }
    }
}
