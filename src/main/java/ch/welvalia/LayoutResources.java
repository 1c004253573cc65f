/*
 * Copies each layout resource value from R.layout in the same package into a public static int
 * field of the same name, on an abstract holder that is used only through its static members. The
 * fields are non-final, so the compiler does not inline reads, and code may reassign them at run
 * time; doing so leaves R.layout untouched and affects only later readers of the field. These
 * values identify layouts for inflation. They are a different resource type from the view ids in
 * IdResources, even where the names coincide, as with divider, divider_vertical and
 * drawer_settings.
 */
package ch.welvalia;

/**
 * Layout resource values.
 */
public abstract class LayoutResources {
    /**
     * Every field is assigned from the R.layout entry of the same name during class
     * initialization, in textual order; if an entry is removed from R.layout, this class fails to
     * compile.
     */
    public static int activity_author = R.layout.activity_author;
    public static int activity_detail = R.layout.activity_detail;
    public static int activity_gallery = R.layout.activity_gallery;
    public static int activity_main = R.layout.activity_main;
    public static int activity_subcategory = R.layout.activity_subcategory;
    public static int activity_webview = R.layout.activity_webview;
    /**
     * Author fields come in big and small variants; each holds its own layout value, and choosing
     * between them is left to the caller.
     */
    public static int author_article_title = R.layout.author_article_title;
    public static int author_related_container = R.layout.author_related_container;
    public static int author_related_item_big = R.layout.author_related_item_big;
    public static int author_related_item_small = R.layout.author_related_item_small;
    public static int create_account_dialog_fragment = R.layout.create_account_dialog_fragment;
    /**
     * The detail_ fields each copy a separate layout value and share no state, so one can be
     * removed or renamed without affecting the others here.
     */
    public static int detail_code = R.layout.detail_code;
    public static int detail_definition = R.layout.detail_definition;
    public static int detail_extended_summary = R.layout.detail_extended_summary;
    public static int detail_extended_summary_abstract_header = R.layout.detail_extended_summary_abstract_header;
    public static int detail_extended_summary_paywall = R.layout.detail_extended_summary_paywall;
    public static int detail_extended_summary_transparency_header = R.layout.detail_extended_summary_transparency_header;
    /**
     * detail_heading_0 through detail_heading_7 are eight separate fields; the digit is only part
     * of the name, and this class offers no lookup from a level number to a field, so callers must
     * name the field directly.
     */
    public static int detail_heading_0 = R.layout.detail_heading_0;
    public static int detail_heading_1 = R.layout.detail_heading_1;
    public static int detail_heading_2 = R.layout.detail_heading_2;
    public static int detail_heading_3 = R.layout.detail_heading_3;
    public static int detail_heading_4 = R.layout.detail_heading_4;
    public static int detail_heading_5 = R.layout.detail_heading_5;
    public static int detail_heading_6 = R.layout.detail_heading_6;
    public static int detail_heading_7 = R.layout.detail_heading_7;
    public static int detail_horizontal_rule = R.layout.detail_horizontal_rule;
    public static int detail_image = R.layout.detail_image;
    public static int detail_image_surrounded_by_text = R.layout.detail_image_surrounded_by_text;
    /**
     * The six detail_infobox_ fields (body, center, left, listitem, paragraph, right) are
     * independent values that no code here combines or relates.
     */
    public static int detail_infobox_body = R.layout.detail_infobox_body;
    public static int detail_infobox_center = R.layout.detail_infobox_center;
    public static int detail_infobox_left = R.layout.detail_infobox_left;
    public static int detail_infobox_listitem = R.layout.detail_infobox_listitem;
    public static int detail_infobox_paragraph = R.layout.detail_infobox_paragraph;
    public static int detail_infobox_right = R.layout.detail_infobox_right;
    public static int detail_list_item = R.layout.detail_list_item;
    public static int detail_list_item_paragraph = R.layout.detail_list_item_paragraph;
    public static int detail_note = R.layout.detail_note;
    public static int detail_ordered_list_item = R.layout.detail_ordered_list_item;
    public static int detail_paragraph = R.layout.detail_paragraph;
    public static int detail_quote = R.layout.detail_quote;
    public static int detail_readmore = R.layout.detail_readmore;
    public static int detail_related_container = R.layout.detail_related_container;
    public static int detail_related_container_slider = R.layout.detail_related_container_slider;
    public static int detail_related_item_big = R.layout.detail_related_item_big;
    public static int detail_related_item_small = R.layout.detail_related_item_small;
    public static int detail_related_title = R.layout.detail_related_title;
    public static int detail_sponsor_infobox = R.layout.detail_sponsor_infobox;
    public static int detail_webview = R.layout.detail_webview;
    public static int dialog_login_required = R.layout.dialog_login_required;
    /**
     * divider and divider_vertical here are R.layout values; their namesakes in IdResources are
     * R.id values, and passing one where the other is expected compiles but refers to a different
     * resource.
     */
    public static int divider = R.layout.divider;
    public static int divider_vertical = R.layout.divider_vertical;
    /**
     * drawer_settings is likewise a layout value here, distinct from the view id of the same name
     * in IdResources.
     */
    public static int drawer_settings = R.layout.drawer_settings;
    public static int fragment_bookmarks = R.layout.fragment_bookmarks;
    public static int fragment_detail = R.layout.fragment_detail;
    public static int fragment_detail_webview = R.layout.fragment_detail_webview;
    public static int fragment_gallery = R.layout.fragment_gallery;
    public static int fragment_list = R.layout.fragment_list;
    public static int fragment_menu = R.layout.fragment_menu;
    public static int fragment_search_lt = R.layout.fragment_search_lt;
    public static int item_bookmark_offline_info = R.layout.item_bookmark_offline_info;
    public static int item_detail_author = R.layout.item_detail_author;
    /**
     * The item_menu_ fields are separate layout values; nothing here maps a menu entry kind to a
     * layout, so that choice happens wherever these fields are read.
     */
    public static int item_menu = R.layout.item_menu;
    public static int item_menu_abonne = R.layout.item_menu_abonne;
    public static int item_menu_category = R.layout.item_menu_category;
    public static int item_menu_connect = R.layout.item_menu_connect;
    public static int item_menu_delete_account = R.layout.item_menu_delete_account;
    public static int item_menu_divider = R.layout.item_menu_divider;
    public static int item_menu_icon_and_text = R.layout.item_menu_icon_and_text;
    public static int item_menu_link = R.layout.item_menu_link;
    public static int item_menu_login = R.layout.item_menu_login;
    public static int item_menu_profile = R.layout.item_menu_profile;
    public static int item_menu_spacer = R.layout.item_menu_spacer;
    public static int item_menu_subscribe = R.layout.item_menu_subscribe;
    public static int layout_author_details = R.layout.layout_author_details;
    public static int layout_author_toolbar = R.layout.layout_author_toolbar;
    public static int layout_bookmark_empty = R.layout.layout_bookmark_empty;
    public static int layout_bookmark_no_account = R.layout.layout_bookmark_no_account;
    public static int layout_detail_toolbar = R.layout.layout_detail_toolbar;
    /**
     * The dialog and plain variants, and the simple and full variants, of the error view give four
     * separate layout values.
     */
    public static int layout_dialog_error_simple_view = R.layout.layout_dialog_error_simple_view;
    public static int layout_dialog_error_view = R.layout.layout_dialog_error_view;
    public static int layout_error_simple_view = R.layout.layout_error_simple_view;
    public static int layout_error_view = R.layout.layout_error_view;
    public static int layout_main_toolbar = R.layout.layout_main_toolbar;
    public static int layout_progress_view = R.layout.layout_progress_view;
    public static int layout_search_toolbar = R.layout.layout_search_toolbar;
    public static int layout_subcategory_toolbar = R.layout.layout_subcategory_toolbar;
    public static int list_item_ad = R.layout.list_item_ad;
    /**
     * list_item_chappate and list_item_chappatte_tablet are spelled differently, and each spelling
     * matches its own R.layout entry.
     */
    public static int list_item_chappate = R.layout.list_item_chappate;
    public static int list_item_chappatte_tablet = R.layout.list_item_chappatte_tablet;
    /**
     * Many list item layouts come in one-column and _two_columns pairs; each member of a pair is
     * an independent value, and nothing here selects between them by column count.
     */
    public static int list_item_dark_one_column = R.layout.list_item_dark_one_column;
    public static int list_item_dark_two_columns = R.layout.list_item_dark_two_columns;
    public static int list_item_dossier_big = R.layout.list_item_dossier_big;
    public static int list_item_header_card = R.layout.list_item_header_card;
    public static int list_item_header_media = R.layout.list_item_header_media;
    public static int list_item_header_media_dark = R.layout.list_item_header_media_dark;
    public static int list_item_header_normal = R.layout.list_item_header_normal;
    public static int list_item_lifestyle_big = R.layout.list_item_lifestyle_big;
    public static int list_item_lifestyle_bookmark = R.layout.list_item_lifestyle_bookmark;
    public static int list_item_lifestyle_card = R.layout.list_item_lifestyle_card;
    public static int list_item_lifestyle_card_two_columns = R.layout.list_item_lifestyle_card_two_columns;
    public static int list_item_lifestyle_en_continu = R.layout.list_item_lifestyle_en_continu;
    public static int list_item_lifestyle_normal = R.layout.list_item_lifestyle_normal;
    public static int list_item_lifestyle_normal_dark = R.layout.list_item_lifestyle_normal_dark;
    public static int list_item_lifestyle_normal_region = R.layout.list_item_lifestyle_normal_region;
    public static int list_item_lifestyle_normal_region_two_columns = R.layout.list_item_lifestyle_normal_region_two_columns;
    public static int list_item_lifestyle_normal_two_columns = R.layout.list_item_lifestyle_normal_two_columns;
    public static int list_item_lifestyle_xxl = R.layout.list_item_lifestyle_xxl;
    public static int list_item_media_big = R.layout.list_item_media_big;
    public static int list_item_media_normal = R.layout.list_item_media_normal;
    public static int list_item_new_content_separator = R.layout.list_item_new_content_separator;
    /**
     * The list_item_normal variants (dark, kicker, no_image, left_line, region and their
     * two-column forms) are all distinct values that differ only by name suffix.
     */
    public static int list_item_normal = R.layout.list_item_normal;
    public static int list_item_normal_dark = R.layout.list_item_normal_dark;
    public static int list_item_normal_kicker = R.layout.list_item_normal_kicker;
    public static int list_item_normal_kicker_two_columns = R.layout.list_item_normal_kicker_two_columns;
    public static int list_item_normal_no_image = R.layout.list_item_normal_no_image;
    public static int list_item_normal_no_image_left_line = R.layout.list_item_normal_no_image_left_line;
    public static int list_item_normal_no_image_left_line_two_columns = R.layout.list_item_normal_no_image_left_line_two_columns;
    public static int list_item_normal_no_image_two_columns = R.layout.list_item_normal_no_image_two_columns;
    public static int list_item_normal_region = R.layout.list_item_normal_region;
    public static int list_item_normal_region_two_columns = R.layout.list_item_normal_region_two_columns;
    public static int list_item_normal_two_columns = R.layout.list_item_normal_two_columns;
    /**
     * The four podcast list item fields are independent layout values with no shared state.
     */
    public static int list_item_podcast_custom = R.layout.list_item_podcast_custom;
    public static int list_item_podcast_dossier = R.layout.list_item_podcast_dossier;
    public static int list_item_podcast_show_more = R.layout.list_item_podcast_show_more;
    public static int list_item_podcast_single = R.layout.list_item_podcast_single;
    public static int list_item_search = R.layout.list_item_search;
    public static int list_item_subcategory_small = R.layout.list_item_subcategory_small;
    public static int list_item_video_list = R.layout.list_item_video_list;
    public static int list_item_video_magazine = R.layout.list_item_video_magazine;
    public static int list_item_webview = R.layout.list_item_webview;
    /**
     * The last fields, for a snackbar, a dialog and small views, are plain ints like the rest,
     * with no validation, so a wrong value shows up only when it is used.
     */
    public static int snackbar_bookmark = R.layout.snackbar_bookmark;
    public static int subscribe_dialog = R.layout.subscribe_dialog;
    public static int view_ad = R.layout.view_ad;
    public static int view_sponsor = R.layout.view_sponsor;
    public static int view_type_text_icon = R.layout.view_type_text_icon;

}
