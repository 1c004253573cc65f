package app.instrument;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

/**
 * The error-report feature's answer: when it is on, error reporting starts.
 */
public final class InstrumentStopCallback implements FeatureManager.Callback {
    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        if (enabled) ErrorReportHandler.enable();
    }
}
