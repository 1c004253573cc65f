/*
 * Reports BarLineChartBase, resolved by name at construction, beneath ChartBaseType; BarChartType
 * overrides viewClass beneath it.
 */
package layout.inspector;

import util.ReflectionUtils;

public class BarLineChartBaseType extends ChartBaseType {
    public final Class<?> barLineChartBaseClass =
            ReflectionUtils.findClass("com.github.mikephil.charting.charts.BarLineChartBase");

    @Override
    public Class<?> viewClass() {
        return barLineChartBaseClass;
    }
}
