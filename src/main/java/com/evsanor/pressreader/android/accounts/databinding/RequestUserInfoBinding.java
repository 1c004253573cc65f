/*
 * Binds the request_user_info layout to typed fields for an avatar with a photo button, first
 * name, last name, nickname, email and password inputs, three email checkboxes with an arrow image
 * and a container, and a confirm button. The inflate methods build the view tree and hand it to
 * bind, which resolves thirteen views in a fixed order and stops at the first id it cannot find.
 * The private constructor runs only once every lookup has returned a view, so a binding never
 * holds a null field. Callers read the public final fields directly and use getRoot for the
 * LinearLayout that holds them.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.view.BezelImageView;

public final class RequestUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BezelImageView avatar;

  @NonNull
  public final FloatingActionButton btnTakePhoto;

  @NonNull
  public final MaterialButton editUserInfoConfirmButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailPromoContainer;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final EditText password;

  @NonNull
  public final CheckBox userEmailCommunication;

  @NonNull
  public final ImageView userEmailCommunicationArrow;

  @NonNull
  public final CheckBox userEmailNewsdigest;

  @NonNull
  public final CheckBox userEmailPromo;

  /**
   * Takes the thirteen views in the same order bind finds them; because the constructor is
   * private, no partly filled binding can exist.
   */
  private RequestUserInfoBinding(@NonNull LinearLayout rootView, @NonNull BezelImageView avatar,
      @NonNull FloatingActionButton btnTakePhoto,
      @NonNull MaterialButton editUserInfoConfirmButton, @NonNull EditText email,
      @NonNull LinearLayout emailPromoContainer, @NonNull EditText firstName,
      @NonNull EditText lastName, @NonNull EditText nickname, @NonNull EditText password,
      @NonNull CheckBox userEmailCommunication, @NonNull ImageView userEmailCommunicationArrow,
      @NonNull CheckBox userEmailNewsdigest, @NonNull CheckBox userEmailPromo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnTakePhoto = btnTakePhoto;
    this.editUserInfoConfirmButton = editUserInfoConfirmButton;
    this.email = email;
    this.emailPromoContainer = emailPromoContainer;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nickname = nickname;
    this.password = password;
    this.userEmailCommunication = userEmailCommunication;
    this.userEmailCommunicationArrow = userEmailCommunicationArrow;
    this.userEmailNewsdigest = userEmailNewsdigest;
    this.userEmailPromo = userEmailPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout's own root rather than the
    // parent; the add is then done by hand, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.request_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // findChildViewById searches the views under rootView, and each null result breaks out of this
    // block before the later ids are tried. Only the first missing view is reported: if both
    // nickname and password are absent, the message names nickname.
    missingId: {
      id = R.id.avatar;
      // The declared types must match the views in the layout; a view found under one of these ids
      // but of another class fails with ClassCastException rather than the missing-view error.
      BezelImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      FloatingActionButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.edit_user_info_confirm_button;
      MaterialButton editUserInfoConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoConfirmButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_promo_container;
      LinearLayout emailPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailPromoContainer == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.user_email_communication;
      CheckBox userEmailCommunication = ViewBindings.findChildViewById(rootView, id);
      if (userEmailCommunication == null) {
        break missingId;
      }

      id = R.id.user_email_communication_arrow;
      ImageView userEmailCommunicationArrow = ViewBindings.findChildViewById(rootView, id);
      if (userEmailCommunicationArrow == null) {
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

      // Reached only when all thirteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new RequestUserInfoBinding((LinearLayout) rootView, avatar, btnTakePhoto,
          editUserInfoConfirmButton, email, emailPromoContainer, firstName, lastName, nickname,
          password, userEmailCommunication, userEmailCommunicationArrow, userEmailNewsdigest,
          userEmailPromo);
    }
    // id still holds the last id tried, which is the one that returned null; getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
