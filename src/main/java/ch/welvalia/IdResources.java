/*
 * Copies each view id from the generated R.id class of the same package into a public static int
 * field of the same name, so callers can refer to ids through IdResources instead of R.id. The
 * class is abstract and declares no instance members, so it is used only through its static
 * fields. The fields are not final, so the compiler does not inline them: every read fetches the
 * value stored at class initialization. Any code may overwrite a field at run time, and doing so
 * changes only what later readers of that field see, not R.id itself.
 */
package ch.welvalia;

/**
 * View id resource values.
 */
public abstract class IdResources {
    /**
     * Each field is assigned once, in textual order, when the class is first initialized; reading
     * any one field triggers that initialization for all of them.
     */
    public static int aatPlaceholderText = R.id.aatPlaceholderText;
    public static int aatViewPlaceholderLayout = R.id.aatViewPlaceholderLayout;

    /**
     * The blank lines only group names visually; neighbouring fields share no state, and removing
     * one breaks only the code that reads that name.
     */
    public static int abstract_header = R.id.abstract_header;
    public static int abstract_icon = R.id.abstract_icon;

    /**
     * These are plain int values, so passing the wrong field to a view lookup such as findViewById
     * is not caught by the compiler; the lookup finds a different view or returns null.
     */
    public static int adView = R.id.adView;
    public static int appbar = R.id.appbar;

    /**
     * Numbered twins such as author and author2 copy separate R.id entries and hold their own
     * values, so swapping them changes which view is addressed.
     */
    public static int author = R.id.author;
    public static int author2 = R.id.author2;

    /**
     * Every field name must match an existing R.id entry exactly, or this class fails to compile;
     * renaming an entry in R.id means renaming the right-hand side here as well.
     */
    public static int author_biography = R.id.author_biography;
    public static int author_container = R.id.author_container;
    public static int author_details = R.id.author_details;
    public static int author_email_btn = R.id.author_email_btn;
    public static int author_image = R.id.author_image;
    public static int author_info = R.id.author_info;
    public static int author_name = R.id.author_name;
    public static int author_origin = R.id.author_origin;
    public static int author_publications = R.id.author_publications;
    public static int author_single = R.id.author_single;
    public static int author_x_btn = R.id.author_x_btn;
    public static int authors_images = R.id.authors_images;
    public static int authors_text = R.id.authors_text;
    /**
     * back, back_btn and back_icon are three separate ids, not aliases of one another.
     */
    public static int back = R.id.back;
    public static int back_btn = R.id.back_btn;
    public static int back_icon = R.id.back_icon;
    public static int background_view = R.id.background_view;
    public static int block_container = R.id.block_container;
    public static int bookmark = R.id.bookmark;
    public static int bookmarkIcon = R.id.bookmarkIcon;
    public static int bottom_navigation = R.id.bottom_navigation;
    public static int bottom_panel = R.id.bottom_panel;
    public static int bottom_panel_scroll = R.id.bottom_panel_scroll;
    public static int button = R.id.button;
    public static int cable = R.id.cable;
    public static int caption = R.id.caption;
    public static int card = R.id.card;
    /**
     * close, closeIcon, closeLayout and close_icon differ only in spelling but map to four
     * distinct R.id entries, so the exact spelling chosen decides which view a caller reaches.
     */
    public static int close = R.id.close;
    public static int closeIcon = R.id.closeIcon;
    public static int closeLayout = R.id.closeLayout;
    public static int close_icon = R.id.close_icon;
    public static int code = R.id.code;
    public static int collapsing_views = R.id.collapsing_views;
    public static int connect = R.id.connect;
    public static int container = R.id.container;
    public static int contentContainer = R.id.contentContainer;
    public static int content_fragment = R.id.content_fragment;
    public static int coordinator_layout = R.id.coordinator_layout;
    public static int date = R.id.date;
    public static int date2 = R.id.date2;

    public static int definition_content_container = R.id.definition_content_container;
    public static int deleteAccountContainer = R.id.deleteAccountContainer;
    public static int description = R.id.description;
    public static int dialog_container = R.id.dialog_container;
    /**
     * The five divider fields each map to their own id; divider and divider_vertical also exist in
     * LayoutResources, where the same names hold R.layout values, so the class prefix decides
     * which kind of resource is meant.
     */
    public static int divider = R.id.divider;
    public static int dividerAnchor = R.id.dividerAnchor;
    public static int dividerView = R.id.dividerView;
    public static int divider_shadow = R.id.divider_shadow;
    public static int divider_vertical = R.id.divider_vertical;
    public static int dossier_container = R.id.dossier_container;
    public static int dossier_scroll_view = R.id.dossier_scroll_view;
    public static int drawer_layout = R.id.drawer_layout;
    /**
     * drawer_settings has a namesake in LayoutResources that holds a layout value; an id and a
     * layout value are not interchangeable, because view lookup and layout inflation expect
     * different resource types.
     */
    public static int drawer_settings = R.id.drawer_settings;
    public static int empty_list = R.id.empty_list;
    public static int error_description = R.id.error_description;
    public static int error_title = R.id.error_title;
    public static int error_view = R.id.error_view;
    public static int expand_icon = R.id.expand_icon;

    public static int free_content_container = R.id.free_content_container;
    public static int guideline = R.id.guideline;
    public static int header = R.id.header;
    public static int header_click_area = R.id.header_click_area;
    public static int icon = R.id.icon;
    public static int icon2 = R.id.icon2;
    public static int icon_container = R.id.icon_container;
    public static int image = R.id.image;
    public static int image2 = R.id.image2;
    /**
     * imageContainer and image_container, like image_barrier and imageTextBarrier, are distinct
     * ids despite their similar names; the caller must pick the spelling that matches the R.id
     * entry it wants.
     */
    public static int imageContainer = R.id.imageContainer;
    public static int imageLayout = R.id.imageLayout;
    public static int imageTextBarrier = R.id.imageTextBarrier;
    public static int image_barrier = R.id.image_barrier;
    public static int image_container = R.id.image_container;
    public static int image_info = R.id.image_info;
    public static int image_view = R.id.image_view;
    public static int include = R.id.include;
    public static int info_text = R.id.info_text;
    public static int infobox_accent = R.id.infobox_accent;
    public static int infobox_body = R.id.infobox_body;
    public static int infobox_collapsible = R.id.infobox_collapsible;
    public static int infobox_description = R.id.infobox_description;
    public static int infobox_header = R.id.infobox_header;
    public static int item = R.id.item;
    /**
     * Long names such as this one are copied from R.id exactly as they stand, with no shortening
     * or mapping.
     */
    public static int item_menu_delete_account_view = R.id.item_menu_delete_account_view;
    public static int kicker = R.id.kicker;
    public static int kicker2 = R.id.kicker2;
    public static int kicker_detail = R.id.kicker_detail;
    public static int lead = R.id.lead;
    public static int lead_view = R.id.lead_view;
    public static int left_mask = R.id.left_mask;
    public static int linearLayout = R.id.linearLayout;
    public static int linearLayout2 = R.id.linearLayout2;
    public static int links = R.id.links;
    public static int list_container = R.id.list_container;
    public static int list_empty_info = R.id.list_empty_info;
    public static int list_item = R.id.list_item;
    public static int list_item_container = R.id.list_item_container;
    public static int list_item_index = R.id.list_item_index;
    public static int list_view = R.id.list_view;
    public static int loginButton = R.id.loginButton;
    public static int login_container = R.id.login_container;
    public static int logo = R.id.logo;
    public static int main_container = R.id.main_container;
    public static int main_toolbar = R.id.main_toolbar;
    public static int menu_fragment = R.id.menu_fragment;
    public static int menu_items = R.id.menu_items;
    /**
     * The five menu_page_ fields are separate ids; this class gives them no order or grouping
     * beyond their shared prefix.
     */
    public static int menu_page_bookmark = R.id.menu_page_bookmark;
    public static int menu_page_custom = R.id.menu_page_custom;
    public static int menu_page_e_paper = R.id.menu_page_e_paper;
    public static int menu_page_main = R.id.menu_page_main;
    public static int menu_page_menu = R.id.menu_page_menu;
    public static int new_content_image_container = R.id.new_content_image_container;
    public static int new_content_separator_container = R.id.new_content_separator_container;

    public static int next_paragraph = R.id.next_paragraph;
    public static int no_account_info = R.id.no_account_info;
    public static int note_content_container = R.id.note_content_container;
    public static int origin = R.id.origin;
    public static int paid_content_container = R.id.paid_content_container;
    public static int paragraph = R.id.paragraph;
    public static int partner = R.id.partner;
    public static int partner2 = R.id.partner2;
    public static int paywall_container = R.id.paywall_container;
    public static int paywall_title = R.id.paywall_title;
    public static int play_button_duration = R.id.play_button_duration;
    public static int play_button_icon = R.id.play_button_icon;
    public static int play_button_text = R.id.play_button_text;
    public static int podcast_container = R.id.podcast_container;
    public static int podcast_scroll_view = R.id.podcast_scroll_view;
    public static int position = R.id.position;
    public static int progress = R.id.progress;
    public static int readmore_text = R.id.readmore_text;
    public static int registerButton = R.id.registerButton;
    public static int related_content_layout = R.id.related_content_layout;
    public static int related_item_icon = R.id.related_item_icon;
    public static int related_item_image = R.id.related_item_image;
    public static int related_item_lead = R.id.related_item_lead;
    public static int related_item_title = R.id.related_item_title;
    public static int related_item_title_container = R.id.related_item_title_container;
    public static int related_items_recycler_view = R.id.related_items_recycler_view;
    public static int related_title = R.id.related_title;
    public static int rightText = R.id.rightText;
    public static int right_mask = R.id.right_mask;
    /**
     * root_container and root_container2 follow the same twin pattern as the other numbered fields
     * and hold independent values.
     */
    public static int root_container = R.id.root_container;
    public static int root_container2 = R.id.root_container2;

    public static int scroll_view = R.id.scroll_view;
    public static int search = R.id.search;
    public static int search_container = R.id.search_container;
    public static int search_icon = R.id.search_icon;
    public static int search_results_count = R.id.search_results_count;
    public static int series = R.id.series;
    public static int settings = R.id.settings;
    public static int settings_menu = R.id.settings_menu;
    public static int share = R.id.share;
    public static int share_icon = R.id.share_icon;
    public static int sign_up = R.id.sign_up;
    public static int signature = R.id.signature;
    public static int signupButton = R.id.signupButton;
    public static int sponsor = R.id.sponsor;
    public static int sponsor2 = R.id.sponsor2;
    /**
     * Camel-case sponsor fields and snake-case sponsor_ fields sit side by side; each copies its
     * own R.id entry, so they are not interchangeable.
     */
    public static int sponsorCallToActionButton = R.id.sponsorCallToActionButton;
    public static int sponsorLogoImageView = R.id.sponsorLogoImageView;
    public static int sponsorMessageTextView = R.id.sponsorMessageTextView;
    public static int sponsorMessageTitleTextView = R.id.sponsorMessageTitleTextView;
    public static int sponsor_container = R.id.sponsor_container;
    public static int sponsor_info = R.id.sponsor_info;
    public static int sponsor_logo = R.id.sponsor_logo;
    public static int sponsor_text = R.id.sponsor_text;
    public static int sponsor_text_container = R.id.sponsor_text_container;
    public static int sticky = R.id.sticky;
    public static int subscribeToolbarButton = R.id.subscribeToolbarButton;
    public static int subscriptionButton = R.id.subscriptionButton;
    public static int subscriptionContainer = R.id.subscriptionContainer;
    public static int subtitle = R.id.subtitle;
    public static int summary_container = R.id.summary_container;
    public static int swipe_refresh = R.id.swipe_refresh;
    public static int tab_layout = R.id.tab_layout;
    public static int text = R.id.text;
    public static int thanks_text = R.id.thanks_text;
    public static int time = R.id.time;
    public static int timeToRead = R.id.timeToRead;
    public static int timeToReadIcon = R.id.timeToReadIcon;
    /**
     * title, title2, title_big, title_image, title_text and title_view are six distinct ids.
     */
    public static int title = R.id.title;
    public static int title2 = R.id.title2;
    public static int title_big = R.id.title_big;
    public static int title_image = R.id.title_image;
    public static int title_text = R.id.title_text;
    public static int title_view = R.id.title_view;
    public static int toolbar = R.id.toolbar;
    public static int toolbar_layout = R.id.toolbar_layout;
    public static int top_panel = R.id.top_panel;
    public static int transparency_header = R.id.transparency_header;
    public static int transparency_icon = R.id.transparency_icon;
    public static int transparency_title_big = R.id.transparency_title_big;
    /**
     * typeTextIcon and typeIconText differ only in word order yet copy different R.id entries.
     */
    public static int typeIcon = R.id.typeIcon;
    public static int typeIconText = R.id.typeIconText;
    public static int typeTextIcon = R.id.typeTextIcon;
    public static int typeTextIcon2 = R.id.typeTextIcon2;
    public static int ui_state_view = R.id.ui_state_view;
    public static int userName = R.id.userName;
    public static int videoButton = R.id.videoButton;
    public static int view_pager = R.id.view_pager;
    /**
     * webBlockView and web_block_view, like web_view and webview, are pairs of distinct ids whose
     * names differ only in case or underscores; mixing them up still compiles.
     */
    public static int webBlockView = R.id.webBlockView;
    public static int web_block_view = R.id.web_block_view;
    public static int web_view = R.id.web_view;
    public static int webview = R.id.webview;
    public static int welcome = R.id.welcome;
    /**
     * with_image is the last field assigned during class initialization; no field reads another,
     * so the order of assignment has no effect on any value.
     */
    public static int with_image = R.id.with_image;
}
