/*
 * Binds the web view screen layout. The root coordinator, an app bar, a toolbar, an included
 * actions bar, a state view and a web view are mapped into a 6-slot array and passed to the
 * superclass fields. It watches no observables, so its only state is a one-bit dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.NestedScrollableWebView;
import ch.welvalia.ui.view.UiStateView;

import com.google.android.material.appbar.AppBarLayout;

public class ArticleWebViewBindingImpl extends ActivityWebviewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 5 come from view ids. Slot 0 is the root coordinator, and slot 1, the toolbar, is
    // reached through its tag rather than through this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.toolbar_layout, 2);
    sViewsWithIds.put(IdResources.appbar, 3);
    sViewsWithIds.put(IdResources.ui_state_view, 4);
    sViewsWithIds.put(IdResources.web_view, 5);
  }

  private long dirtyFlags = -1L;

  public ArticleWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ArticleWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[1]
            , bindings[2] != null ? ArticleActionsBinding.bind((View) bindings[2]) : null
            , (UiStateView) bindings[4]
            , (NestedScrollableWebView) bindings[5]
    );
    // Clears the mapping tags on the two views that carried them.
    this.coordinator.setTag(null);
    this.toolbar.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the single flag; any nonzero value means a rebind is pending.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expressions are bound, so execution only clears the flag.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
