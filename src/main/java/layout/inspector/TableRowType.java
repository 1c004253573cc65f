/*
 * Reports the framework TableRow class directly, beneath LinearLayoutType.
 */
package layout.inspector;

import android.widget.TableRow;

public final class TableRowType extends LinearLayoutType {
    public final Class<?> tableRowClass = TableRow.class;

    @Override
    public final Class<?> viewClass() {
        return tableRowClass;
    }
}
