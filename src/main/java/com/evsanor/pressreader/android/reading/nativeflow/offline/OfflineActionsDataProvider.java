/*
 * Keeps a queue of user actions stored while offline and replays them to the server when the
 * connection returns. The constructor subscribes to connection changes. On a settled "connected"
 * signal it loads each stored action type from OfflineActionDbAdapter in a fixed order, issues the
 * matching CollectionsService, CommentsService or SocialService call, then deletes that type's
 * rows. The static helpers insert, update and load rows, and newOfflineActionFromCursor turns rows
 * into typed action objects using the same integer type codes as the replay. Collection creation
 * runs before adding articles to collections, so that ids of collections created offline can be
 * swapped for server ids.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.CollectionsService;
import com.evsanor.pressreader.android.core.net.CommentsService;
import com.evsanor.pressreader.android.core.net.SocialService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.events.OfflineCommentsPostedEvent;
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment;
import com.evsanor.pressreader.android.reading.nativeflow.model.CommentsThread;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.AddArticleToCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.CommentReportAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.CreateCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.DeleteCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.DeleteCommentAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.EditCollectionAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.OfflineAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.PostCommentAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.VoteArticleAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.model.VoteCommentPostAction;
import com.evsanor.pressreader.android.reading.nativeflow.offline.trx.OfflineActionDbAdapter;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Singleton scope matters because the constructor itself starts the connection subscription. A
 * second instance would add another subscription with its own mIsUpdating flag.
 */
@Singleton
public class OfflineActionsDataProvider {

    /**
     * Holds the connection listener and every replayed request, so shutdown can cancel all of them
     * together.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Guards against overlapping replays. It is volatile because it is read and written on io
     * scheduler threads.
     */
    private volatile boolean mIsUpdating;

    /**
     * The 5-second debounce means only a connection state that holds for five seconds starts a
     * replay, so a flapping network triggers it once rather than many times.
     */
    @Inject
    public OfflineActionsDataProvider() {
        // Replays the queued offline actions whenever the connection comes back
        mDisposable.add(NetworkConnectionManager.get().observeOn(Schedulers.io()).debounce(5, TimeUnit.SECONDS).subscribe(connected -> {

            // Resolved on each event, so the replay targets whichever service is primary at that
            // moment. loadActions(int) reads it again for each type.
            Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();

            // Returns early when offline, when there is no primary service, or when a replay is
            // already running.
            if (!connected || service == null || mIsUpdating) {
                return;
            }

            mIsUpdating = true;

            // Type 0 has no case in newOfflineActionFromCursor and falls to its default branch,
            // which builds a VoteArticleAction, so the cast below holds.
            List<OfflineAction> voteArticleActions = loadActions(0);
            for (OfflineAction action : voteArticleActions) {
                VoteArticleAction voteAction = (VoteArticleAction) action;
                mDisposable.add(((Single<Object>) SocialService.articleVote(action.getService(), action.onItem(), voteAction.getVote())).subscribe(o -> {
                }, e -> Timber.e(e)));
            }
            // Rows of this type are removed as soon as the requests are subscribed, before any
            // result comes back.
            OfflineActionDbAdapter.delete(service, 0);

            List<OfflineAction> postCommentActions = loadActions(4);
            if (postCommentActions.size() > 0) {
                List postCommentCalls = new ArrayList<>();
                List<PostCommentAction> lastActions = new ArrayList<>();
                List<PostCommentAction> offlineActions = new ArrayList<>();
                for (OfflineAction action : postCommentActions) {
                    PostCommentAction postAction = (PostCommentAction) action;
                    // Comments that don't wait on a comment written offline are posted at once.
                    // Replies to queued comments wait until their parent's server id is known.
                    if (!postAction.dependsOnOfflineComment()) {
                        postCommentCalls.add(CommentsService.postComment(service,
                            postAction.getMethod(),
                            postAction.getIssueId(),
                            postAction.getParentCommentId(),
                            postAction.getArticleId(),
                            postAction.getSubject(),
                            postAction.getText(),
                            postAction.getAttachments()));
                        lastActions.add(postAction);
                    } else {
                        offlineActions.add(postAction);
                    }
                }

                // zip emits only after every direct post succeeds. Its results come in the same
                // order as postCommentCalls, which matches lastActions index for index. If any
                // post fails, zip errors and none of the waiting replies are sent.
                mDisposable.add(Single.zip(postCommentCalls, results -> {
                    Object[] responses = results;
                    Map<Long, String> commentIdsByOfflineIds = new HashMap<>();
                    // Each response is read as the updated thread of its own comment. Posted comments are
                    // found by matching their text, so two queued comments with identical text can
                    // map to the same server comment.
                    for (int i = 0; i < lastActions.size(); i++) {
                        PostCommentAction lastAction = lastActions.get(i);
                        CommentsThread result = (CommentsThread) responses[i];
                        Comment comment = result.findCommentByText(lastAction.getText());
                        if (comment != null) {
                            // Keyed by the queued row's local id, which is what replies store as
                            // their offline parent id. For example, a comment queued as 12 that
                            // the server posts as "abc" lets a reply with offline parent 12 go out
                            // under parent "abc".
                            commentIdsByOfflineIds.put(lastAction.getId(), comment.getPostId());
                        }
                    }

                    // With no waiting replies the event is posted here. Otherwise each reply that
                    // is sent posts its own event.
                    if (offlineActions.size() == 0) {
                        RxBus.getDefault().postEvent(new OfflineCommentsPostedEvent());
                    }
                    return commentIdsByOfflineIds;
                }).subscribe(mapped -> {
                    Map<Long, String> commentIdsByOfflineIds = (Map<Long, String>) mapped;
                    // Replies to comments written offline can only be posted once their parents have ids
                    for (PostCommentAction postAction : offlineActions) {
                        // A reply whose parent got no server id is skipped.
                        if (commentIdsByOfflineIds.containsKey(postAction.getOfflineParentCommentId())) {
                            mDisposable.add(CommentsService.postComment(service,
                                postAction.getMethod(),
                                postAction.getIssueId(),
                                commentIdsByOfflineIds.get(postAction.getOfflineParentCommentId()),
                                postAction.getArticleId(),
                                postAction.getSubject(),
                                postAction.getText(),
                                postAction.getAttachments()).subscribe(commentsThread -> {
                                    RxBus.getDefault().postEvent(new OfflineCommentsPostedEvent());
                            }, throwable -> Timber.e(throwable)));
                        }
                    }
                }, e -> Timber.e((Throwable) e)));

                // Runs before zip completes, so the reply rows are gone from storage while they
                // wait. From then on they exist only in the captured offlineActions list.
                OfflineActionDbAdapter.delete(service, 4);
            }

            List<OfflineAction> createCollectionActions = loadActions(8);
            // Maps a create action's local id, as a string, to the id the server returned.
            // Add-to-collection actions name offline collections by that same local id.
            Map<String, String> offlineActionIdByCollectionId = new HashMap<>();
            List addItemToCollectionsRequests = new ArrayList<>();
            for (OfflineAction action : createCollectionActions) {
                CreateCollectionAction createCollectionAction = (CreateCollectionAction) action;
                // blockingGet waits on this io thread so the id map is complete before the
                // add-to-collection step reads it. A failure here is logged and the replay goes on.
                try {
                    JsonElement json = CollectionsService.createCollection(service, createCollectionAction.getTitle(), createCollectionAction.isPublic()).blockingGet();
                    // Any exception from the request or from reading the response is caught below,
                    // and that collection is left out of the map.
                    offlineActionIdByCollectionId.put(String.valueOf(createCollectionAction.getId()), JsonHelper.getAsString(json.getAsJsonObject(), "id"));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            OfflineActionDbAdapter.delete(service, 8);

            // Edits run after creates and before add and delete, so within one replay the order is
            // create, edit, add, delete.
            List<OfflineAction> editCollectionActions = loadActions(7);
            for (OfflineAction action : editCollectionActions) {
                EditCollectionAction editCollectionAction = (EditCollectionAction) action;
                mDisposable.add(CollectionsService.editCollection(service, action.onItem(), editCollectionAction.getTitle(), editCollectionAction.isPublic()).subscribe(articles -> {
                }, e -> Timber.e(e)));
            }
            OfflineActionDbAdapter.delete(service, 7);

            List<OfflineAction> addArticleToCollectionActions = loadActions(5);
            for (OfflineAction action : addArticleToCollectionActions) {
                AddArticleToCollectionAction addArticleToCollectionAction = (AddArticleToCollectionAction) action;
                // Starts from ids the server already knows, then adds server ids for collections
                // created offline, with the Set dropping duplicates. For example, collections
                // ["c1"] plus offline ["12"] with 12 mapped to "c9" gives {c1, c9}. An offline
                // collection whose creation failed is left out.
                Set<String> collectionIds = new HashSet<>(addArticleToCollectionAction.getCollections());
                for (String offlineCollectionId : addArticleToCollectionAction.getOfflineCollections()) {
                    if (offlineActionIdByCollectionId.containsKey(offlineCollectionId)) {
                        collectionIds.add(offlineActionIdByCollectionId.get(offlineCollectionId));
                    }
                }

                mDisposable.add(CollectionsService.addToCollections(service, action.onItem(), collectionIds).subscribe(() -> {
                }, e -> Timber.e(e)));
            }
            OfflineActionDbAdapter.delete(service, 5);

            List<OfflineAction> deleteCollectionActions = loadActions(6);
            for (OfflineAction action : deleteCollectionActions) {
                DeleteCollectionAction deleteCollectionAction = (DeleteCollectionAction) action;
                mDisposable.add(CollectionsService.deleteCollection(service, deleteCollectionAction.onItem()).subscribe(voidObservable -> {
                }, e -> Timber.e(e)));
            }
            OfflineActionDbAdapter.delete(service, 6);

            // Comment votes, reports and deletions (types 1, 2, 3) follow the same pattern: fire
            // each request, log errors, delete the rows.
            List<OfflineAction> voteCommentPostActions = loadActions(1);
            for (OfflineAction action : voteCommentPostActions) {
                VoteCommentPostAction commentPostAction = (VoteCommentPostAction) action;
                mDisposable.add(CommentsService.voteForPost(service, commentPostAction.getIssueId(), action.onItem(), commentPostAction.getVote()).subscribe(o -> {
                }, throwable -> Timber.e(throwable)));
            }
            OfflineActionDbAdapter.delete(service, 1);

            List<OfflineAction> commentReportActions = loadActions(2);
            for (OfflineAction action : commentReportActions) {
                CommentReportAction commentPostAction = (CommentReportAction) action;
                mDisposable.add(CommentsService.report(service, commentPostAction.getArticleId(), action.onItem(), commentPostAction.getReport()).subscribe(() -> {
                }, throwable -> Timber.e(throwable)));
            }
            OfflineActionDbAdapter.delete(service, 2);

            List<OfflineAction> deleteCommentActions = loadActions(3);
            for (OfflineAction action : deleteCommentActions) {
                DeleteCommentAction commentPostAction = (DeleteCommentAction) action;
                mDisposable.add(CommentsService.deletePost(service, commentPostAction.getIssueId(), commentPostAction.getArticleId(), action.onItem()).subscribe(voidObservable -> {
                }, throwable -> Timber.e(throwable)));
            }
            OfflineActionDbAdapter.delete(service, 3);

            // Cleared once all requests have been issued. Responses may still be pending, and the
            // next connection event can start a new replay.
            mIsUpdating = false;
        }));
    }

    /**
     * Decodes only the first row that matches the given action, using that action's own type.
     * Returns null when the adapter gives no cursor or the cursor has no rows. The cursor is
     * closed on both paths.
     */
    @Nullable
    public static OfflineAction loadOfflineAction(OfflineAction action, Service service) {
        Cursor cursor = OfflineActionDbAdapter.load(service, action);

        OfflineAction offlineAction = null;
        if (cursor != null && cursor.moveToFirst()) {
            offlineAction = newOfflineActionFromCursor(action.getType(), cursor);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        return offlineAction;
    }

    /**
     * Reads the primary service on every call rather than using the one captured in the replay.
     */
    private List<OfflineAction> loadActions(int action) {
        return loadActions(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), action);
    }

    public void shutdown() {
        // This also disposes the connection listener, so the instance never replays again. A
        // disposed CompositeDisposable immediately disposes anything added to it later.
        mDisposable.dispose();
    }

    /**
     * Decodes every row from the cursor's start position, all with the type passed in. A null
     * cursor yields an empty list.
     */
    public static List<OfflineAction> loadActions(Service service, int action) {
        Cursor actionsCursor = OfflineActionDbAdapter.load(service, action);
        List<OfflineAction> actions = new ArrayList<>();
        if (actionsCursor != null) {
            while (actionsCursor.moveToNext()) {
                actions.add(newOfflineActionFromCursor(action, actionsCursor));
            }
            actionsCursor.close();
        }
        return actions;
    }

    public static long insertAndTrack(Service service, OfflineAction offlineAction) {
        // Passes straight through to the adapter and returns the adapter's result.
        return OfflineActionDbAdapter.insert(service, offlineAction);
    }

    // Maps a stored action type to its model class
    public static OfflineAction newOfflineActionFromCursor(int action, Cursor cursor) {
        switch (action) {
            case 3:
                return new DeleteCommentAction(cursor);
            case 2:
                return new CommentReportAction(cursor);
            case 1:
                return new VoteCommentPostAction(cursor);
            case 4:
                return new PostCommentAction(cursor);
            case 5:
                return new AddArticleToCollectionAction(cursor);
            case 6:
                return new DeleteCollectionAction(cursor);
            case 7:
                return new EditCollectionAction(cursor);
            case 8:
                return new CreateCollectionAction(cursor);
            // Any code not listed, including 0, is decoded as a VoteArticleAction.
            default:
                return new VoteArticleAction(cursor);
        }
    }

    public static long updateAndTrack(Service service, OfflineAction offlineAction, long id) {
        return OfflineActionDbAdapter.update(service, offlineAction, id);
    }

    public static long updateDataAndTrack(Service service, OfflineAction offlineAction, long id) {
        // Unlike updateAndTrack, this does not pass the service on. The row is addressed by id
        // alone.
        return OfflineActionDbAdapter.updateData(offlineAction, id);
    }

}
