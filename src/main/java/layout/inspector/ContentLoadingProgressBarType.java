/*
 * Reports AndroidX ContentLoadingProgressBar, resolved by name at construction, on top of
 * TableCellBlock.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class ContentLoadingProgressBarType extends TableCellBlock {
    public final Class<?> contentLoadingProgressBarClass =
            ReflectionUtils.findClass("androidx.core.widget.ContentLoadingProgressBar");

    @Override
    public final Class<?> viewClass() {
        return contentLoadingProgressBarClass;
    }
}
