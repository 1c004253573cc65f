/*
 * Abstract data-binding type for the bookmarks screen. It holds the title and subtitle text, a
 * swipe-to-refresh list, a state view, a placeholder and two nested bindings for included layouts.
 * Instances come only from inflate, which builds the concrete class registered for
 * fragment_bookmarks and casts it back. That subclass supplies every view through the protected
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.UiStateView;

public abstract class BookmarksFragmentBinding extends ViewDataBinding {

    /**
     * Nested bindings for included layouts. Their own fields give access to the views inside the
     * header and the empty-state prompt.
     */
    @NonNull
    public final PlainLinearBinding headerBinding;
    @NonNull
    public final SignupPromptBinding emptyBinding;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final UiStateView uiStateView;
    @NonNull
    public final TextView titleView;

    /**
     * Parameter order differs from field order, so subclasses must pass the views in this
     * signature's order: title, placeholder, subtitle, header, list, empty prompt, refresh layout,
     * state view.
     */
    protected BookmarksFragmentBinding(@Nullable Object bindingComponent, View root, int localFieldCount, TextView titleView, View placeholderView, TextView subtitleView, PlainLinearBinding headerBinding, RecyclerView recyclerView, SignupPromptBinding emptyBinding, SwipeRefreshLayout swipeRefreshLayout, UiStateView uiStateView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.placeholderView = placeholderView;
        this.subtitleView = subtitleView;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.emptyBinding = emptyBinding;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.uiStateView = uiStateView;
    }

    @NonNull
    public static BookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookmarksFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root. With a
        // null root, nothing is attached.
        return (BookmarksFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_bookmarks, root, attachToRoot, component);
    }
}
