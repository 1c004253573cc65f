package com.evsanor.pressreader.android.reading.nativeflow.adapters;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The opinion flow: the card of the opinion article a post gave back, loaded by its id in one
 * request. After that load isAtEnd stays true until reset.
 */
public class OpinionDataProvider extends DataProvider {

    private final ArticleResult mResult;
    private boolean mLoaded;

    public OpinionDataProvider(ArticleResult result, Service service) {
        super(service);
        mResult = result;
    }

    @Override
    protected String getViewType() {
        return "";
    }

    @Override
    protected Observable<List<FlowBlock>> getData() {
        Set<String> ids = new HashSet<>();
        ids.add(mResult.id);
        return convertToFlowObjects(createBaseGetItemsRequest(ids, getItemsRequestParams())
                .subscribeOn(Schedulers.io())
                .map(json -> json.getAsJsonObject().get("Articles").getAsJsonArray()))
                .doOnSuccess(list -> mLoaded = true)
                .toObservable();
    }

    @Override
    public boolean isAtEnd() {
        return mLoaded;
    }

    @Override
    public void reset() {
        mLoaded = false;
    }
}
