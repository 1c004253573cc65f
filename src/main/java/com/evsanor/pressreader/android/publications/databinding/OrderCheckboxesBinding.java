/*
 * Binds the order_checkboxes layout into typed fields. These include a calendar, subscribe and
 * supplements switches, an OK button, a service spinner, payment option controls and a download
 * progress view; checkboxes_listen is the only optional one. This binding has no parentless
 * inflate: inflate adds the layout's views straight into a parent and then binds the parent
 * itself. OrderBinding also calls bind when its order_checkbox container is present.
 */
package com.evsanor.pressreader.android.publications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.publications.R;
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;
import com.evsanor.pressreader.android.view.CalendarView;

public final class OrderCheckboxesBinding implements ViewBinding {
  /**
   * This field is typed as a plain View because the root is whatever view bind was given. After
   * inflate, that root is the parent ViewGroup rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CalendarView calendarView;

  /**
   * This is the only optional view, and bind stores null for it when it is absent.
   */
  @Nullable
  public final ImageButton checkboxesListen;

  @NonNull
  public final MaterialButton orderBtnOk;

  @NonNull
  public final SwitchCompat orderCbIncludeSupplements;

  @NonNull
  public final SwitchCompat orderCbSubscribe;

  @NonNull
  public final View orderCbSubscribeSplitter;

  @NonNull
  public final RelativeLayout orderCheckboxesButtonsLayout;

  @NonNull
  public final NewspaperDownloadProgress orderDownloadProgress;

  @NonNull
  public final ProgressBar paymentOptionsLoader;

  @NonNull
  public final MaterialButton seeAllPaymentOptions;

  @NonNull
  public final Spinner serviceSpinner;

  @NonNull
  public final View serviceSpinnerSplitter;

  private OrderCheckboxesBinding(@NonNull View rootView, @NonNull CalendarView calendarView,
      @Nullable ImageButton checkboxesListen, @NonNull MaterialButton orderBtnOk,
      @NonNull SwitchCompat orderCbIncludeSupplements, @NonNull SwitchCompat orderCbSubscribe,
      @NonNull View orderCbSubscribeSplitter,
      @NonNull RelativeLayout orderCheckboxesButtonsLayout,
      @NonNull NewspaperDownloadProgress orderDownloadProgress,
      @NonNull ProgressBar paymentOptionsLoader, @NonNull MaterialButton seeAllPaymentOptions,
      @NonNull Spinner serviceSpinner, @NonNull View serviceSpinnerSplitter) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.checkboxesListen = checkboxesListen;
    this.orderBtnOk = orderBtnOk;
    this.orderCbIncludeSupplements = orderCbIncludeSupplements;
    this.orderCbSubscribe = orderCbSubscribe;
    this.orderCbSubscribeSplitter = orderCbSubscribeSplitter;
    this.orderCheckboxesButtonsLayout = orderCheckboxesButtonsLayout;
    this.orderDownloadProgress = orderDownloadProgress;
    this.paymentOptionsLoader = paymentOptionsLoader;
    this.seeAllPaymentOptions = seeAllPaymentOptions;
    this.serviceSpinner = serviceSpinner;
    this.serviceSpinnerSplitter = serviceSpinnerSplitter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCheckboxesBinding bind(@NonNull View rootView) {
    int id;
    // Of the twelve views looked up, eleven are required, and the first one missing breaks out to
    // the throw with id naming it. For example, a layout that lacks only service_spinner_splitter
    // fails after all the earlier lookups have passed.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.checkboxes_listen;
      // There is no null check here, so a missing listen button leaves the field null instead of
      // failing the bind.
      ImageButton checkboxesListen = ViewBindings.findChildViewById(rootView, id);

      id = R.id.order_btn_ok;
      MaterialButton orderBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (orderBtnOk == null) {
        break missingId;
      }

      id = R.id.order_cb_include_supplements;
      SwitchCompat orderCbIncludeSupplements = ViewBindings.findChildViewById(rootView, id);
      if (orderCbIncludeSupplements == null) {
        break missingId;
      }

      id = R.id.order_cb_subscribe;
      SwitchCompat orderCbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (orderCbSubscribe == null) {
        break missingId;
      }

      id = R.id.order_cb_subscribe_splitter;
      View orderCbSubscribeSplitter = ViewBindings.findChildViewById(rootView, id);
      if (orderCbSubscribeSplitter == null) {
        break missingId;
      }

      id = R.id.order_checkboxes_buttons_layout;
      RelativeLayout orderCheckboxesButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCheckboxesButtonsLayout == null) {
        break missingId;
      }

      id = R.id.order_download_progress;
      NewspaperDownloadProgress orderDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (orderDownloadProgress == null) {
        break missingId;
      }

      id = R.id.payment_options_loader;
      ProgressBar paymentOptionsLoader = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsLoader == null) {
        break missingId;
      }

      id = R.id.see_all_payment_options;
      MaterialButton seeAllPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (seeAllPaymentOptions == null) {
        break missingId;
      }

      id = R.id.service_spinner;
      Spinner serviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serviceSpinner == null) {
        break missingId;
      }

      id = R.id.service_spinner_splitter;
      View serviceSpinnerSplitter = ViewBindings.findChildViewById(rootView, id);
      if (serviceSpinnerSplitter == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root here, whereas
      // the other bindings cast it.
      return new OrderCheckboxesBinding(rootView, calendarView, checkboxesListen, orderBtnOk,
          orderCbIncludeSupplements, orderCbSubscribe, orderCbSubscribeSplitter,
          orderCheckboxesButtonsLayout, orderDownloadProgress, paymentOptionsLoader,
          seeAllPaymentOptions, serviceSpinner, serviceSpinnerSplitter);
    }
    // The last id tried is turned into its resource name, so the failure message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws a NullPointerException with the message "parent" before any
    // inflation starts, even though the parameter is marked @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the layout's views
    // become children of parent.
    inflater.inflate(R.layout.order_checkboxes, parent);
    // bind receives parent, not a view from the layout, so the lookups run under parent and
    // getRoot later returns parent.
    return bind(parent);
  }
}
