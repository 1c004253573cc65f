/*
 * Holds named int identifiers, whose names describe drawables such as icons, backgrounds,
 * selectors and animated state changes, as public static fields read directly by name elsewhere.
 * Fields appear in name order, and their values rise strictly in that same order, so no two fields
 * share a value and sorting by name also sorts by value. Every value here is above the largest one
 * in AnimResources, so an int matches a field in at most one of the two classes. The fields are
 * not final, so they cannot serve as switch case labels, and the class never looks up or changes a
 * value.
 */
package app.resources;

public abstract class DrawableResources {
	/**
	 * The first 79 fields, through abc_vector_test, hold consecutive values from 2131230778 to
	 * 2131230856 with no gaps. Each value is 2131230778 plus the field's zero-based position in
	 * that run; for example, abc_btn_borderless_material is at position 2 and holds 2131230780.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 2131230778;
	public static int abc_action_bar_item_background_material = 2131230779;
	public static int abc_btn_borderless_material = 2131230780;
	public static int abc_btn_check_material = 2131230781;
	public static int abc_btn_check_material_anim = 2131230782;
	public static int abc_btn_check_to_on_mtrl_000 = 2131230783;
	public static int abc_btn_check_to_on_mtrl_015 = 2131230784;
	public static int abc_btn_colored_material = 2131230785;
	public static int abc_btn_default_mtrl_shape = 2131230786;
	public static int abc_btn_radio_material = 2131230787;
	public static int abc_btn_radio_material_anim = 2131230788;
	public static int abc_btn_radio_to_on_mtrl_000 = 2131230789;
	public static int abc_btn_radio_to_on_mtrl_015 = 2131230790;
	public static int abc_btn_switch_to_on_mtrl_00001 = 2131230791;
	public static int abc_btn_switch_to_on_mtrl_00012 = 2131230792;
	public static int abc_cab_background_internal_bg = 2131230793;
	public static int abc_cab_background_top_material = 2131230794;
	public static int abc_cab_background_top_mtrl_alpha = 2131230795;
	public static int abc_control_background_material = 2131230796;
	public static int abc_dialog_material_background = 2131230797;
	public static int abc_edit_text_material = 2131230798;
	public static int abc_ic_ab_back_material = 2131230799;
	public static int abc_ic_arrow_drop_right_black_24dp = 2131230800;
	public static int abc_ic_clear_material = 2131230801;
	public static int abc_ic_commit_search_api_mtrl_alpha = 2131230802;
	public static int abc_ic_go_search_api_material = 2131230803;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230804;
	public static int abc_ic_menu_cut_mtrl_alpha = 2131230805;
	public static int abc_ic_menu_overflow_material = 2131230806;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230807;
	public static int abc_ic_menu_selectall_mtrl_alpha = 2131230808;
	public static int abc_ic_menu_share_mtrl_alpha = 2131230809;
	public static int abc_ic_search_api_material = 2131230810;
	public static int abc_ic_voice_search_api_material = 2131230811;
	public static int abc_item_background_holo_dark = 2131230812;
	public static int abc_item_background_holo_light = 2131230813;
	public static int abc_list_divider_material = 2131230814;
	public static int abc_list_divider_mtrl_alpha = 2131230815;
	public static int abc_list_focused_holo = 2131230816;
	public static int abc_list_longpressed_holo = 2131230817;
	public static int abc_list_pressed_holo_dark = 2131230818;
	public static int abc_list_pressed_holo_light = 2131230819;
	public static int abc_list_selector_background_transition_holo_dark = 2131230820;
	public static int abc_list_selector_background_transition_holo_light = 2131230821;
	public static int abc_list_selector_disabled_holo_dark = 2131230822;
	public static int abc_list_selector_disabled_holo_light = 2131230823;
	public static int abc_list_selector_holo_dark = 2131230824;
	public static int abc_list_selector_holo_light = 2131230825;
	public static int abc_menu_hardkey_panel_mtrl_mult = 2131230826;
	public static int abc_popup_background_mtrl_mult = 2131230827;
	public static int abc_ratingbar_indicator_material = 2131230828;
	public static int abc_ratingbar_material = 2131230829;
	public static int abc_ratingbar_small_material = 2131230830;
	public static int abc_scrubber_control_off_mtrl_alpha = 2131230831;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230832;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230833;
	public static int abc_scrubber_primary_mtrl_alpha = 2131230834;
	public static int abc_scrubber_track_mtrl_alpha = 2131230835;
	public static int abc_seekbar_thumb_material = 2131230836;
	public static int abc_seekbar_tick_mark_material = 2131230837;
	public static int abc_seekbar_track_material = 2131230838;
	public static int abc_spinner_mtrl_am_alpha = 2131230839;
	public static int abc_spinner_textfield_background_material = 2131230840;
	public static int abc_star_black_48dp = 2131230841;
	public static int abc_star_half_black_48dp = 2131230842;
	public static int abc_switch_thumb_material = 2131230843;
	public static int abc_switch_track_mtrl_alpha = 2131230844;
	public static int abc_tab_indicator_material = 2131230845;
	public static int abc_tab_indicator_mtrl_alpha = 2131230846;
	public static int abc_text_cursor_material = 2131230847;
	public static int abc_text_select_handle_left_mtrl = 2131230848;
	public static int abc_text_select_handle_middle_mtrl = 2131230849;
	public static int abc_text_select_handle_right_mtrl = 2131230850;
	public static int abc_textfield_activated_mtrl_alpha = 2131230851;
	public static int abc_textfield_default_mtrl_alpha = 2131230852;
	public static int abc_textfield_search_activated_mtrl_alpha = 2131230853;
	public static int abc_textfield_search_default_mtrl_alpha = 2131230854;
	public static int abc_textfield_search_material = 2131230855;
	public static int abc_vector_test = 2131230856;
	/**
	 * After abc_vector_test at 2131230856 the values jump to 2131230891, so the 34 values between
	 * them match no field here.
	 */
	public static int avd_hide_password = 2131230891;
	public static int avd_show_password = 2131230892;
	/**
	 * These eight fields break the one-step pattern once: 2131230928 is followed by 2131230930, so
	 * 2131230929 has no field.
	 */
	public static int btn_checkbox_checked_mtrl = 2131230925;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230926;
	public static int btn_checkbox_unchecked_mtrl = 2131230927;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230928;
	public static int btn_radio_off_mtrl = 2131230930;
	public static int btn_radio_off_to_on_mtrl_animation = 2131230931;
	public static int btn_radio_on_mtrl = 2131230932;
	public static int btn_radio_on_to_off_mtrl_animation = 2131230933;
	/**
	 * The design_ fields run from 2131231024 to 2131231028. The next field jumps by 100 to
	 * 2131231128, which leaves 99 values unnamed.
	 */
	public static int design_fab_background = 2131231024;
	public static int design_ic_visibility = 2131231025;
	public static int design_ic_visibility_off = 2131231026;
	public static int design_password_eye = 2131231027;
	public static int design_snackbar_background = 2131231028;
	public static int ic_arrow_back_black_24 = 2131231128;
	/**
	 * The call icons skip 2131231166 between ic_call_answer_video_low and ic_call_decline. Each
	 * name ending in _low sits one value above its base name, as with 2131231162 and 2131231163.
	 */
	public static int ic_call_answer = 2131231162;
	public static int ic_call_answer_low = 2131231163;
	public static int ic_call_answer_video = 2131231164;
	public static int ic_call_answer_video_low = 2131231165;
	public static int ic_call_decline = 2131231167;
	public static int ic_call_decline_low = 2131231168;
	public static int ic_clear_black_24 = 2131231181;
	public static int ic_clock_black_24dp = 2131231184;
	public static int ic_keyboard_black_24dp = 2131231253;
	/**
	 * The ic_m3_ fields end at 2131231272 and the ic_mtrl_ fields start at 2131231292, so the 19
	 * values between them have no field.
	 */
	public static int ic_m3_chip_check = 2131231270;
	public static int ic_m3_chip_checked_circle = 2131231271;
	public static int ic_m3_chip_close = 2131231272;
	public static int ic_mtrl_checked_circle = 2131231292;
	public static int ic_mtrl_chip_checked_black = 2131231293;
	public static int ic_mtrl_chip_checked_circle = 2131231294;
	public static int ic_mtrl_chip_close_circle = 2131231295;
	public static int ic_search_black_24 = 2131231341;
	public static int indeterminate_static = 2131231405;
	/**
	 * The m3_ run is consecutive from 2131231442 to 2131231452. material_cursor_drawable then
	 * starts at 2131231456, which leaves 2131231453 to 2131231455 unnamed.
	 */
	public static int m3_avd_hide_password = 2131231442;
	public static int m3_avd_show_password = 2131231443;
	public static int m3_bottom_sheet_drag_handle = 2131231444;
	public static int m3_password_eye = 2131231445;
	public static int m3_popupmenu_background_overlay = 2131231446;
	public static int m3_radiobutton_ripple = 2131231447;
	public static int m3_selection_control_ripple = 2131231448;
	public static int m3_tabs_background = 2131231449;
	public static int m3_tabs_line_indicator = 2131231450;
	public static int m3_tabs_rounded_line_indicator = 2131231451;
	public static int m3_tabs_transparent_background = 2131231452;
	public static int material_cursor_drawable = 2131231456;
	public static int material_ic_calendar_black_24dp = 2131231457;
	public static int material_ic_clear_black_24dp = 2131231458;
	public static int material_ic_edit_black_24dp = 2131231459;
	public static int material_ic_keyboard_arrow_left_black_24dp = 2131231460;
	public static int material_ic_keyboard_arrow_next_black_24dp = 2131231461;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231462;
	public static int material_ic_keyboard_arrow_right_black_24dp = 2131231463;
	public static int material_ic_menu_arrow_down_black_24dp = 2131231464;
	public static int material_ic_menu_arrow_up_black_24dp = 2131231465;
	/**
	 * The 37 mtrl_ fields, through mtrl_tabs_default_indicator, are consecutive from 2131231486 to
	 * 2131231522, and navigation_empty_icon continues the run at 2131231523.
	 */
	public static int mtrl_bottomsheet_drag_handle = 2131231486;
	public static int mtrl_checkbox_button = 2131231487;
	public static int mtrl_checkbox_button_checked_unchecked = 2131231488;
	public static int mtrl_checkbox_button_icon = 2131231489;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231490;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231491;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231492;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231493;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231494;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231495;
	public static int mtrl_checkbox_button_unchecked_checked = 2131231496;
	public static int mtrl_dialog_background = 2131231497;
	public static int mtrl_dropdown_arrow = 2131231498;
	public static int mtrl_ic_arrow_drop_down = 2131231499;
	public static int mtrl_ic_arrow_drop_up = 2131231500;
	public static int mtrl_ic_cancel = 2131231501;
	public static int mtrl_ic_check_mark = 2131231502;
	public static int mtrl_ic_checkbox_checked = 2131231503;
	public static int mtrl_ic_checkbox_unchecked = 2131231504;
	public static int mtrl_ic_error = 2131231505;
	public static int mtrl_ic_indeterminate = 2131231506;
	public static int mtrl_navigation_bar_item_background = 2131231507;
	public static int mtrl_popupmenu_background = 2131231508;
	public static int mtrl_popupmenu_background_overlay = 2131231509;
	/**
	 * Names that join two states in opposite order are separate fields with distinct values. For
	 * example, mtrl_switch_thumb_checked_unchecked holds 2131231513 and
	 * mtrl_switch_thumb_unchecked_checked holds 2131231518, so the order of the states in a name
	 * selects a different identifier.
	 */
	public static int mtrl_switch_thumb = 2131231510;
	public static int mtrl_switch_thumb_checked = 2131231511;
	public static int mtrl_switch_thumb_checked_pressed = 2131231512;
	public static int mtrl_switch_thumb_checked_unchecked = 2131231513;
	public static int mtrl_switch_thumb_pressed = 2131231514;
	public static int mtrl_switch_thumb_pressed_checked = 2131231515;
	public static int mtrl_switch_thumb_pressed_unchecked = 2131231516;
	public static int mtrl_switch_thumb_unchecked = 2131231517;
	public static int mtrl_switch_thumb_unchecked_checked = 2131231518;
	public static int mtrl_switch_thumb_unchecked_pressed = 2131231519;
	public static int mtrl_switch_track = 2131231520;
	public static int mtrl_switch_track_decoration = 2131231521;
	public static int mtrl_tabs_default_indicator = 2131231522;
	public static int navigation_empty_icon = 2131231523;
	/**
	 * After 2131231523 the values resume at 2131231534, leaving ten unnamed. The 13 notification
	 * fields then run consecutively up to notify_panel_notification_icon_bg at 2131231546.
	 */
	public static int notification_action_background = 2131231534;
	public static int notification_bg = 2131231535;
	public static int notification_bg_low = 2131231536;
	public static int notification_bg_low_normal = 2131231537;
	public static int notification_bg_low_pressed = 2131231538;
	public static int notification_bg_normal = 2131231539;
	public static int notification_bg_normal_pressed = 2131231540;
	public static int notification_icon_background = 2131231541;
	public static int notification_oversize_large_icon_bg = 2131231542;
	public static int notification_template_icon_bg = 2131231543;
	public static int notification_template_icon_low_bg = 2131231544;
	public static int notification_tile_bg = 2131231545;
	public static int notify_panel_notification_icon_bg = 2131231546;
	/**
	 * The last three fields sit after further gaps. test_level_drawable at 2131231638 follows
	 * 2131231546, and tooltip_frame_dark at 2131231646 follows that. tooltip_frame_light, one
	 * higher at 2131231647, is the largest value in either class and still fits below the int
	 * maximum of 2147483647.
	 */
	public static int test_level_drawable = 2131231638;
	public static int tooltip_frame_dark = 2131231646;
	public static int tooltip_frame_light = 2131231647;

	/**
	 * Because the class is abstract, new cannot reach this public constructor; it runs only when a
	 * subclass is constructed. It sets no state, since every field is static.
	 */
	public DrawableResources() {
	}
}
