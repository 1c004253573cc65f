/*
 * Reports the framework Spinner class directly; AppCompatSpinnerType overrides viewClass beneath
 * it.
 */
package layout.inspector;

import android.widget.Spinner;
import view.traversal.ViewTreeTraverser;

public class SpinnerType extends ViewTreeTraverser {
    public final Class<?> spinnerClass = Spinner.class;

    @Override
    public Class<?> viewClass() {
        return spinnerClass;
    }
}
