/*
 * Reports the framework ViewAnimator class directly; DialogViewAnimatorType overrides viewClass
 * beneath it.
 */
package layout.inspector;

import android.widget.ViewAnimator;

public class ViewAnimatorType extends FrameLayoutType {
    public final Class<?> viewAnimatorClass = ViewAnimator.class;

    @Override
    public Class<?> viewClass() {
        return viewAnimatorClass;
    }
}
