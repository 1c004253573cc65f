/*
 * Lets the user draw colored strokes over a stored screenshot and hands the strokes back to the
 * caller as an activity result. Callers build the launch Intent with getIntent, passing any
 * existing paths, the id used to load the screenshot and an optional encryption session id, and
 * read the outcome with getResult. onCreate builds the layout, restores state, then wires views,
 * colors and styling. mHasChanges, set by strokes and clears, drives the save button's visibility
 * and decides whether back asks for confirmation. Saved state keeps the drawn paths and the change
 * flag across recreation.
 */
package com.jalvibex.library.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.ColoredPath;
import com.jalvibex.library.ConfirmationDialog;
import com.jalvibex.library.DialogClickListener;
import com.jalvibex.library.LayoutBuilder;
import com.jalvibex.library.ResourceIds;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.sherlock.aspectratio.AspectRatioImageView;

import java.util.ArrayList;

public class EditScreenshotActivity extends JalvibexBaseActivity {

    /**
     * Key of the extra read by getResult; in this class only handleSaveButtonClick sets it.
     */
    private static final String ACTIVITY_RESULT = "jalvibex:result";

    private static final String EXTRA_COLORED_PATHS = "jalvibex:coloredPaths";
    private static final String EXTRA_SENDBUNDLE_UUID = "jalvibex:sendBundleUUID";
    private static final String EXTRA_ENCRYPTION_SESSION_ID = "jalvibex:encryptionSessionId";
    private static final String STATE_INTERNAL_COLORED_PATHS = "jalvibex:coloredPathsInternal";
    private static final String STATE_HAS_CHANGES = "jalvibex:hasChanges";

    private static final String sLogTag = EditScreenshotActivity.class.getSimpleName();

    private DrawingView mDrawingView;
    private AspectRatioImageView mImageView;
    private View mClearView;
    private RadioGroup mLabelColorsGroup;
    private TextView mSaveButton;
    private View mCancelButton;
    /**
     * Maps a color radio button's view id to the ARGB paint color that is applied when that button
     * is checked.
     */
    private SparseIntArray mLabelControlIdToColorIdMap;

    /**
     * True once the drawing differs from what the screen opened with; it shows the save button and
     * makes back ask before leaving.
     */
    private boolean mHasChanges = false;
    /**
     * Whether the launch intent carried a non-empty path list; it decides what clearing does to
     * mHasChanges.
     */
    private boolean mStartedWithPaths;

    /**
     * Overrides the save button text color and the background color only when the appearance sets
     * each one; it needs mSaveButton, which initializeViews assigns.
     */
    private void applyStyle() {

        JalvibexController controller = JalvibexController.getInstance();

        JalvibexAppearance jalvibexAppearance = controller.getAppearance();

        if (jalvibexAppearance.ReportActionBarTextColor != null) {
            mSaveButton.setTextColor(jalvibexAppearance.ReportActionBarTextColor);
        }

        if (jalvibexAppearance.ReportBackgroundColor != null) {
            View rootView = findViewById(ResourceIds.backgroundView);
            rootView.setBackgroundColor(jalvibexAppearance.ReportBackgroundColor);
        }
    }

    // region Events

    private final View.OnClickListener mClearButtonClickListener = view -> {
        mDrawingView.clear2();
        // Clearing counts as a change only when the screen opened with paths. Opening with 3 paths
        // and clearing leaves mHasChanges true, while opening empty and clearing returns to the
        // unchanged empty state and hides save again.
        mHasChanges = mStartedWithPaths;
        updateSaveButtonVisibility();
    };

    private final View.OnClickListener mSaveButtonClickListener = view -> handleSaveButtonClick();

    private final View.OnClickListener mCancelButtonClickListener = view -> handleCancelButtonClick();

    //endregion

    private final RadioGroup.OnCheckedChangeListener mLabelColorCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // SparseIntArray.get returns 0 for an id missing from the map, such as -1 when the
            // group is cleared, so the paint color becomes 0.
            int labelColor = mLabelControlIdToColorIdMap.get(checkedId);
            mDrawingView.setPaintColor(labelColor);
        }
    };

    /**
     * Null arguments leave their extras out, which later reads treat as no starting paths, no
     * screenshot or no session id.
     */
    public static Intent getIntent(final Context context, final ArrayList<ColoredPath> paths, final String sendBundleUUID, @Nullable String encryptionSessionId) {
        Intent i = new Intent(context, EditScreenshotActivity.class);

        if (paths != null) {
            i.putExtra(EXTRA_COLORED_PATHS, paths);
        }
        if (sendBundleUUID != null) {
            i.putExtra(EXTRA_SENDBUNDLE_UUID, sendBundleUUID);
        }
        if (encryptionSessionId != null) {
            i.putExtra(EXTRA_ENCRYPTION_SESSION_ID, encryptionSessionId);
        }
        return i;
    }

    /**
     * Returns the paths stored by a save, or null for a null intent or one without the result
     * extra, as after cancel.
     */
    @Nullable
    public static ArrayList<ColoredPath> getResult(Intent intent) {
        ArrayList<ColoredPath> result = null;

        if (intent != null && intent.hasExtra(ACTIVITY_RESULT)) {
            result = intent.getParcelableArrayListExtra(ACTIVITY_RESULT);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back shows a dialog: its positive button saves and returns the
        // paths, and its negative button closes without a result.
        if (mHasChanges) {
            ConfirmationDialog dialog = new ConfirmationDialog(this);
            dialog.setTitleText(getString(ResourceIds.unsavedChangesTitle));
            dialog.setMessageText(getString(ResourceIds.unsavedChangesMessage));
            dialog.setPositiveButtonText(getString(ResourceIds.unsavedChangesPositiveButton));
            dialog.setNegativeButtonText(getString(ResourceIds.unsavedChangesNegativeButton));
            dialog.setButtonListener(new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    handleSaveButtonClick();
                }

                @Override
                public void onNegativeClick() {
                    handleCancelButtonClick();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JalvibexInternalAdapter.isLaunched()) {
            // activity may restore after process death. Since we cannot start Jalvibex, we need to finish this activity.
            JalvibexInternalAdapter.markRestoredAfterKill(this.getApplication());
            finish();
            return;
        }

        LayoutBuilder.prepare(this);

        // Both views are created here and handed to the layout builder to place; initializeViews
        // later looks them up by id.
        AspectRatioImageView imageView = new AspectRatioImageView(this);
        DrawingView drawingView = new DrawingView(this);

        setContentView(getLayoutBuilder().buildEditScreenshotLayout(imageView, drawingView));
        ViewUtils.revertEdgeToEdgeForContainerView(findViewById(ResourceIds.containerView));

        // Order matters: state comes first, then initializeViews assigns mDrawingView and
        // mSaveButton, which initializeLabelColors, applyStyle and updateSaveButtonVisibility rely
        // on.
        initializeState(getIntent(), savedInstanceState);

        initializeActionBar();
        initializeViews(savedInstanceState);
        initializeLabelColors();
        applyStyle();
        updateSaveButtonVisibility();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because the bundle stores ArrayList instances. The flag is
        // saved too, so a restored screen keeps its save button and back prompt.
        outState.putParcelableArrayList(STATE_INTERNAL_COLORED_PATHS, new ArrayList<>(mDrawingView.getPaths()));
        outState.putBoolean(STATE_HAS_CHANGES, mHasChanges);
    }

    
    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED and getResult returns
     * null.
     */
    private void handleCancelButtonClick() {
        finish();
    }

    private void handleSaveButtonClick() {
        Intent data = new Intent();
        // The current paths go back under ACTIVITY_RESULT with RESULT_OK.
        data.putExtra(ACTIVITY_RESULT, mDrawingView.getPaths());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Installs the layout builder's action bar view as the custom view; initializeViews then looks
     * up the save and cancel buttons inside it.
     */
    private void initializeActionBar() {
        JalvibexController controller = JalvibexController.getInstance();

        controller.getAppearance();

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            View view = getLayoutBuilder().buildActionBarView();
            actionBar.setCustomView(view);
        }
    }

    private void initializeLabelColors() {
        // The colorBlueButton entry is the default that is checked at start.
        int defaultColorId = ResourceIds.colorBlueButton;

        mLabelControlIdToColorIdMap = new SparseIntArray();
        mLabelControlIdToColorIdMap.put(defaultColorId, 0xFF6394F2);
        mLabelControlIdToColorIdMap.put(ResourceIds.colorRedButton, 0xFFF74F57);
        mLabelControlIdToColorIdMap.put(ResourceIds.colorYellowButton, 0xFFF1CE27);
        mLabelControlIdToColorIdMap.put(ResourceIds.colorGreenButton, 0xFF1FC05C);

        mLabelColorsGroup = findViewById(ResourceIds.colorsGroup);
        mLabelColorsGroup.setOnCheckedChangeListener(mLabelColorCheckedChangeListener);

        // The listener is already attached, so checking the default can run onCheckedChanged; the
        // direct setPaintColor call below sets the color even if no change event fires.
        RadioButton defaultRadioButton = mLabelColorsGroup.findViewById(defaultColorId);
        defaultRadioButton.setChecked(true);

        mDrawingView.setPaintColor(mLabelControlIdToColorIdMap.get(defaultColorId));
    }

    private void initializeState(@Nullable Intent intent, @Nullable Bundle savedState) {
        //on initialization we have only intent so default behaviour for mStartedWithPaths is put here from intent
        // on state restore we will have value that we stored in saved state
        if (intent != null && intent.hasExtra(EXTRA_COLORED_PATHS)) {
            ArrayList<ColoredPath> startPaths = intent.getParcelableArrayListExtra(EXTRA_COLORED_PATHS);
            // An empty list counts the same as having no extra.
            mStartedWithPaths = startPaths != null && !startPaths.isEmpty();
        } else {
            mStartedWithPaths = false;
        }

        if (savedState != null) {
            // Only a restore brings back mHasChanges; on first launch it keeps its false default.
            mHasChanges = savedState.getBoolean(STATE_HAS_CHANGES, false);
        }
    }

    private void initializeViews(Bundle savedInstanceState) {
        mImageView = findViewById(ResourceIds.screenshotImage);

        Bitmap screenshot = null;

        Intent intent = getIntent();
        // The screenshot is loaded only when the send-bundle id is non-empty; the encryption
        // session id is passed unchanged and is null when the intent lacks it.
        if (intent != null && intent.hasExtra(EXTRA_SENDBUNDLE_UUID)) {
            String sendBundleUUID = intent.getStringExtra(EXTRA_SENDBUNDLE_UUID);
            if (!StringUtils.isNullOrEmpty(sendBundleUUID)) {
                screenshot = JalvibexController.getInstance().getScreenshotStorage().loadScreenshot(sendBundleUUID, intent.getStringExtra(EXTRA_ENCRYPTION_SESSION_ID));
            }
        }

        // Zero-sized bitmaps are rejected before the ratio is computed from width over height; a
        // 1080 x 2400 screenshot gives 0.45. On failure only an error is logged and the screen
        // stays open.
        if (screenshot != null && screenshot.getWidth() != 0 && screenshot.getHeight() != 0) {
            mImageView.setImageBitmap(screenshot);
            mImageView.setWidthHeightRatio((float) screenshot.getWidth() / (float) screenshot.getHeight());
        } else {
            JalvibexLog.error(sLogTag, "Failed to get screenshot in EditScreenshotActivity");
        }

        mClearView = findViewById(ResourceIds.clearButton);
        mClearView.setOnClickListener(mClearButtonClickListener);

        ActionBar actionBar = getActionBar();

        // Without an action bar, the layout builder's top bar becomes the container's first child
        // and the same buttons are wired there. The save button starts hidden until
        // updateSaveButtonVisibility runs.
        if (actionBar != null) {
            mSaveButton = actionBar.getCustomView().findViewById(ResourceIds.saveButton);
            mSaveButton.setVisibility(View.INVISIBLE);
            mSaveButton.setText(ResourceIds.saveButtonText);
            mSaveButton.setOnClickListener(mSaveButtonClickListener);

            mCancelButton = actionBar.getCustomView().findViewById(ResourceIds.cancelButton);
            mCancelButton.setOnClickListener(mCancelButtonClickListener);
        } else {
            View customView = getLayoutBuilder().buildTopBarView();
            ViewGroup containerView = findViewById(ResourceIds.containerView);
            if (containerView != null) {
                containerView.addView(customView, 0);
                mSaveButton = customView.findViewById(ResourceIds.saveButton);
                mSaveButton.setVisibility(View.INVISIBLE);
                mSaveButton.setText(ResourceIds.saveButtonText);
                mSaveButton.setOnClickListener(mSaveButtonClickListener);

                mCancelButton = customView.findViewById(ResourceIds.cancelButton);
                mCancelButton.setOnClickListener(mCancelButtonClickListener);
            }
        }

        mDrawingView = findViewById(ResourceIds.drawingView);
        // Strokes reported by the drawing view reach mDrawingViewListener, which marks the drawing
        // as changed.
        mDrawingView.setListener(mDrawingViewListener);
        mDrawingView.setTouchContainer(findViewById(ResourceIds.touchContainer));

        initializeDrawingViewPaths(savedInstanceState);
    }

    /**
     * Saved state takes priority over the intent, so a restore keeps edits made after launch; the
     * list is copied before it is handed to the drawing view.
     */
    private void initializeDrawingViewPaths(@Nullable Bundle state) {
        ArrayList<ColoredPath> coloredPaths = null;

        if (state != null) {
            coloredPaths = state.getParcelableArrayList(STATE_INTERNAL_COLORED_PATHS);
        }

        if (coloredPaths == null) {
            Intent intent = getIntent();
            if (intent != null) {
                coloredPaths = intent.getParcelableArrayListExtra(EXTRA_COLORED_PATHS);
                // we will keep mStartedWithPaths from intent value
            }
        }

        if (coloredPaths != null) {
            mDrawingView.setPaths(new ArrayList<>(coloredPaths));
        }
    }

    private void updateSaveButtonVisibility() {
        // INVISIBLE rather than GONE keeps the button's space in the bar while it is hidden.
        mSaveButton.setVisibility(mHasChanges ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Any stroke marks the drawing as changed and shows save; in this class only clear can set the
     * flag back to false.
     */
    private final DrawingView.StrokeListener mDrawingViewListener = () -> {
        mHasChanges = true;
        updateSaveButtonVisibility();
    };
}
