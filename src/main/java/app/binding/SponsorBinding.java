package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included divider or sponsor line whose only view, content, is the root itself.
 */
public final class SponsorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View content;

    private SponsorBinding(@NonNull View rootView, @NonNull View content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SponsorBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root fails here with a named message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        final View content = rootView;

        return new SponsorBinding(rootView, content);
    }
}
