/*
 * Holds the fragment_accounts_menu layout: a FrameLayout root and the rv_accounts RecyclerView,
 * its only bound child. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming rv_accounts if that view is missing, so the rvAccounts field is
 * never null.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsanor.pressreader.android.accounts.R;

/**
 * A view binding class for the layout file fragment_accounts_menu.xml.
 */
public final class FragmentAccountsMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvAccounts;

    @NonNull
    public static FragmentAccountsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountsMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the root itself because attachToRoot is false; addView then attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_accounts_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentAccountsMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAccounts) {
        this.rootView = rootView;
        this.rvAccounts = rvAccounts;
    }

    @NonNull
    public static FragmentAccountsMenuBinding bind(@NonNull View rootView) {
        int id;
        // A single lookup. Breaking out of the labeled block leads to the error below with id
        // still set to rv_accounts.
        missingId: {
            id = R.id.rv_accounts;
            RecyclerView rvAccounts = ViewBindings.findChildViewById(rootView, id);
            if (rvAccounts == null) {
                break missingId;
            }

            // The root must be a FrameLayout here; any other root type throws ClassCastException.
            return new FragmentAccountsMenuBinding((FrameLayout) rootView, rvAccounts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
