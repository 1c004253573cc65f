/*
 * Gives the search fragment its result list, its empty-result view and its state view. inflate
 * creates the layout, and bind then finds these views by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.IdResources;
import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.UiStateView;

/**
 * View binding of fragment_search_lt: the result list, the "no result" line and the state view.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View emptyList;

  @NonNull
  public final UiStateView uiState;

  private FragmentSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull View emptyList, @NonNull UiStateView uiState) {
    this.rootView = rootView;
    this.list = list;
    this.emptyList = emptyList;
    this.uiState = uiState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new layout's root is returned rather than the parent;
    // attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(LayoutResources.fragment_search_lt, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the given view to FrameLayout, so it must be the layout's root. Any id that is not found
   * gives a null field.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    return new FragmentSearchBinding((FrameLayout) rootView,
        rootView.findViewById(IdResources.list_view), rootView.findViewById(IdResources.empty_list),
        rootView.findViewById(IdResources.ui_state_view));
  }
}
