/*
 * Gathers named int values as public static fields of one abstract holder, so any code reads them
 * by class and field name without an instance. The fields are not final, so they are not
 * compile-time constants: each read fetches the current field value at run time instead of a copy
 * baked into the caller, none can serve as a switch case label, and an assignment anywhere changes
 * what every later read sees. Declarations run in character-code order of their names, which need
 * not match the order of the values.
 */
package ch.welvalia;

/**
 * Being abstract, the class cannot be created with new, but it is not final, so a subclass can
 * still be declared. No two fields here share a value, so a value maps back to at most one name
 * while no field is reassigned.
 */
public abstract class StringResourceIds {
	/**
	 * The fifteen names from here through ACCESSIBILITY_Youtube take consecutive values,
	 * 2132017152 to 2132017166, one apart each.
	 */
	public static int ACCESSIBILITY_AddToFavourites = 2132017152;
	public static int ACCESSIBILITY_Back = 2132017153;
	public static int ACCESSIBILITY_Close = 2132017154;
	public static int ACCESSIBILITY_Facebook = 2132017155;
	public static int ACCESSIBILITY_ForSubscribers = 2132017156;
	public static int ACCESSIBILITY_Instagram = 2132017157;
	public static int ACCESSIBILITY_LeftMenu = 2132017158;
	public static int ACCESSIBILITY_Linkedin = 2132017159;
	public static int ACCESSIBILITY_Listen = 2132017160;
	public static int ACCESSIBILITY_RemoveFromFavourites = 2132017161;
	public static int ACCESSIBILITY_RightMenu = 2132017162;
	public static int ACCESSIBILITY_Search = 2132017163;
	public static int ACCESSIBILITY_Share = 2132017164;
	public static int ACCESSIBILITY_Twitter = 2132017165;
	public static int ACCESSIBILITY_Youtube = 2132017166;
	/**
	 * The six ACCOUNT_DELETION names continue without a gap from the block above, 2132017167
	 * through 2132017172.
	 */
	public static int ACCOUNT_DELETION_ALERT_Accept = 2132017167;
	public static int ACCOUNT_DELETION_ALERT_Cancel = 2132017168;
	public static int ACCOUNT_DELETION_ALERT_Description = 2132017169;
	public static int ACCOUNT_DELETION_ALERT_Title = 2132017170;
	public static int ACCOUNT_DELETION_EmailBody = 2132017171;
	public static int ACCOUNT_DELETION_EmailSubject = 2132017172;
	/**
	 * Sorting is by character code, so lowercase aatr_caption follows the uppercase names; its
	 * value 2132017175 skips 2132017173 and 2132017174, so neighbouring values cannot be assumed
	 * to sit one apart.
	 */
	public static int aatr_caption = 2132017175;
	/**
	 * The three alert_login_without_subscription_ names share their prefix and take consecutive
	 * values 2132017227 to 2132017229.
	 */
	public static int alert_login_without_subscription_accept = 2132017227;
	public static int alert_login_without_subscription_cancel = 2132017228;
	public static int alert_login_without_subscription_message = 2132017229;
	public static int app_name = 2132017254;
	/**
	 * This value, 2132017262, leaves 2132017263 unused before the next article_ name, which starts
	 * a consecutive run from 2132017264 to 2132017269.
	 */
	public static int article_hashsymbol_in_hashtag_enable = 2132017262;
	public static int article_online_show_byline = 2132017264;
	public static int article_show_bookmark_section = 2132017265;
	public static int article_show_long_tap_menu_for_empty_article = 2132017266;
	public static int article_toolbar_copy_enable = 2132017267;
	public static int article_toolbar_listen_button_enable = 2132017268;
	public static int article_toolbar_pageview_button_enable = 2132017269;
	public static int asset_statements = 2132017271;
	public static int author_details_mail = 2132017276;
	public static int author_details_publications = 2132017277;
	/**
	 * Values jump here from 2132017277 to 2132017341; the twelve bookmark_ names then run
	 * consecutively to 2132017352.
	 */
	public static int bookmark_added = 2132017341;
	public static int bookmark_description = 2132017342;
	public static int bookmark_empty = 2132017343;
	public static int bookmark_header = 2132017344;
	public static int bookmark_no_account__button = 2132017345;
	public static int bookmark_no_account__text_button_no_sub = 2132017346;
	public static int bookmark_no_account__text_button_sub = 2132017347;
	public static int bookmark_no_account__text_button_suffix = 2132017348;
	public static int bookmark_no_account__title = 2132017349;
	public static int bookmark_offline_info_text = 2132017350;
	public static int bookmark_removed = 2132017351;
	public static int bookmark_section = 2132017352;
	/**
	 * The bookmarks_ group starts at 2132017355, leaving 2132017353 and 2132017354 unused by any
	 * name here.
	 */
	public static int bookmarks_dialog_enabled = 2132017355;
	public static int bookmarks_disabled_ok = 2132017356;
	public static int bookmarks_disabled_title = 2132017357;
	public static int bookmarks_enabled = 2132017358;
	public static int bookmarks_pagesets_enabled = 2132017359;
	public static int button_retry = 2132017511;
	public static int button_watch_video = 2132017512;
	public static int com_auth0_client_id = 2132017559;
	public static int com_auth0_domain = 2132017560;
	/**
	 * Declared after two names with larger values, 2132017559 and 2132017560, because its name
	 * sorts after theirs; code that depends on declaration order matching numeric order breaks
	 * here.
	 */
	public static int com_google_firebase_crashlytics_mapping_file_id = 2132017557;
	/**
	 * comments_enabled sorts after every com_ name because the underscore, code 95, comes before
	 * the letter m, code 109.
	 */
	public static int comments_enabled = 2132017602;
	/**
	 * The seven content_type_ values run consecutively from 2132017629 to 2132017635.
	 */
	public static int content_type_article = 2132017629;
	public static int content_type_audio = 2132017630;
	public static int content_type_dossier = 2132017631;
	public static int content_type_external = 2132017632;
	public static int content_type_gallery = 2132017633;
	public static int content_type_podcast = 2132017634;
	public static int content_type_video = 2132017635;
	public static int create_account_button_text = 2132017658;
	public static int create_account_info_text_bold = 2132017659;
	public static int create_account_info_text_normal = 2132017660;
	public static int create_account_thanks_text = 2132017661;
	public static int create_account_title_text = 2132017662;
	public static int customer_service = 2132017678;
	public static int date_time_separator = 2132017684;
	public static int default_app_panel = 2132017688;
	public static int default_web_client_id = 2132017696;
	public static int definition_source = 2132017698;
	public static int definition_title = 2132017699;
	public static int detail_date = 2132017710;
	public static int detail_image_ratio = 2132017711;
	/**
	 * Values jump from 2132017711 to 2132017945 between neighbouring names, a gap of 234.
	 */
	public static int enable_google_analytics_web_id = 2132017945;
	public static int enable_piano_signin = 2132017948;
	public static int enable_print_subscriptions = 2132017949;
	public static int enable_social_signin = 2132017951;
	public static int error_description = 2132017976;
	public static int error_email_app_not_found = 2132017980;
	public static int error_link_invalid = 2132018007;
	public static int error_title = 2132018033;
	public static int extended_summary_abstract_title_big = 2132018047;
	public static int extended_summary_paywall_title_prefix = 2132018048;
	public static int extended_summary_paywall_title_suffix = 2132018049;
	public static int extended_summary_transparency_title_big = 2132018050;
	public static int facebook_app_id = 2132018054;
	public static int facebook_app_secret = 2132018055;
	public static int facebook_url = 2132018056;
	public static int fair_usage = 2132018057;
	public static int favourites_enabled = 2132018061;
	public static int firebase_database_url = 2132018074;
	public static int force_tts_langugage = 2132018095;
	public static int gcm_defaultSenderId = 2132018113;
	public static int gigya_app_id = 2132018146;
	public static int gigya_enabled = 2132018147;
	public static int google_api_key = 2132018171;
	public static int google_app_id = 2132018172;
	public static int google_crash_reporting_api_key = 2132018173;
	public static int google_storage_bucket = 2132018177;
	public static int hide_register = 2132018186;
	public static int hide_sharing = 2132018187;
	public static int home_collection_id = 2132018191;
	public static int home_collection_name = 2132018192;
	public static int infobox_more_info = 2132018251;
	public static int instagram_url = 2132018255;
	public static int is_free_app = 2132018263;
	public static int janrain_app_id = 2132018275;
	public static int janrain_enabled = 2132018276;
	public static int janrain_token_url = 2132018277;
	public static int lifestyle_big_image_dimension_ratio = 2132018302;
	public static int lifestyle_image_dimension_ratio = 2132018303;
	public static int list_kicker_name = 2132018306;
	public static int login_cannot_find_browser = 2132018328;
	public static int login_required_dialog_link_prefix = 2132018330;
	public static int login_required_dialog_link_suffix = 2132018331;
	public static int login_required_dialog_log_in = 2132018332;
	public static int login_required_dialog_sign_up = 2132018333;
	public static int login_required_dialog_title = 2132018334;
	public static int mandatory_authentication = 2132018419;
	/**
	 * The menu_ block spans 2132018456 to 2132018483 but skips 2132018459 and 2132018464 to
	 * 2132018466, so no menu_ value can be derived from another by a fixed offset.
	 */
	public static int menu_bookmark = 2132018456;
	public static int menu_connect_title = 2132018457;
	public static int menu_contact = 2132018458;
	public static int menu_data_protection = 2132018460;
	public static int menu_delete_my_account = 2132018461;
	public static int menu_faq = 2132018462;
	public static int menu_imprint = 2132018463;
	public static int menu_item_right_text = 2132018467;
	public static int menu_login_button_text = 2132018468;
	public static int menu_login_title = 2132018469;
	public static int menu_page_bookmark = 2132018470;
	public static int menu_page_custom = 2132018471;
	public static int menu_page_e_paper = 2132018472;
	public static int menu_page_main = 2132018473;
	public static int menu_page_menu = 2132018474;
	public static int menu_pdf = 2132018475;
	public static int menu_privacy_settings = 2132018476;
	public static int menu_privileges = 2132018477;
	public static int menu_register_button_text = 2132018478;
	public static int menu_sign_in = 2132018479;
	public static int menu_sign_out = 2132018480;
	public static int menu_subscription = 2132018481;
	public static int menu_subscription_button_text = 2132018482;
	public static int menu_welcome = 2132018483;
	public static int modification = 2132018492;
	public static int new_content_description_text = 2132018606;
	public static int new_content_title_text = 2132018607;
	public static int newsfeed_api = 2132018621;
	public static int newspaper_details_label = 2132018632;
	public static int newspaper_navigation_panel_enabled = 2132018635;
	/**
	 * Past this point most names sit alone between gaps, such as 2132018805 here after 2132018635,
	 * so each value has to be read from its own field.
	 */
	public static int password_recovery_url = 2132018805;
	public static int podcast_show_more = 2132018857;
	public static int pref_feedback_email = 2132018890;
	public static int priv_sort_cids = 2132018944;
	public static int privacy_policy_url = 2132018948;
	public static int project_id = 2132018961;
	public static int publication = 2132018964;
	public static int publisher_channel_id = 2132018975;
	public static int publisher_push_topic_id = 2132018976;
	public static int purchase_advice_expiration_period = 2132018979;
	public static int radio_support = 2132018990;
	public static int registration_url = 2132019027;
	public static int sample_issues_cids = 2132019076;
	public static int save = 2132019077;
	public static int sdk_exit_button_text = 2132019088;
	public static int search = 2132019090;
	public static int search_empty = 2132019092;
	public static int search_results = 2132019100;
	public static int service_name = 2132019118;
	/**
	 * The settings_ values ascend in listed order but with uneven spacing, 2132019143 and
	 * 2132019144 then 2132019147 and 2132019153.
	 */
	public static int settings_autocleanup_default = 2132019143;
	public static int settings_background_updates_enable = 2132019144;
	public static int settings_data_storage_path_enable = 2132019147;
	public static int settings_fullscreen_highlights_enable = 2132019153;
	public static int settings_info_enable = 2132019158;
	public static int settings_postpone_sleep_enable = 2132019164;
	public static int settings_single_tap_zoom_default = 2132019169;
	public static int settings_smart_zoom_enable = 2132019170;
	public static int settings_tips_enable = 2132019172;
	public static int share = 2132019174;
	public static int show_favorites = 2132019181;
	public static int show_free_icon = 2132019182;
	public static int show_login_in_splash = 2132019190;
	public static int show_related_articles = 2132019196;
	public static int single_title_mode = 2132019217;
	public static int smart_edition_name = 2132019220;
	public static int smart_flow_default = 2132019222;
	public static int smart_flow_enabled = 2132019223;
	public static int terms_of_use_url = 2132019291;
	public static int translate_enabled = 2132019341;
	/**
	 * The twitter_ names take 2132019380, 2132019381 and then 2132019383, skipping one value.
	 */
	public static int twitter_app_id = 2132019380;
	public static int twitter_app_secret = 2132019381;
	public static int twitter_url = 2132019383;
	public static int vote_enabled = 2132019423;
	public static int web_registration = 2132019428;
	public static int web_update_account_url = 2132019430;
	public static int web_update_subscription_url = 2132019431;
	/**
	 * The largest value in the class, 2132019456, lies 15464191 below Integer.MAX_VALUE
	 * (2147483647), so adding two of these ints overflows to a negative number.
	 */
	public static int youtube_url = 2132019456;
}
