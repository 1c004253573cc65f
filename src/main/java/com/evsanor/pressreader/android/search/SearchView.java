/*
 * A search bar built as a RelativeLayout that inflates an autocomplete edit field, a search icon,
 * a magnifier, a close button and, on phones or allowed tablets, a back button. The constructor
 * reads colours, drawables and flags from the Search styleable and inflates right away unless the
 * stub attribute defers it. inflate() must then run before any method that touches the child
 * views. Text edits flow through a TextWatcher into updateSearchStyle, updateNavigationButtons and
 * the OnQueryTextListener. Editor actions go through onSubmitQuery, whose default listener starts
 * a SearchController article search. The static sLastTypedText is shared by every instance.
 */
package com.evsanor.pressreader.android.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.navigation.NavigationController;
import com.evsanor.pressreader.android.reading.SmartPopupListener;
import com.evsanor.pressreader.android.reading.smartflow.SmartPopupWindow;
import com.evsanor.pressreader.android.view.PopupWindowEx;

import java.lang.reflect.Field;

import timber.log.Timber;

public class SearchView extends RelativeLayout {

    /**
     * Static, so one value serves all SearchView instances: the default query listener writes it
     * on every text change and restoreText reads it back.
     */
    protected static String sLastTypedText = "";
    private boolean mIconifiedByDefault = true;
    /**
     * When true the search icon is shown and the edit frame is hidden; only setIconified assigns
     * it.
     */
    private boolean mIconified;

    private ImageView mSearchIcon;
    private OnQueryTextListener mOnQueryChangeListener;
    private ImageView mSearchMagIcon;
    private boolean mCollapseOnBack = true;
    /**
     * Instance field despite its prefix: onTextFocusChanged puts it back into the edit when focus
     * is lost with an empty query and the view is not iconified by default.
     */
    protected String sLastText = "";
    protected SearchAutoComplete mSearchEdit;
    private ImageView mSearchCloseButton;
    private View mSearchEditFrame;
    private View mTintView;
    private View mSmartFlowView;
    /**
     * Holds the posted callback for the empty-text case, so the next text change or onDestroy can
     * remove it before it runs.
     */
    private Runnable onTextChangedRunnable;
    private SearchController mSearchController;
    private SmartPopupWindow mSmartPopupWindow;
    private Listener mListener;
    private boolean mIsHidingKeyboardOnClose = false;
    private View mBack;
    private boolean mResetTextOnBack;
    /**
     * updateSearchStyle picks among these three: mBackground when idle, mBackgroundActive while
     * focused, mBackgroundHasTextColor when unfocused but holding text.
     */
    private Drawable mBackgroundHasTextColor;
    private Drawable mBackgroundActive;
    private Drawable mBackground;
    private int mTextColor;
    private int mTextActiveColor;
    private int mHintColor;
    private int mHintActiveColor;
    private int mIconsColor;
    private boolean mForceIconsColor;
    private boolean mSmallMag;
    private boolean mBackIconSmall;
    private boolean mAlwaysFocused;
    private boolean mAllowBackButtonForTablet;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    void onBackClick(boolean invokeListener) {
        onBackClick(invokeListener, mCollapseOnBack);
    }

    /**
     * The keyboard is hidden first, which also moves focus off the edit. The view collapses only
     * when iconified by default and either collapsing is requested or the query is empty. The
     * query is cleared only when the listener is invoked and reset-on-back is set. That setQuery
     * never submits, because an empty query skips submission. Example: onPause calls this with
     * (false, false) while the text is "news": the view stays expanded, keeps the text and
     * notifies no listener.
     */
    void onBackClick(boolean invokeListener, boolean isCollapsed) {
        hideKeyboard();
        if (isIconifiedByDefault() && (isCollapsed || TextUtils.isEmpty(getQuery()))) {
            setIconified(true);
        }
        if (invokeListener && mResetTextOnBack && !TextUtils.isEmpty(getQuery())) {
            setQuery("", true);
        }
        if (mListener != null && invokeListener) {
            mListener.onBackPressed();
        } 
        updateNavigationButtons();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout preview the constructor returns before reading attributes, so nothing is
        // inflated and all fields keep their defaults.
        if (isInEditMode()) {
            return;
        }

        boolean inflate = true;
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Search, 0, 0);
        try {
            // backgroundDefaultColor seeds all three background drawables; each is then overridden
            // one by one by its own attribute further down.
            mBackgroundHasTextColor = null;
            if (array.hasValue(R.styleable.Search_backgroundDefaultColor)) {
                mBackgroundHasTextColor = array.getDrawable(R.styleable.Search_backgroundDefaultColor);
            }
            mBackgroundActive = mBackgroundHasTextColor;
            mBackground = mBackgroundHasTextColor;

            if (array.hasValue(R.styleable.Search_textColor)) {
                mTextColor = array.getColor(R.styleable.Search_textColor, 0);
            } else {
                // Default text colour when unfocused without text is opaque white; the active
                // default below is opaque black.
                mTextColor = 0xffffffff;
            }

            if (array.hasValue(R.styleable.Search_textActiveColor)) {
                mTextActiveColor = array.getColor(R.styleable.Search_textActiveColor, 0);
            } else {
                mTextActiveColor = 0xff000000;
            }

            if (array.hasValue(R.styleable.Search_backgroundColorValue)) {
                mBackground = array.getDrawable(R.styleable.Search_backgroundColorValue);
            }

            if (array.hasValue(R.styleable.Search_backgroundActiveColor)) {
                mBackgroundActive = array.getDrawable(R.styleable.Search_backgroundActiveColor);
            }
            if (array.hasValue(R.styleable.Search_backgroundHasTextColor)) {
                mBackgroundHasTextColor = array.getDrawable(R.styleable.Search_backgroundHasTextColor);
            }

            mHintColor = array.getColor(R.styleable.Search_hintColor, getResources().getColor(R.color.search_hint_color));
            mHintActiveColor = array.getColor(R.styleable.Search_hintActiveColor, getResources().getColor(R.color.search_hint_color_focused));


            if (array.hasValue(R.styleable.Search_iconsColor)) {
                mIconsColor = array.getColor(R.styleable.Search_iconsColor, 0);
            } else {
                // Without an explicit iconsColor the icons take the hint colour read just above,
                // so the hint lines must stay before this.
                mIconsColor = mHintColor;
            }
            mForceIconsColor = array.getBoolean(R.styleable.Search_forceIconsColor, false);

            if (array.hasValue(R.styleable.Search_backgroundViewColor)) {
                setBackgroundDrawable(array.getDrawable(R.styleable.Search_backgroundViewColor));
            }
            mSmallMag = array.getBoolean(R.styleable.Search_smallMag, false);
            // With stub set, inflation is left to the caller, and methods that dereference
            // mSearchEdit fail until inflate() runs.
            inflate = !array.getBoolean(R.styleable.Search_stub, false);
            mBackIconSmall = array.getBoolean(R.styleable.Search_backIconSmall, false);
            mAlwaysFocused = array.getBoolean(R.styleable.Search_alwaysFocused, false);
            mAllowBackButtonForTablet = array.getBoolean(R.styleable.Search_allowBackButtonForTablet, false);
            mIsHidingKeyboardOnClose = array.getBoolean(R.styleable.Search_hideKeyboardOnClose, false);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            array.recycle();
        }


        if (inflate) {
            inflate();
        }
    }

    private void cancelTextChangedRunnable() {
        if (onTextChangedRunnable != null) {
            removeCallbacks(onTextChangedRunnable);
            onTextChangedRunnable = null;
        }
    }

    /**
     * Created lazily by onAdvancedClick and anchored to whatever mSmartFlowView holds at that
     * moment; a later setSmartFlowView does not re-anchor an existing popup.
     */
    private void initPopup() {
        mSmartPopupWindow = new SmartPopupWindow(getActivity(), null, ServiceLocator.getInstance().getServiceReachability().getPreferredOnlineService(null));
        mSmartPopupWindow.setSearchView(this);
        mSmartPopupWindow.setAnchor(mSmartFlowView);
        mSmartPopupWindow.setArticlePopupListener(new SmartPopupListener() {
            @Override
            public void searchArticle(SearchParams searchParams) {
                getSearchController().searchArticle(searchParams);
            }
        });
    }

    /**
     * The keyboard and dropdown are always dismissed, but the listener and the analytics event
     * only fire for a non-empty query.
     */
    private void onSubmitQuery() {
        hideKeyboard();
        showDropDown(false);

        if (mOnQueryChangeListener != null && !TextUtils.isEmpty(getQuery())) {
            mOnQueryChangeListener.onQueryTextSubmit(getQuery());

            // Analytics
            ServiceLocator.getInstance().getAnalyticsTracker().PR_Search_Activated(NavigationController.getActivity(getContext()), getQuery());
        }
    }

    private void setSuggestionSearchAdapter() {
        SearchAdapter adapter = new SearchViewSuggestionAdapter(this);
        setSuggestionAdapter(adapter);
    }


    /**
     * Does nothing for an empty query or before inflate has created the controller.
     */
    private void startSearch(String query) {
        if (!TextUtils.isEmpty(query) && mSearchController != null) {
            mSearchController.searchArticle(new SearchParams(query));
        }
    }

    /**
     * The view counts as active when always-focused, focused or holding text. The back button is
     * then shown and the magnifier made INVISIBLE, so its space is kept and the layout does not
     * shift. On tablets without allowBackButtonForTablet nothing changes.
     */
    private void updateNavigationButtons() {
        if (!GlobalConfiguration.isTablet() || mAllowBackButtonForTablet) {
            boolean queryNotNull = mAlwaysFocused || mSearchEdit.isFocused() || mSearchEdit.getText().length() > 0;
            if (mBack != null) {
                mBack.setVisibility(queryNotNull ? VISIBLE : GONE);
            }
            mSearchMagIcon.setVisibility(queryNotNull ? INVISIBLE : VISIBLE);
        }
    }

    private void updateSearchStyle() {

        // Trace: not iconified, unfocused, text "abc" gives mBackgroundHasTextColor and the active
        // text colour. Focusing switches to mBackgroundActive. Iconified always gives mBackground.
        // On tablets only the close button is updated.
        boolean queryNotNull = !isIconified() && (mSearchEdit.isFocused() || mSearchEdit.getText().length() > 0);
        if (!GlobalConfiguration.isTablet()) {
            mSearchEditFrame.setBackgroundDrawable(queryNotNull ?
                    (mSearchEdit.isFocused() ? mBackgroundActive : mBackgroundHasTextColor) : mBackground);
            mSearchEdit.setTextColor(queryNotNull ? mTextActiveColor : mTextColor);
            mSearchEdit.setHintTextColor(mSearchEdit.isFocused() ? mHintActiveColor : mHintColor);
        }
        mSearchCloseButton.setVisibility(mSearchEdit.getText().length() > 0 ? VISIBLE : GONE);
    }

    /**
     * The caller must add the returned overlay to its own hierarchy; onTextFocusChanged shows it
     * while the edit has focus, and tapping it acts like back without notifying the listener.
     */
    public View createTint() {
        mTintView = new View(getContext());
        mTintView.setVisibility(GONE);

        if (!GlobalConfiguration.isTablet()) {
            mTintView.setBackgroundResource(R.color.search_tint_color);
        }

        mTintView.setOnClickListener(v -> onBackClick(false));
        return mTintView;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Handles the back key on release before the IME sees it: an empty query collapses the
        // view, and the event is still passed on so the IME can close.
        if (isIconifiedByDefault() && getQuery().length() == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setIconified(true);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * The old adapter is destroyed and the listener removed first, so calling this with false
     * leaves no listener: submits then notify nothing and send no analytics.
     */
    public void enableSuggestions(boolean enable) {
        setSuggestionAdapter(null);
        setOnQueryTextListener(null);

        if (enable) {
            setOnQueryTextListener(new OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    sLastTypedText = query;
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Return values of these callbacks are ignored by this class.
                    startSearch(query);
                    return false;
                }
            });
            setSuggestionSearchAdapter();
        }
    }

    public Activity getActivity() {
        return NavigationController.getActivity(getContext());
    }

    public String getQuery() {
        return mSearchEdit.getText().toString();
    }

    public SearchController getSearchController() {
        return mSearchController;
    }

    public SearchAdapter getSuggestionAdapter() {
        return (SearchAdapter) mSearchEdit.getAdapter();
    }

    public TextView getTextView() {
        return mSearchEdit;
    }

    /**
     * Moving focus to the edit frame makes the edit lose focus before the keyboard is hidden; the
     * result says whether the edit had focus when called.
     */
    public boolean hideKeyboard() {
        boolean focused = mSearchEdit.isFocused();
        if (focused) {
            mSearchEditFrame.requestFocus();
        }

        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);

        return focused;
    }

    public void inflate() {
        // mSearchEdit is set right after the layout is inflated, so a second call always throws
        // here.
        if (mSearchEdit != null) {
            throw new RuntimeException("SearchView is already inflated");
        }

        LayoutInflater.from(getContext()).inflate(R.layout.pr_search_view, this);
        mSearchEdit = (SearchAutoComplete) findViewById(R.id.searchEdit);

        // wrap the scroll-changed listener of the dropdown's inner PopupWindow, reached via reflection
        try {
            Field field_AutoCompleteTextView_mPopup = AutoCompleteTextView.class.getDeclaredField("mPopup");
            field_AutoCompleteTextView_mPopup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) field_AutoCompleteTextView_mPopup.get(mSearchEdit);

            Field field_ListPopupWindow_mPopup = ListPopupWindow.class.getDeclaredField("mPopup");
            field_ListPopupWindow_mPopup.setAccessible(true);
            PopupWindow popup = (PopupWindow) field_ListPopupWindow_mPopup.get(popupWindow);

            PopupWindowEx.wrapOnScrollChangedListener(popup);
        } catch (Throwable ex) {
            Timber.e(ex);
        }

        // No offset on tablets; on phones the dropdown is pulled up by a scaled size so it
        // overlaps the edit frame.
        mSearchEdit.setDropDownVerticalOffset(GlobalConfiguration.isTablet() ? 0 : -GlobalConfiguration.getDimensionSize(2));
        mSearchEdit.setDropDownBackgroundResource(android.R.color.white);

        mSearchEdit.setSearchView(this);
        mSearchEdit.setLoadingIndicator(findViewById(R.id.loading_indicator));
        mSearchEdit.setThreshold(0);
        // Only clicks on header rows hide the keyboard here; other rows are left to the adapter
        // and the default item handling.
        mSearchEdit.setOnItemClickListener((parent, view, position, id) -> {
            if (view instanceof SearchHeaderListItem) {
                hideKeyboard();
            }
        });

        // Same condition as updateNavigationButtons, so mBack stays null exactly where that method
        // skips it.
        if (!GlobalConfiguration.isTablet() || mAllowBackButtonForTablet) {
            ImageView backView = (ImageView) findViewById(R.id.searchBack);
            backView.setImageResource(mBackIconSmall ? R.drawable.ic_search_arrow_back_black_24dp : R.drawable.ic_arrow_back_black_24dp);
            // Icons use the configured colour only when forceIconsColor is set, otherwise the
            // disabled menu-text colour.
            backView.setColorFilter(mForceIconsColor ? mIconsColor : getResources().getColor(R.color.menu_list_item_text_disabled), PorterDuff.Mode.SRC_ATOP);
            mBack = findViewById(R.id.searchBackParent);
            mBack.setOnClickListener(v -> onBackClick(true));
        }
        mSearchEditFrame = findViewById(R.id.editFrame);
        mSearchIcon = (ImageView) findViewById(R.id.searchIcon);
        mSearchMagIcon = (ImageView) findViewById(R.id.searchMagIcon);
        mSearchCloseButton = (ImageView) findViewById(R.id.searchClose);
        mSearchCloseButton.setOnClickListener(v -> {
            // Passing submit true is harmless: an empty query is never submitted.
            setQuery("", true);

            if (mIsHidingKeyboardOnClose) {
                hideKeyboard();
            } else {
                mSearchEdit.requestFocus();
                showKeyboard();
            }
        });
        mSearchIcon.setOnClickListener(v -> {
            setIconified(false);
            mSearchEdit.requestFocus();
            showKeyboard();
        });
        // Starts unfocused so the idle style and collapsed navigation buttons apply.
        mSearchEdit.clearFocus();

        mSearchEdit.setTextColor(mTextColor);

        if (mSmallMag) {
            mSearchMagIcon.getLayoutParams().width = mSearchMagIcon.getLayoutParams().height = GlobalConfiguration.getDimensionSize(14);
            ((ViewGroup.MarginLayoutParams) mSearchMagIcon.getLayoutParams()).leftMargin = GlobalConfiguration.getDimensionSize(16);
        }

        mSearchEditFrame.setBackgroundDrawable(mBackground);

        // Tablets are never iconified by default; this also makes the edit frame visible at once.
        if (GlobalConfiguration.isTablet()) {
            setIconifiedByDefault(false);
        } else {
            mSearchEdit.setHintTextColor(mHintColor);
        }

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels a pending empty-text report first.
                cancelTextChangedRunnable();

                updateSearchStyle();
                updateNavigationButtons();

                // Empty text is reported one post later, and only if still empty then. Example:
                // setText("") then setText("abc") in the same pass schedules a report, cancels it,
                // and the listener sees only "abc".
                if (s.length() == 0) {
                    onTextChangedRunnable = () -> {
                        onTextChangedRunnable = null;

                        Editable text = mSearchEdit.getText();
                        if (TextUtils.isEmpty(text)) {
                            onTextChanged(text);
                        }
                    };
                    post(onTextChangedRunnable);
                } else {
                    onTextChanged(s);
                }
            }

            private void onTextChanged(CharSequence s) {
                if (mOnQueryChangeListener != null) {
                    mOnQueryChangeListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any editor action, whatever its id, submits, and the event is consumed.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });

        setSearchIcon(mIconsColor);
        mSearchMagIcon.setColorFilter(mIconsColor, PorterDuff.Mode.SRC_ATOP);
        mSearchCloseButton.setColorFilter(GlobalConfiguration.isTablet() || mForceIconsColor ? mIconsColor : getResources().getColor(R.color.menu_list_item_text_disabled), PorterDuff.Mode.SRC_ATOP);

        // Created before enableSuggestions, since the default submit listener calls startSearch,
        // which needs the controller.
        mSearchController = new SearchController();

        enableSuggestions(true);
    }

    public boolean isEditFocused() {
        // True only while expanded and the edit holds focus; setSuggestionAdapter uses it to
        // decide whether to show the dropdown at once.
        return isExpended() && mSearchEdit.isFocused();
    }

    public boolean isExpended() {
        // Expanded whenever not iconified, or whenever the edit has focus even if iconified.
        return !isIconified() || mSearchEdit.isFocused();
    }

    public boolean isIconified() {
        return mIconified;
    }

    public boolean isIconifiedByDefault() {
        return mIconifiedByDefault;
    }

    public boolean isPopupShowing() {
        return mSearchEdit.isPopupShowing();
    }

    /**
     * Hides the keyboard, then opens the advanced search popup with the current query, creating
     * the popup on first use.
     */
    void onAdvancedClick() {
        hideKeyboard();
        if (mSmartPopupWindow == null) {
            initPopup();
        }
        mSmartPopupWindow.showSearch(getQuery());
    }

    /**
     * Requires an inflated view, since it dereferences mSearchEdit.
     */
    public void onDestroy() {
        cancelTextChangedRunnable();

        mSearchEdit.onDestroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The popup is destroyed and dropped, so the next onAdvancedClick builds a new one.
        if (mSmartPopupWindow != null) {
            mSmartPopupWindow.destroy();
            mSmartPopupWindow = null;
        }

        if (mSearchEdit != null) {
            mSearchEdit.dismissDropDown();
            // Detaching also destroys the suggestion adapter; after reattaching there are no
            // suggestions until enableSuggestions(true) runs again.
            setSuggestionAdapter(null);
        }

        super.onDetachedFromWindow();
    }

    public void onPause() {
        // Hides the keyboard and collapses only if iconified by default with an empty query; text
        // is kept and no listener is called.
        onBackClick(false, false);
    }

    /**
     * Focus gain opens the dropdown and shows the tint. Losing focus with an empty query collapses
     * the view when iconified by default; otherwise it restores sLastText if that is non-empty.
     */
    void onTextFocusChanged() {
        boolean hasFocus = mSearchEdit.isFocused();

        if (hasFocus) {
            showDropDown(true);
        }
        updateSearchStyle();
        if (mTintView != null) {
            mTintView.setVisibility(hasFocus ? VISIBLE : GONE);
        }

        updateNavigationButtons();

        if (!hasFocus && getQuery().length() == 0) {
            if (isIconifiedByDefault()) {
                setIconified(true);
            } else if (!TextUtils.isEmpty(sLastText)) {
                setQuery(sLastText, false);
            }
        }
    }

    public void restoreText() {
        // The text is taken from the shared static, so it may have been typed into another
        // instance; it is never submitted.
        setQuery(sLastTypedText, false);
    }

    public void setDropDownWidth(int width) {
        mSearchEdit.setDropDownWidth(width);
    }

    /** The reading flow whose popups this view's popup serves; the popup is anchored to it. */
    public void setSmartFlowView(View flowView) {
        mSmartFlowView = flowView;
    }

    public void setHint(String hint) {
        mSearchEdit.setHint(hint);
    }

    public void setIconified(boolean iconified) {
        mIconified = iconified;
        mSearchIcon.setVisibility(iconified ? VISIBLE : INVISIBLE);
        // INVISIBLE rather than GONE, so the edit frame keeps its space while iconified.
        mSearchEditFrame.setVisibility(iconified ? INVISIBLE : VISIBLE);

        updateNavigationButtons();
    }

    public void setIconifiedByDefault(boolean iconified) {
        // Stores the default and applies it at once by changing the current iconified state too.
        mIconifiedByDefault = iconified;
        setIconified(iconified);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    /**
     * The caret is moved to the end of the new text. A null query clears the field and skips the
     * selection. Only a non-empty query is submitted.
     */
    public void setQuery(CharSequence query, boolean submit) {
        mSearchEdit.setText(query);
        if (query != null) {
            mSearchEdit.setSelection(query.length());
        }
        if (submit && !TextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }

    public void setResetTextOnBack(boolean resetTextOnBack) {
        mResetTextOnBack = resetTextOnBack;
    }

    public void setSearchIcon(int color) {
        mSearchIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setSuggestionAdapter(SearchAdapter adapter) {
        // The previous SearchAdapter is destroyed unless the same instance is being set again;
        // null simply detaches it.
        if (mSearchEdit.getAdapter() instanceof SearchAdapter && adapter != mSearchEdit.getAdapter()) {
            ((SearchAdapter) mSearchEdit.getAdapter()).onDestroy();
        }

        mSearchEdit.setAdapter(adapter);

        // A new non-empty adapter shows its dropdown right away while the edit is focused.
        if (adapter != null && !adapter.isEmpty() && isEditFocused()) {
            mSearchEdit.showDropDown();
        }
    }

    public void showDropDown(boolean dropDownUp) {
        // True shows the dropdown and re-runs filtering when an adapter is set; false dismisses
        // it.
        if (dropDownUp) {
            mSearchEdit.showDropDown();

            if (getSuggestionAdapter() != null) {
                mSearchEdit.performFilteringInternal();
            }
        } else {
            mSearchEdit.dismissDropDown();
        }
    }

    public void showKeyboard() {
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSearchEdit, 0);
    }

    /**
     * Base classes with no-op defaults so callers override only the callbacks they need.
     */
    public static class Listener {
        public void onBackPressed() {}
    }

    public static class OnQueryTextListener {
        public boolean onQueryTextChange(String newText) {
            return false;
        }

        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    }
}
