package app.instrument;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;

/**
 * The ANR-report feature's answer: when it is on, ANR reporting starts.
 */
public final class InstrumentToggleCallback implements FeatureManager.Callback {
    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        if (enabled) ANRHandler.enable();
    }
}
