/*
 * Reports the charting library's HorizontalBarChart class by name at construction, overriding
 * BarChartType's answer.
 */
package layout.inspector;

import util.ReflectionUtils;

public final class HorizontalBarChartType extends BarChartType {
    public final Class<?> horizontalBarChartClass =
            ReflectionUtils.findClass("com.github.mikephil.charting.charts.HorizontalBarChart");

    @Override
    public final Class<?> viewClass() {
        return horizontalBarChartClass;
    }
}
