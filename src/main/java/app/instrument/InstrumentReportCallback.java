package app.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONObject;

/**
 * Once the Graph API has taken an exception-analysis report, the report captured at construction
 * is deleted.
 */
public final class InstrumentReportCallback implements GraphRequest.Callback {
    public final InstrumentData instrumentData;

    public InstrumentReportCallback(InstrumentData instrumentData) {
        this.instrumentData = instrumentData;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        JSONObject result = graphResponse.getJsonObject();
        if (graphResponse.getError() == null && result != null && result.optBoolean("success")) {
            this.instrumentData.clear();
        }
    }
}
