/*
 * Stores user and app state in four SharedPreferences files: a main file named by
 * AppConfiguration.databaseName, plus "tips", "newspaper_view" and "state". Some values are read
 * once in the constructor into fields that their setters keep in step with storage; the rest are
 * read from the files on each call. Writes use apply(), so they reach the in-memory preferences at
 * once and reach disk asynchronously. The onboarding flags and the banner start dates share the
 * "state" file, and updateBannerRotation reads both groups. clear() empties all four files and
 * puts the cached fields back to their constructor defaults.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.banners.BannerPresenterInterface;
import com.evsanor.pressreader.android.banners.CompoundBannerPresenter;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.events.AutoDeliveryChanged;
import com.evsanor.pressreader.android.core.reader.books.BookLineHeight;
import com.evsanor.pressreader.android.core.reader.books.BookTextAlignment;
import com.evsanor.pressreader.android.core.translation.AutoTranslationLanguagePair;
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.misc.Extensions;
import com.evsanor.pressreader.android.utils.misc.TimeUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Class with user settings operating on shared preferences
 */
@Singleton
public class UserSettings {

    /**
     * Screen names stored under "user_start_activity" in the main file; getStartScreen accepts
     * only these four and getStartFragment maps each one to a DeepLinkItem.
     */
    public static final String SCREEN_MYLIBRARY = "MyLibrary";
    public static final String SCREEN_LOCALSTORE = "LocalStore";
    public static final String SCREEN_MY_PUBLICATIONS = "MyPublications";
    public static final String SCREEN_NEWSFEED = "Newsfeed";
    /**
     * Each TIP_ value is a key in the "tips" file, written by setShowTips and read negated by
     * isTooltipPending.
     */
    public static final String TIP_HOTSPOT_MAP_DISTANCE = "hotspot_map_distance";
    public static final String TIP_HOTSPOT_MAP_LIST_HEADER = "hotspot_map_list_header";
    public static final String TIP_HOTSPOT_CURRENT_LOCATION = "hotspot_map_current_location";
    public static final String TIP_HOTSPOT_GENERAL = "hotspot_map_general";
    public static final String TIP_LEFT_MENU_HOME_FEED = "left_menu_home_feed_invisibility";
    public static final String TIP_LOCALSTORE_BREADCRUMBS = "localstore_breadcrumbs";
    public static final String TIP_LOCALSTORE_ACCORDION = "localstore_accordion_tools_invisibility";
    public static final String TIP_LOCALSTORE_FREE = "localstore_free_tools_invisibility";
    public static final String TIP_LOCALSTORE_FEATURED_DATE = "localstore_featured_date_tools_invisibility";
    public static final String TIP_LOCALSTORE_DETAILS = "localstore_tools_details_invisibility";
    public static final String TIP_MY_LIBRARY_LEFT_PANEL = "mylibrary_left_panel_invisibility";
    public static final String TIP_MY_LIBRARY_VIEW_MODES = "mylibrary_view_modes_invisibility";
    public static final String TIP_MY_LIBRARY_DETAILS_PURCHASE_ADVICE = "mylibrary_detailed_purchase_advice_invisibility";
    public static final String TIP_ORDER_FAVORITES = "order_favorites_invisibility";
    public static final String TIP_ORDER_AUTODELIVERY = "order_autodelivery_invisibility";
    public static final String TIP_NEWSPAPER_VIEW_HIGHLIGHT = "newspaper_view_highlight_invisibility";
    public static final String TIP_RADIO = "radio_popup_invisibility";
    public static final String TIP_SMARTFLOW_SWITCH_PAGE_VIEW = "smartflow_switch_pageview_invisibility";
    public static final String TIP_NATIVE_SMARTFLOW_SWITCH_PAGE_VIEW = "native_smartflow_switch_pageview_invisibility";
    public static final String TIP_SMARTFLOW_EXPAND_GESTURES = "smartflow_expand_gestures_invisibility";
    public static final String TIP_SMARTFLOW_BOOKMARK = "smartflow_bookmark_invisibility";
    public static final String TIP_SMARTFLOW_ACTION_MENU = "smartflow_action_menu_invisibility";
    public static final String LOCAL_STORE_VIEW_MODE = "local_store_view_mode";
    public static final String MYLIBRARY_VIEW_MODE = "mylibrary_view_mode";
    /**
     * Kept in the "state" file rather than the main file.
     */
    private static final String TOP_STORIES_WIDGET_ENABLED = "top_stories_widget_enabled";

    /**
     * Evaluated once, when the class loads. Android's screen-layout size constants rise from small
     * (1) to xlarge (4), so this is true only when GlobalConfiguration.SCREEN_SIZE is above the
     * large value of 3.
     */
    private static final boolean SHOW_ACCORDION_DEFAULT = (GlobalConfiguration.SCREEN_SIZE > Configuration.SCREENLAYOUT_SIZE_LARGE);
    private static final String PREF_SHOW_HIGHLIGHT_FULL_SCREEN = "show_highlight_full_screen";
    private static final String PREF_REQUEST_USER_INFO = "request_user_info";
    private static final String LOCAL_STORE_SORT = "localstore_sort";
    private static final String APP_FIRST_RUN = "app_first_run";
    private static final String APP_BACKGROUND = "app_background";
    /**
     * These two keys are upper-case strings in the main file, unlike most keys here.
     */
    private static final String SEND_CRASH_REPORT = "SEND_CRASH_REPORT";
    private static final String SEND_CRASH_REPORT_ASKED = "SEND_CRASH_REPORT_ASKED";
    private static final String AUTO_DELIVERY = "auto_delivery";
    private static final String SHOW_ACCORDION_AUTO = "show_accordion_auto";
    private static final String CHECK_OLD_DATA_DIR = "check_old_data_dir";
    private static final String PREF_RATE_ASK = "rate_ask";
    private static final String SCREEN_LOCK = "screen_lock";
    private static final String DEBUG_RATE = "debug_rate";
    private static final String DATA_ACCESS_WIFI = "data_access_wifi";
    private static final String UNHANDLED_CRASH_APP_VERSION = "unhandled_crash_app_version";
    private static final String ASK_FOR_REVIEW_FOR_VERSION = "ask_for_review_version";
    private static final String CURRENT_VERSION_INSTALLED_TIME = "current_version_installed_time";
    private static final String CURRENT_VERSION_LAST_TIME_ASK = "current_version_last_time_ask";
    private static final String APP_UPDATE_VERSION_LAST_TIME_ASK = "update_version_last_time_ask";
    private static final String AUTODOWNLOAD_PROMPT_SHOWN_TIMES = "autodownload_prompt_shown_times";
    private static final String AUTODOWNLOAD_PROMPT_SHOWN_DATE = "autodownload_prompt_shown_date";
    private static final String AUTODOWNLOAD_PROMPT_DONT_SHOW = "autodownload_prompt_dont_show";
    private static final String PREF_RATE_ASK_DATE = "rate_ask_date";
    /**
     * 5 * 60 * 1000 = 300000 ms, which equals the last entry of POSTPONE_SLEEP_VALUES, so
     * getPostponeSleepIndex maps the default to index 5.
     */
    private static final long POSTPONE_SLEEP_DEFAULT = 5 * 60 * 1000;
    private static final String PREF_POSTPONE_SLEEP = "postpone_sleep";
    private static final String PREF_PLAYBACK_RATE = "playback_rate_v2";
    private static final String ARTICLE_READS_COUNT = "article_reads_count";
    private static final String ISSUE_OPENS_COUNT = "issue_opens_count";
    /**
     * Boolean "already logged" markers for read and open thresholds, stored apart from the
     * counters that increaseArticleReads and increaseIssueOpens keep.
     */
    private static final String ISSUE_10_OPENS = "issue_10_opens";
    private static final String ARTICLE_30_READS = "article_30_reads";
    private static final String SUBSCRIPTION_COUNTRY = "subscription_country";
    private static final String PREF_BOOKS_CATALOG_CATEGORIES_ORDER = "books_catalog_categories_order";
    private static final String PREF_BOOKS_FONTFAMILY = "books_font_family";
    private static final String PREF_BOOKS_FONTSIZE = "books_font_size";
    private static final String PREF_BOOKS_READINGMODE = "books_reading_mode";
    private static final String PREF_BOOKS_SPREADMODE = "books_spread_mode";
    private static final String PREF_BOOKS_TEXT_ALIGNMENT = "books_text_alignment";
    private static final String PREF_BOOK_LINE_HEIGHT = "books_line_height";
    private static final String PREF_BOOKS_RESET_CACHE_TIME = "books_reset_cache_time";

    /**
     * Holds a string set of AutoTranslationLanguagePair.toString values in the "state" file;
     * getAutoTranslationLanguagePair parses them back.
     */
    private static final String AUTO_TRANSLATION_PAIRS = "auto_translation_pairs";

    private static final String CAN_OFFER_AUTO_TRANSLATION = "can_offer_auto_translation";

    private static final String PUBLICATIONS_LAST_CALCULATED_HEIGHT = "publications_last_calculated_height";
    private static final String ARTICLE_10_READS = "article_10_reads";
    private static final String HAD_LONG_SESSION = "had_long_session";
    /**
     * Key for an int read by getStartScreenAsk, which is -1 when absent; setStartScreen sets it to
     * 0 unless told not to.
     */
    private static final String NEWSFEED_DEFAULT_ASK = "user_start_activity_ask";
    // Onboarding
    private static final String ONBOARDING_STATE = "show_onboarding_experiment_state";
    /**
     * Onboarding keys live in the "state" file. The has* methods test key presence, so a missing
     * key differs from a stored false.
     */
    private static final String NEED_SHOW_ONBOARDING = "need_show_onboarding";
    private static final String NEED_SHOW_ONBOARDING_INTRO = "need_show_onboarding_intro";
    private static final String IS_ONBOARDING_PASSED = "is_onboarding_passed";
    private static final String NEED_SHOW_ONBOARDING_FINISHED_BANNER = "need_show_onboarding_finished_banner";
    private static final String ONBOARDING_UPGRADED_SHOWN = "onboarding_upgraded_shown";
    private static final String NEED_TO_SHOW_NOTIFICATIONS_REQUEST = "show_notifications_request";
    private static final String LANDING_TAB_EXPERIMENT_STATE = "landing_tab_experiment_state";
    private static final String LAST_TIME_SPLASH_LOGIN_SHOWN = "last_time_splash_login_shown";
    private static final String NEED_TO_SHOW_SPLASH_LOGIN = "need_to_show_splash_login";
    /**
     * Read with a default of true, so a trial counts as available until something stores false.
     */
    private static final String IS_PREMIUM_PRODUCT_TRIAL_AVAILABLE = "is_trial_available";
    /**
     * The banner and rotation dates are epoch milliseconds read with a default of 0, and
     * updateBannerRotation treats 0 as "never set".
     */
    private static final String START_SHOW_PREMIUM_BANNER_DATE = "start_show_trial_banner_date";
    private static final String START_SHOW_OPEN_ONBOARDING_BANNER_DATE = "start_show_try_onboarding_banner_date";
    private static final String START_BANNER_ROTATION_DATE = "start_banner_rotation_date";
    private static final String IS_SHOWING_BANNERS_ON_HOME_SCREEN = "is_showing_banners_on_homescreen";
    private static final String FIREBASE_PROPERTIES_VERSION = "firebase_properties_version";
    private static final String IS_SPLASH_PASSED = "is_splash_passed";
    private static final String LOCATION_PERMISSION_REQUESTED_LAST_TIME = "location_permission_requested_last_time";
    private static final String PUSH_ID = "push_id";
    private static final String PREF_THEME = "theme";
    private static final String PREF_SELECTED_DIR = "selected_dir";

    /**
     * Allowed book font sizes in ascending order. changeBooksFontSize steps one index at a time,
     * and the default of 125 sits at index 2.
     */
    public static final int[] BOOK_FONT_SIZE_VALUES = {75, 100, 125, 150, 175, 225};

    /**
     * Values in milliseconds. getPostponeValues shows 0 with a system label instead of a duration,
     * and getPostponeSleepIndex finds a value's position here.
     */
    public static final long[] POSTPONE_SLEEP_VALUES = {
            0,//Sleep device
            15000, //15 seconds
            30000, //30 seconds
            60000, //1 minute
            120000, //2 minutes
            300000 //5 minutes
    };
    private static final String LAST_USED_TRANSLATION_LANG = "last_used_translation_lang";
    private static final String AUTO_TRANSLATION_IN_SETTINGS = "auto_translation_in_settings";
    private static final String LAST_HOME_FEED_TOKEN = "last_home_feed_token";

    /**
     * True for a debuggable build or a beta configuration. It serves only as the default for
     * isDebugMode when "debug_mode" is absent.
     */
    private final boolean mDebug;
    /**
     * Handle to the "state" file, which holds onboarding, banner, translation, counter and prompt
     * state.
     */
    private final SharedPreferences mprefState;
    private final Context mContext;
    /**
     * Handle to the main file, which holds most user preferences and the cached fields' stored
     * values.
     */
    private final SharedPreferences mpref;
    /**
     * Handle to the "tips" file; resetTips clears only this file.
     */
    private final SharedPreferences mprefTips;
    /**
     * Handle to the "newspaper_view" file, which holds per-cid page-mode flags.
     */
    private final SharedPreferences mprefNewspaperView;
    private final GeneralInfo generalInfo;
    private final AppConfiguration mAppConfiguration;
    /**
     * In memory only: never written to preferences and not emptied by clear(), so it lasts only as
     * long as this object.
     */
    private final Set<String> requestedUpdateCreditCardForServices = new HashSet<>();
    /**
     * The fields from here on cache stored values. The constructor loads them, their setters
     * update them together with storage, and clear() resets them.
     */
    private boolean mShowHighlightFullScreen;
    private String mPushId;
    private long mPostponeSleep;
    private boolean mSingleTapZoom;
    private File mSelectedDir;
    private boolean mShowAccordionAutomatically;
    private int mThemeSelected;

    private String mBooksFontFamily;
    private int mBooksFontSize;
    private String mBooksReadingMode;
    private String mBooksSpreadMode;
    private String mBooksTextAlignment;
    private float mBooksLineHeight;
    private boolean mIsUsingDarkHomefeedTheme;

    /**
     * Returns the main preferences file, the same one this class uses for most keys.
     */
    public SharedPreferences getCustom() {
        return mpref;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the named file is opened or created on demand.
     */
    public SharedPreferences getCustom(String name) {
        return mContext.getSharedPreferences(name, 0);
    }

    /**
     * A null list is ignored. Each tag goes through the single-tag overload, so each is written
     * with its own apply().
     */
    public void setShowTips(List<String> listTags, boolean showTips) {
        if (listTags != null) {
            for (String tag : listTags) {
                setShowTips(tag, showTips);
            }
        }
    }

    public void setStartScreen(String screen) {
        setStartScreen(screen, true);
    }

    /**
     * Both puts share one editor, so the screen and the reset ask counter are applied together.
     * Passing false leaves the stored counter as it was.
     */
    public void setStartScreen(String screen, boolean resetAsk) {
        SharedPreferences.Editor editor = mpref.edit();
        editor.putString("user_start_activity", screen);
        if (resetAsk) {
            editor.putInt(NEWSFEED_DEFAULT_ASK, 0);
        }
        editor.apply();
    }

    /**
     * The flag is kept in the "tips" file and isTooltipPending reads it negated. Passing true here makes
     * isTooltipPending return false for the tag. The TIP_ constant names end in "invisibility" for this
     * reason.
     */
    public void setShowTips(String tag, boolean showTips) {
        SharedPreferences.Editor editor = mprefTips.edit();
        editor.putBoolean(tag, showTips).apply();
    }

    /**
     * Cached fields are read only here. A later write to the same keys that does not go through
     * this class's setters is not seen by the getters that return those fields.
     */
    @Inject
    public UserSettings(Context context, AppConfiguration appConfiguration, GeneralInfo generalInfo) {
        mContext = context;
        mAppConfiguration = appConfiguration;
        this.generalInfo = generalInfo;

        // The FLAG_DEBUGGABLE bit is tested with a mask, and a beta configuration also counts as
        // debug.
        mDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || appConfiguration.isBeta();

        // The main file's name comes from the static AppConfiguration.databaseName, not from the
        // injected instance.
        String sharedPrefsFile = AppConfiguration.databaseName;
        mpref = context.getSharedPreferences(sharedPrefsFile, 0);

        mprefTips = context.getSharedPreferences("tips", 0);
        mprefNewspaperView = context.getSharedPreferences("newspaper_view", 0);
        mprefState = context.getSharedPreferences("state", 0);

        // These defaults must match the values clear() assigns, so that a cleared store and a
        // fresh install behave the same.
        mShowHighlightFullScreen = mpref.getBoolean(PREF_SHOW_HIGHLIGHT_FULL_SCREEN, true);
        mPushId = mpref.getString(PUSH_ID, "");
        mPostponeSleep = mpref.getLong(PREF_POSTPONE_SLEEP, POSTPONE_SLEEP_DEFAULT);
        // When the key is absent, the default comes from the app's reading settings.
        mSingleTapZoom = mpref.getBoolean("single_tap_zoom", mAppConfiguration.getReadingSettings().getSingleTapZoomDefault());

        // Uses the literal "selected_dir", which setSelectedDir writes. A missing or empty path
        // gives a null directory instead of a File with an empty path.
        final String selectedDirPath = mpref.getString("selected_dir", "");
        if (TextUtils.isEmpty(selectedDirPath)) {
            mSelectedDir = null;
        } else {
            mSelectedDir = new File(selectedDirPath);
        }

        mShowAccordionAutomatically = mpref.getBoolean(SHOW_ACCORDION_AUTO, SHOW_ACCORDION_DEFAULT);

        // When no theme is stored, the default comes from the OEM parameters.
        mThemeSelected = mpref.getInt("theme", mAppConfiguration.getOemParams().getDefaultTheme());

        mBooksFontFamily = mpref.getString(PREF_BOOKS_FONTFAMILY, "default");
        mBooksFontSize = mpref.getInt(PREF_BOOKS_FONTSIZE, 125);

        mBooksReadingMode = mpref.getString(PREF_BOOKS_READINGMODE, "day");
        mBooksSpreadMode = mpref.getString(PREF_BOOKS_SPREADMODE, "auto");
        // The alignment is stored as an enum name so that getBooksTextAlignment can turn it back
        // with valueOf.
        mBooksTextAlignment = mpref.getString(PREF_BOOKS_TEXT_ALIGNMENT, BookTextAlignment.LEFT.name());
        mBooksLineHeight = mpref.getFloat(PREF_BOOK_LINE_HEIGHT, BookLineHeight.MEDIUM.getValue());
    }

    /**
     * Once set, setAutodownloadPromptDontShow's flag stops canShowAutoDownloadPrompt from
     * returning true.
     */
    private boolean autodownloadPromptDontShow() {
        return mprefState.getBoolean(AUTODOWNLOAD_PROMPT_DONT_SHOW, false);
    }

    private int autodownloadPromptShownTimes() {
        return mprefState.getInt(AUTODOWNLOAD_PROMPT_SHOWN_TIMES, 0);
    }

    /**
     * For example, a current size of 125 is index 2, and +1 gives 150. At 225 (index 5), +1 gives
     * index 6, which is out of range, so nothing changes. A size not in the table gives index -1,
     * so an increase jumps to 75 and a decrease (index -2) is ignored.
     */
    private void changeBooksFontSize(int delta) {
        int index = findFontSizeIndex() + delta;
        if (index >= 0 && index < BOOK_FONT_SIZE_VALUES.length) {
            setBooksFontSize(BOOK_FONT_SIZE_VALUES[index]);
        }
    }

    /**
     * Clears both start-up flags but leaves the passed flag, so callers decide that one
     * themselves.
     */
    private void disableOnboardingOnStartInternal() {
        setNeedShowOnboarding(false);
        setNeedShowOnboardingIntro(false);
    }

    /**
     * Returns -1 when the cached size matches no table entry, for example after storeCustomSetting
     * or another writer stored an odd value.
     */
    private int findFontSizeIndex() {
        for (int i = 0; i < BOOK_FONT_SIZE_VALUES.length; i++) {
            if (BOOK_FONT_SIZE_VALUES[i] == mBooksFontSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks up the presenter through ServiceLocator on each call and returns null when it is not a
     * CompoundBannerPresenter, so callers must check for null.
     */
    @Nullable
    private CompoundBannerPresenter getCompoundBannerPresenter() {
        BannerPresenterInterface bannerPresenter = ServiceLocator.getInstance().getBannerPresenterInterface();
        return bannerPresenter instanceof CompoundBannerPresenter ? (CompoundBannerPresenter) bannerPresenter : null;
    }

    private void setAutodownloadPromptShownTimes(int shownTimes) {
        mprefState.edit().putInt(AUTODOWNLOAD_PROMPT_SHOWN_TIMES, shownTimes).apply();
    }

    /**
     * Only fills in flags that are absent, so existing choices survive. After an app update this
     * gives onboarding false and intro true; on a fresh install it gives onboarding true and intro
     * false.
     */
    private void setupOnboardingSettings() {
        if (!hasNeedShowOnboarding()) {
            setNeedShowOnboarding(!generalInfo.isApplicationUpdate());
        }
        if (!hasNeedShowOnboardingIntro()) {
            setNeedShowOnboardingIntro(generalInfo.isApplicationUpdate());
        }
    }

    private void storeVersionInstallInfo() {
        // Stores the text "version|millis", which checkCurrentVersionInstalled and
        // getCurrentVersionInstalled split on '|'. The two puts use separate editors and separate
        // apply() calls.
        mpref.edit().putString(CURRENT_VERSION_INSTALLED_TIME, generalInfo.getAppVersion() + '|' + System.currentTimeMillis()).apply();
        // Resetting the last review-ask time to 0 makes lastTimeAskedForReviewForCurrentVersion
        // start fresh for the new version.
        mpref.edit().putLong(CURRENT_VERSION_LAST_TIME_ASK, 0).apply();
    }

    // Recalculates start dates of rotation between onboarding and premium banners
    private void updateBannerRotation() {
        // On the first call (rotation date 0), both the rotation date and the onboarding banner
        // date are set to TimeUtils.getStartDayTime(1). Later calls act only once the current time
        // passes the rotation date.
        long startBannerRotationDate = startBannerRotationDate();
        long current = System.currentTimeMillis();
        if (startBannerRotationDate == 0) {
            long startTime = TimeUtils.getStartDayTime(1);
            setStartOpenOnboardingBannerDate(startTime);
            setStartBannerRotationDate(startTime);
        } else if (current > startBannerRotationDate) {
            long startTime = TimeUtils.getStartDayTime(1);
            setStartBannerRotationDate(startTime);
            long premiumRotateDate = startPremiumBannerDate();
            long onboardingRotateDate = startOpenOnboardingBannerDate();
            // The swap happens only while onboarding state is on and not passed and both banner
            // dates are already past. The banner with the earlier date gets the new start time.
            // For example, with premium 100 and onboarding 50, premium is larger, so the
            // onboarding date moves.
            if (getOnboardingState() && !isOnboardingPassed() && current > premiumRotateDate && current > onboardingRotateDate) {
                if (premiumRotateDate > onboardingRotateDate) {
                    setStartOpenOnboardingBannerDate(startTime);
                } else {
                    setStartPremiumBannerDate(startTime);
                }
            }
        }
        // The presenter is refreshed on every call, even when no date changed.
        CompoundBannerPresenter presenter = getCompoundBannerPresenter();
        if (presenter != null) {
            presenter.updateActivePresenter();
        }
    }

    /**
     * Adds only while the current set holds fewer than maxItems pairs. The string set is rebuilt from
     * the parsed pairs, so stored entries that fromString cannot parse are dropped on this write.
     */
    public void addAutoTranslationLanguagePair(AutoTranslationLanguagePair languagePair, int maxItems) {
        // Works on a freshly parsed copy, so the size check counts only pairs that parse. Adding a
        // pair already present leaves the set unchanged but still rewrites it.
        Set<AutoTranslationLanguagePair> languagePairs = getAutoTranslationLanguagePair();
        if (languagePairs.size() < maxItems) {
            languagePairs.add(languagePair);
            HashSet<String> set = new HashSet<>();
            for (AutoTranslationLanguagePair pair : languagePairs) {
                set.add(pair.toString());
            }
            // A new HashSet is stored instead of a changed copy of the one read, so the value
            // passed to putStringSet is owned by this write alone.
            mprefState.edit().putStringSet(AUTO_TRANSLATION_PAIRS, set).apply();
        }
    }

    /**
     * isNotAppFirstRun reads this same flag, so it turns true once this has been called.
     */
    public void appDidFirstRun() {
        mpref.edit().putBoolean(APP_FIRST_RUN, true).apply();
    }

    /**
     * moveFromBackground reads this flag; appGoesForeground clears it.
     */
    public void appGoesBackground() {
        mpref.edit().putBoolean(APP_BACKGROUND, true).apply();
    }

    public void appGoesForeground() {
        mpref.edit().putBoolean(APP_BACKGROUND, false).apply();
    }

    public void askForUpdate() {
        mpref.edit().putLong(APP_UPDATE_VERSION_LAST_TIME_ASK, System.currentTimeMillis()).apply();
    }

    /**
     * Returns true when the stored version differs from the current one, including when nothing is
     * stored. So it stays true until doReviewOrDecline records the current version.
     */
    public boolean askedForReviewForCurrentVersion() {
        String versionLastAskedForReview = mpref.getString(ASK_FOR_REVIEW_FOR_VERSION, null);
        return !generalInfo.getAppVersion().equals(versionLastAskedForReview);
    }

    public long autodownloadPromptShownDate() {
        return mprefState.getLong(AUTODOWNLOAD_PROMPT_SHOWN_DATE, 0);
    }

    public boolean canOfferAutoTranslation() {
        return mprefState.getBoolean(CAN_OFFER_AUTO_TRANSLATION, true);
    }

    /**
     * Set.add returns true only the first time a name is added, so within this object each service
     * name gets one true and then false.
     */
    public boolean canRequestUpdateCreditCardForService(String posName) {
        return requestedUpdateCreditCardForServices.add(posName);
    }

    /**
     * Calling this counts as showing the prompt when it returns true. For example, with a count of
     * 3 and a delay of 7 days, the first three calls return true, and each one restamps the shown
     * date. Later calls return false until 7 days after the last showing, when the counter goes
     * back to 0.
     */
    public boolean canShowAutoDownloadPrompt() {
        if (!autodownloadPromptDontShow()) {
            int autodownloadPromptCount = mAppConfiguration.getOemParams().getAutodownloadPromptCount();
            int autodownloadPromptDaysDelay = mAppConfiguration.getOemParams().getAutodownloadPromptDaysDelay();
            long now = System.currentTimeMillis();
            // 24L makes the product long, so a large day delay cannot overflow int arithmetic. A
            // shown date of 0 is always in the past, so the first call resets the counter.
            if (now >= autodownloadPromptShownDate() + (autodownloadPromptDaysDelay * 24L * 60 * 60 * 1000)) {
                setAutodownloadPromptShownTimes(0);
            }

            int shownTimes = autodownloadPromptShownTimes();
            if (shownTimes < autodownloadPromptCount) {
                setAutodownloadPromptShownTimes(shownTimes + 1);
                setAutodownloadPromptShownDate(now);
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only the text before '|' with the current version. Install info is rewritten when
     * it is missing or when the version changed, so the time records the first check made under
     * each version.
     */
    public void checkCurrentVersionInstalled() {
        String versionInfo = mpref.getString(CURRENT_VERSION_INSTALLED_TIME, null);
        if (!Extensions.isNullOrEmpty(versionInfo)) {
            String[] arr = versionInfo.split("\\|");
            String lastVersion = arr[0];
            if (!generalInfo.getAppVersion().equals(lastVersion)) {
                storeVersionInstallInfo();
            }
        } else {
            storeVersionInstallInfo();
        }
    }

    /**
     * requestedUpdateCreditCardForServices is not part of storage and keeps its entries. The file
     * clears go out through apply(), while the fields change at once.
     */
    public void clear() {
        mpref.edit().clear().apply();
        mprefTips.edit().clear().apply();
        mprefNewspaperView.edit().clear().apply();
        mprefState.edit().clear().apply();

        mShowHighlightFullScreen = true;
        // Same value as POSTPONE_SLEEP_DEFAULT, written as a literal.
        mPostponeSleep = 5 * 60 * 1000;
        mSelectedDir = null;
        mPushId = null;
        mSingleTapZoom = mAppConfiguration.getReadingSettings().getSingleTapZoomDefault();
        mShowAccordionAutomatically = SHOW_ACCORDION_DEFAULT;
        mThemeSelected = mAppConfiguration.getOemParams().getDefaultTheme();
        mBooksFontFamily = "default";
        mBooksFontSize = 125;
        mBooksReadingMode = "day";
        mBooksSpreadMode = "auto";
        mBooksTextAlignment = BookTextAlignment.LEFT.name();
        mBooksLineHeight = BookLineHeight.MEDIUM.getValue();
    }

    /**
     * Tells whether a Wi-Fi choice was ever stored, since isWifiOnly returns true both for a
     * stored true and for an absent key.
     */
    public boolean containsWifiOnly() {
        return mpref.contains(DATA_ACCESS_WIFI);
    }

    public void debugRate() {
        mpref.edit().putBoolean(DEBUG_RATE, true).apply();
    }

    public void decreaseBooksFontSize() {
        changeBooksFontSize(-1);
    }

    /**
     * Marks onboarding as passed, unlike disableOnboardingOnStart. Both then recompute the banner
     * rotation, whose swap needs onboarding not passed.
     */
    public void disableOnboarding() {
        disableOnboardingOnStartInternal();
        setOnboardingPassed(true);
        updateBannerRotation();
    }

    public void disableOnboardingOnStart() {
        disableOnboardingOnStartInternal();
        updateBannerRotation();
    }

    public void doNotShowRequestNotifications() {
        mprefState.edit().putBoolean(NEED_TO_SHOW_NOTIFICATIONS_REQUEST, false).apply();
    }

    public void doReviewOrDecline() {
        mpref.edit().putString(ASK_FOR_REVIEW_FOR_VERSION, generalInfo.getAppVersion()).apply();
    }

    public void enableAutoTranslationInSettings(boolean enable) {
        mprefState.edit().putBoolean(AUTO_TRANSLATION_IN_SETTINGS, enable).apply();
    }

    /**
     * Clears the start-up flags like the disable methods, but stores passed = false, so the
     * rotation swap can happen again.
     */
    public void enableOnboarding() {
        disableOnboardingOnStartInternal();
        setOnboardingPassed(false);
        updateBannerRotation();
    }

    /**
     * When the key is absent, the default comes from the app's settings options.
     */
    public int getAutoCleanUp() {
        return mpref.getInt("auto_cleanup", mAppConfiguration.getSettingsOptions().getAutoCleanupDefault());
    }

    /**
     * A missing key gives an empty set, and entries that fromString returns null for are skipped.
     * The returned set is new, so changing it does not change storage.
     */
    public Set<AutoTranslationLanguagePair> getAutoTranslationLanguagePair() {
        Set<String> stringSet = mprefState.getStringSet(AUTO_TRANSLATION_PAIRS, new HashSet<>());
        Set<AutoTranslationLanguagePair> set = new HashSet<>();
        for (String item : stringSet) {
            AutoTranslationLanguagePair pair = AutoTranslationLanguagePair.Companion.fromString(item);
            if (pair != null) {
                set.add(pair);
            }
        }
        return set;
    }

    public String getBooksCatalogCategoriesOrder() {
        return mprefState.getString(PREF_BOOKS_CATALOG_CATEGORIES_ORDER, "");
    }

    public String getBooksFontFamily() {
        return mBooksFontFamily;
    }

    public int getBooksFontSize() {
        return mBooksFontSize;
    }

    public float getBooksLineHeight() {
        return mBooksLineHeight;
    }

    public String getBooksReadingMode() {
        return mBooksReadingMode;
    }

    public long getBooksResetCacheTime() {
        return mprefState.getLong(PREF_BOOKS_RESET_CACHE_TIME, 0);
    }

    public String getBooksSpreadMode() {
        return mBooksSpreadMode;
    }

    /**
     * valueOf throws IllegalArgumentException when the stored text is not a BookTextAlignment
     * constant name.
     */
    public BookTextAlignment getBooksTextAlignment() {
        return BookTextAlignment.valueOf(mBooksTextAlignment);
    }

    /**
     * Returns the millisecond part of "version|millis", or 0 when nothing is stored. A value
     * without '|' or with a non-numeric time makes this throw.
     */
    public long getCurrentVersionInstalled() {
        String versionInfo = mpref.getString(CURRENT_VERSION_INSTALLED_TIME, null);
        long version = 0;
        if (!Extensions.isNullOrEmpty(versionInfo)) {
            String[] arr = versionInfo.split("\\|");
            version = Long.parseLong(arr[1]);
        }
        return version;
    }

    /**
     * "Productive" is returned when no server name was ever stored.
     */
    public String getDebugServerName() {
        return mpref.getString("debug_mode.server_mode", "Productive");
    }

    public int getFirebasePropertiesVersion() {
        return mprefState.getInt(FIREBASE_PROPERTIES_VERSION, 0);
    }

    public boolean getGdprAccepted() {
        return mprefState.getBoolean("GdprAccepted", false);
    }

    /**
     * -1 means no state was ever stored; hasLandingTabExperimentState tells that apart from a
     * stored -1.
     */
    public int getLandingTabExperimentState() {
        return mprefState.getInt(LANDING_TAB_EXPERIMENT_STATE, -1);
    }

    @Nullable
    public String getLastSavedHomeFeedToken() {
        return mpref.getString(LAST_HOME_FEED_TOKEN, null);
    }

    public long getLastTimeSplashLoginShown() {
        return mprefState.getLong(LAST_TIME_SPLASH_LOGIN_SHOWN, 0);
    }

    /**
     * Tries three sources in turn: the stored enum name, then the R.string.local_store_sort_by
     * resource, then Rate. A name that valueOf rejects is logged and the next source is tried.
     */
    public NewspaperFilter.SortType getNewspaperSortType() {
        // Get value from settings (or locale settings)
        NewspaperFilter.SortType sortType = null;

        if (mpref.contains(LOCAL_STORE_SORT) && !TextUtils.isEmpty(mpref.getString(LOCAL_STORE_SORT, ""))) {
            try {
                sortType = NewspaperFilter.SortType.valueOf(mpref.getString(LOCAL_STORE_SORT, ""));
            } catch (Throwable t) {
                Timber.e(t);
                sortType = null;
            }
        }

        if (sortType == null) {
            try {
                sortType = NewspaperFilter.SortType.valueOf(mContext.getString(R.string.local_store_sort_by));
            } catch (Throwable t) {
                Timber.e(t);
            }
        }

        if (sortType == null) {
            sortType = NewspaperFilter.SortType.Rate;
        }

        return sortType;
    }

    public boolean getOnboardingState() {
        return mprefState.getBoolean(ONBOARDING_STATE, false);
    }

    public int getPlaybackRate() {
        return mpref.getInt(PREF_PLAYBACK_RATE, 100);
    }

    public long getPostponeSleep() {
        return mPostponeSleep;
    }

    /**
     * Needs an exact match with a table entry. A stored value not in the table, such as 45000,
     * gives index 0, the system option.
     */
    public int getPostponeSleepIndex() {
        for (int i = 0; i < POSTPONE_SLEEP_VALUES.length; i++) {
            if (POSTPONE_SLEEP_VALUES[i] == getPostponeSleep()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds labels whose indices line up with POSTPONE_SLEEP_VALUES. For example, 15000 becomes
     * R.string.seconds with 15, 60000 becomes minutes_one, and 300000 becomes R.string.minutes
     * with 5.
     */
    public CharSequence[] getPostponeValues() {
        CharSequence[] out = new CharSequence[POSTPONE_SLEEP_VALUES.length];

        for (int i = 0; i < POSTPONE_SLEEP_VALUES.length; i++) {
            long millis = POSTPONE_SLEEP_VALUES[i];
            if (millis == 0) {
                out[i] = mContext.getString(R.string.postpone_sleep_system);
            } else {
                long seconds = millis / 1000;
                if (seconds < 60) {
                    out[i] = mContext.getString(R.string.seconds, seconds);
                } else {
                    // Whole minutes come from integer division, so a value like 90000 would show
                    // as 1 minute.
                    int minutes = (int) (seconds / 60);
                    if (minutes == 1) {
                        out[i] = mContext.getString(R.string.minutes_one);
                    } else {
                        out[i] = mContext.getString(R.string.minutes, minutes);
                    }
                }
            }
        }

        return out;
    }

    public int getPublicationsLastCaclulatedHeight() {
        return mpref.getInt(PUBLICATIONS_LAST_CALCULATED_HEIGHT, 0);
    }

    public String getPushId() {
        return mPushId;
    }

    public File getSelectedDir() {
        return mSelectedDir;
    }

    public boolean getShowHighlightFullScreen() {
        return mShowHighlightFullScreen;
    }

    @Nullable
    public DeepLinkItem getStartFragment() {
        // getStartScreen returns only the four names handled here, so each stored or default
        // choice maps to a deep-link item.
        switch (getStartScreen()) {
            case SCREEN_NEWSFEED:
                return new DeepLinkItem.Newsfeed();
            case SCREEN_LOCALSTORE:
                return new DeepLinkItem.PublicationsCatalog();
            case SCREEN_MYLIBRARY:
                return new DeepLinkItem.MyLibrary();
            case SCREEN_MY_PUBLICATIONS:
                return new DeepLinkItem.MyPublications();
            default:
                return null;
        }
    }

    public String getStartScreen() {
        // When nothing is stored, the default depends on the catalog's default panel: 0 gives
        // Newsfeed, and any other value gives MyLibrary.
        String cmp = mpref.getString("user_start_activity", mAppConfiguration.getCatalogSettings().getDefaultAppPanel() == 0 ? SCREEN_NEWSFEED : SCREEN_MYLIBRARY);
        if (cmp.equals(SCREEN_NEWSFEED)
                || cmp.equals(SCREEN_MYLIBRARY)
                || cmp.equals(SCREEN_LOCALSTORE)
                || cmp.equals(SCREEN_MY_PUBLICATIONS)) {
            return cmp;
        } else {
            //fall back to LocalStore
            return SCREEN_LOCALSTORE;
        }
    }

    public int getStartScreenAsk() {
        return mpref.getInt(NEWSFEED_DEFAULT_ASK, -1);
    }

    public @Nullable String getSubscriptionCountry() {
        return mpref.getString(SUBSCRIPTION_COUNTRY, null);
    }

    public int getTextViewScale() {
        return mpref.getInt("text_view_scale", 2);
    }

    public int getTextViewScaleNative() {
        return mpref.getInt("text_view_scale_native", 0);
    }

    public int getThemeSelected() {
        return mThemeSelected;
    }

    /**
     * Each label goes in the slot of its ThemeValues ordinal, so the array size of 3 must match
     * the number of enum constants.
     */
    public CharSequence[] getThemeValues() {
        CharSequence[] out = new CharSequence[3];

        out[ThemeValues.LIGHT.ordinal()] = mContext.getString(R.string.theme_light);
        out[ThemeValues.DARK.ordinal()] = mContext.getString(R.string.theme_dark);
        out[ThemeValues.SYSTEM.ordinal()] = mContext.getString(R.string.theme_system);

        return out;
    }

    public boolean hadLongSession() {
        return mpref.getBoolean(HAD_LONG_SESSION, false);
    }

    /**
     * True only when reportCrash was called while the current version was running.
     */
    public boolean hasCrashedForCurrentVersion() {
        String versionCrashed = mpref.getString(UNHANDLED_CRASH_APP_VERSION, null);
        return generalInfo.getAppVersion().equals(versionCrashed);
    }

    public boolean hasLandingTabExperimentState() {
        return mprefState.contains(LANDING_TAB_EXPERIMENT_STATE);
    }

    public boolean hasNeedShowOnboarding() {
        return mprefState.contains(NEED_SHOW_ONBOARDING);
    }

    public boolean hasNeedShowOnboardingIntro() {
        return mprefState.contains(NEED_SHOW_ONBOARDING_INTRO);
    }

    public boolean hasOnboardingState() {
        return mprefState.contains(ONBOARDING_STATE);
    }

    /**
     * Returns the new count, so the first call returns 1. The count lives in the "state" file and
     * clear() resets it.
     */
    public int increaseArticleReads() {
        int reads = mprefState.getInt(ARTICLE_READS_COUNT, 0);
        reads++;

        mprefState.edit().putInt(ARTICLE_READS_COUNT, reads).apply();

        return reads;
    }

    public void increaseBooksFontSize() {
        changeBooksFontSize(1);
    }

    public int increaseIssueOpens() {
        int opens = mprefState.getInt(ISSUE_OPENS_COUNT, 0);
        opens++;

        mprefState.edit().putInt(ISSUE_OPENS_COUNT, opens).apply();

        return opens;
    }

    public boolean is10ArticleReadsLogged() {
        return mprefState.getBoolean(ARTICLE_10_READS, false);
    }

    public boolean is10IssueOpensLogged() {
        return mprefState.getBoolean(ISSUE_10_OPENS, false);
    }

    public boolean is30ArticleReadsLogged() {
        return mprefState.getBoolean(ARTICLE_30_READS, false);
    }

    public boolean isAutoDelivery() {
        return mpref.getBoolean(AUTO_DELIVERY, false);
    }

    public boolean isAutoTranslationEnabledInSettings() {
        return mprefState.getBoolean(AUTO_TRANSLATION_IN_SETTINGS, true);
    }

    public boolean isCheckOldDataDir() {
        return mpref.getBoolean(CHECK_OLD_DATA_DIR, true);
    }

    public boolean isDebugMode() {
        return mpref.getBoolean("debug_mode", mDebug);
    }

    public boolean isDebugRate() {
        return mpref.getBoolean(DEBUG_RATE, false);
    }

    /**
     * The key joins the fixed prefix and cid, so each cid has its own flag, and an absent key
     * reads as false.
     */
    public boolean isForceNewspaperViewDoublePageMode(String cid) {
        return mprefNewspaperView.getBoolean("force_double_page_mode_cid" + cid, false);
    }

    public boolean isHideMyLibraryBanner() {
        return mpref.getBoolean("mylib.banner.1", false);
    }

    public boolean isInternalStorageAvailable() {
        return mpref.getBoolean("PressReader.UseInternalMemory", false);
    }

    public boolean isLocalTTsEngine() {
        return mpref.getBoolean("use_local_tts", mAppConfiguration.getReadingSettings().getLocalTTSDefault());
    }

    public boolean isNeedToShowSplashLogin() {
        return mprefState.getBoolean(NEED_TO_SHOW_SPLASH_LOGIN, true);
    }

    /**
     * Both conditions must hold: the feature flag and the stored choice. The stored choice
     * defaults to isSmartFlowShouldBeEnabled, but it is only consulted when the feature is
     * enabled.
     */
    public boolean isNewArticleView() {
        return mAppConfiguration.getFeatures().isSmartFlowEnabled() && mpref.getBoolean("new_article_view", mAppConfiguration.isSmartFlowShouldBeEnabled());
    }

    public boolean isNewspaperViewSinglePageMode(String cid) {
        return mprefNewspaperView.getBoolean("single_page_mode_cid" + cid, false);
    }

    public boolean isNotAppFirstRun() {
        return mpref.getBoolean(APP_FIRST_RUN, false);
    }

    public boolean isOnboardingPassed() {
        return mprefState.getBoolean(IS_ONBOARDING_PASSED, false);
    }

    public boolean isOnboardingUpgradedShown() {
        return mprefState.getBoolean(ONBOARDING_UPGRADED_SHOWN, false);
    }

    public boolean isRequestUserInfo() {
        return mpref.getBoolean(PREF_REQUEST_USER_INFO, false);
    }

    public boolean isScreenShotLocked() {
        return mpref.getBoolean(SCREEN_LOCK, true);
    }

    public boolean isSendCrashReport() {
        return mpref.getBoolean(SEND_CRASH_REPORT, true);
    }

    public boolean isSendCrashReportAsked() {
        return mpref.getBoolean(SEND_CRASH_REPORT_ASKED, false);
    }

    public boolean isShowAccordionAutomatically() {
        return mShowAccordionAutomatically;
    }

    /**
     * A tag counts as pending when it was never stored or was stored as false, so resetTips makes
     * every tag pending again.
     */
    public boolean isTooltipPending(String tag) {
        return !mprefTips.getBoolean(tag, false);
    }

    /**
     * True once the shown count in the current window has reached the OEM limit. Unlike
     * canShowAutoDownloadPrompt, it does not reset the counter when the delay has passed.
     */
    public boolean isShowingAutoDownloadPromptLastTime() {
        int autodownloadPromptCount = mAppConfiguration.getOemParams().getAutodownloadPromptCount();
        int shownTimes = autodownloadPromptShownTimes();
        return shownTimes >= autodownloadPromptCount;
    }

    public boolean isShowingBannersOnHomeScreen() {
        return mprefState.getBoolean(IS_SHOWING_BANNERS_ON_HOME_SCREEN, false);
    }

    public boolean isSingleTapToggleZoom() {
        return mSingleTapZoom;
    }

    public boolean isSmartZoomEnabled() {
        return mpref.getBoolean("smart_zoom", true);
    }

    public boolean isSplashPassed() {
        return mprefState.getBoolean(IS_SPLASH_PASSED, false);
    }

    /**
     * Tests presence only, so a stored screen name that getStartScreen would replace with
     * LocalStore still counts as set.
     */
    public boolean isStartScreenSet() {
        return mpref.contains("user_start_activity");
    }

    public boolean isTopStoriesWIdgetEnabled() {
        return mprefState.getBoolean(TOP_STORIES_WIDGET_ENABLED, false);
    }

    public boolean isTrialAvailable() {
        return mprefState.getBoolean(IS_PREMIUM_PRODUCT_TRIAL_AVAILABLE, true);
    }

    public boolean isWifiOnly() {
        return mpref.getBoolean(DATA_ACCESS_WIFI, true);
    }

    public long lastTimeAskedForAppVersionUpdate() {
        return mpref.getLong(APP_UPDATE_VERSION_LAST_TIME_ASK, 0);
    }

    public long lastTimeAskedForReviewForCurrentVersion() {
        return mpref.getLong(CURRENT_VERSION_LAST_TIME_ASK, 0);
    }

    public long lastTimeLocationPermissionRequested() {
        return mpref.getLong(LOCATION_PERMISSION_REQUESTED_LAST_TIME, 0);
    }

    public String lastUsedTranslationLanguageIso() {
        return mprefState.getString(LAST_USED_TRANSLATION_LANG, "");
    }

    /**
     * Appends each OEM tag that isTooltipPending reports true and the list does not already hold. The
     * list is changed in place and must be non-null. A null or empty oemTips array leaves it
     * untouched.
     */
    public void collectPendingTooltips(List<String> hiddenTips, String[] oemTips) {
        if (oemTips != null && oemTips.length > 0) {
            for (String tag : oemTips) {
                if (!hiddenTips.contains(tag) && isTooltipPending(tag)) {
                    hiddenTips.add(tag);
                }
            }
        }
    }

    /**
     * Returns the stored background flag, which appGoesBackground sets and appGoesForeground
     * clears.
     */
    public boolean moveFromBackground() {
        return mpref.getBoolean(APP_BACKGROUND, false);
    }

    /**
     * Delegates to NetworkConnectionManager and reads no stored value from this class.
     */
    public boolean needDisplayLargeFileDownloading() {
        return NetworkConnectionManager.needPauseItemDueNetworkSettings();
    }

    public boolean needShowOnboarding() {
        return mprefState.getBoolean(NEED_SHOW_ONBOARDING, false);
    }

    /**
     * The key is the prefix with serviceName appended, so each service has its own flag.
     */
    public boolean needShowOnboardingFinishedBanner(String serviceName) {
        return mprefState.getBoolean(NEED_SHOW_ONBOARDING_FINISHED_BANNER + serviceName, false);
    }

    public boolean needShowOnboardingIntro() {
        return mprefState.getBoolean(NEED_SHOW_ONBOARDING_INTRO, false);
    }

    public boolean needToShowRequestNotifications() {
        return mprefState.getBoolean(NEED_TO_SHOW_NOTIFICATIONS_REQUEST, true);
    }

    /**
     * Rebuilds the set without pairs equal to the argument and always rewrites it, even when
     * nothing matched, which also drops entries that do not parse.
     */
    public void removeAutoTranslationLanguagePair(AutoTranslationLanguagePair languagePair) {
        Set<AutoTranslationLanguagePair> languagePairs = getAutoTranslationLanguagePair();
        HashSet<String> set = new HashSet<>();
        for (AutoTranslationLanguagePair pair : languagePairs) {
            if (!pair.equals(languagePair)) {
                set.add(pair.toString());
            }
        }
        mprefState.edit().putStringSet(AUTO_TRANSLATION_PAIRS, set).apply();
    }

    public void reportAskForReview() {
        mpref.edit().putLong(CURRENT_VERSION_LAST_TIME_ASK, System.currentTimeMillis()).apply();
    }

    public void reportCrash() {
        mpref.edit().putString(UNHANDLED_CRASH_APP_VERSION, generalInfo.getAppVersion()).apply();
    }

    public void reportLocationPermissionRequested() {
        mpref.edit().putLong(LOCATION_PERMISSION_REQUESTED_LAST_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * The intro flag is kept. Since NEED_SHOW_ONBOARDING is removed, the next
     * setupOnboardingSettings will derive it again from whether this is an app update.
     */
    public void resetOnboardingState() {
        mprefState.edit().remove(ONBOARDING_STATE).remove(NEED_SHOW_ONBOARDING).remove(IS_ONBOARDING_PASSED).apply();
    }

    public void resetTips() {
        mprefTips.edit().clear().apply();
    }

    public void saveHomeFeedToken(String token) {
        mpref.edit().putString(LAST_HOME_FEED_TOKEN, token).apply();
    }

    public void savePublicationsLastCalculatedHeight(int height) {
        mpref.edit().putInt(PUBLICATIONS_LAST_CALCULATED_HEIGHT, height).apply();
    }

    public void set10ArticleReadsLogged() {
        mprefState.edit().putBoolean(ARTICLE_10_READS, true).apply();
    }

    public void set10IssueOpensLogged() {
        mprefState.edit().putBoolean(ISSUE_10_OPENS, true).apply();
    }

    public void set30ArticleReadsLogged() {
        mprefState.edit().putBoolean(ARTICLE_30_READS, true).apply();
    }

    /**
     * Compares with the value getAutoCleanUp returns, default included, so setting the default
     * while the key is absent writes nothing.
     */
    public void setAutoCleanUp(int value) {
        if (value != getAutoCleanUp()) {
            mpref.edit().putInt("auto_cleanup", value).apply();
        }
    }

    public void setAutoDelivery(boolean autoDeliveryState, boolean manually) {
        // The change is computed before any write, so the event reflects whether the stored value
        // actually changes.
        boolean notify = isAutoDelivery() != autoDeliveryState;

        // A manual choice sticks: once "auto_delivery_manually" is true, calls with manually =
        // false return without writing or notifying.
        if (!manually && mpref.getBoolean("auto_delivery_manually", false)) {
            return;
        }

        // Both keys go in one apply(), so the manual marker and the state stay consistent. A
        // non-manual call stores the marker as false.
        mpref.edit().putBoolean("auto_delivery_manually", manually).putBoolean(AUTO_DELIVERY, autoDeliveryState).apply();
        // AutoDeliveryChanged goes out on the RxBus default bus only when the stored value
        // changed.
        if (notify) {
            RxBus.getDefault().postEvent(new AutoDeliveryChanged());
        }
    }

    public void setAutodownloadPromptDontShow() {
        mprefState.edit().putBoolean(AUTODOWNLOAD_PROMPT_DONT_SHOW, true).apply();
    }

    public void setAutodownloadPromptShownDate(long nowUtcTimeMsecs) {
        mprefState.edit().putLong(AUTODOWNLOAD_PROMPT_SHOWN_DATE, nowUtcTimeMsecs).apply();
    }

    public void setBooksCatalogCategoriesOrder(String value) {
        mprefState.edit().putString(PREF_BOOKS_CATALOG_CATEGORIES_ORDER, value).apply();
    }

    public void setBooksFontFamily(String value) {
        if (mBooksFontFamily != value) {
            mBooksFontFamily = value;
            mpref.edit().putString(PREF_BOOKS_FONTFAMILY, value).apply();
        }
    }

    /**
     * The int comparison skips the write when the size is unchanged.
     */
    public void setBooksFontSize(int value) {
        if (mBooksFontSize != value) {
            mBooksFontSize = value;
            mpref.edit().putInt(PREF_BOOKS_FONTSIZE, value).apply();
        }
    }

    /**
     * Writes each time without checking for a change, storing the enum's numeric value, which the
     * constructor reads back as a float.
     */
    public void setBooksLineHeight(BookLineHeight lineHeight) {
        mBooksLineHeight = lineHeight.getValue();
        mpref.edit().putFloat(PREF_BOOK_LINE_HEIGHT, lineHeight.getValue()).apply();
    }

    public void setBooksReadingMode(String value) {
        if (mBooksReadingMode != value) {
            mBooksReadingMode = value;
            mpref.edit().putString(PREF_BOOKS_READINGMODE, value).apply();
        }
    }

    public void setBooksResetCacheTime(long date) {
        mprefState.edit().putLong(PREF_BOOKS_RESET_CACHE_TIME, date).apply();
    }

    public void setBooksSpreadMode(String value) {
        if (mBooksSpreadMode != value) {
            mBooksSpreadMode = value;
            mpref.edit().putString(PREF_BOOKS_SPREADMODE, value).apply();
        }
    }

    public void setBooksTextAlignment(BookTextAlignment textAlignment) {
        if (mBooksTextAlignment != null) {
            mBooksTextAlignment = textAlignment.name();
            mpref.edit().putString(PREF_BOOKS_TEXT_ALIGNMENT, textAlignment.name()).apply();
        }
    }

    public void setCanOfferAutoTranslation(boolean canOffer) {
        mprefState.edit().putBoolean(CAN_OFFER_AUTO_TRANSLATION, canOffer).apply();
    }

    public void setCheckOldDataDir(boolean checkOldDataDir) {
        mpref.edit().putBoolean(CHECK_OLD_DATA_DIR, checkOldDataDir).apply();
    }

    public void setDebugMode(boolean value) {
        mpref.edit().putBoolean("debug_mode", value).apply();
    }

    public void setDebugServerName(String value) {
        mpref.edit().putString("debug_mode.server_mode", value).apply();
    }

    public void setFirebasePropertiesVersion(int version) {
        mprefState.edit().putInt(FIREBASE_PROPERTIES_VERSION, version).apply();
    }

    /**
     * True stores the key, and false removes it, so the file holds only cids with the mode on and
     * reads stay false for all others.
     */
    public void setForceNewspaperViewDoublePageMode(String cid, boolean value) {
        String key = "force_double_page_mode_cid" + cid;
        if (value) {
            mprefNewspaperView.edit().putBoolean(key, true).apply();
        } else {
            mprefNewspaperView.edit().remove(key).apply();
        }
    }

    /**
     * The Boolean is unboxed for putBoolean, so null throws NullPointerException.
     */
    public void setGdprAccepted(Boolean gdprAccepted) {
        mprefState.edit().putBoolean("GdprAccepted", gdprAccepted).apply();
    }

    public void setHadLongSession() {
        mpref.edit().putBoolean(HAD_LONG_SESSION, true).apply();
    }

    public void setHideMyLibraryBanner(boolean value) {
        mpref.edit().putBoolean("mylib.banner.1", value).apply();
    }

    public void setInternalStorageAvailable(boolean value) {
        mpref.edit().putBoolean("PressReader.UseInternalMemory", value).apply();
    }

    public void setLandingTabExperimentState(int index) {
        mprefState.edit().putInt(LANDING_TAB_EXPERIMENT_STATE, index).apply();
    }

    public void setLastTimeSplashLoginShown(long time) {
        mprefState.edit().putLong(LAST_TIME_SPLASH_LOGIN_SHOWN, time).apply();
    }

    public void setLastUsedTranslationLanguageIso(String iso) {
        mprefState.edit().putString(LAST_USED_TRANSLATION_LANG, iso).apply();
    }

    public void setLocalTtsEngine(boolean value) {
        mpref.edit().putBoolean("use_local_tts", value).apply();
    }

    /**
     * Writing any value makes hasNeedShowOnboarding return true, so setupOnboardingSettings will
     * no longer overwrite it.
     */
    public void setNeedShowOnboarding(boolean needShow) {
        mprefState.edit().putBoolean(NEED_SHOW_ONBOARDING, needShow).apply();
    }

    /**
     * Uses the same per-service key that needShowOnboardingFinishedBanner reads.
     */
    public void setNeedShowOnboardingFinishedBanner(boolean needShow, String serviceName) {
        mprefState.edit().putBoolean(NEED_SHOW_ONBOARDING_FINISHED_BANNER + serviceName, needShow).apply();
    }

    public void setNeedShowOnboardingIntro(boolean needShow) {
        mprefState.edit().putBoolean(NEED_SHOW_ONBOARDING_INTRO, needShow).apply();
    }

    public void setNeedToShowSplashLogin(boolean shouldShow) {
        mprefState.edit().putBoolean(NEED_TO_SHOW_SPLASH_LOGIN, shouldShow).apply();
    }

    public void setNewArticleView(boolean value) {
        mpref.edit().putBoolean("new_article_view", value).apply();
    }

    public void setNewspaperSortType(NewspaperFilter.SortType sortType) {
        mpref.edit().putString(LOCAL_STORE_SORT, sortType.name()).apply();
    }

    /**
     * Like the double-page setter: false removes the key instead of storing false.
     */
    public void setNewspaperViewSinglePageMode(String cid, boolean value) {
        String key = "single_page_mode_cid" + cid;
        if (value) {
            mprefNewspaperView.edit().putBoolean(key, true).apply();
        } else {
            mprefNewspaperView.edit().remove(key).apply();
        }
    }

    public void setOnboardingPassed(boolean isOnboardingPassed) {
        mprefState.edit().putBoolean(IS_ONBOARDING_PASSED, isOnboardingPassed).apply();
    }

    public void setOnboardingState(boolean showFinalOnboarding) {
        mprefState.edit().putBoolean(ONBOARDING_STATE, showFinalOnboarding).apply();
    }

    public void setOnboardingUpgradedShown(boolean shown) {
        mprefState.edit().putBoolean(ONBOARDING_UPGRADED_SHOWN, shown).apply();
    }

    public void setPlaybackRate(int value) {
        mpref.edit().putInt(PREF_PLAYBACK_RATE, value).apply();
    }

    /**
     * Any long is accepted. A value outside POSTPONE_SLEEP_VALUES makes getPostponeSleepIndex
     * report 0.
     */
    public void setPostponeSleep(long postponeSleep) {
        mPostponeSleep = postponeSleep;
        mpref.edit().putLong(PREF_POSTPONE_SLEEP, mPostponeSleep).apply();
    }

    public void setPushId(String pushId) {
        mPushId = pushId;
        mpref.edit().putString(PUSH_ID, pushId).apply();
    }

    /**
     * The rate answer and the current time go in one editor, so they are applied together.
     */
    public void setRateAsk(int rateAsk) {
        mpref.edit().putInt(PREF_RATE_ASK, rateAsk).putLong(PREF_RATE_ASK_DATE, System.currentTimeMillis()).apply();
    }

    public void setRequestUserInfo(boolean requestUserInfo) {
        mpref.edit().putBoolean(PREF_REQUEST_USER_INFO, requestUserInfo).apply();
    }

    /**
     * Toggles rather than sets: each call stores the opposite of the current value, which defaults
     * to true, so the first call stores false.
     */
    public void setScreenShotLock() {
        mpref.edit().putBoolean(SCREEN_LOCK, !isScreenShotLocked()).apply();
    }

    /**
     * Null removes the key, so the next constructor reads an empty path and again gets a null
     * directory.
     */
    public void setSelectedDir(File file) {
        mSelectedDir = file;

        if (mSelectedDir != null) {
            mpref.edit().putString("selected_dir", mSelectedDir.getAbsolutePath()).apply();
        } else {
            mpref.edit().remove("selected_dir").apply();
        }
    }

    public void setSendCrashReport(boolean sendCrashReport) {
        mpref.edit().putBoolean(SEND_CRASH_REPORT, sendCrashReport).apply();
    }

    // Do we ask user about permission to send crash reports?
    public void setSendCrashReportAsked(boolean set) {
        mpref.edit().putBoolean(SEND_CRASH_REPORT_ASKED, set).apply();
    }

    public void setShowAccordionAutomatically(boolean value) {
        mShowAccordionAutomatically = value;
        mpref.edit().putBoolean(SHOW_ACCORDION_AUTO, mShowAccordionAutomatically).apply();
    }

    public void setShowHighlightFullScreen(boolean value) {
        mShowHighlightFullScreen = value;
        mpref.edit().putBoolean(PREF_SHOW_HIGHLIGHT_FULL_SCREEN, value).apply();
    }

    public void setShowingBannersOnHomeScreen(boolean isShowing) {
        mprefState.edit().putBoolean(IS_SHOWING_BANNERS_ON_HOME_SCREEN, isShowing).apply();
    }

    public void setSingleTapToggleZoom(boolean singleTapZoom) {
        mSingleTapZoom = singleTapZoom;
        mpref.edit().putBoolean("single_tap_zoom", mSingleTapZoom).apply();
    }

    public void setSmartZoomEnabled(boolean enabled) {
        mpref.edit().putBoolean("smart_zoom", enabled).apply();
    }

    public void setSplashPassed(boolean isFinished) {
        mprefState.edit().putBoolean(IS_SPLASH_PASSED, isFinished).apply();
    }

    public void setStartBannerRotationDate(long date) {
        mprefState.edit().putLong(START_BANNER_ROTATION_DATE, date).apply();
    }

    public void setStartOpenOnboardingBannerDate(long date) {
        mprefState.edit().putLong(START_SHOW_OPEN_ONBOARDING_BANNER_DATE, date).apply();
    }

    public void setStartPremiumBannerDate(long date) {
        mprefState.edit().putLong(START_SHOW_PREMIUM_BANNER_DATE, date).apply();
    }

    public void setStartScreenAsk(int value) {
        mpref.edit().putInt(NEWSFEED_DEFAULT_ASK, value).apply();
    }

    /**
     * The text "reset" removes the country instead of storing it. isoCode must be non-null because
     * equals is called on it.
     */
    public void setSubscriptionCountry(String isoCode) {
        if (isoCode.equals("reset")) {
            mpref.edit().remove(SUBSCRIPTION_COUNTRY).apply();
        } else {
            mpref.edit().putString(SUBSCRIPTION_COUNTRY, isoCode).apply();
        }
    }

    public void setTextViewScale(int value) {
        mpref.edit().putInt("text_view_scale", value).apply();
    }

    public void setTextViewScaleNative(int value) {
        mpref.edit().putInt("text_view_scale_native", value).apply();
    }

    /**
     * The write is skipped when the value is unchanged, and the value is stored under the literal
     * key "theme" that the constructor reads.
     */
    public void setThemeSelected(int themeSelected) {
        if (mThemeSelected != themeSelected) {
            mThemeSelected = themeSelected;
            mpref.edit().putInt("theme", mThemeSelected).apply();
        }
    }

    /**
     * Kept in the "state" file, next to the other toggles that clear() resets.
     */
    public void setTopStoriesWidgetEnabled(boolean enable) {
        mprefState.edit().putBoolean(TOP_STORIES_WIDGET_ENABLED, enable).apply();
    }

    public void setTrialAvailable(boolean premiumProductTrialAvailable) {
        mprefState.edit().putBoolean(IS_PREMIUM_PRODUCT_TRIAL_AVAILABLE, premiumProductTrialAvailable).apply();
    }

    public void setWifiOnly(boolean wifiOnly) {
        mpref.edit().putBoolean(DATA_ACCESS_WIFI, wifiOnly).apply();
    }

    /**
     * 0 means no rotation has been scheduled, and updateBannerRotation then sets up both rotation
     * and onboarding banner dates.
     */
    public long startBannerRotationDate() {
        return mprefState.getLong(START_BANNER_ROTATION_DATE, 0);
    }

    public long startOpenOnboardingBannerDate() {
        return mprefState.getLong(START_SHOW_OPEN_ONBOARDING_BANNER_DATE, 0);
    }

    public long startPremiumBannerDate() {
        return mprefState.getLong(START_SHOW_PREMIUM_BANNER_DATE, 0);
    }

    /**
     * Tries the narrowest type first, so "5" is stored as a long and "1.5" as a float. Text equal
     * to "true" or "false", ignoring case, is stored as a boolean, and any other text as a string.
     * The stored type matters: a later read of this key
     * with a getter for another type throws ClassCastException.
     */
    public void storeCustomSetting(String setting, String value) {
        try {
            // Each failed parse is logged through Timber before the next type is tried.
            // Float.parseFloat also accepts text such as "NaN" or "Infinity", so those are stored
            // as floats.
            mpref.edit().putLong(setting, Long.parseLong(value)).apply();
        } catch (NumberFormatException nfe0) {
            Timber.e(nfe0);
            try {
                mpref.edit().putFloat(setting, Float.parseFloat(value)).apply();
            } catch (NumberFormatException nfe1) {
                Timber.e(nfe1);
                try {
                    // Boolean.parseBoolean never throws and returns false for any other text, so
                    // this check throws on purpose to send non-boolean text to the string branch.
                    if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
                        throw new NumberFormatException(value);
                    }
                    mpref.edit().putBoolean(setting, Boolean.parseBoolean(value)).apply();
                } catch (NumberFormatException nfe2) {
                    Timber.e(nfe2);
                    mpref.edit().putString(setting, value).apply();
                }
            }
        }
    }

    /**
     * The flags are set up first because updateBannerRotation then reads the onboarding state and
     * the passed flag.
     */
    public void updateOnboardingSettings() {
        setupOnboardingSettings();
        updateBannerRotation();
    }

    /**
     * The ordinals 0, 1 and 2 are the indices getThemeValues uses for the matching labels.
     */
    public enum ThemeValues {
        LIGHT,
        DARK,
        SYSTEM
    }
}
