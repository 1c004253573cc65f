/*
 * Holds the views of one menu section row, looked up once in the constructor; it binds no
 * variables, so setVariable refuses every id and executeBindings has nothing to do.
 */
package ch.welvalia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;

/**
 * Binding of item_menu_category, one section row of the menu tab: its title, or its title image.
 */
public class ItemMenuCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImage;

  public ItemMenuCategoryBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed local fields, in line with onFieldChange never reporting a change.
    super(bindingComponent, root, 0);
    // The layout's root must itself be the ConstraintLayout, or this cast throws.
    item = (ConstraintLayout) root;
    title = root.findViewById(IdResources.title);
    titleImage = root.findViewById(IdResources.title_image);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // False tells the caller that no variable with this id exists here.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
