package app.instrument;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

/**
 * Forwards FeatureManager's enabled flag to InstrumentManager.a without changing it.
 */
public final class InstrumentStartCallback implements FeatureManager.Callback {
    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        InstrumentManager.a(enabled);
    }
}
