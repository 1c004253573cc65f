/*
 * Wraps the billing_info_address layout, a LinearLayout holding a billing address form: a section
 * label; street, city, state and zip fields built from LabeledEditTextLayout; and a country
 * EditTextSpinner with its own label. bind looks up all seven children, each required, in a fixed
 * order and throws on the first one missing, so a returned binding always has every field
 * non-null. Both inflate overloads end in bind, so callers get the same checks whether they
 * inflate or bind an existing view.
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

public final class BillingInfoAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billingInformationLabel;

  @NonNull
  public final LabeledEditTextLayout paymentCreditCardCity;

  @NonNull
  public final LabeledEditTextLayout paymentCreditCardState;

  @NonNull
  public final LabeledEditTextLayout paymentCreditCardStreet;

  @NonNull
  public final LabeledEditTextLayout paymentCreditCardZip;

  /**
   * Typed as EditTextSpinner, unlike the four LabeledEditTextLayout fields, so it cannot be
   * handled through that shared type.
   */
  @NonNull
  public final EditTextSpinner userCreditCardCountry;

  @NonNull
  public final TextView userCreditCardCountryLabel;

  private BillingInfoAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billingInformationLabel,
      @NonNull LabeledEditTextLayout paymentCreditCardCity,
      @NonNull LabeledEditTextLayout paymentCreditCardState,
      @NonNull LabeledEditTextLayout paymentCreditCardStreet,
      @NonNull LabeledEditTextLayout paymentCreditCardZip,
      @NonNull EditTextSpinner userCreditCardCountry,
      @NonNull TextView userCreditCardCountryLabel) {
    this.rootView = rootView;
    this.billingInformationLabel = billingInformationLabel;
    this.paymentCreditCardCity = paymentCreditCardCity;
    this.paymentCreditCardState = paymentCreditCardState;
    this.paymentCreditCardStreet = paymentCreditCardStreet;
    this.paymentCreditCardZip = paymentCreditCardZip;
    this.userCreditCardCountry = userCreditCardCountry;
    this.userCreditCardCountryLabel = userCreditCardCountryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingInfoAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a non-null parent only supplies layout params and the call
    // returns the form's root for bind. Attaching then happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.billing_info_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is label, city, state, street, zip, country, then country label, and id is
    // reassigned before each one. If both zip and country are absent, the break happens at zip, so
    // only payment_credit_card_zip appears in the message.
    missingId: {
      id = R.id.billing_information_label;
      TextView billingInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingInformationLabel == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_city;
      LabeledEditTextLayout paymentCreditCardCity = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardCity == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_state;
      LabeledEditTextLayout paymentCreditCardState = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardState == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_street;
      LabeledEditTextLayout paymentCreditCardStreet = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardStreet == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_zip;
      LabeledEditTextLayout paymentCreditCardZip = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardZip == null) {
        break missingId;
      }

      id = R.id.user_credit_card_country;
      EditTextSpinner userCreditCardCountry = ViewBindings.findChildViewById(rootView, id);
      if (userCreditCardCountry == null) {
        break missingId;
      }

      id = R.id.user_credit_card_country_label;
      TextView userCreditCardCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (userCreditCardCountryLabel == null) {
        break missingId;
      }

      // The root cast runs only after all seven children are found, so a non-LinearLayout root
      // with a missing child reports the missing id instead of a ClassCastException.
      return new BillingInfoAddressBinding((LinearLayout) rootView, billingInformationLabel,
          paymentCreditCardCity, paymentCreditCardState, paymentCreditCardStreet,
          paymentCreditCardZip, userCreditCardCountry, userCreditCardCountryLabel);
    }
    // getResourceName yields the full package:id/entry form, so the message identifies the exact
    // view id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
