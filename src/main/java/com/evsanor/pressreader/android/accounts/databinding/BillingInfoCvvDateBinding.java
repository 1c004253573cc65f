/*
 * Holds typed references to the views of the billing_info_cvv_date layout: an expiration error
 * label, an expiration label, month and year spinners and a CVV field, all under a LinearLayout
 * root. Callers either inflate the layout, optionally adding it to a parent, or pass an already
 * inflated view to bind. Both paths end in bind, which looks each view up once and fails fast when
 * one is absent. The fields are final, so the references stay fixed for the binding's life.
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
import com.evsanor.pressreader.android.accounts.payment.view.EditTextSpinner;
import com.evsanor.pressreader.android.accounts.payment.view.LabeledEditTextLayout;

public final class BillingInfoCvvDateBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to LinearLayout only after all children are
   * found, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidExpirationDateErrorLabel;

  @NonNull
  public final TextView paymentCreditCardExpireDateLabel;

  @NonNull
  public final EditTextSpinner paymentCreditCardExpireMonth;

  @NonNull
  public final EditTextSpinner paymentCreditCardExpireYear;

  @NonNull
  public final LabeledEditTextLayout paymentCreditCvv;

  private BillingInfoCvvDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invalidExpirationDateErrorLabel,
      @NonNull TextView paymentCreditCardExpireDateLabel,
      @NonNull EditTextSpinner paymentCreditCardExpireMonth,
      @NonNull EditTextSpinner paymentCreditCardExpireYear,
      @NonNull LabeledEditTextLayout paymentCreditCvv) {
    this.rootView = rootView;
    this.invalidExpirationDateErrorLabel = invalidExpirationDateErrorLabel;
    this.paymentCreditCardExpireDateLabel = paymentCreditCardExpireDateLabel;
    this.paymentCreditCardExpireMonth = paymentCreditCardExpireMonth;
    this.paymentCreditCardExpireYear = paymentCreditCardExpireYear;
    this.paymentCreditCvv = paymentCreditCvv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoCvvDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingInfoCvvDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent only supplies layout params, and
    // attaching is done separately below. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.billing_info_cvv_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoCvvDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves the block before the return, so control falls to the throw with id still
    // naming the view that failed. For example, if the year spinner is absent, both labels and the
    // month spinner are found, id is set to payment_credit_card_expire_year, and the CVV field is
    // never looked up.
    missingId: {
      id = R.id.invalid_expiration_date_error_label;
      TextView invalidExpirationDateErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (invalidExpirationDateErrorLabel == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_expire_date_label;
      TextView paymentCreditCardExpireDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardExpireDateLabel == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_expire_month;
      EditTextSpinner paymentCreditCardExpireMonth = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardExpireMonth == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_expire_year;
      EditTextSpinner paymentCreditCardExpireYear = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardExpireYear == null) {
        break missingId;
      }

      id = R.id.payment_credit_cvv;
      LabeledEditTextLayout paymentCreditCvv = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCvv == null) {
        break missingId;
      }

      return new BillingInfoCvvDateBinding((LinearLayout) rootView, invalidExpirationDateErrorLabel,
          paymentCreditCardExpireDateLabel, paymentCreditCardExpireMonth, paymentCreditCardExpireYear,
          paymentCreditCvv);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message; it throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
