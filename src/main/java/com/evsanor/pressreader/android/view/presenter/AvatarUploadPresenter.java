/*
 * Lets the user replace their profile avatar from the camera or the gallery, optionally through an
 * external crop activity, and then uploads the image. showPickPhotoMenu starts takePhoto or
 * pickGalley, and both launch activities under PICK_PHOTO; the host must then pass results to
 * handleActivityResult. A PICK_PHOTO result goes to dropCrop, which either uploads at once or
 * starts a crop under CROP_PHOTO; the crop result is then read and uploaded. mTempUri and
 * mCropFile carry the image between these steps. uploadPhoto encodes the image to JPEG on an io
 * thread, posts it as multipart, refreshes the profile and loads the new avatar URL into the view.
 */
package com.evsanor.pressreader.android.view.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.graphics.ProfileAvatarParams;
import com.evsanor.pressreader.android.core.net.AuthService;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.core.resources.ResourceUrl;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.multipart.MultipartUtility;
import com.evsanor.pressreader.android.view.presenter.view.AvatarUploadView;
import com.evsanor.pressreader.android.view.rx.RxProgressDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import io.reactivex.Completable;

import timber.log.Timber;

public class AvatarUploadPresenter {

    /**
     * Request codes shared with the host's activity-result handling; camera capture and gallery
     * pick both use PICK_PHOTO, so one result path serves both.
     */
    public static final int PICK_PHOTO = 1;
    public static final int CROP_PHOTO = 2;

    private AvatarUploadView mAvatarUploadView;
    private Service mService;
    /**
     * Source image for cropping and for the decode fallback in uploadPhoto; set by takePhoto
     * before launch or by a PICK_PHOTO result.
     */
    private Uri mTempUri;
    /**
     * Set on the io thread after a successful upload and read on the main thread by the
     * subscriber; null there means the upload gave no URL.
     */
    private String mAvatarUrl;
    /**
     * Output file handed to the crop activity; null when the crop app is expected to return the
     * bitmap in the intent's "data" extra instead.
     */
    private File mCropFile;
    private Context mContext;
    private UserProfileRepository mUserRepository;

    public AvatarUploadPresenter(AvatarUploadView avatarUploadView,
                                 UserProfileRepository repository,
                                 Service service,
                                 Context context) {
        this.mAvatarUploadView = avatarUploadView;
        this.mUserRepository = repository;
        this.mService = service;
        this.mContext = context;
    }

    /**
     * Later uploads read the token and the service URL from whichever service was set last.
     */
    public void setService(Service service){
        this.mService = service;
    }

    public void showPickPhotoMenu() {
        // The popup is anchored to the avatar view, so that view must already be attached to a
        // window.
        PopupMenu popupMenu = new PopupMenu(mContext, mAvatarUploadView.getAvatarView());
        popupMenu.getMenuInflater().inflate(R.menu.accounts_pick_photo, popupMenu.getMenu());
        // Returning true for every item marks any click as handled, even one that matches neither
        // id.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_photo) {
                takePhoto();
            } else if (menuItem.getItemId() == R.id.menu_gallery) {
                pickGalley();
            }
            return true;
        });
        popupMenu.show();

    }

    /**
     * Returns true only for the two request codes owned here, so the caller can fall through to
     * other handlers; the result code is never checked.
     */
    public boolean handleActivityResult(int requestCode, Intent intent) {
        switch (requestCode) {
            case PICK_PHOTO:
                // With no data URI, as in a camera capture that wrote to EXTRA_OUTPUT, mTempUri
                // keeps the value set before launch.
                if (intent != null && intent.getData() != null) {
                    try {
                        // Copying into a cache file gives a FileProvider URI that can be granted
                        // to the crop app; if copying fails, the picked URI is used as is.
                        mTempUri = copyPickFile(intent.getData());
                    } catch (Exception e) {
                        Timber.tag("pickPhoto").e(e);
                        mTempUri = intent.getData();
                    }
                }
                // Runs even when no usable intent came back, so it works on whatever mTempUri
                // holds.
                dropCrop();
                break;
            case CROP_PHOTO:
                try {
                    // An inline bitmap from the crop app takes precedence over the output file.
                    if (hasCropData(intent)) {
                        Bitmap avatarBitmap = intent.getExtras().getParcelable("data");
                        uploadPhoto(avatarBitmap);
                    } else {
                        if (mCropFile != null) {
                            // A non-empty file is assumed to be complete and is decoded at once;
                            // an empty one may still be filling.
                            if (mCropFile.length() > 0) {
                                uploadPhoto(BitmapFactory.decodeFile(mCropFile.getAbsolutePath()));
                            } else {
                                // The crop app may still be writing the file: poll until it can be decoded
                                final File cropFile = mCropFile;
                                // Tries to decode roughly once a second for up to seven seconds;
                                // the file is deleted on success or when time runs out, with or
                                // without an upload.
                                new CountDownTimer(7000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        Bitmap btm = BitmapFactory.decodeFile(cropFile.getAbsolutePath());
                                        if (btm != null) {
                                            uploadPhoto(btm);
                                            cancel();
                                            cropFile.delete();
                                            // The field is cleared only if no newer crop has
                                            // replaced it while the timer ran.
                                            if (mCropFile == cropFile) mCropFile = null;
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        cropFile.delete();
                                        if (mCropFile == cropFile) mCropFile = null;
                                    }
                                }.start();
                                // The timer deletes the crop file itself
                                return true;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Removes the crop file on any failure before the error reaches the caller.
                    deleteCropFile();
                    throw e;
                }
                // Reached after the inline-bitmap and non-empty-file paths, and when mCropFile was
                // null, in which case nothing is uploaded.
                deleteCropFile();
                break;
        }

        return requestCode == PICK_PHOTO || requestCode == CROP_PHOTO;
    }

    /**
     * A null intent counts as no inline data, and the file path is tried next.
     */
    private boolean hasCropData(Intent intent) {
        return intent != null
                && intent.hasExtra("data");
    }

    public void pickGalley() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // Unlike the camera path, mTempUri is not reset here, so it is set only by this request's
        // result.
        intent.putExtra("return-data", true);
        try {
            mAvatarUploadView.startActivityForResult(intent, PICK_PHOTO);
        } catch (ActivityNotFoundException e) {
            Timber.tag("pickGallery").e(e);
            Toast.makeText(mContext, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
        }
    }

    public void takePhoto() {
        // Reset first so that, if the temp file or its URI cannot be made, the capture starts with
        // a null output URI rather than a stale one.
        mTempUri = null;
        try {
            File takePhotoFile = File.createTempFile("avatar", ".jpg", DataStorageHelper.getCacheDir("temp"));
            // The package name serves as the FileProvider authority, as in dropCrop and
            // copyPickFile.
            mTempUri = FileProvider.getUriForFile(mContext, ServiceLocator.getInstance().getGeneralInfo().getPackageName(), takePhotoFile);
        } catch (Throwable e) {
            Timber.e(e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempUri);
        intent.putExtra("return-data", true);
        try {
            mAvatarUploadView.startActivityForResult(intent, PICK_PHOTO);
        } catch (Throwable e) {
            Timber.tag("takePhoto").e(e);
            Toast.makeText(mContext, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any crop file left from an earlier attempt is removed before a new one is chosen.
     */
    private void dropCrop() {
        if (mCropFile != null) {
            mCropFile.delete();
        }
        mCropFile = null;
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mTempUri, "image/*");
        // Checks whether any installed activity handles the crop action for this image URI.
        List<ResolveInfo> resInfoList = ServiceLocator.getInstance().getContext().getPackageManager().queryIntentActivities(intent, 0);

        // With no crop app, the full image is uploaded unscaled; a null or unreadable mTempUri
        // throws here and only a toast is shown.
        if (resInfoList.isEmpty()) {
            try {
                Bitmap original = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), mTempUri);
                uploadPhoto(original);
            } catch (Exception e) {
                Timber.tag("uploadPhoto").e(e);
                Toast.makeText(mContext, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Asks for a 350x350 square; the crop app decides whether it honours these extras.
            boolean returnData = true;
            intent.putExtra("outputX", 350);
            intent.putExtra("outputY", 350);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            File cacheDir = DataStorageHelper.getCacheDir("");
            if (cacheDir != null && cacheDir.exists()) {
                // The millisecond timestamp gives each crop attempt its own file name in the cache
                // root.
                mCropFile = new File(cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg");
                try {
                    mCropFile.createNewFile();
                    Uri cropUri = FileProvider.getUriForFile(mContext, ServiceLocator.getInstance().getGeneralInfo().getPackageName(), mCropFile);
                    // Each matching package gets read and write access to the output URI, because
                    // the chooser may pick any of them.
                    for (ResolveInfo resInfo : resInfoList) {
                        mContext.grantUriPermission(resInfo.activityInfo.packageName, cropUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // The result is now expected in the file, so the crop app is told not to
                    // return inline data; if setup threw, returnData stays true.
                    returnData = false;
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }

            intent.putExtra("return-data", returnData);
            try {
                mAvatarUploadView.startActivityForResult(intent, CROP_PHOTO);
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
                // A null bitmap makes uploadPhoto decode mTempUri itself, so the uncropped image
                // is still uploaded.
                uploadPhoto(null);
            } catch (Exception e) {
                Timber.tag("cropPhoto").e(e);
                Toast.makeText(mContext, R.string.complete_action_faild, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadPhoto(final Bitmap btm) {
        // Cleared first so a URL from an earlier upload cannot be shown if this one fails.
        mAvatarUrl = null;
        Completable.fromAction(() -> {
            Bitmap original = btm;
            // The avatar view's width is the size requested for the refreshed avatar URL.
            int size = mAvatarUploadView.getAvatarView().getWidth();
            // Without a bitmap, the image is read from mTempUri: first through the MediaStore DATA
            // column, then the URI path, then the resolver stream.
            if (original == null) {
                try {
                    final String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    final CursorLoader cursorLoader = new CursorLoader(mContext, mTempUri, projection, null,
                            null, null);
                    final Cursor cursor = cursorLoader.loadInBackground();
                    // Falls back to the URI path when the resolver returns no cursor or no data column.
                    String path = mTempUri.getPath();
                    if (cursor != null) {
                        try {
                            final int column_index = cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA);
                            if (column_index >= 0 && cursor.moveToFirst()) {
                                path = cursor.getString(column_index);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    original = BitmapFactory.decodeFile(path);
                    // When no file can be decoded from the path, the content is read through the resolver.
                    if (original == null) {
                        try (InputStream uriStream = mContext.getContentResolver().openInputStream(mTempUri)) {
                            original = BitmapFactory.decodeStream(uriStream);
                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    Timber.e(e);
                    original = null;
                }
            }
            // Every decode failure ends here; the subscriber then sees a null mAvatarUrl and shows
            // the network error toast.
            if (original == null) {
                return;
            }
            // The bitmap is written at quality 90 to a temp file so it can be sent as a multipart
            // file part.
            File scaledCroppedToSquare = File.createTempFile("avatar", ".jpg", DataStorageHelper.getCacheDir("temp"));
            FileOutputStream fos = new FileOutputStream(scaledCroppedToSquare);
            original.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();

            // Without an online token nothing is sent, which also ends in the error toast.
            String userToken = AuthService.getOnlineToken(mService);
            if (userToken == null) return;

            String stringUrl = ResourceUrl.ONLINE_SERVICES.getServiceUrl(mService, userToken, "social/UploadPhoto");
            try {
                // Disposing the subscription interrupts the io thread; these checks stop the
                // request or the profile refresh in that case.
                if (!Thread.currentThread().isInterrupted()) {
                    boolean uploadSuccessful = false;
                    final MultipartUtility multipart = new MultipartUtility(new URL(stringUrl), false);
                    try {
                        multipart.addFilePart("PhotoFile", scaledCroppedToSquare.getName(),
                                new FileInputStream(scaledCroppedToSquare), null);
                        HttpURLConnection connection = multipart.getConnection();
                        // HTTP 200 and 204 are both treated as success; any other code leaves
                        // mAvatarUrl null.
                        uploadSuccessful = HttpURLConnection.HTTP_OK == connection.getResponseCode()
                                || HttpURLConnection.HTTP_NO_CONTENT == connection.getResponseCode();
                    } finally {
                        multipart.close();
                    }
                    if (uploadSuccessful && !Thread.currentThread().isInterrupted()) {
                        // The profile is refreshed synchronously before the avatar URL is built,
                        // so the URL comes from the updated profile.
                        mUserRepository.getUserSocialProfile(mService, true, false).blockingGet();
                        mAvatarUrl = ProfileAvatarParams.getAvatarUrl(mService, size);
                    }
                }
            } finally {
                // The temp JPEG is removed whether or not the upload succeeded.
                scaledCroppedToSquare.delete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(new RxProgressDialog(mContext))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            // A null URL covers decode failure, a missing token, a rejected upload
                            // and an interrupted upload alike.
                            if (mAvatarUrl == null) {
                                Toast.makeText(mContext, R.string.error_network_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The new avatar is shown circle-cropped, with the scale animation as
                            // its transition.
                            Glide.with(mAvatarUploadView.getAvatarView())
                                    .load(mAvatarUrl)
                                    .apply(new RequestOptions().circleCrop())
                                    .transition(GenericTransitionOptions.with(R.anim.popup_out_scale))
                                    .into(mAvatarUploadView.getAvatarView());
                        },
                        error -> Toast.makeText(mContext, R.string.error_network_error, Toast.LENGTH_SHORT).show());
    }

    /**
     * Copies the picked content into a new cache file and returns a FileProvider URI for it.
     * IOExceptions while copying are logged and then reach the caller, like other exceptions.
     */
    private Uri copyPickFile(Uri pickUri) throws Exception {
        // Each pick gets a new temp file in the "temp" cache directory, the same place used for
        // the upload JPEG.
        final File copyFile = File.createTempFile("avatar", ".jpg", DataStorageHelper.getCacheDir("temp"));
        String outFilePath = copyFile.getAbsolutePath();
        BufferedInputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(mContext.getContentResolver().openInputStream(pickUri));
            out = new BufferedOutputStream(new FileOutputStream(outFilePath, false));
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buf = new byte[1024];
            int read;
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
        } catch (IOException e) {
            Timber.e(e);
            throw e;
        } finally {
            // Errors while closing are only logged, so a completed copy still returns its URI.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        // The returned URI points to the copy, not the picked content, so later steps and the crop
        // app read the cached file.
        return FileProvider.getUriForFile(mContext, ServiceLocator.getInstance().getGeneralInfo().getPackageName(), copyFile);
    }

    /**
     * Safe to call repeatedly; it does nothing once the field is null.
     */
    private void deleteCropFile() {
        if (mCropFile != null) {
            mCropFile.delete();
            mCropFile = null;
        }
    }
}
