/*
 * Renders a bookmarked page set as a row showing the owner's name, avatar, page thumbnails and a
 * context-menu button. The bind method first resolves the reading direction. If the newspaper
 * provider knows the page set's cid, it uses that newspaper's flag and fills the views right away.
 * Otherwise it fetches the page set info, then that issue's info, and fills the views on the main
 * thread once a result or an error arrives. All subscriptions go into one CompositeDisposable,
 * which clean clears so a pending lookup cannot later fill reused views with an earlier item.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.graphics.glide.PRLibraryGlideModule;
import com.evsanor.pressreader.android.core.net.IssueService;
import com.evsanor.pressreader.android.core.net.PageSetService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PageSetBlock;
import com.evsanor.pressreader.android.reading.nativeflow.events.PageSetChangedEvent;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.model.BookmarkedPageSet;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.view.AvatarView;

import app.odyssey.PdfDocumentController;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PageSetViewHolder extends FlowItemViewHolder<PageSetBlock> {
    /**
     * Stored by bind because the context-menu click runs later and needs the service to build a
     * PageSet.
     */
    private Service mService;

    private TextView mOwner;
    private PageSetView mPages;
    private AvatarView mAvatar;
    private View mContextMenu;
    /**
     * Created once per holder. clean calls clear rather than dispose, so the container keeps
     * accepting subscriptions on later binds.
     */
    private CompositeDisposable mSubscription = new CompositeDisposable();

    @Override
    public void bind(@NonNull Service service, @NonNull PageSetBlock block, @NonNull FlowListener listener,
                     @Nullable PdfDocumentController documentController, @NonNull ArticlePreviewLayoutManager layoutManager,
                     @NonNull FlowMode flowMode) {
        mService = service;
        final BookmarkedPageSet pageSet = block.getPageSet();

        // The catalog lookup decides whether the direction is known now or needs two network
        // calls.
        Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(pageSet.getCid());
        if(newspaper != null) {
            // Synchronous path: the views are filled before bind returns.
            bind(pageSet, newspaper.isRightToLeft(), listener, layoutManager);
        } else {
            // Newspaper is not in the catalog: read the text direction from the page set's issue info
            mSubscription.add(PageSetService.getPageSet(service, pageSet.getPageSetId())
                    .flatMap(pageSetInfo -> IssueService.getIssueInfo(service, pageSetInfo.getAsJsonObject().get("issue").getAsString()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(issueInfo -> {
                                // The issue id was taken from the page set info's issue field in
                                // the flatMap. Here the flag is read from the Newspaper object
                                // inside the issue info.
                                boolean isRightToLeft = issueInfo.getAsJsonObject().get("Newspaper").getAsJsonObject().get("IsRightToLeft").getAsBoolean();
                                bind(pageSet, isRightToLeft, listener, layoutManager);
                            },
                            throwable -> {
                                // A failure in either request is logged, and the views are still
                                // filled in left-to-right order (false), so the row never stays
                                // empty.
                                Timber.e(throwable);
                                bind(pageSet, false, listener, layoutManager);
                            })
            );
        }

        mSubscription.add(RxBus.getDefault()
                .observerFor(PageSetChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSetChangedEvent -> {}));
    }

    /**
     * Shared by both paths, so the views look the same whether the direction came from the catalog
     * or from the network. When reached from a lookup it runs on the main thread because of
     * observeOn.
     */
    private void bind(BookmarkedPageSet pageSet, boolean isRightToLeft, @NonNull FlowListener listener, ArticlePreviewLayoutManager layoutManager) {
        mOwner.setText(pageSet.getOwner());

        // The page list, the tallest page height and the direction are passed to PageSetView,
        // which builds the page views with the listener and layout manager.
        mPages.build(pageSet.getPages(), pageSet.getMaxPageHeight(), isRightToLeft, listener, layoutManager);

        mAvatar.load(pageSet.getOwner(), pageSet.getOwnerPhoto());

        // Each click wraps the bookmarked set and the service stored at bind time in a new
        // PageSet, and anchors the menu at the button.
        mContextMenu.setOnClickListener(view -> listener.showContextMenu(new PageSet(pageSet, mService), mContextMenu));
    }

    /**
     * The layout must contain all four ids. A missing one leaves its field null, and bind then
     * throws a NullPointerException.
     */
    private PageSetViewHolder(View view) {
        super(view);

        mOwner = view.findViewById(R.id.owner);
        mPages = view.findViewById(R.id.pages_frame);
        mAvatar = view.findViewById(R.id.avatar);
        mContextMenu = view.findViewById(R.id.image_contextMenu);
    }

    @Override
    public void clean() {
        // The page views and the Glide avatar load are released before the subscriptions are
        // cleared. Clearing the subscriptions cancels a lookup still in flight, so its callback
        // can no longer call bind.
        mPages.clean();
        PRLibraryGlideModule.clear(itemView.getContext(), mAvatar);
        mSubscription.clear();
    }

    public static PageSetViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflated against the parent for layout parameters only, without attaching it.
        View searchView = inflater.inflate(R.layout.article_flow_page_set, view, false);

        return new PageSetViewHolder(searchView);
    }
}
