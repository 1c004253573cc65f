/*
 * Binds an activity layout whose root is a LinearLayout. The public constructor maps the inflated
 * tree into a six-slot array, and the private one casts those slots into the app bar, coordinator,
 * list container, toolbar and an included actions layout, then hands them to the parent binding.
 * No variables or observable fields are bound, so mDirtyFlags is the only state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityListBindingImpl extends SubcategoryActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // No layout is included by name here; the included actions layout at slot 2 is reached
        // through the id table instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.toolbar_layout, 2);
        sViewsWithIds.put(IdResources.coordinator_layout, 3);
        sViewsWithIds.put(IdResources.appbar, 4);
        sViewsWithIds.put(IdResources.list_container, 5);
    }
    private final LinearLayout rootLayout;

    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ActivityListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 covers indices 0 to 5: slot 0 is the root, 1 the toolbar, and 2 to 5 are
        // filled from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 may be null, and in that case no nested ArticleActionsCompactBinding is created
        // and the parent receives null.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (CoordinatorLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (Toolbar) bindings[1]
            , bindings[2] == null ? null : ArticleActionsCompactBinding.bind((View) bindings[2])
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view itself, so its tag is cleared here and then set to this binding
        // by setRootTag.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and asks the runtime to schedule executeBindings, which
        // only clears the flags.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and stores nothing, because the class has no variable fields.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the 1 set by invalidateAll count as pending, so this is true
            // from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
