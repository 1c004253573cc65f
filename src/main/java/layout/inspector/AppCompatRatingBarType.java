/*
 * Reports the AppCompat RatingBar class, resolved by name at construction, as a RatingBarBaseType
 * specialization.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class AppCompatRatingBarType extends RatingBarBaseType {
    public final Class<?> appCompatRatingBarClass =
            ReflectionUtils.findClass("androidx.appcompat.widget.AppCompatRatingBar");

    @Override
    public final Class<?> viewClass() {
        return appCompatRatingBarClass;
    }
}
