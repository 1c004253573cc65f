/*
 * Binds the registration_plan_item layout: a TableLayout holding text views for a plan and one
 * table row for additional issues. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves eight descendants by id and throws a NullPointerException naming the first
 * one that is absent. The root is referenced twice: as the private rootView behind getRoot() and
 * as the public registrationPlanItem field. Both point to the same TableLayout.
 */
package com.evsanor.pressreader.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;

public final class RegistrationPlanItemBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * This is the only binding typed as a row rather than a text view. A view with this id of
   * another class fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final TableRow regPlanAdditionalIssuesRow;

  @NonNull
  public final TextView regPlanAdvalueReport;

  @NonNull
  public final TextView regPlanItemAdditional;

  @NonNull
  public final TextView regPlanItemAlerts;

  @NonNull
  public final TextView regPlanItemAutoDownloads;

  @NonNull
  public final TextView regPlanItemBackIssues;

  @NonNull
  public final TextView regPlanItemFee;

  @NonNull
  public final TextView regPlanItemName;

  /**
   * The same object as rootView, taken from the root itself rather than found among its children.
   */
  @NonNull
  public final TableLayout registrationPlanItem;

  private RegistrationPlanItemBinding(@NonNull TableLayout rootView,
      @NonNull TableRow regPlanAdditionalIssuesRow, @NonNull TextView regPlanAdvalueReport,
      @NonNull TextView regPlanItemAdditional, @NonNull TextView regPlanItemAlerts,
      @NonNull TextView regPlanItemAutoDownloads, @NonNull TextView regPlanItemBackIssues,
      @NonNull TextView regPlanItemFee, @NonNull TextView regPlanItemName,
      @NonNull TableLayout registrationPlanItem) {
    this.rootView = rootView;
    this.regPlanAdditionalIssuesRow = regPlanAdditionalIssuesRow;
    this.regPlanAdvalueReport = regPlanAdvalueReport;
    this.regPlanItemAdditional = regPlanItemAdditional;
    this.regPlanItemAlerts = regPlanItemAlerts;
    this.regPlanItemAutoDownloads = regPlanItemAutoDownloads;
    this.regPlanItemBackIssues = regPlanItemBackIssues;
    this.regPlanItemFee = regPlanItemFee;
    this.regPlanItemName = regPlanItemName;
    this.registrationPlanItem = registrationPlanItem;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only to get its layout params; attaching, when asked,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPlanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it holding the id that failed. For
    // example, if the fee view is missing, the name view is never searched and the message names
    // the fee id.
    missingId: {
      id = R.id.reg_plan_additional_issues_row;
      TableRow regPlanAdditionalIssuesRow = ViewBindings.findChildViewById(rootView, id);
      if (regPlanAdditionalIssuesRow == null) {
        break missingId;
      }

      id = R.id.reg_plan_advalue_report;
      TextView regPlanAdvalueReport = ViewBindings.findChildViewById(rootView, id);
      if (regPlanAdvalueReport == null) {
        break missingId;
      }

      id = R.id.reg_plan_item_additional;
      TextView regPlanItemAdditional = ViewBindings.findChildViewById(rootView, id);
      if (regPlanItemAdditional == null) {
        break missingId;
      }

      id = R.id.reg_plan_item_alerts;
      TextView regPlanItemAlerts = ViewBindings.findChildViewById(rootView, id);
      if (regPlanItemAlerts == null) {
        break missingId;
      }

      id = R.id.reg_plan_item_auto_downloads;
      TextView regPlanItemAutoDownloads = ViewBindings.findChildViewById(rootView, id);
      if (regPlanItemAutoDownloads == null) {
        break missingId;
      }

      id = R.id.reg_plan_item_back_issues;
      TextView regPlanItemBackIssues = ViewBindings.findChildViewById(rootView, id);
      if (regPlanItemBackIssues == null) {
        break missingId;
      }

      id = R.id.reg_plan_item_fee;
      TextView regPlanItemFee = ViewBindings.findChildViewById(rootView, id);
      if (regPlanItemFee == null) {
        break missingId;
      }

      id = R.id.reg_plan_item_name;
      TextView regPlanItemName = ViewBindings.findChildViewById(rootView, id);
      if (regPlanItemName == null) {
        break missingId;
      }

      // The root is used directly instead of searched by id, so this step needs no null check. A
      // root that is not a TableLayout throws ClassCastException at this cast.
      TableLayout registrationPlanItem = (TableLayout) rootView;

      // rootView is cast again for the constructor, so rootView and registrationPlanItem end up as
      // the same object.
      return new RegistrationPlanItemBinding((TableLayout) rootView, regPlanAdditionalIssuesRow,
          regPlanAdvalueReport, regPlanItemAdditional, regPlanItemAlerts, regPlanItemAutoDownloads,
          regPlanItemBackIssues, regPlanItemFee, regPlanItemName, registrationPlanItem);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
