/*
 * Binds a series and play list item inside a ConstraintLayout. Image, series and title text, a
 * play button with icon, text and duration, and a bookmark icon are located through an 8-slot
 * mapping and handed to the superclass. No variables or observables are bound, so a single dirty
 * bit records whether the scheduled bind has run.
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

public class ListItemSeriesPlayBindingImpl extends ListItemPodcastSingleBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids go to slots 1 to 7. For example, bookmark maps to 7, and bindings[7] is the first view
    // argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.image, 1);
    sViewsWithIds.put(IdResources.series, 2);
    sViewsWithIds.put(IdResources.title, 3);
    sViewsWithIds.put(IdResources.play_button_icon, 4);
    sViewsWithIds.put(IdResources.play_button_text, 5);
    sViewsWithIds.put(IdResources.play_button_duration, 6);
    sViewsWithIds.put(IdResources.bookmark, 7);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ListItemSeriesPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ListItemSeriesPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass, not slot order: bookmark (7), image (1), duration
    // (6), icon (4), text (5), series (2), title (3).
    super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the mapping tag on the root, which has no superclass field and is kept here.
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
      // Nonzero means invalidateAll ran since the last executeBindings.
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
