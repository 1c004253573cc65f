/*
 * Reports AndroidX FragmentContainerView, resolved by name at construction, as a FrameLayoutType
 * specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class FragmentContainerViewType extends FrameLayoutType {
    public final Class<?> fragmentContainerViewClass =
            ReflectionUtils.findClass("androidx.fragment.app.FragmentContainerView");

    @Override
    public final Class<?> viewClass() {
        return fragmentContainerViewClass;
    }
}
