/*
 * Pages through a monitor's articles from the home-feed service, 20 per request, with the
 * inherited tailToken as the cursor between pages. Each response either yields converted flow
 * blocks and a new token or, when its Articles array is empty, marks the feed ended with a single
 * end-of-stream block; any other response shape becomes an IOException.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.HomeFeedService;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.EndOfStreamView;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.model.Monitor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Observable;

public class MonitorDataProvider extends AbstractDataProvider {

    private Monitor mMonitor;

    public MonitorDataProvider(Service service, Monitor monitor) {
        super(service);
        mMonitor = monitor;
    }

    @Override
    protected Observable getData() {
        // tailToken is read when getData builds the call, so a page must finish updating it before
        // the next page is requested; the call is resubscribed up to three times on error and runs
        // on the IO scheduler.
        return HomeFeedService.getMonitorArticles(mService,
                tailToken,
                mMonitor.getId(),
                20)
                .retry(3L)
                .subscribeOn(Schedulers.io())
                .flatMap(jsonElement -> {
                    JsonObject rootObject = jsonElement.getAsJsonObject();
                    if (rootObject.has("Articles")) {
                        JsonElement articles = rootObject.get("Articles");
                        if (articles.isJsonArray()) {
                            final JsonArray items = articles.getAsJsonArray();
                            if (items.size() == 0) {
                                // Ending here keeps tailToken at its last value; later calls
                                // depend on the inherited atEnd flag.
                                atEnd = true;
                                EndOfStreamView view = new EndOfStreamView();
                                List<FlowBlock> dataList = new ArrayList<>();
                                dataList.add(view);
                                return Single.just(dataList);
                            }

                            // The token is stored only for non-empty pages; if the Token field is
                            // absent, get returns null and this line throws, failing the stream.
                            tailToken = rootObject.get("Token").getAsString();
                            return convertToFlowObjectList(items);

                        }
                    }
                    // Reached when Articles is missing or is not an array.
                    return Single.error(new IOException("Something went wrong"));
                })
                .toObservable();
    }

    @Override
    public String getTitle() {
        // String.valueOf yields the text null for a null title instead of throwing.
        return String.valueOf(mMonitor.getTitle());
    }

    @Override
    protected String getViewType() {
        return "profile";
    }
}
