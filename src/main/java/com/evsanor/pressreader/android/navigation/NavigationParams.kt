/*
 * Defines the string keys, plus a few integer values, that screens use to pass arguments and
 * results when navigating. They are grouped into one nested object per screen or flow inside
 * NavigationParams. Every member is a const val, so callers reach one as
 * NavigationParams.SearchParams.EXTRA_INITIAL_QUERY without creating an instance. A value only
 * matches if the code that writes it and the code that reads it use the same literal. Several
 * groups share a literal with another group, so keys from different groups written into one
 * key-value container can address the same entry, and the later write replaces the earlier one.
 */
package com.evsanor.pressreader.android.navigation

import annotations.BridgeMarker

/**
 * Holds parameter keys used for screen navigation
 */
class NavigationParams {

    /**
     * Holds Newsfeed parameters
     */
    object NewsfeedParams {
        /**
         * Changing a literal here changes both the writing and the reading side only where both
         * refer to this constant; code that spells the string out directly would stop matching.
         */
        const val EXTRA_MODE = "mode"
        const val EXTRA_FROM_WIDGET = "from_widget"
        const val EXTRA_REOPEN_WITHOUT_FEED = "no_feed"
        const val EXTRA_BOOKMARK_ID = "bookmarkId"
        const val EXTRA_ARTICLE_ID = "articleId"
    }

    /**
     * Holds Search parameters
     */
    object SearchParams {
        const val EXTRA_INITIAL_QUERY = "initial_query"
        const val EXTRA_OPENED_FROM_DOWNLOADED = "opened_from_downloaded"
    }

    /**
     * Holds Hotspots Map parameters
     */
    object HotspotMapParams {
        const val PARAM_SEARCH = "search"
        /**
         * The four corner keys bound the map area by its north-east and south-west corners, and
         * each corner needs both a latitude and a longitude entry.
         */
        const val PARAM_NORTH_EAST_LNG = "northEastLng"
        const val PARAM_NORTH_EASY_LAT = "northEastLat"
        const val PARAM_SOUTH_WEST_LGN = "southWestLng"
        const val PARAM_SOUTH_WEST_LAT = "southWestLat"
    }

    /**
     * Holds LocalStore parameters
     */
    object LocalStoreParams {
        /**
         * "issue_cid" is also the value of PublicationDetailsParams.KEY_ISSUE_CID and
         * RadioParams.EXTRA_ISSUE_CID, so these three constants address the same entry.
         */
        const val EXTRA_ISSUE_CID = "issue_cid"
        const val EXTRA_PUBLICATION_TYPE = "publication_type"
        const val EXTRA_LANGUAGE_ISO_CODE = "language_iso_code"
        const val EXTRA_REGION = "region"
        const val EXTRA_COUNTRY = "countrycode"
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_REPORT_LIST_INDEX = "list_index"
        const val EXTRA_SEARCH_TEXT = "search_text"
        /**
         * "filter" is also the value of BooksListParams.KEY_FILTER and
         * PublicationsListParams.KEY_FILTER.
         */
        const val EXTRA_FILTER = "filter"
        const val EXTRA_FILTER_SEQUENCE = "sequence"

        @BridgeMarker
        const val EXTRA_DOCUMENT_ID = "document_id"
    }

    /**
     * Holds Channels parameters
     */
    object ChannelsParams {
        const val SELECTED_CID = "SELECTED_CID"
        const val CHANNEL_CIDS = "CHANNEL_CIDS"
        /**
         * This value is lower-case "channels" rather than the constant's own name, unlike
         * SELECTED_CID and CHANNEL_CIDS above.
         */
        const val CHANNELS_RESULT_KEY = "channels"
    }

    /**
     * Holds Collection parameters
     */
    object CollectionParams {
        const val CID = "CID"
        const val COLLECTION_PROFILE_ID = "COLLECTION_PROFILE_ID"
        const val COLLECTION = "COLLECTION"
        /**
         * The value is "collections", while CollectionsParams.COLLECTIONS is "COLLECTIONS". String
         * keys compare case-sensitively, so these two name separate entries.
         */
        const val COLLECTION_RESULT_KEY = "collections"
    }

    /**
     * Holds Collections parameters
     */
    object CollectionsParams {
        /**
         * None of these five literals equals a value in CollectionParams, so the two objects' keys
         * can share one container without overwriting each other.
         */
        const val SELECTED_COLLECTION_PROFILE_ID = "SELECTED_COLLECTION_PROFILE_ID"
        const val COLLECTIONS_CID = "COLLECTIONS_CID"
        const val COLLECTIONS_PROFILE_ID = "COLLECTIONS_PROFILE_ID"
        const val COLLECTIONS = "COLLECTIONS"
        const val SELECTED_COLLECTION = "SELECTED_COLLECTION"
    }

    /**
     * Holds Bookdetails parameters
     */
    object BookDetailsParams {
        const val KEY_BOOK_ID = "book_id"
    }

    /**
     * Holds MyLibrary parameters
     */
    object MyLibraryParams {
        /**
         * "cid" is also the value of GiftCampaignParams.EXTRA_CAMPAIGN_CID.
         */
        const val EXTRA_CID = "cid"
        const val EXTRA_DATE = "date"
        /**
         * The literal "issue_id" equals NewspaperViewParams.EXTRA_PARAM_ISSUE_ID, so both
         * constants address the same entry.
         */
        const val EXTRA_OPEN_ISSUE = "issue_id"
        /**
         * "title" is shared with NewOrderParams.EXTRA_TITLE.
         */
        const val EXTRA_TITLE = "title"
    }

    /**
     * Holds NewOrder parameters
     */
    object NewOrderParams {
        /**
         * Unlike MyLibraryParams, the cid and date keys here carry a new_order_ prefix, so they
         * stay separate from "cid" and "date". EXTRA_TITLE below still shares "title".
         */
        const val EXTRA_CID = "new_order_cid"
        const val EXTRA_EDITION_MODE = "edition_mode"
        const val EXTRA_SERVICE_NAME = "service_name"
        const val EXTRA_DATE = "new_order_date"
        const val EXTRA_SUBSCRIBE_BUTTON_ENABLED = "subscribe_button_enabled"
        const val EXTRA_FORCE_DOWNLOAD = "forceDownload"
        const val EXTRA_FAVORITES = "favorites"
        const val EXTRA_TITLE = "title"
    }

    /**
     * Holds NewspaperView parameters
     */
    object NewspaperViewParams {
        const val MY_LIBRARY = "my_library_text"
        const val EXTRA_PARAM_ARTICLE_ID = "article_id"
        const val EXTRA_PAGE_NUMBER = "page_number"
        const val EXTRA_PARAM_FOLDER = "issue_folder"
        const val EXTRA_PARAM_KEY_FILE_PATH = "key_codes_file_path"
        const val EXTRA_PARAM_MID = "issue_mid"
        const val EXTRA_PARAM_ISSUE_ID = "issue_id"
        const val EXTRA_PARAM_PASSWORD = "issue_password"
    }

    /**
     * Holds TextViewFeed parameters
     */
    object TextViewFeedParams {
        const val KEY_MY_LIBRARY_ITEM_ID = "my_library_item_id"
    }

    /**
     * Holds Settings parameters
     */
    object SettingsParams {
        /**
         * HIDE_TOOLBAR's literal "hideToolbar" is shared with DeviceManagementParams and
         * CustomerServiceParams. AccountDetailsParams.KEY_HIDE_TOOLBAR is "hide_toolbar", which is
         * a different key.
         */
        const val EXTRA_DEBUG_ENABLED = "debug_enabled"
        const val EXTRA_OPEN_SECTION = "open_section"
        const val TRANSLATION_OPEN = "translation_open"
        const val HIDE_TOOLBAR = "hideToolbar"
    }

    /**
     * Holds Authorization parameters
     */
    object AuthorizationParams {
        const val EXTRA_BACK_COMMAND = "back_command"
        const val EXTRA_USERNAME = "username"
        const val EXTRA_PASSWORD = "password"
        const val EXTRA_PROVIDER = "provider"
        const val EXTRA_IS_SIGN_UP = "is_user_signing_up"

        const val EXTRA_SERVER_URL = "SERVER_URL"
        const val EXTRA_IS_SKIPPING_TO_EMAIL_LOGIN = "is_skipping_to_email_login"
        const val EXTRA_RECOVERY_PASSWORD = "recovery_password"
        const val EXTRA_OPEN_BOOKMARKS = "open_bookmarks"
        const val EXTRA_SHOW_ONBOARDING_TEXT = "show_onboarding_text"
        const val EXTRA_SHOW_SKIP_BUTTON = "show_skip_button"
        const val EXTRA_SKIP_REGISTRATION_CONFIRMATION =  "skip_registration_confirmation"
    }

    /**
     * Holds Registration parameters
     */
    object RegistrationParams {
        const val EXTRA_AUTHORIZED_ON_OTHER_HOST = "authorized_on_other_host"
        const val EXTRA_PREFERRED_SERVICE = "preferred_service"
        const val EXTRA_NAVIGATE_TRIAL_SUBSCRIPTION = "promo_subscription"
        const val EXTRA_NAVIGATE_TRIAL_DIALOG = "navigate_to_trial_dialog"
        const val EXTRA_RETURN_TO_PAYMENT = "return_to_payment"
        const val EXTRA_APPLY_DISCOUNT_PROMOCODE = "apply_discount_promocode"
    }

    /**
     * Holds AccountDetails parameters
     */
    object AccountDetailsParams {
        /**
         * "service_id" equals AccountsParams.EXTRA_SERVICE_ID.
         */
        const val KEY_SERVICE_ID = "service_id"
        const val ACCOUNT_UPDATE_KEY = "account_update_key"
        const val ACCOUNT_UPDATE_VALUE = "account_update_value"
        /**
         * "hide_toolbar" with an underscore does not match the "hideToolbar" used by the Settings,
         * DeviceManagement and CustomerService groups.
         */
        const val KEY_HIDE_TOOLBAR = "hide_toolbar"
        const val KEY_NEED_SHOW_AVATAR = "need_show_avatar"
    }

    /**
     * Holds Accounts parameters
     */
    object AccountsParams {
        const val EXTRA_SERVICE_ID = "service_id"
    }

    /**
     * Holds EditPersonalInfo parameters
     */
    object EditPersonalInfoParams {
        const val EXTRA_USER_INFO = "user_info"
    }

    /**
     * Holds Onboarding parameters
     */
    object OnboardingParams {
        /**
         * Every value in this object equals its constant's name, for example
         * DESTINATION_SCREEN_HOME is "DESTINATION_SCREEN_HOME".
         */
        const val DESTINATION_SCREEN_SIGN_UP = "DESTINATION_SCREEN_SIGN_UP"
        const val DESTINATION_SCREEN_HOME = "DESTINATION_SCREEN_HOME"
        const val DESTINATION_SCREEN_LOCAL_STORE = "DESTINATION_SCREEN_LOCAL_STORE"
        const val DESTINATION_SCREEN_KEY = "DESTINATION_SCREEN_KEY"
        const val DESTINATION_SCREEN_BACK = "DESTINATION_SCREEN_BACK"
        /**
         * "MODE_KEY" is also OnboardingIntroParams.MODE_KEY, so both objects address one entry
         * under this key.
         */
        const val MODE_KEY = "MODE_KEY"
        const val MODE_ADD_INTERESTS = "MODE_ADD_INTERESTS"
        const val MODE_EDIT_INTERESTS = "MODE_EDIT_INTERESTS"
        const val MODE_EDIT_PUBLICATIONS = "MODE_EDIT_PUBLICATIONS"
        const val MODE_FULL = "MODE_FULL"
        const val RESULT_HAS_CHANGES = "RESULT_HAS_CHANGES"
    }

    /**
     * Holds OnboardingIntro parameters
     */
    object OnboardingIntroParams {
        const val MODE_INTRO = "MODE_INTRO"
        const val MODE_UPGRADE = "MODE_UPGRADE"
        const val MODE_KEY = "MODE_KEY"
    }

    /**
     * Holds PremiumConfirmation parameters
     */
    object PremiumConfirmationParams {
        /**
         * Unlike its neighbours, this key's literal is not the constant's name.
         */
        const val TYPE_KEY = "PremiumConfirmationFragmentType"
        const val SHOW_CANCELATION_WARNING = "SHOW_CANCELATION_WARNING"
        const val SKIP_DOWNLOAD = "SKIP_DOWNLOAD"

        const val NEWSPAPER_INFO = "NEWSPAPER_INFO"

        const val ISSUE_SCHEDULE_KEY = "ISSUE_SCHEDULE_KEY"

        const val INCLUDE_SUPPLEMENTS = "INCLUDE_SUPPLEMENTS"

        /**
         * These three are the Ints 0, 1 and 2, distinct from one another. They are values rather
         * than keys, so any check against them compares numbers, not strings.
         */
        const val TYPE_SUBSCRIPTION = 0
        const val TYPE_ISSUE_SUBSCRIPTION = 1
        const val TYPE_SINGLE_ISSUE = 2
    }

    /**
     * Holds PaymentOptions parameters
     */
    object PaymentOptionsParams {
        /**
         * The three payment-option keys are snake_case literals, and none of them equals a literal
         * elsewhere in the file.
         */
        const val EXTRA_CIDS = "cids"
        const val EXTRA_SHOW_SINGLE_ISSUE_AS_LATEST = "show_single_issue_as_latest"
        const val EXTRA_NOT_ALLOW_BUYING_SINGLE_ISSUE = "not_allow_buying_single_issue"
    }

    /**
     * Holds PaymentConfirmation parameters
     */
    object PaymentConfirmationParams {
        /**
         * Both literals start with "extra_", so neither equals another key in this file.
         */
        const val EXTRA_SERVICE = "extra_service"
        const val EXTRA_CREATED_SERVICE = "extra_created_service"
    }

    /**
     * Holds GiftCampaign parameters
     */
    object GiftCampaignParams {
        const val EXTRA_CAMPAIGN_ID = "campaignId"
        const val EXTRA_CAMPAIGN_CID = "cid"
    }

    /**
     * Holds BooksList parameters
     */
    object BooksListParams {
        /**
         * Both literals here are identical to the two in PublicationsListParams, so either
         * object's constants can write or read the same entries.
         */
        const val KEY_FILTER = "filter"
        const val KEY_SHOW_POPUP_ON_MISSING_CONTENT = "show_popup_on_missing_content"
    }

    /**
     * Holds PublicationsList parameters
     */
    object PublicationsListParams {
        const val KEY_FILTER = "filter"
        const val KEY_SHOW_POPUP_ON_MISSING_CONTENT = "show_popup_on_missing_content"
    }

    /**
     * Holds PublicationCategory parameters
     */
    object PublicationCategoryParams {
        const val KEY_CATEGORY_TYPE = "category_type"
    }

    /**
     * Holds PublicationDetails parameters
     */
    object PublicationDetailsParams {
        /**
         * "issue_cid" and "issue_date" are also RadioParams.EXTRA_ISSUE_CID and
         * RadioParams.EXTRA_ISSUE_DATE.
         */
        const val KEY_ISSUE_CID = "issue_cid"
        const val KEY_ISSUE_DATE = "issue_date"
    }

    /**
     * Holds BookReader parameters
     */
    object BookReaderParams {
        const val KEY_IS_SAMPLE = "is_sample"
        const val KEY_OPEN_DETAILS = "open_details"
        const val KEY_BOOK = "book"
        /**
         * This is an Int rather than a string key. Together with the PremiumConfirmationParams
         * TYPE_ values, it is one of four Int constants in the file.
         */
        const val REQUEST_CODE = 10001
    }

    /**
     * Holds DeviceManagement parameters
     */
    object DeviceManagementParams {
        /**
         * "hideToolbar" is the same literal as SettingsParams.HIDE_TOOLBAR and
         * CustomerServiceParams.HIDE_TOOLBAR.
         */
        const val HIDE_TOOLBAR = "hideToolbar"
    }

    /**
     * Holds CustomerService parameters
     */
    object CustomerServiceParams {
        const val HIDE_TOOLBAR = "hideToolbar"
    }

    /**
     * Holds TrialAccess parameters
     */
    object TrialAccessParams {
        /**
         * Both literals differ from their constants' names, so a search for the stored key needs
         * the literal, not the name.
         */
        const val CONFIG_DAYS_LEFT = "DAYS_LEFT_ON_FREE_TRIAL"
        const val CONFIG_COMPLIMENTARY_EXPIRED = "IS_FREE_TRIAL_EXPIRED"
    }

    /**
     * Holds ArticleView parameters
     */
    object ArticleViewParams {
        /**
         * This is the only value in the file qualified with the app's package name, so it cannot
         * equal any other key here.
         */
        const val EXTRA_ARTICLE_ID_NAME = "com.evsanor.pressreader.android.ArticleId"
    }

    /**
     * Holds Radio parameters
     */
    object RadioParams {
        /**
         * All nine Radio keys except EXTRA_SHARED_OBJECT_KEY begin with "issue_". EXTRA_ISSUE_CID
         * and EXTRA_ISSUE_DATE collide with LocalStore and PublicationDetails keys of the same
         * literal.
         */
        const val EXTRA_ISSUE_PAGE = "issue_page"
        const val EXTRA_ISSUE_ARTICLE = "issue_article_id"
        const val EXTRA_ISSUE_ARTICLE_LANGUAGE = "issue_article_language"
        const val EXTRA_ISSUE_TITLE = "issue_title"
        const val EXTRA_ISSUE_CID = "issue_cid"
        const val EXTRA_ISSUE_SERVICE = "issue_service_name"
        const val EXTRA_ISSUE_DATE = "issue_date"
        const val EXTRA_ISSUE_BACK_PAGEVIEW = "issue_back_pageview"
        const val EXTRA_SHARED_OBJECT_KEY = "shared_object_key"
    }

    /**
     * Holds PremiumLanding parameters
     */
    object PremiumLandingParams {
        const val EXTRA_PRODUCT_ID = "product_id"
        /**
         * "newspaper_info" differs only in case from PremiumConfirmationParams.NEWSPAPER_INFO's
         * "NEWSPAPER_INFO", so the two are separate entries.
         */
        const val EXTRA_NEWSPAPER_INFO = "newspaper_info"
        const val EXTRA_IS_LONG = "is_long"
        const val EXTRA_PROCESS_AFTER_SIGN_IN = "process_after_sign_in"
    }
}
