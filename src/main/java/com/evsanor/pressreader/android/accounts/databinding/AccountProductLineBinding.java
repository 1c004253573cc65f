/*
 * Holds the views of the account_product_line layout: a LinearLayout root and a productName
 * TextView. It also holds four LinearLayout containers, for balance, renew, expiration and plan,
 * each followed by its description TextView, plus a back-issue description TextView with no
 * container. Both inflate overloads and a direct bind call meet in bind, which looks up every id
 * before the private constructor runs. Every field is required, so a layout lacking any of the ten
 * ids makes bind throw instead of returning.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file account_product_line.xml.
 */
public final class AccountProductLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productName;

    /**
     * Each ll...Container field is bound separately from the tv...Description TextView that
     * follows it, so a caller can reach the container and its text independently.
     */
    @NonNull
    public final LinearLayout llBalanceContainer;

    @NonNull
    public final TextView tvBalanceDescription;

    @NonNull
    public final LinearLayout llRenewContainer;

    @NonNull
    public final TextView tvRenewDescription;

    @NonNull
    public final LinearLayout llExpirationContainer;

    @NonNull
    public final TextView tvExpirationDescription;

    @NonNull
    public final LinearLayout llPlanContainer;

    @NonNull
    public final TextView tvPlanDescription;

    /**
     * The only description here with no matching container field.
     */
    @NonNull
    public final TextView tvBackIssueDescription;

    @NonNull
    public static AccountProductLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountProductLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the inflated root instead of the parent; a given parent
        // still supplies layout params, and addView below does the attaching. attachToParent true
        // with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.account_product_line, parent, false);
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

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private AccountProductLineBinding(@NonNull LinearLayout rootView, @NonNull TextView productName, @NonNull LinearLayout llBalanceContainer, @NonNull TextView tvBalanceDescription, @NonNull LinearLayout llRenewContainer, @NonNull TextView tvRenewDescription, @NonNull LinearLayout llExpirationContainer, @NonNull TextView tvExpirationDescription, @NonNull LinearLayout llPlanContainer, @NonNull TextView tvPlanDescription, @NonNull TextView tvBackIssueDescription) {
        this.rootView = rootView;
        this.productName = productName;
        this.llBalanceContainer = llBalanceContainer;
        this.tvBalanceDescription = tvBalanceDescription;
        this.llRenewContainer = llRenewContainer;
        this.tvRenewDescription = tvRenewDescription;
        this.llExpirationContainer = llExpirationContainer;
        this.tvExpirationDescription = tvExpirationDescription;
        this.llPlanContainer = llPlanContainer;
        this.tvPlanDescription = tvPlanDescription;
        this.tvBackIssueDescription = tvBackIssueDescription;
    }

    @NonNull
    public static AccountProductLineBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, from product_name to tv_back_issue_description, and stop
        // at the first miss; id keeps the failing id for the message below. For example, a layout
        // lacking both ll_renew_container and tv_plan_description reports ll_renew_container,
        // because it is checked first.
        missingId: {
            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.ll_balance_container;
            LinearLayout llBalanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBalanceContainer == null) {
                break missingId;
            }

            id = R.id.tv_balance_description;
            TextView tvBalanceDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceDescription == null) {
                break missingId;
            }

            id = R.id.ll_renew_container;
            LinearLayout llRenewContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRenewContainer == null) {
                break missingId;
            }

            id = R.id.tv_renew_description;
            TextView tvRenewDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewDescription == null) {
                break missingId;
            }

            id = R.id.ll_expiration_container;
            LinearLayout llExpirationContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExpirationContainer == null) {
                break missingId;
            }

            id = R.id.tv_expiration_description;
            TextView tvExpirationDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvExpirationDescription == null) {
                break missingId;
            }

            id = R.id.ll_plan_container;
            LinearLayout llPlanContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPlanContainer == null) {
                break missingId;
            }

            id = R.id.tv_plan_description;
            TextView tvPlanDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanDescription == null) {
                break missingId;
            }

            id = R.id.tv_back_issue_description;
            TextView tvBackIssueDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBackIssueDescription == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout, even when all ten
            // children were found.
            return new AccountProductLineBinding((LinearLayout) rootView, productName, llBalanceContainer, tvBalanceDescription, llRenewContainer, tvRenewDescription, llExpirationContainer, tvExpirationDescription, llPlanContainer, tvPlanDescription, tvBackIssueDescription);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
