/*
 * Turns shakes into the shake-triggered report dialog. The first shake sets the owner's
 * shakeHandled flag and posts ShakeTask to the main thread, and later shakes are dropped until the
 * owner clears the flag.
 */
package com.jalvibex.library;

import com.jalvibex.library.data.ReportingTriggerType;

import squareup.seismiccopy.ShakeDetector;

class ShakeListener implements ShakeDetector.Listener
{
    final JalvibexInternal owner;

    public static void triggerShakeReport(ShakeListener listener)
    {
        listener.triggerShakeReport();
    }

    private void triggerShakeReport()
    {
        JalvibexInternal.requestReportDialog(owner, ReportingTriggerType.ShakeDevice, null, null);
    }

    ShakeListener(JalvibexInternal owner)
    {
        this.owner = owner;
    }

    @Override
    public void hearShake()
    {
        if (owner.shakeHandled) {
            return;
        }

        owner.shakeHandled = true;
        HandlerUtils.runOnMainThread(new ShakeTask(this));
    }
}
