/*
 * Holds a flat table of named int values, one public static field per name and no methods, so
 * other code reads each value directly as ColorRes2.name. The values rise strictly in declaration
 * order, from 2131099648 up to 2131100980, which also makes every value in the table distinct. No
 * initializer refers to another field, so the textual order in which they run does not matter, and
 * the first read of any one field initializes the whole class at once.
 */
package ch.welvalia;

/**
 * Because it is abstract, the class itself cannot be instantiated and only holds its static
 * fields. None of the fields is final, so each is a variable rather than a compile-time constant.
 * Code in other classes reads the current value at run time rather than a copy fixed when it was
 * compiled. The fields cannot appear as switch case labels or annotation arguments. An assignment
 * made anywhere changes the value that every reader in the same class loader sees.
 */
public abstract class ColorRes2 {
	/**
	 * The first three values are consecutive (2131099648, 2131099649, 2131099650), but the next
	 * field jumps to 2131099684, a gap of 34. Callers must therefore not derive one value from
	 * another by adding an offset.
	 */
	public static int aat_container_background = 2131099648;
	public static int aat_placeholder_border_color = 2131099649;
	public static int aat_title_text_color = 2131099650;
	public static int article_image_info_text_color = 2131099684;
	public static int author_button_accent = 2131099687;
	public static int author_text_color = 2131099688;
	public static int author_title_divider_color = 2131099689;
	/**
	 * Even a run of related names skips numbers: bookmark_card_background through
	 * bookmark_offline_info_background_color take 2131099724 to 2131099728, then
	 * bookmarks_background is 2131099730, leaving 2131099729 unused in this table.
	 */
	public static int bookmark_card_background = 2131099724;
	public static int bookmark_card_text_color = 2131099725;
	public static int bookmark_card_title_text_color = 2131099726;
	public static int bookmark_empty_text_color = 2131099727;
	public static int bookmark_offline_info_background_color = 2131099728;
	public static int bookmarks_background = 2131099730;
	public static int bottom_menu_selected_color = 2131099732;
	public static int bottom_menu_unselected_color = 2131099733;
	public static int brown_grey = 2131099742;
	/**
	 * DrawableRes2 also declares a field named button_background, holding 2131230935 instead of
	 * the 2131099747 here. The same clash happens for code_background, button_video_background and
	 * sponsor_button_background, so the class prefix in a reference decides which number a caller
	 * gets.
	 */
	public static int button_background = 2131099747;
	public static int button_filled_background = 2131099748;
	public static int button_filled_foreground = 2131099749;
	public static int button_filled_premium_background = 2131099750;
	public static int button_filled_premium_foreground = 2131099751;
	public static int button_outlined_background = 2131099754;
	public static int button_outlined_foreground = 2131099755;
	public static int button_text_color = 2131099756;
	public static int button_text_foreground = 2131099757;
	public static int button_video_background = 2131099758;
	public static int chappate_background_color = 2131099770;
	public static int chappate_text_color = 2131099771;
	public static int chrome_tabs_color = 2131099772;
	public static int code_background = 2131099773;
	public static int code_border = 2131099774;
	public static int code_text_color = 2131099775;
	/**
	 * The fields are laid out in the ASCII order of their names, in which capital letters sort
	 * before the underscore; that is why colorAccent, colorPrimary and colorPrimaryDark come
	 * before color_background_dark, and their values (2131099776, 2131099793, 2131099794,
	 * 2131099800) rise in the same order.
	 */
	public static int colorAccent = 2131099776;
	public static int colorPrimary = 2131099793;
	public static int colorPrimaryDark = 2131099794;
	public static int color_background_dark = 2131099800;
	public static int color_brand = 2131099801;
	public static int color_brand_dark = 2131099802;
	public static int color_button_text_color = 2131099803;
	public static int color_dark_gold = 2131099804;
	public static int color_dark_rose = 2131099805;
	public static int color_gold_premium = 2131099806;
	public static int color_gray = 2131099807;
	public static int color_red_dark = 2131099808;
	public static int color_red_dark_lite = 2131099809;
	public static int color_search = 2131099810;
	public static int color_white = 2131099811;
	public static int create_account_dialog_thanks_text_color = 2131099882;
	public static int create_account_dialog_title_text_color = 2131099883;
	public static int date_color = 2131099884;
	public static int definition_color = 2131099885;
	public static int definition_highlight_color = 2131099886;
	public static int definition_subtitle_color = 2131099887;
	public static int definition_title_color = 2131099888;
	public static int detail_author_top_text_color = 2131099928;
	public static int detail_grey = 2131099929;
	public static int detail_lead_text_color = 2131099930;
	public static int detail_link_color = 2131099931;
	public static int detail_summary_background = 2131099932;
	public static int detail_summary_extended_background = 2131099933;
	public static int detail_summary_extended_frame_background = 2131099934;
	public static int detail_text_color = 2131099935;
	public static int divider_color = 2131099973;
	public static int error_description_color = 2131099977;
	public static int error_description_color_light = 2131099978;
	public static int error_title_color = 2131099979;
	public static int error_title_color_light = 2131099980;
	public static int gallery_background = 2131100002;
	public static int gallery_copyright_color = 2131100003;
	public static int gallery_description_color = 2131100004;
	public static int gallery_position_color = 2131100005;
	public static int gallery_title_color = 2131100006;
	public static int heading_text_color = 2131100056;
	/**
	 * Shares its name with DrawableRes2.ic_sponsor_info, which holds 2131231365, while this field
	 * holds 2131100066.
	 */
	public static int ic_sponsor_info = 2131100066;
	public static int icon_button_filled_background = 2131100067;
	public static int icon_button_filled_foreground = 2131100068;
	public static int icon_button_text_foreground = 2131100069;
	public static int icon_button_text_premium_foreground = 2131100070;
	public static int image_copyright_color = 2131100071;
	public static int infobox_accent = 2131100072;
	public static int infobox_background = 2131100073;
	public static int infobox_paragraph_text_color = 2131100074;
	public static int kicker_list_text_color = 2131100079;
	public static int kicker_text_color = 2131100080;
	public static int lead_lifestyle_text_color = 2131100081;
	public static int lead_text_color = 2131100082;
	public static int lifestyle_card_background_color = 2131100085;
	public static int light = 2131100086;
	/**
	 * light_gray_0 to light_gray_900 take the consecutive values 2131100087 to 2131100097, but
	 * light_gray_800_night sits between 800 and 900. The numeric suffix is therefore no index:
	 * light_gray_100 is light_gray_0 plus 1, yet light_gray_900 is light_gray_800 plus 2.
	 */
	public static int light_gray_0 = 2131100087;
	public static int light_gray_100 = 2131100088;
	public static int light_gray_200 = 2131100089;
	public static int light_gray_300 = 2131100090;
	public static int light_gray_400 = 2131100091;
	public static int light_gray_500 = 2131100092;
	public static int light_gray_600 = 2131100093;
	public static int light_gray_700 = 2131100094;
	public static int light_gray_800 = 2131100095;
	public static int light_gray_800_night = 2131100096;
	public static int light_gray_900 = 2131100097;
	public static int light_grey = 2131100098;
	public static int light_partnership_500 = 2131100099;
	public static int light_partnership_600 = 2131100100;
	public static int light_primary_400 = 2131100101;
	public static int light_primary_500 = 2131100102;
	public static int light_primary_600 = 2131100103;
	public static int light_primary_600_day_night = 2131100104;
	public static int light_secondary_400 = 2131100105;
	public static int light_secondary_500 = 2131100106;
	public static int light_secondary_600 = 2131100107;
	public static int light_sponsor_500 = 2131100108;
	public static int light_sponsor_600 = 2131100109;
	public static int list_author_text_color = 2131100110;
	public static int list_header_divider_color = 2131100111;
	public static int list_header_media_title_color = 2131100112;
	public static int list_header_normal_title_color = 2131100113;
	public static int list_item_lifestyle_big_author_color = 2131100114;
	public static int list_item_lifestyle_big_text_color = 2131100115;
	public static int list_multimedia_default_background = 2131100116;
	public static int list_multimedia_icon_background = 2131100117;
	public static int list_multimedia_lead_color = 2131100118;
	public static int list_multimedia_title_color = 2131100119;
	public static int list_normal_author_text_color = 2131100120;
	public static int list_sticky_background_color = 2131100121;
	public static int list_video_kicker_color = 2131100122;
	public static int list_video_section_video_background_color = 2131100123;
	public static int login_required_dialog_description_color = 2131100125;
	public static int login_required_dialog_title_color = 2131100126;
	/**
	 * The values jump from 2131100126 (login_required_dialog_title_color) to 2131100728 here, a
	 * gap of 602 and the widest step anywhere in this table.
	 */
	public static int menu_background = 2131100728;
	public static int menu_divider_color = 2131100729;
	public static int menu_header_background = 2131100730;
	public static int menu_item_right_text_color = 2131100732;
	public static int menu_item_text_color = 2131100733;
	public static int menu_second_text_color = 2131100744;
	public static int menu_text_color = 2131100745;
	/**
	 * Whatever the name says, this is an ordinary mutable int like every other field here, holding
	 * 2131100812.
	 */
	public static int no_dark_variant_always_black = 2131100812;
	public static int note_date_color = 2131100813;
	public static int note_icon_color = 2131100814;
	public static int note_subtitle_color = 2131100815;
	public static int note_title_color = 2131100816;
	public static int paid_icon_background_color = 2131100830;
	public static int paid_icon_text_color = 2131100831;
	public static int paid_tag_color = 2131100832;
	public static int podcast_background_gradient_end = 2131100833;
	public static int podcast_background_gradient_start = 2131100834;
	public static int podcast_button_text_color = 2131100835;
	public static int podcast_icon_accent = 2131100836;
	public static int premium_100 = 2131100839;
	public static int quote_icon_color = 2131100887;
	public static int quote_text_color = 2131100888;
	public static int related_title_divider_color = 2131100894;
	public static int settings_menu_delete_account_color = 2131100915;
	public static int settings_menu_divider = 2131100916;
	public static int settings_menu_divider_light = 2131100917;
	public static int settings_menu_item_with_icon_abonne_background = 2131100918;
	public static int settings_menu_item_with_icon_disabled = 2131100919;
	public static int settings_menu_login_button_text_color = 2131100920;
	public static int signature_text_color = 2131100923;
	public static int snackbar_background = 2131100924;
	public static int snackbar_text_color = 2131100925;
	public static int sponsor_button_background = 2131100929;
	public static int sponsor_commercial_background = 2131100930;
	public static int sponsor_dark_background = 2131100931;
	public static int sponsor_dark_text_color = 2131100932;
	public static int sponsor_detail_background = 2131100933;
	public static int sponsor_light_background = 2131100934;
	public static int sponsor_light_text_color = 2131100935;
	public static int sponsor_text_color = 2131100936;
	public static int sponsor_text_color_commercial = 2131100937;
	public static int tab_indicator_color = 2131100948;
	public static int tab_layout_background = 2131100950;
	public static int tab_text_color = 2131100951;
	public static int text_color = 2131100954;
	public static int text_highlight_color = 2131100955;
	public static int time_label_color = 2131100957;
	public static int toolbar_background = 2131100958;
	public static int toolbar_background_dark = 2131100959;
	public static int toolbar_dark_title_color = 2131100962;
	public static int toolbar_logo_color = 2131100963;
	public static int toolbar_settings_icon_color = 2131100964;
	public static int toolbar_title_color = 2131100965;
	public static int type_icon_background_color = 2131100972;
	public static int type_icon_text_color = 2131100973;
	public static int vertical_divider_color = 2131100976;
	/**
	 * This is the last and largest value, 2131100980, which is 1332 above the first field. Only
	 * 184 fields share that span, so most numbers inside it do not appear in this table.
	 */
	public static int windowBackground = 2131100980;
}
