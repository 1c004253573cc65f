/*
 * Wraps an Android View with enabled and highlighted state flags.
 */
package ui.view;

import android.view.View;

public interface ViewHolder {
   boolean isEnabled();

   boolean isHighlighted();

   View getView();
}
