package layout.inspector;

import android.widget.ProgressBar;
import view.traversal.BaseViewTraverser;

/**
 * ProgressBar; not final: the seek bar and loading bar types extend it.
 */
public class TableCellBlock extends BaseViewTraverser {
    public final Class<?> progressBarClass = ProgressBar.class;

    @Override
    public Class<?> viewClass() {
        return progressBarClass;
    }
}
