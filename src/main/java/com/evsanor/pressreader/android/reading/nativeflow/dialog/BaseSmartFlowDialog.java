/*
 * Sizes a dialog window to the app's usable screen and resizes it again whenever the content
 * view's layout changes size or the activity's orientation changes. Subclasses set content through
 * setContentView to get the automatic resizing, and may override adjustSize to size the window
 * differently.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.navigation.NavigationController;

public class BaseSmartFlowDialog extends Dialog {
    /**
     * Floor for the big-tablet width and height, scaled from 600 by the app configuration.
     */
    private static final int MIN_SIZE = GlobalConfiguration.getDimensionSize(600);
    /**
     * Starts at -1, which matches no orientation value the listener reads, so the first layout
     * always triggers a resize.
     */
    private int mLastResizedOrientation = -1;

    public BaseSmartFlowDialog(Context context) {
        super(context);
    }

    /**
     * Only big tablets use 70% of the usable width and height, raised to MIN_SIZE when smaller.
     * Other devices use 90% with no floor. For example, a 1000x1600 usable area gives 700x1120 on
     * a big tablet and 900x1440 elsewhere.
     */
    protected void adjustSize() {
        Point size = GlobalConfiguration.getAppUsableScreenSize(getContext());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());

        int tabletHight = (int) (size.y * 0.7);
        if (tabletHight < MIN_SIZE) {
            tabletHight = MIN_SIZE;
        }

        int widthTablet = (int) (size.x * 0.7);
        if (widthTablet < MIN_SIZE) {
            widthTablet = MIN_SIZE;
        }

        int width = !GlobalConfiguration.isTabletBig() ? (int) (size.x * 0.9) : widthTablet;
        lp.width = width;
        int height = !GlobalConfiguration.isTabletBig() ? (int) (size.y * 0.9) : tabletHight;
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Attaching the listener after the view is set means every later layout pass can call
        // adjustSize, including a subclass override.
        super.setContentView(view);

        // Resize again when the orientation or the view's dimensions change
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Activity activity = NavigationController.getActivity(getContext());
            int currentOrientation = activity != null ? activity.getResources().getConfiguration().orientation : Configuration.ORIENTATION_UNDEFINED;
            // (top - bottom) and (left - right) are the negated height and width, so this fires on
            // an orientation change or an actual size change, not on a pure move.
            if (mLastResizedOrientation != currentOrientation || (top - bottom) != (oldTop - oldBottom) || (left - right) != (oldLeft - oldRight)) {
                adjustSize();
                mLastResizedOrientation = currentOrientation;
            }
        });
    }
}
