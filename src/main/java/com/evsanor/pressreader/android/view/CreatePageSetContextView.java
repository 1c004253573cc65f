package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.net.CollectionsService;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.view.listview.CommonListItem;
import com.evsanor.pressreader.android.view.listview.CommonListItemBaseAdapter;
import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

/**
 * The page menu of an issue page: a row to put the page in a new page set (and, on a page of a
 * page set, one to edit that set), then the menu's other items. When shared collections may be
 * offered, the user's collections are loaded for the bookmarks dialog.
 */
public class CreatePageSetContextView extends LinearLayout {

    public interface Listener {
        void createPageSet(PageSet pageSet, Set<Integer> currentPages);

        void editPageSet(PageSet pageSet);

        void onCollectionsLoaded(JsonElement list);
    }

    private final CompositeDisposable mSubscription = new CompositeDisposable();

    public CreatePageSetContextView(Context context, List<CommonListItem> items, Issue issue, int pageNumber, PageSet set,
                                    Listener listener, Service service, boolean canAddSharedCollection) {
        super(context);
        setOrientation(VERTICAL);

        TextView create = addRow(context, context.getString(R.string.create_page_set));
        create.setOnClickListener(v -> {
            Set<Integer> pages = new HashSet<>();
            pages.add(pageNumber);
            listener.createPageSet(null, pages);
        });
        if (set != null) {
            addRow(context, context.getString(R.string.edit_page_set)).setOnClickListener(v -> listener.editPageSet(set));
        }

        if (!items.isEmpty()) {
            ListView list = new ListView(context);
            list.setAdapter(new CommonListItemBaseAdapter(context, items));
            addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        if (canAddSharedCollection && service != null) {
            mSubscription.add(CollectionsService.getCollections(service)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listener::onCollectionsLoaded, Timber::e));
        }
    }

    private TextView addRow(Context context, String text) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void onDetachedFromWindow() {
        mSubscription.clear();
        super.onDetachedFromWindow();
    }
}
