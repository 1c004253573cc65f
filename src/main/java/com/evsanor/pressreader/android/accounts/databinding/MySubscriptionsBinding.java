/*
 * Holds typed references to the views of the my_subscriptions layout, so callers avoid repeated
 * lookups. Callers get an instance in one of two ways: inflate the layout through either inflate
 * overload, or pass an already inflated root to bind. Both paths end in bind, which finds each
 * required child by its id and only then calls the private constructor. If a lookup finds nothing,
 * binding stops and an exception names that id, so a returned binding has every field set. The
 * root must be a CoordinatorLayout, because bind casts it to that type.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.pressreader.android.accounts.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsActionView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsBlockView;
import com.evsanor.pressreader.android.view.LoadingStatusView;

public final class MySubscriptionsBinding implements ViewBinding {
  /**
   * Root returned by getRoot(); every public field is a descendant of it, found by id in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView collectionsList;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final LoadingStatusView dataStatusView;

  @NonNull
  public final TextView noSubscriptionsText;

  @NonNull
  public final SettingsActionView signInActionView;

  @NonNull
  public final SettingsBlockView signInBlock;

  @NonNull
  public final LinearLayout subscriptionListLayout;

  @NonNull
  public final Toolbar toolbar;

  private MySubscriptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView collectionsList, @NonNull LinearLayout dataContainer,
      @NonNull LoadingStatusView dataStatusView, @NonNull TextView noSubscriptionsText,
      @NonNull SettingsActionView signInActionView, @NonNull SettingsBlockView signInBlock,
      @NonNull LinearLayout subscriptionListLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collectionsList = collectionsList;
    this.dataContainer = dataContainer;
    this.dataStatusView = dataStatusView;
    this.noSubscriptionsText = noSubscriptionsText;
    this.signInActionView = signInActionView;
    this.signInBlock = signInBlock;
    this.subscriptionListLayout = subscriptionListLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params from the parent
    // without attaching. Attaching is then done by hand, so bind always receives the new root and
    // not the parent.
    View root = inflater.inflate(R.layout.my_subscriptions, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubscriptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // view that was not found, and the later views are never searched. For example, if only the
    // toolbar is missing, the seven earlier lookups succeed and the exception names the toolbar
    // id.
    missingId: {
      id = R.id.collections_list;
      NestedScrollView collectionsList = ViewBindings.findChildViewById(rootView, id);
      if (collectionsList == null) {
        break missingId;
      }

      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.data_status_view;
      LoadingStatusView dataStatusView = ViewBindings.findChildViewById(rootView, id);
      if (dataStatusView == null) {
        break missingId;
      }

      id = R.id.no_subscriptions_text;
      TextView noSubscriptionsText = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionsText == null) {
        break missingId;
      }

      id = R.id.sign_in_action_view;
      SettingsActionView signInActionView = ViewBindings.findChildViewById(rootView, id);
      if (signInActionView == null) {
        break missingId;
      }

      id = R.id.sign_in_block;
      SettingsBlockView signInBlock = ViewBindings.findChildViewById(rootView, id);
      if (signInBlock == null) {
        break missingId;
      }

      id = R.id.subscription_list_layout;
      LinearLayout subscriptionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionListLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new MySubscriptionsBinding((CoordinatorLayout) rootView, collectionsList, dataContainer,
          dataStatusView, noSubscriptionsText, signInActionView, signInBlock, subscriptionListLayout,
          toolbar);
    }
    // Turns the numeric id into its resource name, so the message names the missing view instead
    // of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
