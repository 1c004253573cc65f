package layout.inspector;

import util.ReflectionUtils;
import view.traversal.ViewTreeTraverser;

/**
 * The chart library's base view, looked up by name; not final: BarLineChartBaseType extends it.
 */
public class ChartBaseType extends ViewTreeTraverser {
    public final Class<?> chartClass = ReflectionUtils.findClass("com.github.mikephil.charting.charts.Chart");

    @Override
    public Class<?> viewClass() {
        return chartClass;
    }
}
