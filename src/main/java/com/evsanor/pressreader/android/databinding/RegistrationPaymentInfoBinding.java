/*
 * Binds the card payment form layout to typed fields: card number, holder, CVV, card type and
 * expiry spinners, and billing street, city, state, zip and country. Either inflate overload
 * builds the layout and passes its root to bind. bind resolves each child by id in a fixed order
 * and throws NullPointerException at the first required one that is absent. The two label fields
 * may be null, every other field is non-null once bind returns, and none of them change after
 * construction.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class RegistrationPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout omits the billing address label; bind does not check it, so
   * callers must.
   */
  @Nullable
  public final TextView paymentCreditBillingAddressLabel;

  @NonNull
  public final EditText paymentCreditCardCity;

  @NonNull
  public final TextView paymentCreditCardCountry;

  @NonNull
  public final LinearLayout paymentCreditCardCountryLayout;

  @NonNull
  public final Spinner paymentCreditCardExpireMonth;

  @NonNull
  public final Spinner paymentCreditCardExpireYear;

  @NonNull
  public final EditText paymentCreditCardHolder;

  @NonNull
  public final EditText paymentCreditCardNumber;

  @NonNull
  public final EditText paymentCreditCardState;

  @NonNull
  public final EditText paymentCreditCardStreet;

  @NonNull
  public final Spinner paymentCreditCardType;

  /**
   * Like the billing address label, this may be null when the layout lacks it.
   */
  @Nullable
  public final TextView paymentCreditCardTypeLabel;

  @NonNull
  public final EditText paymentCreditCardZip;

  @NonNull
  public final EditText paymentCreditCvv;

  private RegistrationPaymentInfoBinding(@NonNull View rootView,
      @Nullable TextView paymentCreditBillingAddressLabel,
      @NonNull EditText paymentCreditCardCity, @NonNull TextView paymentCreditCardCountry,
      @NonNull LinearLayout paymentCreditCardCountryLayout,
      @NonNull Spinner paymentCreditCardExpireMonth,
      @NonNull Spinner paymentCreditCardExpireYear, @NonNull EditText paymentCreditCardHolder,
      @NonNull EditText paymentCreditCardNumber, @NonNull EditText paymentCreditCardState,
      @NonNull EditText paymentCreditCardStreet, @NonNull Spinner paymentCreditCardType,
      @Nullable TextView paymentCreditCardTypeLabel, @NonNull EditText paymentCreditCardZip,
      @NonNull EditText paymentCreditCvv) {
    this.rootView = rootView;
    this.paymentCreditBillingAddressLabel = paymentCreditBillingAddressLabel;
    this.paymentCreditCardCity = paymentCreditCardCity;
    this.paymentCreditCardCountry = paymentCreditCardCountry;
    this.paymentCreditCardCountryLayout = paymentCreditCardCountryLayout;
    this.paymentCreditCardExpireMonth = paymentCreditCardExpireMonth;
    this.paymentCreditCardExpireYear = paymentCreditCardExpireYear;
    this.paymentCreditCardHolder = paymentCreditCardHolder;
    this.paymentCreditCardNumber = paymentCreditCardNumber;
    this.paymentCreditCardState = paymentCreditCardState;
    this.paymentCreditCardStreet = paymentCreditCardStreet;
    this.paymentCreditCardType = paymentCreditCardType;
    this.paymentCreditCardTypeLabel = paymentCreditCardTypeLabel;
    this.paymentCreditCardZip = paymentCreditCardZip;
    this.paymentCreditCvv = paymentCreditCvv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as plain View because bind stores the root without a cast, so any root type is
    // accepted.
    return rootView;
  }

  @NonNull
  public static RegistrationPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView does the attaching, so the returned
    // root is the form and not the parent. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPaymentInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just made, so breaking out leaves the id of the first
    // missing required view, which the code below turns into a resource name. If both the city and
    // CVV fields were absent, only the city is reported because it is checked first.
    missingId: {
      // This optional lookup passes its id straight to the call without touching id. A missing
      // label therefore neither breaks out nor changes which id would be reported.
      TextView paymentCreditBillingAddressLabel = ViewBindings.findChildViewById(rootView, R.id.payment_credit_billing_address_label);
      id = R.id.payment_credit_card_city;
      EditText paymentCreditCardCity = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardCity == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_country;
      TextView paymentCreditCardCountry = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardCountry == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_country_layout;
      LinearLayout paymentCreditCardCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardCountryLayout == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_expire_month;
      Spinner paymentCreditCardExpireMonth = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardExpireMonth == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_expire_year;
      Spinner paymentCreditCardExpireYear = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardExpireYear == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_holder;
      EditText paymentCreditCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardHolder == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_number;
      EditText paymentCreditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_state;
      EditText paymentCreditCardState = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardState == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_street;
      EditText paymentCreditCardStreet = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardStreet == null) {
        break missingId;
      }

      id = R.id.payment_credit_card_type;
      Spinner paymentCreditCardType = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardType == null) {
        break missingId;
      }

      // This optional lookup sits between required ones and leaves id at the card type value,
      // which the zip lookup then overwrites.
      TextView paymentCreditCardTypeLabel = ViewBindings.findChildViewById(rootView, R.id.payment_credit_card_type_label);

      id = R.id.payment_credit_card_zip;
      EditText paymentCreditCardZip = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCardZip == null) {
        break missingId;
      }

      id = R.id.payment_credit_cvv;
      EditText paymentCreditCvv = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditCvv == null) {
        break missingId;
      }

      // Reached only when all twelve required views were found; the two optional labels pass
      // through as found, possibly null.
      return new RegistrationPaymentInfoBinding(rootView, paymentCreditBillingAddressLabel,
          paymentCreditCardCity, paymentCreditCardCountry, paymentCreditCardCountryLayout,
          paymentCreditCardExpireMonth, paymentCreditCardExpireYear, paymentCreditCardHolder,
          paymentCreditCardNumber, paymentCreditCardState, paymentCreditCardStreet,
          paymentCreditCardType, paymentCreditCardTypeLabel, paymentCreditCardZip, paymentCreditCvv);
    }
    // getResourceName gives the full resource name of the failing id, so the message names the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
