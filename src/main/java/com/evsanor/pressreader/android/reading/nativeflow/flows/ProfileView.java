/*
 * Shows a user's profile feed in Profile mode and, for the signed-in user's own profile or when
 * nobody is signed in, a button to change the cover photo. showProfile decides isOwnProfile,
 * builds a FlowAdapter over ProfileFeedDataProvider and shows or hides the cover button to match.
 * The button opens a popup offering camera or gallery, both handed to flowListener. uploadPhoto
 * then sends the chosen image through ImageServerUploadService while a progress bar takes the
 * button's place.
 */
package com.evsanor.pressreader.android.reading.nativeflow.flows;

import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import com.evsanor.pressreader.android.R;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.PopupMenu;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.ImageServerUploadService;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.smartflow.ArticleController;
import com.evsanor.pressreader.android.view.model.UserInfo;

import com.evsanor.pressreader.android.di.ServiceLocator;
import java.io.InputStream;

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter;

import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile;
import com.evsanor.pressreader.android.reading.nativeflow.adapters.ProfileFeedDataProvider;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.odyssey.PdfDocumentController;
import com.evsanor.pressreader.android.navigation.NavigationController;

public class ProfileView extends FlowBlockListView {

	private boolean isOwnProfile;

	/**
	 * Initializers run after the superclass constructor, so the inflated layout can already be
	 * searched here.
	 */
	private final View coverButton = findViewById(R.id.change_cover);
	private final ProgressBar progressBar;

	public ProfileView(NativeSmartFlow hostFlow, FlowListener dataSource, PdfDocumentController host, ArticlePreviewLayoutManager mode) {
		super(hostFlow, ArticleController.Mode.Profile, dataSource, host, mode);

		// isOwnProfile is still false at this point, so the cover button starts hidden until
		// showProfile runs.
		coverButton.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
		coverButton.setOnClickListener((v) -> {
			onTocSliderClicked(v);
		});

		progressBar = (ProgressBar) findViewById(R.id.progress);
		// Tints the indeterminate spinner white with SRC_IN.
		progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Returns true for every item, marking the click handled even when it matches neither entry.
	 */
	private boolean onPhotoMenuItem(MenuItem item) {
		if (item.getItemId() == R.id.menu_photo) {
			this.flowListener.takePhoto();
		} else if (item.getItemId() == R.id.menu_gallery) {
			this.flowListener.pickImage();
		}

		return true;
	}

	private void onPhotoUploaded(String url) throws Exception {
		onPhotoUrlReceived(url);
	}

	private void onPhotoUploadError(Throwable ex) throws Exception {
		setLoading(false);
		ex.printStackTrace();
	}

	/**
	 * Swaps the progress bar and the cover button; ending a load always shows the button, whatever
	 * isOwnProfile holds.
	 */
	private void setLoading(boolean isLoading) {
		progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		coverButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
	}

	private void onTocSliderClicked(View v) {
		PopupMenu popup = new PopupMenu(getContext(), coverButton);
		popup.getMenuInflater().inflate(R.menu.accounts_pick_photo, popup.getMenu());

		popup.setOnMenuItemClickListener((item) -> {
			return onPhotoMenuItem(item);
		});
		popup.show();
	}

	private void onPhotoUrlReceived(String photoUrl) {
	}

	@Override
	protected boolean isListenEnabled() {
		return false;
	}

	public void showProfile(Service service, String serviceName, String userLcid) {
		// An empty or null service name counts as signed out; the home icon then becomes a
		// settings shortcut, which opens settings only if a main router is found.
		boolean isLoggedIn = !TextUtils.isEmpty(serviceName);
		if (!isLoggedIn) {
			setHomeIcon(R.drawable.ic_settings_black_24dp, false, false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RouterFragment router = NavigationController.getMainRouter(getContext());
					if (router != null) {
						ServiceLocator.getInstance().getNavigationController().openSettings(router, null, false);
					}
				}
			});
		}

		UserInfo userInfo = service.getUserInfo();
		// The profile is the user's own when nobody is signed in, or when the service's user info
		// has the same user name as serviceName; a null UserInfo with a name given counts as
		// someone else's.
		boolean isCurrentAccountProfile = isLoggedIn && userInfo != null && serviceName.equals(userInfo.getUserName());
		isOwnProfile = !isLoggedIn || isCurrentAccountProfile;

		coverButton.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);

		toolbar.setBackgroundResource(R.color.transparent);
		recyclerView.setPadding(0, 0, 0, 0);

		ProfileFeedDataProvider dataSource = new ProfileFeedDataProvider(service, new SimpleUserProfile(serviceName, null), isOwnProfile);
		this.flowAdapter = new FlowAdapter(dataSource, flowListener, odyssey, this.dataSource, getFlowMode());
		recyclerView.setAdapter(this.flowAdapter);

		menuIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * setLoading(true) comes first; if opening the stream fails, the error is logged, the loading
	 * state is undone and no upload starts. The image goes to the current service as a
	 * PROFILE_COVER labelled image/jpeg; results arrive on the main thread, and an upload error
	 * resets loading.
	 */
	public void uploadPhoto(Uri photoUri) {
		setLoading(true);

		InputStream stream = null;
		try {
			stream = getContext().getContentResolver().openInputStream(photoUri);
		} catch (Exception ex) {
			Timber.tag("NativeSmartFlow").e(ex.getMessage());
			setLoading(false);
		}

		if (stream != null) {
			disposables.add(ImageServerUploadService.upload(ServiceLocator.getInstance().getServiceManager().getCurrentService(), ImageServerUploadService.PROFILE_COVER, "image/jpeg", stream, null)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe((photoUrl) -> {
						onPhotoUploaded(photoUrl);
					}, (x) -> {
						onPhotoUploadError(x);
					}));
		}
	}
}
