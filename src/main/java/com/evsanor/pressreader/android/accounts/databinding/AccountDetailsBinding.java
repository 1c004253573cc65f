/*
 * Holds direct references to the views of the account details layout, found once by id so callers
 * reach them without searching the tree. inflate creates the layout and hands its root to bind,
 * which looks the children up in declaration order and throws at the first required one that is
 * absent, naming it. infoHeader is the only view allowed to be missing, so it alone can be null.
 * The root itself must be a LinearLayout, because bind casts it to one.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckboxView;

/**
 * A view binding class for the layout file account_details.xml.
 */
public final class AccountDetailsBinding implements ViewBinding {
    /**
     * The inflated layout's root; getRoot returns it, and it is the view a caller adds to its
     * hierarchy.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Required, like every field except infoHeader: bind throws rather than build a binding
     * without it.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView btnTakePhoto;

    /**
     * May be null, because bind does not require this view; callers must check it before use.
     */
    @Nullable
    public final TextView infoHeader;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final LinearLayout passwordBlock;

    /**
     * SettingsActionView and SettingsCheckboxView rows are found by id here and nothing more; bind
     * does not set them up.
     */
    @NonNull
    public final SettingsActionView passwordActionView;

    /**
     * The holder and its container, here and for products, are looked up separately, so both must
     * be present in the layout.
     */
    @NonNull
    public final LinearLayout subcriptionContainerHolder;

    @NonNull
    public final LinearLayout subcriptionContainer;

    @NonNull
    public final LinearLayout productsContainerHolder;

    @NonNull
    public final LinearLayout productsContainer;

    @NonNull
    public final TextView socialAccountsHeader;

    @NonNull
    public final LinearLayout socialAccountsContainer;

    @NonNull
    public final TextView emailConsentHeader;

    @NonNull
    public final LinearLayout emailConsentBlock;

    /**
     * The news digest and offers switches are SettingsCheckboxView rows, not platform switches.
     */
    @NonNull
    public final SettingsCheckboxView newsDigestSwitch;

    @NonNull
    public final SettingsCheckboxView offersAndPromotionsSwitch;

    @NonNull
    public final LinearLayout autodeliveryBlock;

    @NonNull
    public final SettingsActionView autodeliveryActionView;

    /**
     * Unlike the password, autodelivery and sign-out rows, this row has no block field of its own.
     */
    @NonNull
    public final SettingsActionView deviceManagementActionView;

    @NonNull
    public final LinearLayout offlineBlock;

    @NonNull
    public final SettingsCheckboxView offlineRow;

    @NonNull
    public final LinearLayout signOutBlock;

    @NonNull
    public final SettingsActionView signOutActionView;

    /**
     * Only the block is bound; no view inside it has a field.
     */
    @NonNull
    public final LinearLayout deleteAccountBlock;

    /**
     * Inflates with no parent, so the root's layout attributes get no parent params until a caller
     * adds it somewhere.
     */
    @NonNull
    public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the inflater returns the layout root itself; a given
        // parent still supplies the layout params that the root's attributes are read into.
        View root = inflater.inflate(R.layout.account_details, parent, false);
        // Adding the root here, instead of passing true to inflate, keeps the root, not the
        // parent, as the view handed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind either returns a complete binding or throws.
        return bind(root);
    }

    /**
     * Typed as LinearLayout, narrowing the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Private: instances come only from bind, after every required view has been found.
     */
    private AccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout avatarContainer, @NonNull ImageView avatar, @NonNull ImageView btnTakePhoto, @Nullable TextView infoHeader, @NonNull LinearLayout infoContainer, @NonNull LinearLayout passwordBlock, @NonNull SettingsActionView passwordActionView, @NonNull LinearLayout subcriptionContainerHolder, @NonNull LinearLayout subcriptionContainer, @NonNull LinearLayout productsContainerHolder, @NonNull LinearLayout productsContainer, @NonNull TextView socialAccountsHeader, @NonNull LinearLayout socialAccountsContainer, @NonNull TextView emailConsentHeader, @NonNull LinearLayout emailConsentBlock, @NonNull SettingsCheckboxView newsDigestSwitch, @NonNull SettingsCheckboxView offersAndPromotionsSwitch, @NonNull LinearLayout autodeliveryBlock, @NonNull SettingsActionView autodeliveryActionView, @NonNull SettingsActionView deviceManagementActionView, @NonNull LinearLayout offlineBlock, @NonNull SettingsCheckboxView offlineRow, @NonNull LinearLayout signOutBlock, @NonNull SettingsActionView signOutActionView, @NonNull LinearLayout deleteAccountBlock) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.avatarContainer = avatarContainer;
        this.avatar = avatar;
        this.btnTakePhoto = btnTakePhoto;
        this.infoHeader = infoHeader;
        this.infoContainer = infoContainer;
        this.passwordBlock = passwordBlock;
        this.passwordActionView = passwordActionView;
        this.subcriptionContainerHolder = subcriptionContainerHolder;
        this.subcriptionContainer = subcriptionContainer;
        this.productsContainerHolder = productsContainerHolder;
        this.productsContainer = productsContainer;
        this.socialAccountsHeader = socialAccountsHeader;
        this.socialAccountsContainer = socialAccountsContainer;
        this.emailConsentHeader = emailConsentHeader;
        this.emailConsentBlock = emailConsentBlock;
        this.newsDigestSwitch = newsDigestSwitch;
        this.offersAndPromotionsSwitch = offersAndPromotionsSwitch;
        this.autodeliveryBlock = autodeliveryBlock;
        this.autodeliveryActionView = autodeliveryActionView;
        this.deviceManagementActionView = deviceManagementActionView;
        this.offlineBlock = offlineBlock;
        this.offlineRow = offlineRow;
        this.signOutBlock = signOutBlock;
        this.signOutActionView = signOutActionView;
        this.deleteAccountBlock = deleteAccountBlock;
    }

    @NonNull
    public static AccountDetailsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when the labelled block is left early it
        // names the view that was missing.
        int id;
        // Breaking out of this labelled block skips the return inside it and falls through to the
        // throw below.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the views below the root, not the root itself, and gives
            // null when none has the id.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.avatar_container;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_take_photo;
            ImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnTakePhoto == null) {
                break missingId;
            }

            id = R.id.info_header;
            // No null check: a missing info_header leaves infoHeader null and binding goes on.
            TextView infoHeader = ViewBindings.findChildViewById(rootView, id);

            // Each remaining lookup follows the same pattern; when several views are missing, only
            // the first one in this order is reported.
            id = R.id.info_container;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.password_block;
            LinearLayout passwordBlock = ViewBindings.findChildViewById(rootView, id);
            if (passwordBlock == null) {
                break missingId;
            }

            id = R.id.password_action_view;
            SettingsActionView passwordActionView = ViewBindings.findChildViewById(rootView, id);
            if (passwordActionView == null) {
                break missingId;
            }

            id = R.id.subcription_container_holder;
            LinearLayout subcriptionContainerHolder = ViewBindings.findChildViewById(rootView, id);
            if (subcriptionContainerHolder == null) {
                break missingId;
            }

            id = R.id.subcription_container;
            LinearLayout subcriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (subcriptionContainer == null) {
                break missingId;
            }

            id = R.id.products_container_holder;
            LinearLayout productsContainerHolder = ViewBindings.findChildViewById(rootView, id);
            if (productsContainerHolder == null) {
                break missingId;
            }

            id = R.id.products_container;
            LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
            if (productsContainer == null) {
                break missingId;
            }

            id = R.id.social_accounts_header;
            TextView socialAccountsHeader = ViewBindings.findChildViewById(rootView, id);
            if (socialAccountsHeader == null) {
                break missingId;
            }

            id = R.id.social_accounts_container;
            LinearLayout socialAccountsContainer = ViewBindings.findChildViewById(rootView, id);
            if (socialAccountsContainer == null) {
                break missingId;
            }

            id = R.id.email_consent_header;
            TextView emailConsentHeader = ViewBindings.findChildViewById(rootView, id);
            if (emailConsentHeader == null) {
                break missingId;
            }

            id = R.id.email_consent_block;
            LinearLayout emailConsentBlock = ViewBindings.findChildViewById(rootView, id);
            if (emailConsentBlock == null) {
                break missingId;
            }

            id = R.id.news_digest_switch;
            SettingsCheckboxView newsDigestSwitch = ViewBindings.findChildViewById(rootView, id);
            if (newsDigestSwitch == null) {
                break missingId;
            }

            id = R.id.offers_and_promotions_switch;
            SettingsCheckboxView offersAndPromotionsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (offersAndPromotionsSwitch == null) {
                break missingId;
            }

            id = R.id.autodelivery_block;
            LinearLayout autodeliveryBlock = ViewBindings.findChildViewById(rootView, id);
            if (autodeliveryBlock == null) {
                break missingId;
            }

            id = R.id.autodelivery_action_view;
            SettingsActionView autodeliveryActionView = ViewBindings.findChildViewById(rootView, id);
            if (autodeliveryActionView == null) {
                break missingId;
            }

            id = R.id.device_management_action_view;
            SettingsActionView deviceManagementActionView = ViewBindings.findChildViewById(rootView, id);
            if (deviceManagementActionView == null) {
                break missingId;
            }

            id = R.id.offline_block;
            LinearLayout offlineBlock = ViewBindings.findChildViewById(rootView, id);
            if (offlineBlock == null) {
                break missingId;
            }

            id = R.id.offline_row;
            SettingsCheckboxView offlineRow = ViewBindings.findChildViewById(rootView, id);
            if (offlineRow == null) {
                break missingId;
            }

            id = R.id.sign_out_block;
            LinearLayout signOutBlock = ViewBindings.findChildViewById(rootView, id);
            if (signOutBlock == null) {
                break missingId;
            }

            id = R.id.sign_out_action_view;
            SettingsActionView signOutActionView = ViewBindings.findChildViewById(rootView, id);
            if (signOutActionView == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 25 required views were found.
            id = R.id.delete_account_block;
            LinearLayout deleteAccountBlock = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountBlock == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check; a root of any other type makes
            // this throw ClassCastException instead.
            return new AccountDetailsBinding((LinearLayout) rootView, toolbar, avatarContainer, avatar, btnTakePhoto, infoHeader, infoContainer, passwordBlock, passwordActionView, subcriptionContainerHolder, subcriptionContainer, productsContainerHolder, productsContainer, socialAccountsHeader, socialAccountsContainer, emailConsentHeader, emailConsentBlock, newsDigestSwitch, offersAndPromotionsSwitch, autodeliveryBlock, autodeliveryActionView, deviceManagementActionView, offlineBlock, offlineRow, signOutBlock, signOutActionView, deleteAccountBlock);
        }
        // getResourceName gives the full name, so with delete_account_block missing the message
        // ends in a name of the form package:id/delete_account_block.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout that lacks a required view fails when it is bound, not later
        // at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
