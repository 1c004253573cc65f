/*
 * Binds the create_account_view layout, a form under a ScrollView root. It holds name, e-mail and
 * password fields, newsletter and cookie-policy checkboxes, agreement texts, a header, and buttons
 * to create the account or go back to sign-in. bind checks each required child by id and throws on
 * the first one absent. Three LinearLayouts are fetched without checks and may be null, so the
 * layout can omit them. The root itself serves as registrationData, so no lookup is made for that
 * field.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.accounts.R;

public final class CreateAccountViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton backToSignIn;

  @NonNull
  public final AppCompatCheckBox cbCookiePolicy;

  @NonNull
  public final MaterialButton createAccountProcessButton;

  /**
   * Nullable because bind skips the missing-id check for it. Callers must null-check it before
   * use, and the same holds for mainFrame and mainFrameView.
   */
  @Nullable
  public final LinearLayout emailPromoContainer;

  @Nullable
  public final LinearLayout mainFrame;

  @Nullable
  public final LinearLayout mainFrameView;

  @NonNull
  public final TextView newUserHeader;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollView registrationData;

  @NonNull
  public final TextView userAgreeText;

  @NonNull
  public final TextView userAgreeText2;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final CheckBox userEmailNewsdigest;

  @NonNull
  public final CheckBox userEmailPromo;

  @NonNull
  public final EditText userFirstName;

  @NonNull
  public final EditText userLastName;

  @NonNull
  public final EditText userPwd;

  private CreateAccountViewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton backToSignIn, @NonNull AppCompatCheckBox cbCookiePolicy,
      @NonNull MaterialButton createAccountProcessButton,
      @Nullable LinearLayout emailPromoContainer, @Nullable LinearLayout mainFrame,
      @Nullable LinearLayout mainFrameView, @NonNull TextView newUserHeader,
      @NonNull ScrollView registrationData, @NonNull TextView userAgreeText,
      @NonNull TextView userAgreeText2, @NonNull EditText userEmail,
      @NonNull CheckBox userEmailNewsdigest, @NonNull CheckBox userEmailPromo,
      @NonNull EditText userFirstName, @NonNull EditText userLastName, @NonNull EditText userPwd) {
    this.rootView = rootView;
    this.backToSignIn = backToSignIn;
    this.cbCookiePolicy = cbCookiePolicy;
    this.createAccountProcessButton = createAccountProcessButton;
    this.emailPromoContainer = emailPromoContainer;
    this.mainFrame = mainFrame;
    this.mainFrameView = mainFrameView;
    this.newUserHeader = newUserHeader;
    this.registrationData = registrationData;
    this.userAgreeText = userAgreeText;
    this.userAgreeText2 = userAgreeText2;
    this.userEmail = userEmail;
    this.userEmailNewsdigest = userEmailNewsdigest;
    this.userEmailPromo = userEmailPromo;
    this.userFirstName = userFirstName;
    this.userLastName = userLastName;
    this.userPwd = userPwd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing; the
    // promo container and main frames are optional.
    int id;
    // Required views follow the break pattern. The three optional lookups between
    // create_account_process_button and new_user_header assign nothing to id, so their absence
    // never reaches the throw.
    missingId: {
      id = R.id.back_to_sign_in;
      MaterialButton backToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (backToSignIn == null) {
        break missingId;
      }

      id = R.id.cb_cookie_policy;
      AppCompatCheckBox cbCookiePolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbCookiePolicy == null) {
        break missingId;
      }

      id = R.id.create_account_process_button;
      MaterialButton createAccountProcessButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountProcessButton == null) {
        break missingId;
      }

      // Passed straight to the constructor even when null. id is left at
      // create_account_process_button here, which has no effect because no break follows.
      LinearLayout emailPromoContainer = ViewBindings.findChildViewById(rootView, R.id.email_promo_container);

      LinearLayout mainFrame = ViewBindings.findChildViewById(rootView, R.id.main_frame);

      LinearLayout mainFrameView = ViewBindings.findChildViewById(rootView, R.id.main_frame_view);

      id = R.id.new_user_header;
      TextView newUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (newUserHeader == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. If the root is not a ScrollView, a
      // ClassCastException is thrown here before user_agree_text and the later ids are checked, so
      // a later missing view is never reported.
      ScrollView registrationData = (ScrollView) rootView;

      id = R.id.user_agree_text;
      TextView userAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreeText == null) {
        break missingId;
      }

      id = R.id.user_agree_text2;
      TextView userAgreeText2 = ViewBindings.findChildViewById(rootView, id);
      if (userAgreeText2 == null) {
        break missingId;
      }

      id = R.id.user_email;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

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

      id = R.id.user_last_name;
      EditText userLastName = ViewBindings.findChildViewById(rootView, id);
      if (userLastName == null) {
        break missingId;
      }

      id = R.id.user_pwd;
      EditText userPwd = ViewBindings.findChildViewById(rootView, id);
      if (userPwd == null) {
        break missingId;
      }

      // registrationData is passed twice, once as the root and once as the field, so getRoot() and
      // registrationData return the same ScrollView.
      return new CreateAccountViewBinding(registrationData, backToSignIn, cbCookiePolicy,
          createAccountProcessButton, emailPromoContainer, mainFrame, mainFrameView, newUserHeader,
          registrationData, userAgreeText, userAgreeText2, userEmail, userEmailNewsdigest,
          userEmailPromo, userFirstName, userLastName, userPwd);
    }
    // Example: with every required view up to user_email present but user_email_newsdigest absent,
    // id holds user_email_newsdigest, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
