/*
 * Reports the framework TableLayout class directly, as a LinearLayoutType specialization.
 */
package layout.inspector;

import android.widget.TableLayout;

public final class TableLayoutType extends LinearLayoutType {
    public final Class<?> tableLayoutClass = TableLayout.class;

    @Override
    public final Class<?> viewClass() {
        return tableLayoutClass;
    }
}
