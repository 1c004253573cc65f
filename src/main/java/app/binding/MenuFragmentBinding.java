/*
 * Wraps the menu screen's root LinearLayout and three child views found by id. inflate creates the
 * layout unattached and optionally adds it to the parent. It then looks up the search view, the
 * section list and the results frame, and passes them to the private constructor. getRoot returns
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.welvalia.IdResources;
import ch.welvalia.LayoutResources;

/**
 * View binding of fragment_menu: the search field, the section list and the frame the search
 * results are shown in.
 */
public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The AppCompat SearchView, written with its full name so it is not confused with the framework
   * class.
   */
  @NonNull
  public final androidx.appcompat.widget.SearchView search;

  @NonNull
  public final RecyclerView menuItems;

  @NonNull
  public final FrameLayout searchContainer;

  private MenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull androidx.appcompat.widget.SearchView search, @NonNull RecyclerView menuItems,
      @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.search = search;
    this.menuItems = menuItems;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent still supplies layout params, and the call returns the
    // inflated root rather than the parent, which the cast below needs.
    View root = inflater.inflate(LayoutResources.fragment_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // The root must be a LinearLayout for this cast. Each lookup searches the whole inflated tree,
    // so all three ids must exist in the layout for the non-null fields to hold views.
    return new MenuFragmentBinding((LinearLayout) root, root.findViewById(IdResources.search),
        root.findViewById(IdResources.menu_items), root.findViewById(IdResources.search_container));
  }
}
