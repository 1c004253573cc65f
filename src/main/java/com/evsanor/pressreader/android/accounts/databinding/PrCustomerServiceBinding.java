/*
 * Binds the pr_customer_service layout to final fields: a LinearLayout root holding two text
 * views, a divider and a toolbar. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds each child by id in declaration order and throws on the first missing id, so it
 * never returns a partially filled binding.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;

public final class PrCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customerServiceEmail;

  @NonNull
  public final TextView customerServicePhone;

  /**
   * Typed as plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  private PrCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customerServiceEmail, @NonNull TextView customerServicePhone,
      @NonNull View divider, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customerServiceEmail = customerServiceEmail;
    this.customerServicePhone = customerServicePhone;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pr_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrCustomerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If any lookup returns null, control jumps past the return while id still holds that view's
    // id. For example, a missing phone view stops the search before the divider and toolbar are
    // looked up, and the message names the phone id.
    missingId: {
      id = R.id.customer_service_email;
      TextView customerServiceEmail = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceEmail == null) {
        break missingId;
      }

      id = R.id.customer_service_phone;
      TextView customerServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (customerServicePhone == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a LinearLayout.
      return new PrCustomerServiceBinding((LinearLayout) rootView, customerServiceEmail,
          customerServicePhone, divider, toolbar);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
