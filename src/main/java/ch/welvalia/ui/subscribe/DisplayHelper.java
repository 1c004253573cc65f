/*
 * Returns a Context's Display through Context.getDisplay, which exists only from Android API level
 * 30.
 */
package ch.welvalia.ui.subscribe;

import android.content.Context;
import android.view.Display;

public abstract class DisplayHelper
{
    public static Display getDisplay(Context context) {
        return context.getDisplay();
    }
}
