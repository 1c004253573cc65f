/*
 * Holds a third flat table of named int values as mutable public static fields of an abstract
 * holder, with no methods. Values rise strictly in declaration order from 2131230858 to
 * 2131231642, all distinct and all above the largest values of ColorRes2 and DimenRes2. Several
 * names here also occur in ColorRes2 with different numbers, so the holder class named in a
 * reference decides which value a caller reads.
 */
package ch.welvalia;

/**
 * The fields are not final, so they are read at run time and are unusable as switch case labels or
 * annotation arguments. Being abstract, the class itself cannot be instantiated.
 */
public abstract class DrawableRes2 {
	/**
	 * The first value is 2131230858, and the next field jumps 38 to 2131230896; related names do
	 * not sit at fixed offsets from each other.
	 */
	public static int ad_placeholder_background = 2131230858;
	public static int background_circular = 2131230896;
	public static int background_menu_connect_btn = 2131230899;
	public static int background_menu_connect_subscriber = 2131230900;
	public static int background_podcast_gradient = 2131230901;
	public static int background_podcast_show_more = 2131230902;
	public static int bookmark_offline = 2131230919;
	public static int bottom_navigation_color = 2131230924;
	/**
	 * Same name as ColorRes2.button_background, but this field holds 2131230935 rather than
	 * 2131099747.
	 */
	public static int button_background = 2131230935;
	public static int button_video_background = 2131230938;
	public static int code_background = 2131230952;
	public static int detail_sponsor_infobox_background = 2131231029;
	public static int extended_summary_background = 2131231066;
	public static int foreground_podcast_image = 2131231073;
	public static int foreground_podcast_show_more = 2131231074;
	public static int gallery_panel_background = 2131231077;
	public static int gallery_title_bottom_background = 2131231078;
	public static int gallery_title_top_background = 2131231079;
	/**
	 * The plain, dark and light back-arrow fields take the consecutive values 2131231112,
	 * 2131231113 and 2131231114, but no rule in the code ties a variant suffix to an offset.
	 */
	public static int ic_action_back = 2131231112;
	public static int ic_action_back_dark = 2131231113;
	public static int ic_action_back_light = 2131231114;
	public static int ic_action_close = 2131231115;
	public static int ic_action_close_light = 2131231116;
	public static int ic_action_share = 2131231117;
	public static int ic_action_share_light = 2131231118;
	public static int ic_action_share_multimedia = 2131231119;
	public static int ic_action_share_toolbar = 2131231120;
	public static int ic_action_share_toolbar_dark = 2131231121;
	public static int ic_arrow_down = 2131231131;
	public static int ic_arrow_right = 2131231134;
	public static int ic_arrow_up = 2131231135;
	public static int ic_article_audio = 2131231137;
	public static int ic_article_dark = 2131231138;
	public static int ic_bookmark = 2131231146;
	public static int ic_bookmark_bottom = 2131231148;
	public static int ic_bookmark_delete = 2131231149;
	public static int ic_bookmark_filled = 2131231150;
	public static int ic_bookmark_share = 2131231151;
	public static int ic_bookmarks_empty = 2131231152;
	public static int ic_chappate = 2131231169;
	public static int ic_chevron_right = 2131231178;
	public static int ic_citation = 2131231180;
	public static int ic_clock = 2131231183;
	public static int ic_definition = 2131231198;
	public static int ic_disconnected = 2131231202;
	public static int ic_dossiers = 2131231203;
	public static int ic_dossiers_dark = 2131231204;
	public static int ic_drawer = 2131231211;
	public static int ic_e_paper = 2131231216;
	public static int ic_follow_background = 2131231227;
	public static int ic_follow_button_add_copy = 2131231229;
	public static int ic_home = 2131231243;
	public static int ic_info = 2131231249;
	public static int ic_launcher_background = 2131231254;
	public static int ic_launcher_foreground = 2131231255;
	public static int ic_launcher_monochrome = 2131231256;
	public static int ic_welvalia_icon = 2131231257;
	public static int ic_welvalia_icon_light = 2131231258;
	public static int ic_welvalia_icon_light_small = 2131231259;
	public static int ic_list_item_dot = 2131231262;
	public static int ic_logo = 2131231266;
	public static int ic_logo_lt_check = 2131231268;
	public static int ic_logo_t = 2131231269;
	public static int ic_mail = 2131231275;
	public static int ic_menu_bookmark = 2131231278;
	public static int ic_menu_bookmark_disabled = 2131231279;
	public static int ic_menu_bottom = 2131231280;
	public static int ic_pdf = 2131231311;
	public static int ic_photo = 2131231313;
	public static int ic_photo_dark = 2131231314;
	public static int ic_play = 2131231315;
	public static int ic_podcast = 2131231325;
	public static int ic_podcast_dark = 2131231326;
	public static int ic_search = 2131231339;
	public static int ic_searchpage_logo = 2131231342;
	public static int ic_settings = 2131231343;
	public static int ic_settings_menu_e_paper = 2131231345;
	public static int ic_settings_menu_e_paper_disabled = 2131231346;
	public static int ic_settings_menu_logout = 2131231347;
	public static int ic_settings_menu_subscription = 2131231348;
	public static int ic_settings_menu_subscription_disabled = 2131231349;
	public static int ic_social_facebook = 2131231356;
	public static int ic_social_instagram = 2131231357;
	public static int ic_social_linkedin = 2131231358;
	public static int ic_social_twitter = 2131231359;
	public static int ic_social_youtube = 2131231360;
	public static int ic_sponsor_info = 2131231365;
	public static int ic_sponsor_info_commercial = 2131231366;
	public static int ic_stat_onesignal_default = 2131231368;
	public static int ic_summary_abstract = 2131231371;
	public static int ic_summary_transparency = 2131231372;
	public static int ic_time_to_read = 2131231375;
	/**
	 * The base field holds 2131231376. The fields with suffixes 2, 4, 6 and 8 follow at 2131231377
	 * to 2131231380, so suffix n sits at the base plus n/2 only because of the declared numbers.
	 * The dark variant comes next at 2131231381.
	 */
	public static int ic_tittle_paid_icon = 2131231376;
	public static int ic_tittle_paid_icon_2 = 2131231377;
	public static int ic_tittle_paid_icon_4 = 2131231378;
	public static int ic_tittle_paid_icon_6 = 2131231379;
	public static int ic_tittle_paid_icon_8 = 2131231380;
	public static int ic_tittle_paid_icon_dark = 2131231381;
	public static int ic_user = 2131231387;
	public static int ic_video = 2131231389;
	public static int ic_video_dark = 2131231390;
	public static int ic_x = 2131231396;
	public static int image_bookmarks_empty = 2131231401;
	public static int list_header_icon = 2131231419;
	public static int list_header_icon_dark = 2131231420;
	/**
	 * The same pattern recurs: the base is 2131231422 and suffixes 2, 4, 6 and 8 take 2131231423
	 * to 2131231426.
	 */
	public static int live_indicator_icon = 2131231422;
	public static int live_indicator_icon_2 = 2131231423;
	public static int live_indicator_icon_4 = 2131231424;
	public static int live_indicator_icon_6 = 2131231425;
	public static int live_indicator_icon_8 = 2131231426;
	public static int login_background = 2131231431;
	public static int logo = 2131231432;
	public static int logo_image_placeholder = 2131231434;
	public static int lt_image_placeholder = 2131231440;
	public static int lt_image_placeholder_dark = 2131231441;
	public static int menu_item_right_text_background = 2131231466;
	/**
	 * The values jump from 2131231466 (menu_item_right_text_background) to 2131231547 here, a gap
	 * of 81 and the widest in this table.
	 */
	public static int oem_logo_toolbar = 2131231547;
	public static int related_mask_left = 2131231598;
	public static int related_mask_right = 2131231599;
	public static int search_background = 2131231610;
	public static int search_shadow = 2131231619;
	public static int splash_image_background = 2131231629;
	public static int sponsor_button_background = 2131231631;
	public static int sponsor_text_background = 2131231632;
	public static int sponsor_text_background_commercial = 2131231633;
	public static int subscribe_background = 2131231635;
	/**
	 * The last four fields are consecutive, from 2131231639 to 2131231642. That end value is 784
	 * above the first field, while only 130 fields are declared across the span.
	 */
	public static int text_select_handle_left_material = 2131231639;
	public static int text_select_handle_left_mtrl_alpha = 2131231640;
	public static int text_select_handle_right_material = 2131231641;
	public static int text_select_handle_right_mtrl_alpha = 2131231642;
}
