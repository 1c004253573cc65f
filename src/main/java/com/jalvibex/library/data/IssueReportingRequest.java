/*
 * Holds one issue report (bug, crash, handled error or uploaded extended report) together with a
 * per-UUID data directory in the controller's storage. The factory methods fill SendBundleInfo
 * with type, severity, email, source and video flag. setGenerationVideoInfo must be called before
 * open(). open() then creates the directory, copies the video files into it, stores any
 * screenshots held in memory and copies NDK minidumps, and registers with
 * IssueReportingRequestManager. complete() unregisters the request and deletes the directory
 * unless other instances with the same UUID remain. The JSON form restores lifecycle state but not
 * SendBundleInfo.
 */
package com.jalvibex.library.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.EncryptionSessionUtils;
import com.jalvibex.library.ExceptionLoggingOptions;
import com.jalvibex.library.JsonCreator;
import com.jalvibex.library.JsonSerializable;
import com.jalvibex.library.attachment.ExtendedReport;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.CreateIssueResponse;
import com.jalvibex.library.util.ExceptionUtils;
import com.jalvibex.library.util.FastFileUtils;
import com.jalvibex.library.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

/**
 * IssueReportingRequest - data object that represents request for bug/crash/error reporting.
 * Create IssueReportingRequest using one of the existing factory methods depending on the scenario which triggered reporting request.
 */
public class IssueReportingRequest implements Serializable, JsonSerializable {

    /**
     * Random for new requests, shared with the source in the copy constructor, and read back from
     * JSON on restore; it names the data directory, keys screenshots in storage and is the
     * counting key in IssueReportingRequestManager.
     */
    public final String UUID;

    private static final String sLogTag = IssueReportingRequest.class.getSimpleName();

    /**
     * open() sets this to Cleanup when no video info was supplied; it is persisted by enum name.
     */
    public BundleGenerationStage BundleState;
    public CreateIssueResponse CreateIssueResponse;
    public SendBundleInfo SendBundleInfo;
    /**
     * Both counters are written to JSON unconditionally and restored only when present, so a
     * restored request defaults to 0.
     */
    public int SendErrorCount;
    public int FormBundleErrorCount;

    /**
     * Directory from storage.getRequestDirectory(UUID); complete() sets it to null.
     */
    private String mDataPath;
    /**
     * Lifecycle flags: neither set means new; mIsOpened means open() succeeded; mIsComplete is
     * terminal, and complete() clears mIsOpened when it sets it.
     */
    private boolean mIsOpened;
    private boolean mIsComplete;
    /**
     * Storage generation captured at the moment open() copied the video files.
     */
    private int mAssociatedGeneration;
    /**
     * Video file keys to copy into the data directory; open() fails without it and complete()
     * clears it when it deletes the directory.
     */
    private CompositeVideoInfo mTempVideoInfo;
    /**
     * Serialises the bodies of open() and complete().
     */
    private transient final Object mReportingRequestActionsObject = new Object();

    /**
     * Guards the two pending bitmaps and every screenshot load or save against storage.
     */
    private transient final Object mScreenshotSyncObject = new Object();
    /**
     * Screenshots set before open() wait here; open() writes them to storage and drops these
     * references.
     */
    @Nullable private transient Bitmap mScreenshot;
    @Nullable private transient Bitmap mAnnotatedScreenshot;
    /**
     * Null or empty means unencrypted; passed to every screenshot save and load.
     */
    @Nullable private final String mEncryptionSessionId;

    /**
     * Lets generic JSON readers rebuild requests; like fromJsonObject it can return null.
     */
    public static final JsonCreator<IssueReportingRequest> FROM_JSON_CREATOR = new JsonCreator<IssueReportingRequest>() {
        @Override
        public IssueReportingRequest create(JSONObject jsonObj) {
            return fromJsonObject(jsonObj);
        }
    };

    /**
     * Passes true to the internal factory, so the request is a handled Error with Medium severity
     * and a "Handled " summary; IncludeVideo is then overwritten: true when options is null, else
     * options.getIncludeVideo().
     */
    public static IssueReportingRequest createFromErrorReport(CrashInfo crash, ExceptionLoggingOptions options, @Nullable String encryptionSessionId) {
        IssueReportingRequest request = createCrashErrorReportInternal(crash, options != null ? options.getLabels() : null, true, encryptionSessionId);
        request.SendBundleInfo.IncludeVideo = options == null || options.getIncludeVideo();
        return request;
    }

    /**
     * Here includeVideo only picks Error or Crash, the summary prefix and the severity;
     * SendBundleInfo.IncludeVideo keeps the value the SendBundleInfo constructor gave it.
     */
    public static IssueReportingRequest createFromErrorReport(CrashInfo crash, ArrayList<String> tags, boolean includeVideo, @Nullable String encryptionSessionId) {
        return createCrashErrorReportInternal(crash, tags, includeVideo, encryptionSessionId);
    }

    /**
     * Crash path: no tags, type Crash, bare exception name as summary and the provider's default
     * severity.
     */
    public static IssueReportingRequest createFromCrashReport(CrashInfo crash, @Nullable String encryptionSessionId) {
        return createCrashErrorReportInternal(crash, null, false, encryptionSessionId);
    }

    /**
     * Marks the source as Upload with the caller's origin; the issue type is left as the
     * extended-report SendBundleInfo sets it.
     */
    public static IssueReportingRequest createFromExtendedReport(ExtendedReport extendedReport, String origin, @Nullable String encryptionSessionId) {
        IssueReportingRequest request = new IssueReportingRequest(extendedReport, encryptionSessionId);
        request.SendBundleInfo.IssueSource = new CreateIssueRequest.Source(ReportingTriggerType.Upload.toString());
        request.SendBundleInfo.IssueSource.origin = origin;
        request.SendBundleInfo.Email = JalvibexController.getInstance().getUserEmail();
        return request;
    }

    /**
     * A null severity falls back to the provider default; the result is a Bug with an Upload
     * source, the user's email and the given video flag.
     */
    public static IssueReportingRequest createFromBugReport(String summary,
                                                            String description,
                                                            IssueSeverity severity,
                                                            ArrayList<String> tags,
                                                            String origin,
                                                            boolean includeVideo,
                                                            @Nullable String encryptionSessionId) {
        IssueSeverity effectiveSeverity = severity;
        if (effectiveSeverity == null) {
            effectiveSeverity = JalvibexController.getInstance().getSeverityProvider().getDefaultSeverity();
        }

        IssueReportingRequest request = new IssueReportingRequest(summary, description, effectiveSeverity, tags, encryptionSessionId);
        request.SendBundleInfo.Type = IssueType.Bug;
        request.SendBundleInfo.Email = JalvibexController.getInstance().getUserEmail();
        request.SendBundleInfo.IssueSource = new CreateIssueRequest.Source(ReportingTriggerType.Upload.toString());
        request.SendBundleInfo.IssueSource.origin = origin;
        request.SendBundleInfo.IncludeVideo = includeVideo;

        return request;
    }

    /**
     * mEncryptionSessionId has to be set before SendBundleInfo is built, because
     * isDeadEndEncrypted() reads it; in the other order the flag would always be false.
     */
    public IssueReportingRequest(@Nullable String encryptionSessionId) {
        UUID = java.util.UUID.randomUUID().toString();
        mEncryptionSessionId = encryptionSessionId;
        SendBundleInfo = new SendBundleInfo(JalvibexController.getInstance().getConfiguration(), isDeadEndEncrypted());
        SendBundleInfo.setUUID(UUID);
        mDataPath = JalvibexController.getInstance().getStorage().getRequestDirectory(UUID);
    }

    /**
     * Same sequence as the session-only constructor, with summary, description, severity and tags
     * passed into SendBundleInfo.
     */
    public IssueReportingRequest(@NonNull String summary,
                                 @NonNull String description,
                                 @NonNull IssueSeverity severity,
                                 @Nullable ArrayList<String> tags,
                                 @Nullable String encryptionSessionId) {
        UUID = java.util.UUID.randomUUID().toString();
        mEncryptionSessionId = encryptionSessionId;
        SendBundleInfo = new SendBundleInfo(JalvibexController.getInstance().getConfiguration(), summary, description, severity, tags, isDeadEndEncrypted());
        SendBundleInfo.setUUID(UUID);
        mDataPath = JalvibexController.getInstance().getStorage().getRequestDirectory(UUID);
    }

    /**
     * The extended-report SendBundleInfo is built without the dead-end encryption flag.
     */
    public IssueReportingRequest(@NonNull ExtendedReport extendedReport, @Nullable String encryptionSessionId) {
        UUID = java.util.UUID.randomUUID().toString();
        mEncryptionSessionId = encryptionSessionId;
        SendBundleInfo = new SendBundleInfo(JalvibexController.getInstance().getConfiguration(), extendedReport);
        SendBundleInfo.setUUID(UUID);
        mDataPath = JalvibexController.getInstance().getStorage().getRequestDirectory(UUID);
    }

    /**
     * Reuses the caller's SendBundleInfo object and overwrites its UUID with the newly generated
     * one.
     */
    public IssueReportingRequest(SendBundleInfo sendBundleInfo, @Nullable String encryptionSessionId) {
        UUID = java.util.UUID.randomUUID().toString();
        mEncryptionSessionId = encryptionSessionId;
        SendBundleInfo = sendBundleInfo;
        SendBundleInfo.setUUID(UUID);
        mDataPath = JalvibexController.getInstance().getStorage().getRequestDirectory(UUID);
    }

    /**
     * Used only by fromJsonObject: keeps the stored UUID, recomputes the data path and leaves
     * SendBundleInfo null.
     */
    private IssueReportingRequest(String uuid, @Nullable String encryptionSessionId) {
        this.UUID = uuid;
        mDataPath = JalvibexController.getInstance().getStorage().getRequestDirectory(uuid);
        mEncryptionSessionId = encryptionSessionId;
    }

    /**
     * Shares references (SendBundleInfo, video info, response) and keeps the same UUID and
     * directory. Registering an open source raises the UUID count. Example: the original is open
     * (count 1), the copy makes 2; completing the copy sees 2 and keeps the directory, and
     * completing the original then sees 1 and deletes it.
     */
    public IssueReportingRequest(IssueReportingRequest other) {
        mDataPath = other.mDataPath;

        mIsOpened = other.mIsOpened;
        mIsComplete = other.mIsComplete;
        mTempVideoInfo = other.mTempVideoInfo;
        mAssociatedGeneration = other.mAssociatedGeneration;

        this.UUID = other.UUID;
        this.BundleState = other.BundleState;
        this.CreateIssueResponse = other.CreateIssueResponse;
        this.SendBundleInfo = other.SendBundleInfo;
        this.SendErrorCount = other.SendErrorCount;
        this.FormBundleErrorCount = other.FormBundleErrorCount;
        mEncryptionSessionId = other.mEncryptionSessionId;

        if (other.mIsOpened) {
            IssueReportingRequestManager.getInstance().registerRequest(this);
        }
    }

    /**
     * Returns true for a request that is already open and false for a completed one. Otherwise it
     * opens under the lock and registers only after the lock is released.
     */
    public boolean open() {
        if (mIsOpened || mIsComplete) {
            return mIsOpened && !mIsComplete;
        }

        synchronized (mReportingRequestActionsObject) {
            if (mTempVideoInfo == null) {
                BundleState = BundleGenerationStage.Cleanup;
                JalvibexLog.error(sLogTag, "Missing VideoInfo for IssueReportingRequest: [" + UUID + "]", null);

                return false;
            }

            // create reportingRequest directories if needed
            FastFileUtils.FileResult fileResult = FastFileUtils.ensureDirectory(mDataPath, false);
            // FileExists counts as success, so a directory left from an earlier run is reused.
            mIsOpened = fileResult == FastFileUtils.FileResult.Success || fileResult == FastFileUtils.FileResult.FileExists;

            if (!mIsOpened) {
                JalvibexLog.error(sLogTag, "Failed to create folders for IssueReportingRequest: [" + UUID + "]", null);

                return mIsOpened;
            }

            // copy generated media files into reportingRequest space
            JalvibexController.getInstance().getStorage().copyFiles(mTempVideoInfo.getKeys(), mDataPath, false);
            // Recorded after the copy so it names the generation whose files were taken.
            mAssociatedGeneration = JalvibexController.getInstance().getStorage().getGeneration();

            // Both bitmaps are saved together, even if only one was set, and then released, so
            // later setters write straight to storage.
            if (mScreenshot != null || mAnnotatedScreenshot != null) {
                synchronized (mScreenshotSyncObject) {
                    storeScreenshots();
                    mScreenshot = null;
                    mAnnotatedScreenshot = null;
                }
            }

            // Runs after the directory exists, because the minidump copies target mDataPath.
            checkAndHandleMinidump();
        }

        //add IssueReportingRequest to the manager cache as opened
        IssueReportingRequestManager.getInstance().registerRequest(this);

        return mIsOpened;
    }

    /**
     * Runs open() on the controller's executor; completionAction runs there only when open()
     * returns true.
     */
    public void open(@Nullable final Runnable completionAction) {
        JalvibexController.getInstance().getExecutor().submit(() -> openAndRun(completionAction));
    }

    public void complete() {
        complete(false);
    }

    /**
     * force deletes files even when other instances share this UUID.
     */
    public void complete(boolean force) {
        if (!mIsOpened || mIsComplete) {
            return;
        }

        synchronized (mReportingRequestActionsObject) {
            // Checked again under the lock so that two concurrent callers cannot both tear down.
            if (!mIsOpened || mIsComplete) {
                return;
            }

            // Read before unregistering, so the count still includes this instance: 1 means it is
            // the last holder.
            int activeInstances = IssueReportingRequestManager.getInstance().getActiveInstancesCount(UUID);

            // unregister reporting request from the global manager
            IssueReportingRequestManager.getInstance().unregisterRequest(this);

            if (force || activeInstances < 2) {
                try {
                    if (mTempVideoInfo != null) {
                        mTempVideoInfo.clear();
                        mTempVideoInfo = null;
                    }

                    if (mScreenshot != null) {
                        mScreenshot = null;
                    }

                    if (mAnnotatedScreenshot != null) {
                        mAnnotatedScreenshot = null;
                    }

                    File file = new File(mDataPath);
                    if (file.exists() && file.isDirectory()) {
                        FileUtils.deleteDirectory(file);
                    }
                } catch (IOException e) {
                    JalvibexLog.error(sLogTag, "Failed to remove directory for reportingRequest " + UUID, e);
                }
            }

            // Set even when deletion threw, so the request never becomes completable again.
            mIsOpened = false;
            mIsComplete = true;
            mDataPath = null;

            CreateIssueResponse = null;
            SendBundleInfo = null;
        }
    }

    /**
     * Handles NDK crash information by copying minidump and java threads files to the reporting request storage.
     */
    private void checkAndHandleMinidump() {
        // Nulls minidumpFile first, so it stays null unless a copy succeeds or the file is found
        // in the data folder. An existing path is copied in and reduced to its file name: for
        // example …/a.dmp becomes "a.dmp", and a sibling a.dmp.jtd becomes javaThreadsFile
        // "a.dmp.jtd".
        if (SendBundleInfo != null && SendBundleInfo.CrashInfo != null && SendBundleInfo.CrashInfo.isNdkCrash) {
            String minidumpFile = SendBundleInfo.CrashInfo.minidumpFile;
            SendBundleInfo.CrashInfo.minidumpFile = null;

            if (!StringUtils.isNullOrEmpty(minidumpFile)) {
                File file = new File(minidumpFile);
                if (file.exists()) {
                    String fileName = file.getName();

                    try {
                        FastFileUtils.copyFile(file, new File(mDataPath, fileName));
                        SendBundleInfo.CrashInfo.minidumpFile = fileName;
                    } catch (IOException e) {
                        JalvibexLog.error(sLogTag, "Failed to copy minidump file for NDK IssueReportingRequest: [" + UUID + "]", e);
                    }

                    // Checked even if the minidump copy failed, since it sits outside that try.
                    File javaThreadsFile = new File(file + ".jtd");
                    if (javaThreadsFile.exists()) {
                        String fileName2 = javaThreadsFile.getName();
                        try {
                            FastFileUtils.copyFile(javaThreadsFile, new File(mDataPath, fileName2));
                            SendBundleInfo.CrashInfo.javaThreadsFile = fileName2;

                        } catch (IOException e) {
                            JalvibexLog.error(sLogTag, "Failed to copy java threads file for NDK IssueReportingRequest: [" + UUID + "]", e);
                        }
                    }

                } else if (!file.isAbsolute()) {
                    // Only a file name was specified: look it up inside the request data folder
                    File targetFile = new File(mDataPath, minidumpFile);
                    // Covers names already pointing into the data folder; a missing file leaves
                    // minidumpFile null.
                    if (targetFile.exists()) {
                        SendBundleInfo.CrashInfo.minidumpFile = minidumpFile;
                    }

                    File targetJtdFile = new File(mDataPath, minidumpFile + ".jtd");
                    if (targetJtdFile.exists()) {
                        SendBundleInfo.CrashInfo.javaThreadsFile = minidumpFile + ".jtd";
                    }

                } else {
                    JalvibexLog.warning(sLogTag, "Minidump file not found for NDK IssueReportingRequest: [" + UUID + "]. File: " + minidumpFile);
                }

            } else {
                JalvibexLog.warning(sLogTag, "No minidump file specified for NDK IssueReportingRequest: [" + UUID + "]");
            }
        }
    }

    @Nullable
    public Bitmap getScreenshot() {
        // Always reads from storage by UUID and session, never the pending bitmap, so before
        // open() it does not see a value passed to setScreenshot.
        synchronized (mScreenshotSyncObject) {
            return JalvibexController.getInstance().getStorage().loadScreenshot(UUID, mEncryptionSessionId);
        }
    }

    public void setScreenshot(@Nullable Bitmap screenshot) {
        // Null is ignored. Before open() the bitmap is kept in memory, while open it is saved at
        // once, and after complete() it is dropped.
        if (screenshot == null) {
            return;
        }

        if (!mIsOpened && !mIsComplete) {
            synchronized (mScreenshotSyncObject) {
                mScreenshot = screenshot;
            }
        } else if (!mIsComplete) {
            // sync here to make sure we dont fuck up
            synchronized (mScreenshotSyncObject) {
                JalvibexController.getInstance().getStorage().saveScreenshot(UUID, screenshot, mEncryptionSessionId);
            }
        }
    }

    @Nullable
    public Bitmap getAnnotatedScreenshot() {
        // Storage-backed like getScreenshot, under the same lock.
        synchronized (mScreenshotSyncObject) {
            return JalvibexController.getInstance().getStorage().loadAnnotatedScreenshot(UUID, mEncryptionSessionId);
        }
    }

    public void setAnnotatedScreenshot(@Nullable Bitmap screenshot) {
        // Same three-state handling as setScreenshot, for the annotated image.
        if (screenshot == null) {
            return;
        }

        if (!mIsOpened && !mIsComplete) {
            synchronized (mScreenshotSyncObject) {
                mAnnotatedScreenshot = screenshot;
            }
        } else if (!mIsComplete) {
            // sync here to make sure we dont fuck up
            synchronized (mScreenshotSyncObject) {
                JalvibexController.getInstance().getStorage().saveAnnotatedScreenshot(UUID, screenshot, mEncryptionSessionId);
            }
        }
    }

    @Nullable
    public SendBundleInfo getSendBundleInfo() {
        // Returns null without video info. Otherwise it copies the info and re-points each key to
        // the same file name inside mDataPath, where open() copied it: for example /gen/v1.mp4
        // becomes mDataPath/v1.mp4. It then attaches the copy to SendBundleInfo.
        if (mTempVideoInfo == null) {
            return null;
        }

        CompositeVideoInfo videoInfo = new CompositeVideoInfo(mTempVideoInfo);

        for (String path : videoInfo.getKeys()) {
            String fileName = FilenameUtils.getName(path);
            String fileFullPath = FilenameUtils.concat(mDataPath, fileName);

            // re-key the entry to the file inside the request data folder
            videoInfo.put(fileFullPath, videoInfo.get(path));
            videoInfo.remove(path);
        }

        SendBundleInfo.VideoInfo = videoInfo;
        return SendBundleInfo;
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    public boolean isComplete() {
        return mIsComplete;
    }

    /**
     * Zero until open() succeeds, unless restored from JSON.
     */
    public int getAssociatedGeneration() {
        return mAssociatedGeneration;
    }

    /**
     * Must precede open(); a null value makes open() fail and set Cleanup.
     */
    public void setGenerationVideoInfo(CompositeVideoInfo videoInfo) {
        mTempVideoInfo = videoInfo;
    }

    @Nullable
    public String getEncryptionSessionId() {
        return mEncryptionSessionId;
    }

    /**
     * @return path of the data folder of the corresponding reporting request
     */
    public String getDataFolderPath() {
        // Null after complete().
        return mDataPath;
    }

    public boolean isEncrypted() {
        return !StringUtils.isNullOrEmpty(mEncryptionSessionId);
    }

    public boolean isDeadEndEncrypted() {
        if (!isEncrypted()) {
            return false;
        }

        // Encrypted and equal to the dead-end session id from EncryptionSessionUtils.
        return EncryptionSessionUtils.getDeadEndSessionId().equals(mEncryptionSessionId);
    }

    public boolean isDerivedFromAnrError() {
        // False once complete() has cleared SendBundleInfo, or for any report without an
        // exception.
        return SendBundleInfo != null
                && SendBundleInfo.CrashInfo != null
                && SendBundleInfo.CrashInfo.exception != null
                && ExceptionUtils.isAnrError(SendBundleInfo.CrashInfo.exception.exceptionClassName);
    }

    @Nullable
    public static IssueReportingRequest fromJsonObject(JSONObject obj) {
        // Returns null for null input, a missing UUID or any parse failure; for example, an
        // unknown BundleState name makes valueOf throw. Absent keys keep their defaults, and a
        // request stored as open is registered again so that the counts survive a restart.
        if (obj == null) {
            return null;
        }

        try {
            if (!obj.has("UUID")) {
                return null;
            }

            String encryptionSessionId = null;
            if (obj.has("mEncryptionSessionId")) {
                    encryptionSessionId = obj.getString("mEncryptionSessionId");
            }

            // SendBundleInfo stays null after restore because the JSON does not carry it.
            IssueReportingRequest result = new IssueReportingRequest(obj.getString("UUID"), encryptionSessionId);
            if (obj.has("mIsOpened")) {
                result.mIsOpened = obj.getBoolean("mIsOpened");
            }

            if (obj.has("mIsComplete")) {
                result.mIsComplete = obj.getBoolean("mIsComplete");
            }

            if (obj.has("mAssociatedGeneration")) {
                result.mAssociatedGeneration = obj.getInt("mAssociatedGeneration");
            }

            if (obj.has("mTempVideoInfo")) {
                result.mTempVideoInfo = CompositeVideoInfo.fromJsonObject(obj.getJSONObject("mTempVideoInfo"));
            }

            if (obj.has("BundleState")) {
                result.BundleState = BundleGenerationStage.valueOf(obj.getString("BundleState"));
            }

            if (obj.has("CreateIssueResponse")) {
                result.CreateIssueResponse = com.jalvibex.library.serverapi.data.CreateIssueResponse.fromJsonObject(obj.getJSONObject("CreateIssueResponse"));
            }

            if (obj.has("SendErrorCount")) {
                result.SendErrorCount = obj.getInt("SendErrorCount");
            }

            if (obj.has("FormBundleErrorCount")) {
                result.FormBundleErrorCount = obj.getInt("FormBundleErrorCount");
            }

            if (result.mIsOpened) {
                // register reporting request into the manager cache if it is still opened
                IssueReportingRequestManager.getInstance().registerRequest(result);
            }

            return result;
        } catch (Exception e) {
            JalvibexLog.error(sLogTag, "Failed to parse json for: " + obj.toString(), e);
            return null;
        }
    }

    @Override
    public JSONObject toJsonObject() {
        // Writes lifecycle state only, with no SendBundleInfo, bitmaps or path; the path is
        // recomputed from UUID on restore. Null optional fields are omitted, and on an exception
        // the partly filled object is still returned.
        JSONObject result = new JSONObject();
        try {
            result.put("mIsOpened", mIsOpened);
            result.put("mIsComplete", mIsComplete);

            if (mEncryptionSessionId != null) {
                result.put("mEncryptionSessionId", mEncryptionSessionId);
            }

            if (mTempVideoInfo != null) {
                result.put("mTempVideoInfo", mTempVideoInfo.toJsonObject());
            }

            result.put("mAssociatedGeneration", mAssociatedGeneration);

            result.put("UUID", UUID);
            if (BundleState != null) {
                result.put("BundleState", BundleState.name());
            }

            if (CreateIssueResponse != null) {
                result.put("CreateIssueResponse", CreateIssueResponse.toJsonObject());
            }

            result.put("SendErrorCount", SendErrorCount);
            result.put("FormBundleErrorCount", FormBundleErrorCount);

        } catch (Exception e) {
            JalvibexLog.error(sLogTag, "Failed to convert to json.", e);
        }

        return result;
    }

    private static IssueReportingRequest createCrashErrorReportInternal(CrashInfo crash, ArrayList<String> tags, boolean includeVideo, @Nullable String encryptionSessionId) {
        // Needs crash and crash.exception non-null. With includeVideo true, exception name
        // NullPointerException gives the summary "Handled NullPointerException", Medium severity
        // and type Error; with false, the bare name, the provider's default severity and Crash.
        String summary = crash.exception.name;
        if (includeVideo) {
            summary = "Handled " + summary;
        }

        String description = crash.exception.reason;
        IssueSeverity defaultSeverity = includeVideo ? IssueSeverity.Medium : JalvibexController.getInstance().getSeverityProvider().getDefaultSeverity();
        IssueReportingRequest request = new IssueReportingRequest(summary, description, defaultSeverity, tags, encryptionSessionId);

        request.SendBundleInfo.Type = includeVideo ? IssueType.Error : IssueType.Crash;
        request.SendBundleInfo.CrashInfo = crash;
        request.SendBundleInfo.Email = JalvibexController.getInstance().getUserEmail();

        return request;
    }

    private void openAndRun(@Nullable final Runnable action) {
        if (open() && action != null) {
            action.run();
        }
    }

    private void storeScreenshots() {
        // Called only from open() while holding the screenshot lock.
        JalvibexController.getInstance().getStorage().saveScreenshot(UUID, mScreenshot, mEncryptionSessionId);
        JalvibexController.getInstance().getStorage().saveAnnotatedScreenshot(UUID, mAnnotatedScreenshot, mEncryptionSessionId);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Non-forced completion when the object is collected, so files are kept if other
            // instances still share the UUID; errors are only logged.
            complete();
        } catch (Throwable t) {
            JalvibexLog.error(sLogTag, "exception during finalize()", t);
        } finally {
            super.finalize();
        }
    }
}
