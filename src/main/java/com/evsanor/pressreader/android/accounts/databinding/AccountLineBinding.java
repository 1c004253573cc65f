/*
 * Holds the views of the account_line layout: a LinearLayout root, an OvalButton icon and two
 * TextViews, label and descriptionText. Both inflate overloads end in bind, which finds each child
 * by id before the private constructor runs, so a binding never exists with a null field. If the
 * layout lacks any of the three ids, bind throws a NullPointerException naming the first missing
 * id instead of returning a partial binding.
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
import com.evsanor.pressreader.android.accounts.authorization.view.OvalButton;

/**
 * A view binding class for the layout file account_line.xml.
 */
public final class AccountLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OvalButton icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public static AccountLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than parent, while a non-null parent still supplies layout params. attachToParent
        // true with a null parent fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.account_line, parent, false);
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

    private AccountLineBinding(@NonNull LinearLayout rootView, @NonNull OvalButton icon, @NonNull TextView label, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static AccountLineBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id last looked up, so a break reports the first missing view in the
        // order icon, label, description_text.
        missingId: {
            id = R.id.icon;
            OvalButton icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new AccountLineBinding((LinearLayout) rootView, icon, label, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
