/*
 * Holds the views of the accounts layout: a LinearLayout root, a Toolbar and two
 * FragmentContainerViews. bind requires toolbar and fragment_container. It accepts a layout
 * without fragment_menu and then leaves fragmentMenu null, so code reading that field has to check
 * for null. Both inflate overloads build the view tree and hand it to bind.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file accounts.xml.
 */
public final class AccountsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Nullable, unlike the other fields; it is null whenever the bound layout has no fragment_menu
     * child.
     */
    @Nullable
    public final FragmentContainerView fragmentMenu;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public static AccountsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate gets false so it returns the layout root; attaching, if asked, is done by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.accounts, parent, false);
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

    private AccountsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @Nullable FragmentContainerView fragmentMenu, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentMenu = fragmentMenu;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static AccountsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // No null check, so a missing fragment_menu is allowed. id is overwritten by the next
            // step, so the error message can never name fragment_menu.
            id = R.id.fragment_menu;
            FragmentContainerView fragmentMenu = ViewBindings.findChildViewById(rootView, id);

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new AccountsBinding((LinearLayout) rootView, toolbar, fragmentMenu, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
