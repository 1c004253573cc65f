/*
 * Holds typed references to the views of the author screen layout and inflates that layout through
 * the data-binding library. The static inflate overloads hand LayoutResources.activity_author to
 * ViewDataBinding.inflateInternal, which builds the view tree and returns an instance of a
 * concrete subclass. That subclass fills the final fields by calling the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.UiStateView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AuthorActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AuthorInfoBinding authorInfo;

  @NonNull
  public final ToolbarButtonBinding bodyState;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UiStateView uiState;

  /**
   * Parameters come in a different order from the field declarations; bodyState, for example, is
   * second to last here. A subclass must match this order, because several arguments share a type
   * and a swap would still compile.
   */
  protected AuthorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AuthorInfoBinding authorInfo, TextView title, LinearLayout container,
      CoordinatorLayout coordinator, LinearLayout contentContainer, ScrollView scroll,
      Toolbar toolbar, ToolbarButtonBinding bodyState, UiStateView uiState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.authorInfo = authorInfo;
    this.title = title;
    this.container = container;
    this.coordinator = coordinator;
    this.contentContainer = contentContainer;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.bodyState = bodyState;
    this.uiState = uiState;
  }

  @NonNull
  public static AuthorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is unattached and
    // the caller must place it.
    return ViewDataBinding.<AuthorActivityBinding>inflateInternal(inflater, LayoutResources.activity_author, null, false, component);
  }
}
