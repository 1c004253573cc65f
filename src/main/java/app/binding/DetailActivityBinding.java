/*
 * Declares typed fields for a detail screen layout and inflates it: an app bar, a coordinator, a
 * toolbar, a nested actions binding and a ViewPager2 pager. Both inflate methods end in one
 * library call with no parent and no attachment, so the caller must place the returned root in the
 * view hierarchy itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

public abstract class DetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * detailContent is the binding of an included layout rather than a view, so the included views
   * are reached through its own fields.
   */
  @NonNull
  public final ArticleActionsBinding detailContent;

  @NonNull
  public final ViewPager2 pager;

  protected DetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, Toolbar toolbar,
      ArticleActionsBinding detailContent, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.detailContent = detailContent;
    this.pager = pager;
  }

  @NonNull
  public static DetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which stays null unless the app sets one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because null is passed as the parent and attachToRoot is false, the root gets no layout
    // parameters from a parent when it is inflated.
    return ViewDataBinding.<DetailActivityBinding>inflateInternal(inflater, ch.welvalia.LayoutResources.activity_detail, null, false, component);
  }
}
