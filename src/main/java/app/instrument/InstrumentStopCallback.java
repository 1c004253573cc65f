package app.instrument;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

/**
 * Forwards FeatureManager's enabled flag to InstrumentManager.b without changing it.
 */
public final class InstrumentStopCallback implements FeatureManager.Callback {
    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        InstrumentManager.b(enabled);
    }
}
