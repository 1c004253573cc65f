/*
 * Reports the charting library's BarChart class by name; HorizontalBarChartType extends it and
 * narrows the answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public class BarChartType extends BarLineChartBaseType {
    public final Class<?> barChartClass =
            ReflectionUtils.findClass("com.github.mikephil.charting.charts.BarChart");

    @Override
    public Class<?> viewClass() {
        return barChartClass;
    }
}
