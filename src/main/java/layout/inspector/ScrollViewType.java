/*
 * Reports the framework ScrollView class directly, as a FrameLayoutType specialization.
 */
package layout.inspector;

import android.widget.ScrollView;

public final class ScrollViewType extends FrameLayoutType {
    public final Class<?> scrollViewClass = ScrollView.class;

    @Override
    public final Class<?> viewClass() {
        return scrollViewClass;
    }
}
