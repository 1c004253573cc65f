/*
 * Holds the six views of one search result row, each found by id once in the constructor. The
 * binding has no variables and no observed fields, so every binding hook does nothing, and callers
 * set the views' contents themselves.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.IdResources;
import ch.welvalia.ui.view.SponsorView;

/**
 * Binding of list_item_search, one search result row; it has no variables.
 */
public class ListItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView date;

  @NonNull
  public final SponsorView sponsor;

  @NonNull
  public final SponsorView partner;

  public ListItemSearchBinding(DataBindingComponent bindingComponent, View root) {
    // The 0 is the number of observed local fields; there are none, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0);
    title = root.findViewById(IdResources.title);
    image = root.findViewById(IdResources.image);
    icon = root.findViewById(IdResources.icon);
    date = root.findViewById(IdResources.date);
    sponsor = root.findViewById(IdResources.sponsor);
    partner = root.findViewById(IdResources.partner);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, so executePendingBindings has no work to do.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that this binding does not know the variable id; nothing is
    // stored.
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
