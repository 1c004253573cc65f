/*
 * Runs the issue-report form: summary, description, email, labels, a five-level severity picker
 * and an optional screenshot preview that the user can annotate or remove. onCreate reads the
 * launch extras and asks JalvibexInternalAdapter whether it may start, passing a callback. It uses
 * a static counter so that only one counted instance ever shows a form. The screenshot arrives
 * later through deliverReportingRequest. Stroke paths returned by EditScreenshotActivity are
 * redrawn onto a copy of the original bitmap. Sending builds a new SendBundleInfo from the fields
 * and reports true to the adapter; cancelling, after a confirmation dialog, reports false, and
 * both paths end in clearAndFinish.
 */
package com.jalvibex.library.ui;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.ColoredPath;
import com.jalvibex.library.CanvasSnapshot;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.ConfirmationDialog;
import com.jalvibex.library.DialogClickListener;
import com.jalvibex.library.EncryptionSessionUtils;
import com.jalvibex.library.FootnoteBlock;
import com.jalvibex.library.LayoutBuilder;
import com.jalvibex.library.LifecycleTracker;
import com.jalvibex.library.ListUtils;
import com.jalvibex.library.ReportFieldsConfig;
import com.jalvibex.library.ResourceIds;
import com.jalvibex.library.UnsupportedSdkDialog;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.data.IssueReportingRequest;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendBundleActivity extends JalvibexBaseActivity  {

    private final static boolean sIsVerbose = false;
    private final static String sLogTag = SendBundleActivity.class.getSimpleName();

    /**
     * Intent extra keys written by getIntent and read back by the getXxxExtra helpers, so both
     * sides must keep using these same constants.
     */
    private static final String EXTRA_SEND_BUNDLE_INFO = "jalvibex:sendBundleInfo";
    private static final String EXTRA_REPORT_SOURCE = "jalvibex:reportSource";
    private static final String EXTRA_ENCRYPTION_SESSION_ID = "jalvibex:encryptionSessionId";

    /**
     * Bundle key under which the annotation paths survive activity recreation; written in
     * onSaveInstanceState and read in onCreate.
     */
    private static final String STATE_COLORED_PATHS = "jalvibex:coloredPaths";

    /**
     * Shared across instances: incremented in onCreate once an instance gets past the not-launched
     * check, and decremented in onDestroy only for instances that did so, so it counts live
     * counted instances.
     */
    private static int sCreatedActivitiesCount = 0;

    /**
     * Set only after the counter increment, so instances that finish in the not-launched branch of
     * onCreate never decrement the counter.
     */
    private boolean mCounted = false;

    /**
     * Base report data taken from the intent or created fresh in onCreate; getSendBundleInfo
     * copies it and overlays the form values, and clearResources nulls it.
     */
    private SendBundleInfo mSendBundleInfo;

    private TextView mSummaryView;
    private TextView mDescriptionView;
    private TextView mEmailView;
    private TextView mLabelsView;

    /**
     * Assigned in initializeViews from either the platform action bar's custom view or an action
     * bar view inserted into the layout.
     */
    protected TextView mPositiveButton;
    protected View mNegativeButton;

    private TextView mVersionView;

    private TextView mEditScreenshotView;
    private View mRemoveScreenshotView;
    private View mScreenshotContainer;
    private ImageView mScreenshotView;

    /**
     * One view per severity, in the order VeryLow, Medium, High, Critical, Blocker, each carrying
     * a SeverityTag as its view tag.
     */
    private List<View> mSeverityViews;

    /**
     * Weak reference to the last dialog shown, so dismissAnyShownDialog can close it on stop or
     * destroy without keeping it reachable.
     */
    private WeakReference<Dialog> mCurrentlyShownDialog;

    private String mEncryptionSessionId;

    /**
     * Set by handleReportingRequest; the screenshot is read from this request and, on send, the
     * annotated bitmap is written back to it if it is still reachable.
     */
    private WeakReference<IssueReportingRequest> mIssueReportingRequest;

    /**
     * Result of the last validateInputs run; it starts true, and the send click does nothing while
     * it is false.
     */
    private boolean areInputsValid = true;

    /**
     * Unannotated screenshot, used as the base that every redraw in updateCanvasByPaths starts
     * from.
     */
    private Bitmap mInitialBitmap;

    /**
     * Copy that mCanvas draws on; it is shown in the preview and passed in ScreenshotAttrs and to
     * the reporting request.
     */
    private Bitmap mAnnotatedBitmap;

    /**
     * Stroke paint, created lazily in loadScreenshot and used by updateCanvasByPaths.
     */
    private Paint mPaint;

    /**
     * Canvas bound to mAnnotatedBitmap, recreated each time a screenshot is loaded.
     */
    private Canvas mCanvas;

    /**
     * Annotation strokes; replaced as a whole from the editor result or saved state, never
     * appended to one by one.
     */
    private final ArrayList<ColoredPath> mPaths = new ArrayList<>();

    /**
     * Lets onActivityResult tell the editor's result apart from other results, which go to the
     * superclass.
     */
    private static final int EDIT_SCREENSHOT_REQUEST_CODE = 252;

    private final View.OnClickListener mEditScreenshotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the current strokes, the bundle UUID and the session id, so the editor starts
            // from the strokes already drawn.
            Intent intent = EditScreenshotActivity.getIntent(SendBundleActivity.this,
                    mPaths,
                    mSendBundleInfo.getUUID(),
                    mEncryptionSessionId);
            startActivityForResult(intent, EDIT_SCREENSHOT_REQUEST_CODE);
        }
    };

    private final View.OnClickListener mRemoveScreenshotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Asks before discarding the screenshot; only the positive button of
            // mRemoveScreenshotDialogClickListener actually removes it.
            ConfirmationDialog dialog = new ConfirmationDialog(SendBundleActivity.this);
            dialog.setClickListener(mRemoveScreenshotDialogClickListener);
            dialog.setTitle(getString(ResourceIds.remove_screenshot_title));
            dialog.setMessage(getString(ResourceIds.remove_screenshot_message));
            dialog.setPositiveButtonText(getString(ResourceIds.remove_screenshot_positive));
            dialog.setNegativeButtonText(getString(ResourceIds.remove_screenshot_negative));
            dialog.show();
            // Stored so onStop and onDestroy can dismiss this dialog if it is still showing.
            mCurrentlyShownDialog = new WeakReference<>((Dialog) dialog);
        }
    };

    private final DialogClickListener mRemoveScreenshotDialogClickListener = new DialogClickListener() {
        @Override
        public void onPositiveButtonClick() {
            // A failure is logged rather than thrown, so removing the screenshot cannot crash the
            // form.
            try {
                // Recycling nulls both bitmaps, so getScreenshotAttrs later returns null and the
                // report is sent without a screenshot.
                clearScreenshotResources();
                hideScreenshotView();
            } catch (Exception e) {
                JalvibexLog.error(sLogTag, "onPositiveButtonClick() method failed", e);
            }
        }

        @Override
        public void onNegativeButtonClick() {
            // nothing to do
        }
    };

    /**
     * Both buttons of the unsupported-SDK dialog cancel reporting: they report false to the
     * adapter and close the form.
     */
    private final DialogClickListener mUnsupportedSdkInfoListener = new DialogClickListener() {
        @Override
        public void onPositiveButtonClick() {
            JalvibexInternalAdapter.onSendBundleActivityResult(false, null);
            SendBundleActivity.this.clearAndFinish();
        }

        @Override
        public void onNegativeButtonClick() {
            JalvibexInternalAdapter.onSendBundleActivityResult(false, null);
            SendBundleActivity.this.clearAndFinish();
        }
    };

    /**
     * Attached to the decor view in applySettingsForSmallScreen and removed in clearEventListeners
     * from onDestroy; it reaches this activity through relayLayoutChange.
     */
    private final View.OnLayoutChangeListener mLayoutChangeListener = new SendBundleLayoutListener(this);

    private final View.OnClickListener mLevelGroupClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // The tag was set in initializeSeverityViews; the click marks that severity as checked
            // and every other one as unchecked.
            final SeverityTag severityTag = (SeverityTag) view.getTag();
            updateSeverityViews(severityTag.severity);
        }
    };

    private final View.OnClickListener negativeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showRemoveBugDialog();
        }
    };

    private final View.OnClickListener positiveButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button is also hidden while inputs are invalid, but this flag still guards the
            // click.
            if (areInputsValid) {
                // Built before the bitmap fields are nulled, so ScreenshotAttrs still captures the
                // annotated bitmap.
                SendBundleInfo sendBundleInfo = getSendBundleInfo();

                // Writes the annotated bitmap back to the request only if a screenshot was loaded
                // and the request is still reachable.
                if (mAnnotatedBitmap != null && mIssueReportingRequest != null) {
                    IssueReportingRequest reportingRequest = mIssueReportingRequest.get();
                    if (reportingRequest != null) {
                        reportingRequest.setAnnotatedScreenshot(mAnnotatedBitmap);
                    }
                }
                JalvibexInternalAdapter.onSendBundleActivityResult(true, sendBundleInfo);
                // Nulling these without recycling means clearScreenshotResources in clearAndFinish
                // skips them, so the bitmaps just handed to the request and the bundle stay
                // usable.
                mAnnotatedBitmap = null;
                mInitialBitmap = null;
                clearAndFinish();
            }
        }
    };

    /**
     * Each argument is put only when non-null, so the matching getter in a launched instance
     * returns null for any argument that was absent.
     */
    public static Intent getIntent(Context context, @Nullable SendBundleInfo sendBundleInfo, CreateIssueRequest.Source source, @Nullable String currentSessionId) {
        Intent intent = new Intent(context, SendBundleActivity.class);
        if (sendBundleInfo != null) {
            intent.putExtra(EXTRA_SEND_BUNDLE_INFO, sendBundleInfo);
        }
        if (source != null) {
            intent.putExtra(EXTRA_REPORT_SOURCE, source);
        }
        if (currentSessionId != null) {
            intent.putExtra(EXTRA_ENCRYPTION_SESSION_ID, currentSessionId);
        }

        return intent;
    }

    /**
     * True from the counter increment in any instance's onCreate until its onDestroy.
     */
    public static boolean isAlreadyShown() {
        return sCreatedActivitiesCount > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // When the library is not launched, the activity records it through markRestoredAfterKill
        // and finishes at once; super.onCreate must still run, and this path neither counts the
        // instance nor builds views.
        if (!JalvibexInternalAdapter.isLaunched()) {
            super.onCreate(savedInstanceState);
            JalvibexInternalAdapter.markRestoredAfterKill(getApplication());
            finish();
            return;
        }

        // Extras are read before super.onCreate; if there is no bundle info in the intent, a new
        // one is built from the report context and the session.
        mEncryptionSessionId = getEncryptionSessionIdExtra(getIntent());
        SendBundleInfo restoredSendBundleInfo = getSendBundleInfoExtra(getIntent());
        mSendBundleInfo = restoredSendBundleInfo != null ? restoredSendBundleInfo : new SendBundleInfo(FootnoteBlock.getInstance().getReportContext(), EncryptionSessionUtils.fromSessionId(mEncryptionSessionId));

        SendBundleResultCallback resultCallback = new SendBundleResultCallback(this);
        // The adapter gets the callback that later delivers the reporting request through
        // deliverReportingRequest; false means the form cannot start.
        boolean activityStarted = JalvibexInternalAdapter.onSendBundleActivityStarted(this, mSendBundleInfo, resultCallback);
        // The counter is checked before this instance increments it, so a second instance sees 1
        // and finishes at once.
        boolean canShowReport = activityStarted && sCreatedActivitiesCount == 0;

        super.onCreate(savedInstanceState);

        // Counted even when about to finish, so the decrement in onDestroy stays balanced.
        sCreatedActivitiesCount++;
        mCounted = true;
        if (!canShowReport) {
            clearAndFinish();
        } else {

            // Order matters: the content view must exist before the action bar and views are
            // bound, views before styling and placeholders, and the severity views before
            // updateViews selects one.
            LayoutBuilder.prepare(this);
            boolean actionBarAvailable = getActionBar() != null;
            setContentView(getLayoutBuilder().createContentView(!actionBarAvailable));

            ViewUtils.revertEdgeToEdgeForContainerView(findViewById(ResourceIds.content_container));

            initializeActionBar();
            initializeViews();
            applyStyle();
            applyPlaceholdersContent();

            // The reporting request may not have arrived yet, in which case this does nothing;
            // handleReportingRequest calls it again when the request comes.
            loadScreenshot();

            updateViews();

            DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance();
            // The soft keyboard opens automatically only in portrait on screens that are not
            // small; otherwise it starts hidden.
            if (deviceInfoProvider.getOrientation() != Configuration.ORIENTATION_LANDSCAPE && !deviceInfoProvider.isSmallScreen()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }

            // On recreation, the saved strokes are restored and redrawn; updateCanvasByPaths
            // returns early if no screenshot is loaded yet.
            if (savedInstanceState != null) {
                mPaths.clear();
                ArrayList<ColoredPath> paths = savedInstanceState.getParcelableArrayList(STATE_COLORED_PATHS);
                if (paths != null) {
                    mPaths.addAll(paths);
                }

                updateCanvasByPaths(mPaths);
            }

            applySettingsForSmallScreen();
        }
    }

    @Override
    protected void onDestroy() {
        // The layout listener is removed and any dialog dismissed before the window goes away in
        // super.onDestroy.
        clearEventListeners();
        dismissAnyShownDialog();
        super.onDestroy();
        // Only instances that incremented the counter in onCreate decrement it.
        if (mCounted) {
            sCreatedActivitiesCount--;
        }
    }

    /**
     * Back does not close the form directly; it asks for confirmation and reports false only if
     * the user confirms.
     */
    @Override
    public void onBackPressed() {
        showRemoveBugDialog();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the strokes are saved; the bitmaps come back from the reporting request after
        // recreation.
        outState.putParcelableArrayList(STATE_COLORED_PATHS, mPaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the superclass; a result other than RESULT_OK leaves the
        // current strokes unchanged.
        if (requestCode == EDIT_SCREENSHOT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The editor's list replaces the whole stroke list, and the canvas is redrawn from
                // the clean screenshot.
                ArrayList<ColoredPath> paths = EditScreenshotActivity.getResult(data);
                mPaths.clear();
                mPaths.addAll(paths);
                updateCanvasByPaths(mPaths);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the dialog shows again each time the user returns while the
        // SDK is unsupported.
        if (FootnoteBlock.getInstance().isSdkUnsupported()) {
            UnsupportedSdkDialog dialog = new UnsupportedSdkDialog(SendBundleActivity.this);
            dialog.setMessage(ResourceIds.unsupported_sdk_message);
            dialog.setClickListener(mUnsupportedSdkInfoListener);
            dialog.show();
            mCurrentlyShownDialog =  new WeakReference<>((Dialog) dialog);
        }

        // Fired on every resume, not only the first one.
        LifecycleTracker.getInstance().onEvent(LifecycleEventTypes.AfterReportShown);
    }

    @Override
    protected void onStop() {
        // Dismissed here so no dialog stays attached once the activity is no longer visible.
        dismissAnyShownDialog();
        super.onStop();
    }

    /**
     * The listener shrinks the edit-screenshot text on narrow layouts; see onLayoutChange.
     */
    private void applySettingsForSmallScreen() {
        getWindow().getDecorView().addOnLayoutChangeListener(mLayoutChangeListener);
    }

    /**
     * Only non-empty placeholders from the appearance replace the hints defined by the layout.
     */
    private void applyPlaceholdersContent() {
        final JalvibexAppearance appearance = FootnoteBlock.getInstance().getAppearance();

        if (!StringUtils.isNullOrEmpty(appearance.ReportSummaryPlaceholder)) {
            mSummaryView.setHint(appearance.ReportSummaryPlaceholder);
        }

        if (!StringUtils.isNullOrEmpty(appearance.ReportDescriptionPlaceholder)) {
            mDescriptionView.setHint(appearance.ReportDescriptionPlaceholder);
        }

        if (!StringUtils.isNullOrEmpty(appearance.ReportLabelsPlaceholder)) {
            mLabelsView.setHint(appearance.ReportLabelsPlaceholder);
        }

        if (!StringUtils.isNullOrEmpty(appearance.ReportEmailPlaceholder)) {
            mEmailView.setHint(appearance.ReportEmailPlaceholder);
        }
    }

    /**
     * Each appearance colour is optional, and null keeps the layout default; text,
     * field-background and hint colours cover summary, description and email but not labels.
     */
    private void applyStyle() {
        final JalvibexAppearance appearance = FootnoteBlock.getInstance().getAppearance();

        if (appearance.ReportBackgroundColor != null) {
            findViewById(ResourceIds.report_background).setBackgroundColor(appearance.ReportBackgroundColor);
        }

        if (appearance.ReportVersionColor != null) {
            mVersionView.setTextColor(appearance.ReportVersionColor);
        }

        if (appearance.ReportTextColor != null) {
            mSummaryView.setTextColor(appearance.ReportTextColor);
            mDescriptionView.setTextColor(appearance.ReportTextColor);
            mEmailView.setTextColor(appearance.ReportTextColor);
        }

        if (appearance.ReportEditTextBackgroundColor != null) {
            mSummaryView.setBackgroundColor(appearance.ReportEditTextBackgroundColor);
            mDescriptionView.setBackgroundColor(appearance.ReportEditTextBackgroundColor);
            mEmailView.setBackgroundColor(appearance.ReportEditTextBackgroundColor);
        }

        if (appearance.ReportHintColor != null) {
            mSummaryView.setHintTextColor(appearance.ReportHintColor);
            mDescriptionView.setHintTextColor(appearance.ReportHintColor);
            mEmailView.setHintTextColor(appearance.ReportHintColor);
        }

        if (appearance.ReportActionBarTextColor != null) {
            mPositiveButton.setTextColor(appearance.ReportActionBarTextColor);
        }
    }

    /**
     * Every call creates a new dialog and replaces the stored reference; the positive button
     * reports false and finishes, and the negative one keeps the form open.
     */
    private void showRemoveBugDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog(this);
        dialog.setTitle(getString(ResourceIds.remove_bug_title));
        dialog.setMessage(getString(ResourceIds.remove_bug_message));
        dialog.setPositiveButtonText(getString(ResourceIds.remove_bug_positive));
        dialog.setNegativeButtonText(getString(ResourceIds.remove_bug_negative));
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
                JalvibexInternalAdapter.onSendBundleActivityResult(false, null);
                clearAndFinish();
            }

            @Override
            public void onNegativeButtonClick() {
                // nothing to do
            }
        });
        dialog.show();
        mCurrentlyShownDialog =  new WeakReference<>((Dialog) dialog);
    }

    /**
     * Reached through deliverReportingRequest; it is ignored once the activity is finishing, so a
     * late request does not load bitmaps into a closing form.
     */
    private void handleReportingRequest(IssueReportingRequest issueReportingRequest) {
        if (!isFinishing()) {
            mIssueReportingRequest = new WeakReference<>(issueReportingRequest);
            loadScreenshot();
        }
    }

    /**
     * Lazy paint creation lets updateCanvasByPaths assume a paint exists once a screenshot is
     * loaded. A screenshot is used only if it is non-null, not recycled and has non-zero width and
     * height; otherwise the preview is hidden.
     */
    private void loadScreenshot() {
        if (mPaint == null) {
            mPaint = DrawingView.createStrokePaint(this);
        }

        if (!isFinishing() && mScreenshotView != null && mIssueReportingRequest != null) {
            IssueReportingRequest reportingRequest = mIssueReportingRequest.get();
            if (reportingRequest != null) {
                Bitmap screenshot = reportingRequest.getScreenshot();
                if (screenshot != null
                        && !screenshot.isRecycled()
                        && screenshot.getWidth() != 0
                        && screenshot.getHeight() != 0) {
                    mInitialBitmap = screenshot;
                    Bitmap annotatedScreenshot = reportingRequest.getAnnotatedScreenshot();
                    // Starts from the request's annotated screenshot when it has one, so earlier
                    // annotations are kept; otherwise it starts from a copy of the original.
                    mAnnotatedBitmap = annotatedScreenshot != null
                            ? Bitmap.createBitmap(annotatedScreenshot)
                            : Bitmap.createBitmap(screenshot);
                    mCanvas = new Canvas(mAnnotatedBitmap);
                    mScreenshotView.setImageBitmap(mAnnotatedBitmap);

                    if (mInitialBitmap != null && (mInitialBitmap.getWidth() == 0 || mInitialBitmap.getHeight() == 0)) {
                        JalvibexLog.warning(sLogTag, StringUtils.formatWithDefaultLocale("loadScreenshot(): mInitialBitmap has size ({0};{1})", mInitialBitmap.getWidth(), mInitialBitmap.getHeight()));
                    }
                } else {
                    // Without a preview, the description gets a minimum of 2 lines on small
                    // screens and 3 otherwise.
                    hideScreenshotView();
                    boolean shouldLimitLines = DeviceInfoProvider.getInstance().isSmallScreen();
                    mDescriptionView.setMinLines(shouldLimitLines ? 2 : 3);
                }
            }
         }
    }

    /**
     * Hides the preview and its remove button, and sets the description's right padding to 7 dp
     * converted to pixels while keeping the other sides.
     */
    private void hideScreenshotView() {
        mScreenshotContainer.setVisibility(View.GONE);
        mRemoveScreenshotView.setVisibility(View.GONE);
        int paddingRight = ViewUtils.dipsToPixels(this, 7.0f);
        mDescriptionView.setPadding(mDescriptionView.getPaddingLeft(), mDescriptionView.getPaddingTop(), paddingRight, mDescriptionView.getPaddingBottom());
    }

    private void initializeActionBar() {
        FootnoteBlock.getInstance().getAppearance();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(getLayoutBuilder().createCustomActionBarView());
        }
    }

    /**
     * Each SeverityTag finds its label and icon inside its view; all five views share one click
     * listener.
     */
    private void initializeSeverityViews() {
        mSeverityViews = new ArrayList<>();

        {
            final View view = findViewById(ResourceIds.severity_very_low);
            view.setTag(new SeverityTag(view, IssueSeverity.VeryLow));
            mSeverityViews.add(view);
        }

        {
            final View view = findViewById(ResourceIds.severity_medium);
            view.setTag(new SeverityTag(view, IssueSeverity.Medium));
            mSeverityViews.add(view);
        }

        {
            final View view = findViewById(ResourceIds.severity_high);
            view.setTag(new SeverityTag(view, IssueSeverity.High));
            mSeverityViews.add(view);
        }

        {
            final View view = findViewById(ResourceIds.severity_critical);
            view.setTag(new SeverityTag(view, IssueSeverity.Critical));
            mSeverityViews.add(view);
        }

        {
            final View view = findViewById(ResourceIds.severity_blocker);
            view.setTag(new SeverityTag(view, IssueSeverity.Blocker));
            mSeverityViews.add(view);
        }

        for (View view : mSeverityViews) {
            view.setOnClickListener(mLevelGroupClickListener);
        }
    }

    /**
     * Text validators are attached only to required fields, and labels are validated only when
     * enabled. The final validateInputs call sets the send button's state for the fields before
     * any typing.
     */
    private void initializeViews() {
        ReportFieldsConfig config = FootnoteBlock.getInstance().getReportFieldsConfig();
        mSummaryView = (TextView) findViewById(ResourceIds.summary);
        mDescriptionView = (TextView) findViewById(ResourceIds.description);
        mEmailView = (TextView) findViewById(ResourceIds.email);
        mLabelsView = (TextView) findViewById(ResourceIds.labels);

        if (config.isSummaryRequired()) {
            attachTextExistenceValidator(mSummaryView);
        }

        if (config.isDescriptionRequired()) {
            attachTextExistenceValidator(mDescriptionView);
        }

        if (config.isEmailRequired()) {
            attachTextExistenceValidator(mEmailView);
        }

        mLabelsView.setVisibility(config.isLabelsEnabled() ? View.VISIBLE : View.GONE);
        if (config.isLabelsEnabled() && config.isLabelsRequired()) {
            attachTextExistenceValidator(mLabelsView);
        }

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // The custom view was set in initializeActionBar, which onCreate runs before this
            // method.
            mPositiveButton = (TextView)actionBar.getCustomView().findViewById(ResourceIds.positive_button);
            mPositiveButton.setText(ResourceIds.send_button_text);
            mPositiveButton.setOnClickListener(positiveButtonClickListener);

            mNegativeButton = actionBar.getCustomView().findViewById(ResourceIds.negative_button);
            mNegativeButton.setOnClickListener(negativeButtonClickListener);
        } else {
            View rootActionBar = findViewById(ResourceIds.action_bar_container);
            if (rootActionBar instanceof ViewGroup) {
                ViewGroup rootActionBarViewGroup = ((ViewGroup) rootActionBar);

                View actionBarView = getLayoutBuilder().createActionBarView();

                // Inserted at index 0 so the bar comes first in its container.
                rootActionBarViewGroup.addView(actionBarView, 0);

                mPositiveButton = (TextView) actionBarView.findViewById(ResourceIds.positive_button);
                mNegativeButton = actionBarView.findViewById(ResourceIds.negative_button);

                mPositiveButton.setOnClickListener(positiveButtonClickListener);
                mNegativeButton.setOnClickListener(negativeButtonClickListener);
            }
        }

        mVersionView = (TextView) findViewById(ResourceIds.version);
        // Shows "v" followed by the sdk_version string resource.
        mVersionView.setText(StringUtils.formatWithDefaultLocale(
                "v{0}",
                getString(ResourceIds.sdk_version)));

        initializeSeverityViews();

        mEditScreenshotView = (TextView) findViewById(ResourceIds.edit_screenshot);
        mEditScreenshotView.setOnClickListener(mEditScreenshotClickListener);

        mRemoveScreenshotView = findViewById(ResourceIds.remove_screenshot);
        mRemoveScreenshotView.setOnClickListener(mRemoveScreenshotClickListener);

        mScreenshotContainer = findViewById(ResourceIds.screenshot_container);
        mScreenshotView = (ImageView) findViewById(ResourceIds.screenshot);

        View descriptionContainer = findViewById(ResourceIds.description_container);
        // The visibility flag is read from the same config fetched above.
        if (!FootnoteBlock.getInstance().getReportFieldsConfig().isDescriptionContainerVisible()) {
            descriptionContainer.setVisibility(View.GONE);
        }

        validateInputs();
    }

    /**
     * The email is prefilled from the stored email. Because setText fires the attached
     * TextWatchers, filling required fields here also re-runs validateInputs.
     */
    private void updateViews() {
        IssueSeverity defaultSeverity = FootnoteBlock.getInstance().getReportFieldsConfig().getDefaultSeverity();
        mEmailView.setText(FootnoteBlock.getInstance().getEmail());

        if (mSendBundleInfo == null) {
            updateSeverityViews(defaultSeverity);
        } else {
            mSummaryView.setText(mSendBundleInfo.Summary);
            mDescriptionView.setText(mSendBundleInfo.Description);

            if (mSendBundleInfo.Labels != null) {
                // Labels are joined as, for example, ["ui","crash"] → "ui, crash";
                // getSendBundleInfo splits them back on commas.
                mLabelsView.setText(TextUtils.join(", ", mSendBundleInfo.Labels));
            }

            // Falls back to the configured default severity when the bundle has none.
            updateSeverityViews(mSendBundleInfo.Severity != null ? mSendBundleInfo.Severity : defaultSeverity);
        }
    }

    /**
     * The view whose tag matches gets the active label colour and full icon opacity, and the rest
     * are dimmed; if no tag matches, all are unchecked and getCheckedSeverity falls back to the
     * default.
     */
    private void updateSeverityViews(IssueSeverity severity) {
        final JalvibexAppearance appearance = FootnoteBlock.getInstance().getAppearance();
        int defaultSeverityLabelColor = getLayoutBuilder().getColorScheme().getActiveSeverityLabelColor();
        int defaultLabelColor = getLayoutBuilder().getColorScheme().getTextColor();
        for (View view : mSeverityViews) {
            SeverityTag tag = (SeverityTag) view.getTag();
            if (tag.severity == severity) {
                tag.label.setTextColor(appearance.ReportSeverityLabelActiveColor != null ? appearance.ReportSeverityLabelActiveColor : defaultSeverityLabelColor);
                // The selected icon gets alpha 255 of 255, and unselected icons get 51, about a
                // fifth of full opacity.
                ViewUtils.setImageViewAlpha(tag.icon, 255);
                tag.checked = true;
            } else {
                tag.label.setTextColor(appearance.ReportTextColor != null ? appearance.ReportTextColor : defaultLabelColor);
                ViewUtils.setImageViewAlpha(tag.icon, 51);
                tag.checked = false;
            }
        }
    }

    /**
     * A required field passes if its length is above zero, so whitespace alone counts as filled.
     * Each failing field gets its error message, each passing one has its error cleared, and the
     * combined result drives the send button.
     */
    private void validateInputs() {
        ReportFieldsConfig config = FootnoteBlock.getInstance().getReportFieldsConfig();
        boolean valid = true;

        if (config.isSummaryRequired()) {
            boolean isSummaryValid = mSummaryView.getText().length() > 0;
            valid = valid && isSummaryValid;

            if (!isSummaryValid) {
                mSummaryView.setError(getString(ResourceIds.summary_required_error));
            } else {
                mSummaryView.setError(null);
            }
        }

        if (config.isDescriptionRequired()) {
            boolean isDescriptionValid = mDescriptionView.getText().length() > 0;
            valid = valid && isDescriptionValid;

            if (!isDescriptionValid) {
                mDescriptionView.setError(getString(ResourceIds.description_required_error));
            } else {
                mDescriptionView.setError(null);
            }
        }

        if (config.isEmailRequired()) {
            boolean isEmailValid = mEmailView.getText().length() > 0;
            valid = valid && isEmailValid;

            if (!isEmailValid) {
                mEmailView.setError(getString(ResourceIds.email_required_error));
            } else {
                mEmailView.setError(null);
            }
        }

        if (config.isLabelsEnabled() && config.isLabelsRequired()) {
            boolean isLabelsValid = mLabelsView.getText().length() > 0;
            valid = valid && isLabelsValid;

            if (!isLabelsValid) {
                mLabelsView.setError(getString(ResourceIds.labels_required_error));
            } else {
                mLabelsView.setError(null);
            }
        }

        areInputsValid = valid;
        updateElementsAfterValidation();
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space in the action bar while hidden.
     */
    private void updateElementsAfterValidation() {
        mPositiveButton.setEnabled(areInputsValid);
        mPositiveButton.setVisibility(areInputsValid ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Any edit in any required field re-validates the whole form, not just that field.
     */
    private void attachTextExistenceValidator(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // nothing to do.
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // nothing to do.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateInputs();
            }
        });
    }

    /**
     * Returns the first checked tag; updateSeverityViews checks at most one. If none is checked,
     * it logs a warning and returns the configured default.
     */
    private IssueSeverity getCheckedSeverity() {
        for (View view : mSeverityViews) {
            SeverityTag tag = (SeverityTag) view.getTag();
            if (tag.checked) {
                return tag.severity;
            }
        }

        JalvibexLog.warning(sLogTag, "Didn't find selected severity in getCheckedSeverity() method.");

        return FootnoteBlock.getInstance().getReportFieldsConfig().getDefaultSeverity();
    }

    /**
     * Copies the base info and overlays the form values. Labels are split on commas with any
     * whitespace around them, so "ui , crash" → ["ui","crash"]; empty labels keep whatever the
     * copy holds. A changed email is also stored in FootnoteBlock as a side effect.
     */
    private SendBundleInfo getSendBundleInfo() {
        SendBundleInfo info = new SendBundleInfo(mSendBundleInfo);

        info.Summary = ViewUtils.getText(mSummaryView);
        info.Description = ViewUtils.getText(mDescriptionView);

        String labels = ViewUtils.getText(mLabelsView, "");
        if (!StringUtils.isNullOrEmpty(labels)) {
            info.Labels = new ArrayList<>(Arrays.asList(labels.split("\\s*,\\s*")));
        }

        String email = ViewUtils.getText(mEmailView);
        if (!ObjectUtils.equals(email, FootnoteBlock.getInstance().getEmail())) {
            FootnoteBlock.getInstance().setEmail(email);
        }

        info.Email =  email;

        info.Severity = getCheckedSeverity();
        info.ScreenshotAttrs = getScreenshotAttrs();

        // The source comes from the launch intent and is null when it was not supplied.
        info.IssueSource = getSourceExtra(getIntent());

        return info;
    }

    /**
     * Returns null when no screenshot is loaded or it was removed; hasPaths is true when at least
     * one stroke is present.
     */
    private ScreenshotAttrs getScreenshotAttrs() {
        if (mAnnotatedBitmap == null) {
            return null;
        }

        boolean hasPaths = ListUtils.isNullOrEmpty(mPaths) == false;
        return new ScreenshotAttrs(mAnnotatedBitmap, hasPaths);
    }

    /**
     * Returns null when the intent is null or lacks the extra.
     */
    private SendBundleInfo getSendBundleInfoExtra(Intent intent) {
        if ((intent != null) && intent.hasExtra(EXTRA_SEND_BUNDLE_INFO)) {
            return (SendBundleInfo) intent.getSerializableExtra(EXTRA_SEND_BUNDLE_INFO);
        }
        return null;
    }

    private CreateIssueRequest.Source getSourceExtra(Intent intent) {
        if ((intent != null) && intent.hasExtra(EXTRA_REPORT_SOURCE)) {
            return (CreateIssueRequest.Source) intent.getSerializableExtra(EXTRA_REPORT_SOURCE);
        }
        return null;
    }

    /**
     * The id was stored with the String overload of putExtra; String is Serializable, so reading
     * it through getSerializableExtra and casting works.
     */
    @Nullable
    private String getEncryptionSessionIdExtra(Intent intent) {
        if ((intent != null) && intent.hasExtra(EXTRA_ENCRYPTION_SESSION_ID)) {
            return (String) intent.getSerializableExtra(EXTRA_ENCRYPTION_SESSION_ID);
        }
        return null;
    }

    // Entry point for the callback passed to onSendBundleActivityStarted().
    public static void deliverReportingRequest(SendBundleActivity activity, IssueReportingRequest issueReportingRequest) {
        activity.handleReportingRequest(issueReportingRequest);
    }

    /**
     * Releases the bitmaps first, then drops the base bundle info.
     */
    private void clearResources() {
        clearScreenshotResources();
        if (mSendBundleInfo != null) {
            mSendBundleInfo = null;
        }
    }

    /**
     * Recycles and nulls both bitmaps; a second call does nothing because the fields are already
     * null.
     */
    private void clearScreenshotResources() {
        if (mInitialBitmap != null) {
            mInitialBitmap.recycle();
            mInitialBitmap = null;
        }

        if (mAnnotatedBitmap != null) {
            mAnnotatedBitmap.recycle();
            mAnnotatedBitmap = null;
        }
    }

    /**
     * Returns early when no screenshot is loaded. Drawing the clean screenshot over the canvas
     * first erases earlier strokes, so an empty list restores the unannotated image. The stroke
     * width is set once from the first path's scale, e.g. 12 px × 2 = 24 px, and the snapshot
     * taken before the changes restores the paint afterwards.
     */
    private void updateCanvasByPaths(List<ColoredPath> paths) {
        if (mInitialBitmap == null) {
            return;
        }

        CanvasSnapshot snapshot = new CanvasSnapshot(mPaint);

        mCanvas.drawBitmap(mInitialBitmap, 0, 0, mPaint);

        final int strokeWidth = DrawingView.strokeWidthPx(this);
        for (int i = 0; i < paths.size(); ++i) {
            final ColoredPath coloredPath = paths.get(i);
            if (i == 0) {
                mPaint.setStrokeWidth(strokeWidth * coloredPath.path.getScale(mInitialBitmap.getWidth()));
            }
            mPaint.setColor(coloredPath.color);
            // Each path is drawn relative to the original bitmap width.
            ViewUtils.drawPath(coloredPath.path, mInitialBitmap.getWidth(), mCanvas, mPaint);
        }

        snapshot.restore();

        // The ImageView already shows mAnnotatedBitmap, so invalidating it is enough to display
        // the new strokes.
        mScreenshotView.invalidate();
    }

    /**
     * Errors from dismissing are logged and not thrown, so the stop and destroy paths always reach
     * their super calls.
     */
    private void dismissAnyShownDialog() {
        if (mCurrentlyShownDialog != null) {
            try {
                Dialog dialog = mCurrentlyShownDialog.get();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                mCurrentlyShownDialog = null;
            } catch (Exception e) {
                JalvibexLog.error(sLogTag, "Failed to dismiss the dialog", e);
            }
        }
    }

    /**
     * Shared by every exit path: it releases the bitmaps and bundle info, then finishes.
     */
    private void clearAndFinish() {
        clearResources();
        finish();
    }

    private void clearEventListeners() {
        getWindow().getDecorView().removeOnLayoutChangeListener(mLayoutChangeListener);
    }

    /**
     * Ignores passes with zero size, then converts the width to dp; e.g. 1000 px at density 3 is
     * about 333 dp, below 360, so the edit-screenshot text is set to 13.5.
     */
    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        float scale = DeviceInfoProvider.getInstance().getDensity();
        if (right != 0 && bottom != 0 && view.getWidth() != 0) {
            if (view.getWidth() / scale < 360f) {
                mEditScreenshotView.setTextSize(13.5f);
            }
        }
    }

    // Entry point for the layout change listener attached to the decor view.
    public static void relayLayoutChange(SendBundleActivity activity, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    /**
     * Stored as each severity view's tag, it holds the severity, that view's label and icon, and
     * whether it is the current selection.
     */
    private static final class SeverityTag {
        IssueSeverity severity;
        TextView label;
        ImageView icon;
        boolean checked;

        public SeverityTag(View view, IssueSeverity severity) {
            this.severity = severity;
            label = (TextView) view.findViewById(ResourceIds.severity_label);
            icon = (ImageView) view.findViewById(ResourceIds.severity_icon);
        }
    }
}
