/*
 * Maps the kicker list item's inflated tree into a 6-slot array and wraps the divider include in a
 * SponsorBinding. It passes the views to the superclass and keeps the root LinearLayout itself.
 * Construction ends by scheduling a bind; with no variables or observed fields, executeBindings
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class ListItemNormalKickerBindingImpl extends ListItemNormalKickerBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 5 follow these ids; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.divider, 1);
    sViewsWithIds.put(IdResources.kicker, 2);
    sViewsWithIds.put(IdResources.sponsor, 3);
    sViewsWithIds.put(IdResources.title, 4);
    sViewsWithIds.put(IdResources.partner, 5);
  }
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set until invalidateAll replaces them with 0x1.
   */
  private long dirtyFlags = -1L;
  public ListItemNormalKickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListItemNormalKickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , bindings[1] != null ? SponsorBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[2]
            , (SponsorView) bindings[5]
            , (SponsorView) bindings[3]
            , (TextView) bindings[4]
    );
    // The superclass has no root field, so the root is held here.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
