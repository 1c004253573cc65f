/*
 * Exposes the views of the fragment_list layout, among them a RecyclerView, a SwipeRefreshLayout
 * and a UiStateView, as final fields that a subclass fills once through the protected constructor.
 * Callers get an instance from inflate, which inflates the layout with
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.UiStateView;

public abstract class FragmentListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final SwipeRefreshLayout refresher;
    @NonNull
    public final UiStateView stateView;

    /**
     * The fields are final, so one instance stays tied to the views of one inflated layout; a
     * fresh layout needs a fresh inflate call.
     */
    protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , RecyclerView list
        , FrameLayout container
        , SwipeRefreshLayout refresher
        , UiStateView stateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.list = list;
        this.container = container;
        this.refresher = refresher;
        this.stateView = stateView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload called with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root the inflated view gets no parent layout parameters and is not attached,
        // whatever attachToRoot says.
        return (FragmentListBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_list, root, attachToRoot, component);
    }
}
