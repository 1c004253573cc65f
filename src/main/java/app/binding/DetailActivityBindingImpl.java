/*
 * Builds the detail screen's binding from a five-slot array: the root coordinator at 0, then the
 * app bar, the toolbar, the toolbar's inner layout and the pager. The inner layout is wrapped in
 * its own ArticleActionsBinding before the parent constructor receives it. The binding has no
 * variables, so its dirty flag only tracks whether a rebind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ch.welvalia.IdResources;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of activity_detail: the coordinator (slot 0, the root), the app bar, its toolbar with
 * the included article actions bar, and the pager of article pages.
 */
public class DetailActivityBindingImpl extends DetailActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These are slots 1 to 4; with the root at 0, the array mapBindings builds has 5 slots.
    sViewsWithIds.put(IdResources.appbar, 1);
    sViewsWithIds.put(IdResources.toolbar, 2);
    sViewsWithIds.put(IdResources.toolbar_layout, 3);
    sViewsWithIds.put(IdResources.view_pager, 4);
  }

  /**
   * Every bit is set, so a binding is pending until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public DetailActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the toolbar_layout view is absent, slot 3 is null and a null actions binding is passed
    // on, so code that uses it must check for null.
    super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[2]
            , bindings[3] != null ? ArticleActionsBinding.bind((View) bindings[3]) : null
            , (ViewPager2) bindings[4]
    );
    // The coordinator is the root. Its mapBindings tag is cleared before setRootTag attaches this
    // binding to it.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound from variables here; the method only marks the pending work as done.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
