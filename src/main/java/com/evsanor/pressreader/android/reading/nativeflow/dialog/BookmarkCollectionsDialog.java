/*
 * Lets the user file an article or a set of pages into bookmark collections, and create, edit or
 * delete those collections, inside a sized dialog. A CollectionsPresenter, chosen by which public
 * constructor is used, does the loading and saving. The dialog subscribes to the presenter's
 * results on the main thread and updates its views. onCreate must inflate the layout before
 * initView finds the views, and initView must run before loadCollections uses the list. Every
 * subscription, including the RxBus listeners that drive selection and collection events, goes
 * into one CompositeDisposable that is cleared on dismiss.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.events.CollectionsEvent;
import com.evsanor.pressreader.android.reading.nativeflow.events.PagesChangedEvent;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.BookmarkCollectionsAdapter;
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.ArticleCollectionsPresenter;
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.CollectionsPresenter;
import com.evsanor.pressreader.android.reading.nativeflow.views.presenter.PageSetCollectionsPresenter;
import com.evsanor.pressreader.android.rx.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.schedulers.Schedulers;

public class BookmarkCollectionsDialog extends BaseSmartFlowDialog {
	protected static final int MAX_WIDTH = GlobalConfiguration.getDimensionSize(450);
	protected static final int MAX_HEIGHT = GlobalConfiguration.getDimensionSize(700);

	protected TextView mTitle;
	private View mBackButton;
	protected TextView mDoneButton;
	protected CollectionsPresenter mPresenter;
	private Set<String> mBookmarkCollections;
	private boolean mIsBookmarkCreated;
	protected volatile Dialog mProgressDialog;
	private Collection mSelectedCollection;

	private View mLabelList;

	private View mCreateLabel;

	private TextView mSaveCollectionButton;

	private TextInputLayout mCollectionName;

	private CheckBox mIsPublicCollection;
	protected Service mService;
	protected CompositeDisposable mSubscription = new CompositeDisposable();

	private TextView mDeleteCollectionButton;

	protected RecyclerView mBookmarks;
	protected LinearLayout mBookmarksContainer;
	protected BookmarkCollectionsAdapter mBookmarkCollectionsAdapter;
	protected View mBookmarkDeletionView;

	/**
	 * A null or empty bookmarkCollections means the item is not yet bookmarked. This flag then
	 * decides the Save/Delete labelling in syncSaveButton and whether the deletion view is shown.
	 */
	private BookmarkCollectionsDialog(Context context, final Service service, Set<String> bookmarkCollections) {
		super(new ContextThemeWrapper(context, R.style.Theme_Pressreader_Info_Dialog_Alert));
		mService = service;
		mBookmarkCollections = bookmarkCollections;
		mIsBookmarkCreated = bookmarkCollections != null && bookmarkCollections.size() > 0;
		setOnDismissListener();
	}

	public BookmarkCollectionsDialog(Context context, final Service service, JsonElement pages, Set<String> bookmarkCollections, Article article) {
		this(context, service, bookmarkCollections);
		mPresenter = new ArticleCollectionsPresenter(service, article, pages, bookmarkCollections);
	}

	public BookmarkCollectionsDialog(Context context, final Service service, JsonElement pages, Set<String> bookmarkCollections, Issue issue, Set<Integer> page, PageSet pageset) {
		this(context, service, bookmarkCollections);
		// The page numbers are copied into a new set before reaching the presenter.
		mPresenter = new PageSetCollectionsPresenter(service, issue, new HashSet<>(page), pageset, pages, bookmarkCollections);
	}

	/**
	 * The presenter builds the adapter itself. The list gets it only on the main thread, and the
	 * empty fallback in getSelectedCollections covers the time before it arrives.
	 */
	protected void loadCollections() {
		mSubscription.add(mPresenter.loadCollectionsAndCreateAdapter().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(adapter -> {
					mBookmarkCollectionsAdapter = adapter;
					mBookmarks.setAdapter(adapter);
					onCollectionsUpdated();
				}, this::errorLoadCollections));
	}

	/**
	 * Swaps the loading message for the list. The delete-bookmark view appears only when the item
	 * already had collections.
	 */
	protected void onCollectionsUpdated() {
		findViewById(R.id.progressMessage).setVisibility(View.GONE);
		mBookmarksContainer.setVisibility(View.VISIBLE);
		if (mIsBookmarkCreated) {
			mBookmarkDeletionView.setVisibility(View.VISIBLE);
		}
		syncSaveButton();
	}

	/**
	 * For a new bookmark, Save is enabled only with at least one collection selected. For an
	 * existing one, the label is Save when something is selected and Delete when nothing is. It is
	 * enabled only when the selection differs from the presenter's and secondarySaveCondition
	 * holds, shown green for save, red for delete and grey when disabled.
	 */
	protected void syncSaveButton() {
		boolean isNewSelected = getSelectedCollections().size() > 0;
		if (!mIsBookmarkCreated) {
			mDoneButton.setText(R.string.collection_save);
			mDoneButton.setEnabled(isNewSelected);
			mDoneButton.setTextColor(getContext().getResources().getColor(isNewSelected ? R.color.pressreader_main_green : R.color.grey_1));
		} else {
			boolean isTheSameSelection = mPresenter.isTheSameSelection(getSelectedCollections());
			mDoneButton.setText(isNewSelected ? R.string.collection_save : R.string.btn_delete);
			mDoneButton.setEnabled(!isTheSameSelection && mPresenter.secondarySaveCondition());
			mDoneButton.setTextColor(getContext().getResources().getColor((!isTheSameSelection && mPresenter.secondarySaveCondition()) ? (isNewSelected ? R.color.pressreader_main_green : R.color.red) : R.color.grey_1));
		}
	}

	@NonNull
	private Set<Collection> getSelectedCollections() {
		// Returns an empty set until loadCollections has installed the adapter, so syncSaveButton
		// can run early without failing.
		return mBookmarkCollectionsAdapter != null ? mBookmarkCollectionsAdapter.getSelectedCollections() : new HashSet<>();
	}

	/**
	 * Also used for failed deletes and saves, not just loading, and shows the throwable's message
	 * under a connection-error title.
	 */
	protected void errorLoadCollections(Throwable e) {
		ServiceLocator.getInstance().getUserNotification().createAlertDialog(getContext(),
				ServiceLocator.getInstance().getContext().getResources().getString(R.string.error_connection), e.getMessage()).show();
	}

	private boolean isCreateCollectionView() {
		return mCreateLabel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Clearing the disposables on dismiss stops pending presenter results and RxBus events from
	 * touching this dialog's views afterwards.
	 */
	private void setOnDismissListener() {
		setOnDismissListener(dialog -> {
			mSubscription.clear();
			if (mBookmarkCollectionsAdapter != null) {
				mBookmarkCollectionsAdapter.clear();
			}
		});
	}

	protected void initView() {
		mLabelList = findViewById(R.id.label_list);
		mCreateLabel = findViewById(R.id.create_label);
		mSaveCollectionButton = (TextView) findViewById(R.id.create_label_button);
		mDeleteCollectionButton = (TextView) findViewById(R.id.delete_label_button);
		mBackButton = findViewById(R.id.dialog_back);
		mDoneButton = (TextView) findViewById(R.id.dialog_done);
		mTitle = (TextView) findViewById(R.id.title);
		mBookmarkDeletionView = findViewById(R.id.bookmark_deletetion_view);
		// Deleting the bookmark goes through the same save path as Done, only with an empty
		// collection set.
		mBookmarkDeletionView.setOnClickListener(v -> {
			initProgressDialog();
			deleteBookmark();
		});
		mCollectionName = (TextInputLayout) findViewById(R.id.label_name);
		mIsPublicCollection = (CheckBox) findViewById(R.id.label_make_public);
		mBookmarks = (RecyclerView) findViewById(R.id.bookmarks);
		mBookmarksContainer = (LinearLayout) findViewById(R.id.bookmarks_container);
		mBookmarks.setLayoutManager(new LinearLayoutManager(getContext()));
		mSaveCollectionButton.setText(ServiceLocator.getInstance().getContext().getString(R.string.collection_save).toUpperCase());
		mDeleteCollectionButton.setText(ServiceLocator.getInstance().getContext().getString(R.string.btn_delete).toUpperCase());
		// Back returns from the create/edit form to the list, and only dismisses the dialog from
		// the list itself.
		mBackButton.setOnClickListener(v -> {
			if (isCreateCollectionView()) {
				openLabelListView();
			} else {
				closeDialog();
			}
		});

		mDoneButton.setOnClickListener(v -> {
			initProgressDialog();
			createBookmark();
		});

		mSaveCollectionButton.setOnClickListener(v -> {
			// The name is trimmed, so a name of only spaces gets the not-empty error instead of
			// reaching the presenter.
			String name = mCollectionName.getEditText().getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				mCollectionName.setError(getContext().getString(R.string.error_collection_name_not_empty));
			} else {
				initProgressDialog();
				// mSelectedCollection is null after openCreateLabelView and holds the edited
				// collection after openEditLabelView, so the same call serves both create and
				// edit.
				mSubscription.add(mPresenter.saveCollection(mSelectedCollection, name, mIsPublicCollection.isChecked()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(collection ->{
							dismissProgressDialog();
							openLabelListView();
							// Shows the loading message again and hides the list until
							// reloadCollections finishes.
							findViewById(R.id.progressMessage).setVisibility(View.VISIBLE);
							mBookmarksContainer.setVisibility(View.GONE);
							reloadCollections();
						}, e -> {
							String messageText = e.getMessage();
							dismissProgressDialog();
							// This server error code is replaced by a localized message; any other
							// error is shown with its raw message.
							if ("BookmarkLimitPerIssueExceeded".equals(messageText)) {
								messageText = ServiceLocator.getInstance().getContext().getResources().getString(R.string.error_bookmark_limit_per_issue_exceeded);
							}
							ServiceLocator.getInstance().getUserNotification()
									.createAlertDialog(getContext(), ServiceLocator.getInstance().getContext().getResources().getString(R.string.error_dialog_title), messageText).show();
						}));
			}
		});

		// The form's delete goes back to the list afterwards, unlike a removal from an RxBus
		// event, which passes no callback.
		mDeleteCollectionButton.setOnClickListener(v -> deleteCollection(mSelectedCollection, this::openLabelListView));

		// A page change can alter secondarySaveCondition, so the Done button is re-evaluated.
		mSubscription.add(RxBus.getDefault().observerFor(PagesChangedEvent.class)
				.subscribe(event -> syncSaveButton()));

		// Event types: 0 removal, 1 new collection, 3 edit collection, 5 selection changed
		mSubscription.add(RxBus.getDefault().observerFor(CollectionsEvent.class)
				.subscribe(event -> {
					// Event types not handled here are ignored.
					switch (event.getType()) {
						case 0:
							deleteCollection(event.getCollection(), null);
							break;
						case 1:
							openCreateLabelView();
							break;
						case 3:
							openEditLabelView(event.getCollection());
							break;
						case 5:
							syncSaveButton();
							break;
					}
				}));
	}

	private void openCreateLabelView() {
		// changeView also resets mSelectedCollection to null, so a save from this form creates a
		// new collection.
		changeView(View.GONE, View.VISIBLE, View.GONE, R.string.collection_options);
		mCollectionName.getEditText().setText(null);
		mCollectionName.setError(null);
		mIsPublicCollection.setChecked(false);
		mDeleteCollectionButton.setVisibility(View.GONE);
	}

	private void openEditLabelView(Collection collection) {
		// The form is reset first, and mSelectedCollection is set last because openCreateLabelView
		// clears it. Only collections of type 2 show the delete button.
		openCreateLabelView();
		mDeleteCollectionButton.setVisibility(collection.getType() == 2 ? View.VISIBLE : View.GONE);
		mCollectionName.getEditText().setText(collection.getName());
		mCollectionName.setError(null);
		mIsPublicCollection.setChecked(collection.isPublic());
		mSelectedCollection = collection;
	}

	protected void closeDialog() {
		dismiss();
	}

	/**
	 * closeButton controls the Done button, which is hidden while the create/edit form is shown.
	 */
	protected void changeView(int labelList, int createLabel, int closeButton, int title) {
		mSelectedCollection = null;
		mLabelList.setVisibility(labelList);
		mCreateLabel.setVisibility(createLabel);
		mDoneButton.setVisibility(closeButton);
		mTitle.setText(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(getContext()).inflate(R.layout.edit_bookmark_layout, null));
		initView();
		loadCollections();
		adjustSize();
	}

	@Override
	protected void adjustSize() {
		Point size = GlobalConfiguration.getAppUsableScreenSize(getContext());
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(getWindow().getAttributes());
		int width = (int) (size.x * 0.9);
		lp.width = width > MAX_WIDTH ? MAX_WIDTH : width;
		getWindow().setAttributes(lp);
	}
	/**
	 * The field is cleared even when the dialog is no longer showing, so the next
	 * initProgressDialog creates a fresh one.
	 */
	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}

			mProgressDialog = null;
		}
	}

	/**
	 * Does nothing while a progress dialog is already visible, so repeated taps do not stack
	 * dialogs. Cancelling by touch or back clears the field.
	 */
	protected void initProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			return;
		}

		mProgressDialog = ServiceLocator.getInstance().getUserNotification().showProgressDialog(getContext(), "",
				ServiceLocator.getInstance().getContext().getResources().getString(R.string.dlg_processing), true, true, null);
		mProgressDialog.setCanceledOnTouchOutside(true);
		mProgressDialog.setOnCancelListener(dialog -> mProgressDialog = null);
	}

	protected void openLabelListView() {
		hideKeyboard();
		changeView(View.VISIBLE, View.GONE, View.VISIBLE, R.string.bookmark);
	}

	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) ServiceLocator.getInstance().getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The list's window token is used because the name field sits in the same dialog window.
		imm.hideSoftInputFromWindow(mBookmarks.getWindowToken(), 0);
	}

	/**
	 * Reloads in place through the adapter that loadCollections installed, instead of building a
	 * new one.
	 */
	protected void reloadCollections() {
		mSubscription.add(mPresenter.loadCollections().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(collections -> {
					mBookmarkCollectionsAdapter.reloadCollections(collections);
					onCollectionsUpdated();
					}, this::errorLoadCollections));
	}

	private void deleteCollection(final Collection collection, final Runnable callback) {
		deleteCollection(collection, callback, false);
	}

	/**
	 * Without force, it only asks for confirmation; confirming calls it again with force set. On
	 * success, the collection is removed from the list's adapter before the optional callback
	 * runs.
	 */
	private void deleteCollection(final Collection collection, final Runnable callback, boolean force) {
		if (!force) {
			AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.Theme_Pressreader_Info_Dialog_Alert);
			alert.setTitle(R.string.btn_delete).setMessage(R.string.dialogs_dlg_confirm_delete_collection)
					.setPositiveButton(R.string.btn_delete, (dialogInterface, i) -> {
						dialogInterface.dismiss();
						deleteCollection(collection, callback, true);
					})
					.setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
			alert.create().show();
		} else {
			initProgressDialog();
			mSubscription.add(mPresenter.deleteCollection(collection).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(result -> {
						dismissProgressDialog();
						((BookmarkCollectionsAdapter) mBookmarks.getAdapter()).onItemRemoved(collection);
						if (callback != null) {
							callback.run();
						}
					}, e -> {
						dismissProgressDialog();
						errorLoadCollections(e);
					}));
		}
	}

	private void createBookmark() {
		createBookmark(getSelectedCollections());
	}

	private void deleteBookmark() {
		createBookmark(new HashSet<>());
	}

	/**
	 * The save is subscribed on the IO scheduler and observed on the main thread. The dialog
	 * closes only after success; on failure it stays open with an error alert.
	 */
	private void createBookmark(Set<Collection> collections) {
		mSubscription.add(mPresenter.saveToCollections(collections)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(() -> {
					dismissProgressDialog();
					dismiss();
				}, e -> {
					dismissProgressDialog();
					errorLoadCollections(e);
				}));
	}
}
