/*
 * Reports Material's ShapeableImageView class, resolved by name at construction, overriding the
 * answer ImageViewType gives.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ShapeableImageViewType extends ImageViewType {
    public final Class<?> shapeableImageViewClass =
            ReflectionUtils.findClass("com.google.android.material.imageview.ShapeableImageView");

    @Override
    public final Class<?> viewClass() {
        return shapeableImageViewClass;
    }
}
