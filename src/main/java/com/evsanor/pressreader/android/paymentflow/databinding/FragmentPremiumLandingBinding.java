/*
 * Binds the premium landing layout to typed view fields so the fragment can reach its buttons, ad
 * rows, product list, loading indicator and toolbar without its own lookups. inflate builds the
 * view tree and passes its root to bind, which finds each required child by id and then calls the
 * private constructor. The root must be a LinearLayout, and every listed child must exist. bind
 * throws at the first id it cannot find, so a binding is never half-filled. getRoot returns the
 * inflated root for the fragment to use as its content view.
 */
package com.evsanor.pressreader.android.paymentflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.pressreader.android.paymentflow.R;

/**
 * Every field is final and set once in the constructor, so the bound views cannot be swapped
 * afterwards; a re-inflated layout needs a new binding.
 */
public final class FragmentPremiumLandingBinding implements ViewBinding {
  /**
   * This is the same object as goPremiumRoot; both fields hold the top-level LinearLayout passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOrderBtnOk;

  @NonNull
  public final MaterialButton btnSeeAllPaymentOptions;

  @NonNull
  public final FrameLayout flIssueImageContainer;

  @NonNull
  public final LinearLayout goPremiumRoot;

  /**
   * The three ad rows share one pattern, a container, a text and an icon, and only row 2 has an
   * extra second text line, tvGoPremiumAd2Line2.
   */
  @NonNull
  public final LinearLayout llGoPremiumAd1Container;

  @NonNull
  public final LinearLayout llGoPremiumAd2Container;

  @NonNull
  public final LinearLayout llGoPremiumAd3Container;

  @NonNull
  public final LinearLayout llGoPremiumContainer;

  @NonNull
  public final LinearLayout llProductsView;

  @NonNull
  public final ProgressBar productsLoadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvGoPremium;

  @NonNull
  public final TextView tvGoPremiumAd1;

  @NonNull
  public final ImageView tvGoPremiumAd1Icon;

  @NonNull
  public final TextView tvGoPremiumAd2;

  @NonNull
  public final ImageView tvGoPremiumAd2Icon;

  @NonNull
  public final TextView tvGoPremiumAd2Line2;

  @NonNull
  public final TextView tvGoPremiumAd3;

  @NonNull
  public final ImageView tvGoPremiumAd3Icon;

  @NonNull
  public final TextView tvProductFooter;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvRecoverPurchases;

  /**
   * Private, so a binding can only come from bind, which checks that every argument is non-null
   * before calling it.
   */
  private FragmentPremiumLandingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOrderBtnOk, @NonNull MaterialButton btnSeeAllPaymentOptions,
      @NonNull FrameLayout flIssueImageContainer, @NonNull LinearLayout goPremiumRoot,
      @NonNull LinearLayout llGoPremiumAd1Container, @NonNull LinearLayout llGoPremiumAd2Container,
      @NonNull LinearLayout llGoPremiumAd3Container, @NonNull LinearLayout llGoPremiumContainer,
      @NonNull LinearLayout llProductsView, @NonNull ProgressBar productsLoadingView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvGoPremium,
      @NonNull TextView tvGoPremiumAd1, @NonNull ImageView tvGoPremiumAd1Icon,
      @NonNull TextView tvGoPremiumAd2, @NonNull ImageView tvGoPremiumAd2Icon,
      @NonNull TextView tvGoPremiumAd2Line2, @NonNull TextView tvGoPremiumAd3,
      @NonNull ImageView tvGoPremiumAd3Icon, @NonNull TextView tvProductFooter,
      @NonNull TextView tvProductTitle, @NonNull TextView tvRecoverPurchases) {
    this.rootView = rootView;
    this.btnOrderBtnOk = btnOrderBtnOk;
    this.btnSeeAllPaymentOptions = btnSeeAllPaymentOptions;
    this.flIssueImageContainer = flIssueImageContainer;
    this.goPremiumRoot = goPremiumRoot;
    this.llGoPremiumAd1Container = llGoPremiumAd1Container;
    this.llGoPremiumAd2Container = llGoPremiumAd2Container;
    this.llGoPremiumAd3Container = llGoPremiumAd3Container;
    this.llGoPremiumContainer = llGoPremiumContainer;
    this.llProductsView = llProductsView;
    this.productsLoadingView = productsLoadingView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvGoPremium = tvGoPremium;
    this.tvGoPremiumAd1 = tvGoPremiumAd1;
    this.tvGoPremiumAd1Icon = tvGoPremiumAd1Icon;
    this.tvGoPremiumAd2 = tvGoPremiumAd2;
    this.tvGoPremiumAd2Icon = tvGoPremiumAd2Icon;
    this.tvGoPremiumAd2Line2 = tvGoPremiumAd2Line2;
    this.tvGoPremiumAd3 = tvGoPremiumAd3;
    this.tvGoPremiumAd3Icon = tvGoPremiumAd3Icon;
    this.tvProductFooter = tvProductFooter;
    this.tvProductTitle = tvProductTitle;
    this.tvRecoverPurchases = tvRecoverPurchases;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentPremiumLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent. Passing parent still lets the root take layout parameters suited to that
    // container.
    View root = inflater.inflate(R.layout.fragment_premium_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up after any attachment, so a missing id throws even though the root
    // may already be in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumLandingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Each break leaves id holding the id that just failed, so the code after the block can name
    // it. If the toolbar and tv_go_premium were both absent, the toolbar id is reported because it
    // is checked first.
    missingId: {
      id = R.id.btn_order_btn_ok;
      MaterialButton btnOrderBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderBtnOk == null) {
        break missingId;
      }

      id = R.id.btn_see_all_payment_options;
      MaterialButton btnSeeAllPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllPaymentOptions == null) {
        break missingId;
      }

      id = R.id.flIssueImageContainer;
      FrameLayout flIssueImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIssueImageContainer == null) {
        break missingId;
      }

      // The root is not looked up by id. It is cast to LinearLayout, and a root of another type
      // throws ClassCastException rather than the missing-view error.
      LinearLayout goPremiumRoot = (LinearLayout) rootView;

      id = R.id.ll_go_premium_ad1_container;
      LinearLayout llGoPremiumAd1Container = ViewBindings.findChildViewById(rootView, id);
      if (llGoPremiumAd1Container == null) {
        break missingId;
      }

      id = R.id.ll_go_premium_ad2_container;
      LinearLayout llGoPremiumAd2Container = ViewBindings.findChildViewById(rootView, id);
      if (llGoPremiumAd2Container == null) {
        break missingId;
      }

      id = R.id.ll_go_premium_ad3_container;
      LinearLayout llGoPremiumAd3Container = ViewBindings.findChildViewById(rootView, id);
      if (llGoPremiumAd3Container == null) {
        break missingId;
      }

      id = R.id.ll_go_premium_container;
      LinearLayout llGoPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoPremiumContainer == null) {
        break missingId;
      }

      id = R.id.ll_products_view;
      LinearLayout llProductsView = ViewBindings.findChildViewById(rootView, id);
      if (llProductsView == null) {
        break missingId;
      }

      id = R.id.products_loading_view;
      ProgressBar productsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (productsLoadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_premium;
      TextView tvGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremium == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad1;
      TextView tvGoPremiumAd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd1 == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad1_icon;
      ImageView tvGoPremiumAd1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd1Icon == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad2;
      TextView tvGoPremiumAd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd2 == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad2_icon;
      ImageView tvGoPremiumAd2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd2Icon == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad2_line2;
      TextView tvGoPremiumAd2Line2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd2Line2 == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad3;
      TextView tvGoPremiumAd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd3 == null) {
        break missingId;
      }

      id = R.id.tv_go_premium_ad3_icon;
      ImageView tvGoPremiumAd3Icon = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremiumAd3Icon == null) {
        break missingId;
      }

      id = R.id.tv_product_footer;
      TextView tvProductFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvProductFooter == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_recover_purchases;
      TextView tvRecoverPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoverPurchases == null) {
        break missingId;
      }

      // This line is reached only if all twenty-two lookups returned views, so every field of the
      // new binding is non-null.
      return new FragmentPremiumLandingBinding((LinearLayout) rootView, btnOrderBtnOk,
          btnSeeAllPaymentOptions, flIssueImageContainer, goPremiumRoot, llGoPremiumAd1Container,
          llGoPremiumAd2Container, llGoPremiumAd3Container, llGoPremiumContainer, llProductsView,
          productsLoadingView, toolbar, toolbarTitle, tvGoPremium, tvGoPremiumAd1, tvGoPremiumAd1Icon,
          tvGoPremiumAd2, tvGoPremiumAd2Icon, tvGoPremiumAd2Line2, tvGoPremiumAd3, tvGoPremiumAd3Icon,
          tvProductFooter, tvProductTitle, tvRecoverPurchases);
    }
    // Turns the numeric id back into its resource name, so the message names the layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
