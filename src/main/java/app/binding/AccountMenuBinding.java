/*
 * Finds the four required children of an account menu layout by id and wraps them, with the
 * LinearLayout root, in one holder whose fields never change after construction. bind is the only
 * way to build one. It checks each child in a fixed order and either returns a binding with every
 * public field set or throws. The delete-account child is wrapped again by
 * ItemMenuDeleteAccountBinding.fromView, so callers reach its inner views through that nested
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.welvalia.IdResources;

public final class AccountMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RelativeLayout closeLayout;

    @NonNull
    public final ItemMenuDeleteAccountBinding deleteAccountView;

    @NonNull
    public final RecyclerView links;

    private AccountMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RelativeLayout closeLayout, @NonNull ItemMenuDeleteAccountBinding deleteAccountView, @NonNull RecyclerView links) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.closeLayout = closeLayout;
        this.deleteAccountView = deleteAccountView;
        this.links = links;
    }

    @NonNull
    public static AccountMenuBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup fails it still holds the id that
        // was missing. For example, if the close button exists but closeLayout does not, the
        // exception names closeLayout, not close.
        int id = IdResources.close;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = IdResources.closeLayout;
            RelativeLayout closeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (closeLayout != null) {
                id = IdResources.item_menu_delete_account_view;
                View deleteAccountView = ViewBindings.findChildViewById(rootView, id);
                if (deleteAccountView != null) {
                    // The nested binding is created before the links lookup, but it is discarded
                    // if links turns out to be missing.
                    ItemMenuDeleteAccountBinding binding_deleteAccountView = ItemMenuDeleteAccountBinding.fromView(deleteAccountView);
                    id = IdResources.links;
                    RecyclerView links = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (links != null) {
                        // The cast requires the passed root to be a LinearLayout. Any other view
                        // type fails here with ClassCastException instead of the missing-view
                        // error.
                        return new AccountMenuBinding((LinearLayout) rootView, closeButton, closeLayout, binding_deleteAccountView, links);
                    }
                }
            }
        }
        // Only reached when one of the four lookups returned null. getResourceName turns the
        // remembered id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
