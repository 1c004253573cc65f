/*
 * Binds a list item with an image, title and lead under a LinearLayout root, which is kept
 * privately because the superclass has no field for it. Views are located once through a 4-slot
 * mapping. No variables or observables are bound, so the dirty flag only tracks whether the
 * scheduled bind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

public class ImageTitleLeadBindingImpl extends ListItemChappateBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps image, title and lead to slots 1 to 3; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.image, 1);
    sViewsWithIds.put(IdResources.title, 2);
    sViewsWithIds.put(IdResources.lead, 3);
  }
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ImageTitleLeadBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImageTitleLeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the lead before the title, so slot 3 comes before slot 2 here.
    super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the mapping step read from the root.
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting bit 0x1 makes hasPendingBindings return true until executeBindings runs.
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
    // Execution binds nothing; clearing the flag is its whole effect.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
