/*
 * Declares typed view references for the web-view activity layout and the factory that inflates
 * it. inflate loads activity_webview through the data binding runtime, which builds the concrete
 * subclass and passes the six views to the protected constructor. Each field is final and set once
 * there; toolbarLayout is a nested binding for an included layout rather than a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.welvalia.LayoutResources;
import ch.welvalia.ui.view.NestedScrollableWebView;
import ch.welvalia.ui.view.UiStateView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;
    public final ArticleActionsBinding toolbarLayout;
    public final UiStateView uiState;
    public final NestedScrollableWebView webView;

    protected ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
            , CoordinatorLayout coordinator
            , Toolbar toolbar
            , ArticleActionsBinding toolbarLayout
            , UiStateView uiState
            , NestedScrollableWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.uiState = uiState;
        this.webView = webView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which stays null unless one has been
        // set for the whole app.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the returned root is not attached and
        // the caller must add it to a view hierarchy itself.
        return (ActivityWebviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.activity_webview, null, false, bindingComponent);
    }
}
