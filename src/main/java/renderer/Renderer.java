package renderer;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * A part of a screen that fills views from a model: it keeps the screen's context, binding, parent
 * view and listener from initialize(), renders a model, and follows the screen's start, pause and
 * release.
 */
public abstract class Renderer {
    private Context context;
    private ViewDataBinding binding;
    private ViewGroup rootContainer;
    private Object listener;

    public void initialize(Context context, ViewDataBinding binding, ViewGroup parent, Object listener) {
        this.context = context;
        this.binding = binding;
        this.rootContainer = parent;
        this.listener = listener;
    }

    public abstract void render(Object model);

    public void start() {
    }

    public void pause() {
    }

    /**
     * Drops the screen's views and listener.
     */
    public void release() {
        context = null;
        binding = null;
        rootContainer = null;
        listener = null;
    }

    public Context getContext() {
        return context;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public Object getListener() {
        return listener;
    }
}
