package ch.welvalia.ui.author.renderer;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the author screen's renderers: keeps the screen's context, binding, container and
 * listener from initialize(), renders a model, and follows the screen's resume, pause and destroy.
 */
public abstract class BaseRenderer<B extends ViewDataBinding, L, M> {
    private Context context;
    private B binding;
    private ViewGroup container;
    private L listener;

    public void initialize(Context context, B binding, ViewGroup container, L listener) {
        this.context = context;
        this.binding = binding;
        this.container = container;
        this.listener = listener;
    }

    public abstract void render(M model);

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Drops the screen's views and listener.
     */
    public void onDestroy() {
        context = null;
        binding = null;
        container = null;
        listener = null;
    }

    public Context getContext() {
        return context;
    }

    public B getBinding() {
        return binding;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public L getListener() {
        return listener;
    }
}
