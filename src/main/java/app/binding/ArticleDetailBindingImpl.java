/*
 * Binds the article detail layout. It maps the inflated view tree into an 18-slot array, hands
 * each typed view to a superclass field, and embeds one included author layout as the header
 * binding. The only state is the dirty flags, guarded by this object's lock. Invalidation, the
 * pending check and execution each forward to the header, so the included binding stays in step
 * with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.welvalia.IdResources;
import ch.welvalia.LayoutResources;
import ch.welvalia.ui.detail.view.LockableNestedScrollView;
import ch.welvalia.ui.view.SponsorView;
import ch.welvalia.ui.view.UiStateView;

public class ArticleDetailBindingImpl extends FragmentDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1, the top container, hosts one include: the item_detail_author layout, whose binding
    // lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, 
                          new String[] {"item_detail_author"},
                          new int[] {2},
                          new int[] {LayoutResources.item_detail_author});
    // Maps each view id to its slot in the bindings array. For example, IdResources.image goes to
    // 9, so bindings[9] becomes the ImageView argument below. Slot 0 is the root scroll view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.header, 3);
    sViewsWithIds.put(IdResources.linearLayout, 4);
    sViewsWithIds.put(IdResources.kicker_detail, 5);
    sViewsWithIds.put(IdResources.sponsor, 6);
    sViewsWithIds.put(IdResources.title_view, 7);
    sViewsWithIds.put(IdResources.lead_view, 8);
    sViewsWithIds.put(IdResources.image, 9);
    sViewsWithIds.put(IdResources.image_info, 10);
    sViewsWithIds.put(IdResources.authors_images, 11);
    sViewsWithIds.put(IdResources.authors_text, 12);
    sViewsWithIds.put(IdResources.date, 13);
    sViewsWithIds.put(IdResources.summary_container, 14);
    sViewsWithIds.put(IdResources.free_content_container, 15);
    sViewsWithIds.put(IdResources.ui_state_view, 16);
    sViewsWithIds.put(IdResources.paid_content_container, 17);
  }

  /**
   * Bit 0x1 marks a header change and bit 0x2 a full invalidation. The starting value -1 has every
   * bit set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  public ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and fills an array of 18 slots, covering every index used by
    // sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: field 0 is the header binding, watched through
    // onFieldChange. Each cast must match the view type at its slot, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (ItemDetailAuthorBinding) bindings[2]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[17]
            , (LockableNestedScrollView) bindings[0]
            , (SponsorView) bindings[6]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[7]
            , (UiStateView) bindings[16]
    );
    // Clears the tags the mapping step read, then registers the header as a contained binding so
    // it rebinds as part of this one.
    this.topContainer.setTag(null);
    setContainedBinding(this.header);
    this.scrollView.setTag(null);

    setRootTag(root);
    // Schedules the first bind with bit 0x2 set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // Invalidating the header as well means a full refresh also covers the included layout.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here, even when this binding's own flags are
    // zero.
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the header binding, the only observed field.
      case 0 :
        return onChangeAuthor((ItemDetailAuthorBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAuthor(ItemDetailAuthorBinding Author, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the header bit and reports the change as handled; any other id
      // returns false.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before any work runs, so a change that arrives during
      // execution sets fresh bits for the next pass.
      this.dirtyFlags = 0;
    }
    // Runs the header's pending bindings as part of this pass.
    executeBindingsOn(header);
  }
}
