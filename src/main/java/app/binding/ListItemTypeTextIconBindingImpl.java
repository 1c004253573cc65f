/*
 * Binds a list item in a ConstraintLayout using 11 slots. It turns the divider and type-icon
 * includes into nested bindings and passes them, with the image, icon, text and sponsor views, to
 * the superclass. Both the root and the inner container carry mapping tags, which are cleared
 * during construction. Nothing is observed, so the dirty flag only marks that the bind scheduled
 * by invalidateAll is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

public class ListItemTypeTextIconBindingImpl extends ListItemLifestyleEnContinuBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 10 come from ids. Slot 0 is the root and slot 1 the container, which is reached
    // through its tag rather than this map.
    sViewsWithIds.put(IdResources.divider, 2);
    sViewsWithIds.put(IdResources.typeTextIcon, 3);
    sViewsWithIds.put(IdResources.time, 4);
    sViewsWithIds.put(IdResources.sponsor, 5);
    sViewsWithIds.put(IdResources.image, 6);
    sViewsWithIds.put(IdResources.icon, 7);
    sViewsWithIds.put(IdResources.title, 8);
    sViewsWithIds.put(IdResources.lead, 9);
    sViewsWithIds.put(IdResources.partner, 10);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set; the constructor's invalidateAll leaves just 0x1.
   */
  private long dirtyFlags = -1L;
  public ListItemTypeTextIconBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ListItemTypeTextIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , bindings[2] != null ? IncludedViewBinding.bind((View) bindings[2]) : null
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (SponsorView) bindings[10]
            , (SponsorView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , bindings[3] != null ? TypeIconBinding.bind((View) bindings[3]) : null
    );
    // container is a superclass field, so it is already set by the super call; rootLayout is
    // assigned right after.
    this.container.setTag(null);
    // The root is distinct from the container here: slot 0 versus slot 1.
    this.rootLayout = (ConstraintLayout) bindings[0];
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
