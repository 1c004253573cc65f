/*
 * Binds the personal details form layout to typed fields: name, company, email, phone, password
 * and its confirmation, promo code, a country spinner, two email opt-in checkboxes and the
 * agreement and email communication texts. Inflating passes the new root to bind, which looks up
 * each view by id in field order. A missing required view stops bind with a NullPointerException
 * naming the first one found absent. The eight label views are looked up without a check and may
 * be null. All fields are final, so a new view tree needs a fresh bind.
 */
package com.evsanor.pressreader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.R;

public final class RegistrationPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView userAgreeText;

  @NonNull
  public final EditText userCompany;

  /**
   * The label fields in this class are nullable because bind stores whatever the lookup returns
   * without checking it. Read them only after a null check.
   */
  @Nullable
  public final TextView userCompanyLabel;

  @NonNull
  public final EditText userConfrimPwd;

  @Nullable
  public final TextView userConfrimPwdLabel;

  /**
   * A Spinner rather than a text field, so the country is picked from the spinner's items rather
   * than typed.
   */
  @NonNull
  public final Spinner userCreditCardCountry;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final TextView userEmailCommunication;

  @Nullable
  public final TextView userEmailLabel;

  @NonNull
  public final CheckBox userEmailNewsdigest;

  @NonNull
  public final CheckBox userEmailPromo;

  @NonNull
  public final EditText userFirstName;

  @Nullable
  public final TextView userFirstNameLabel;

  @NonNull
  public final EditText userLastName;

  @Nullable
  public final TextView userLastNameLabel;

  @NonNull
  public final EditText userPhone;

  @Nullable
  public final TextView userPhoneLabel;

  @NonNull
  public final EditText userPromo;

  @Nullable
  public final TextView userPromoLabel;

  @NonNull
  public final EditText userPwd;

  @Nullable
  public final TextView userPwdLabel;

  private RegistrationPersonalInfoBinding(@NonNull View rootView, @NonNull TextView userAgreeText,
      @NonNull EditText userCompany, @Nullable TextView userCompanyLabel,
      @NonNull EditText userConfrimPwd, @Nullable TextView userConfrimPwdLabel,
      @NonNull Spinner userCreditCardCountry, @NonNull EditText userEmail,
      @NonNull TextView userEmailCommunication, @Nullable TextView userEmailLabel,
      @NonNull CheckBox userEmailNewsdigest, @NonNull CheckBox userEmailPromo,
      @NonNull EditText userFirstName, @Nullable TextView userFirstNameLabel,
      @NonNull EditText userLastName, @Nullable TextView userLastNameLabel,
      @NonNull EditText userPhone, @Nullable TextView userPhoneLabel, @NonNull EditText userPromo,
      @Nullable TextView userPromoLabel, @NonNull EditText userPwd,
      @Nullable TextView userPwdLabel) {
    this.rootView = rootView;
    this.userAgreeText = userAgreeText;
    this.userCompany = userCompany;
    this.userCompanyLabel = userCompanyLabel;
    this.userConfrimPwd = userConfrimPwd;
    this.userConfrimPwdLabel = userConfrimPwdLabel;
    this.userCreditCardCountry = userCreditCardCountry;
    this.userEmail = userEmail;
    this.userEmailCommunication = userEmailCommunication;
    this.userEmailLabel = userEmailLabel;
    this.userEmailNewsdigest = userEmailNewsdigest;
    this.userEmailPromo = userEmailPromo;
    this.userFirstName = userFirstName;
    this.userFirstNameLabel = userFirstNameLabel;
    this.userLastName = userLastName;
    this.userLastNameLabel = userLastNameLabel;
    this.userPhone = userPhone;
    this.userPhoneLabel = userPhoneLabel;
    this.userPromo = userPromo;
    this.userPromoLabel = userPromoLabel;
    this.userPwd = userPwd;
    this.userPwdLabel = userPwdLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the uncast root passed to bind, so any View type is accepted as the root.
    return rootView;
  }

  @NonNull
  public static RegistrationPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches afterwards so the returned root
    // is the form itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup first stores its id in id, so a break carries out the id of the first
    // missing view. For example, if user_agree_text exists but user_company does not, the break
    // happens at the second check and the exception names user_company.
    missingId: {
      id = R.id.user_agree_text;
      TextView userAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreeText == null) {
        break missingId;
      }

      id = R.id.user_company;
      EditText userCompany = ViewBindings.findChildViewById(rootView, id);
      if (userCompany == null) {
        break missingId;
      }

      // Optional label lookups like this one bypass id, so an absent label never triggers the
      // exception and never changes the id reported for a later missing field.
      TextView userCompanyLabel = ViewBindings.findChildViewById(rootView, R.id.user_company_label);

      id = R.id.user_confrim_pwd;
      EditText userConfrimPwd = ViewBindings.findChildViewById(rootView, id);
      if (userConfrimPwd == null) {
        break missingId;
      }

      TextView userConfrimPwdLabel = ViewBindings.findChildViewById(rootView, R.id.user_confrim_pwd_label);

      id = R.id.user_credit_card_country;
      Spinner userCreditCardCountry = ViewBindings.findChildViewById(rootView, id);
      if (userCreditCardCountry == null) {
        break missingId;
      }

      id = R.id.user_email;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_email_communication;
      TextView userEmailCommunication = ViewBindings.findChildViewById(rootView, id);
      if (userEmailCommunication == null) {
        break missingId;
      }

      TextView userEmailLabel = ViewBindings.findChildViewById(rootView, R.id.user_email_label);

      id = R.id.user_email_newsdigest;
      CheckBox userEmailNewsdigest = ViewBindings.findChildViewById(rootView, id);
      if (userEmailNewsdigest == null) {
        break missingId;
      }

      id = R.id.user_email_promo;
      CheckBox userEmailPromo = ViewBindings.findChildViewById(rootView, id);
      if (userEmailPromo == null) {
        break missingId;
      }

      id = R.id.user_first_name;
      EditText userFirstName = ViewBindings.findChildViewById(rootView, id);
      if (userFirstName == null) {
        break missingId;
      }

      TextView userFirstNameLabel = ViewBindings.findChildViewById(rootView, R.id.user_first_name_label);

      id = R.id.user_last_name;
      EditText userLastName = ViewBindings.findChildViewById(rootView, id);
      if (userLastName == null) {
        break missingId;
      }

      TextView userLastNameLabel = ViewBindings.findChildViewById(rootView, R.id.user_last_name_label);

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      TextView userPhoneLabel = ViewBindings.findChildViewById(rootView, R.id.user_phone_label);

      id = R.id.user_promo;
      EditText userPromo = ViewBindings.findChildViewById(rootView, id);
      if (userPromo == null) {
        break missingId;
      }

      TextView userPromoLabel = ViewBindings.findChildViewById(rootView, R.id.user_promo_label);

      id = R.id.user_pwd;
      EditText userPwd = ViewBindings.findChildViewById(rootView, id);
      if (userPwd == null) {
        break missingId;
      }

      // This last lookup is optional, so nothing can break out after the user_pwd check, and the
      // construction below runs with all thirteen required views non-null.
      TextView userPwdLabel = ViewBindings.findChildViewById(rootView, R.id.user_pwd_label);

      // Arguments must follow the constructor's parameter order. Neighbouring parameters often
      // share a type such as EditText or TextView, so swapping two would still compile but bind
      // the wrong view.
      return new RegistrationPersonalInfoBinding(rootView, userAgreeText, userCompany,
          userCompanyLabel, userConfrimPwd, userConfrimPwdLabel, userCreditCardCountry, userEmail,
          userEmailCommunication, userEmailLabel, userEmailNewsdigest, userEmailPromo,
          userFirstName, userFirstNameLabel, userLastName, userLastNameLabel, userPhone,
          userPhoneLabel, userPromo, userPromoLabel, userPwd, userPwdLabel);
    }
    // Reached only through a break, with id holding the failing lookup; the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
