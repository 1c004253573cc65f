package app.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

/**
 * Hands each Graph API response, with the InstrumentData captured at construction, to
 * ExceptionAnalyzer once the request completes.
 */
public final class InstrumentReportCallback implements GraphRequest.Callback {
    public final InstrumentData instrumentData;

    public InstrumentReportCallback(InstrumentData instrumentData) {
        this.instrumentData = instrumentData;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        ExceptionAnalyzer.a(this.instrumentData, graphResponse);
    }
}
