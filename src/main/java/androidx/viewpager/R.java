package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130968635;

    public static int font = 2130969190;

    public static int fontProviderAuthority = 2130969192;

    public static int fontProviderCerts = 2130969193;

    public static int fontProviderFetchStrategy = 2130969195;

    public static int fontProviderFetchTimeout = 2130969196;

    public static int fontProviderPackage = 2130969197;

    public static int fontProviderQuery = 2130969198;

    public static int fontStyle = 2130969200;

    public static int fontVariationSettings = 2130969201;

    public static int fontWeight = 2130969202;

    public static int ttcIndex = 2130970053;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 2131100817;

    public static int notification_icon_bg_color = 2131100818;

    public static int ripple_material_light = 2131100899;

    public static int secondary_text_default_material_light = 2131100905;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165432;

    public static int compat_button_inset_vertical_material = 2131165433;

    public static int compat_button_padding_horizontal_material = 2131165434;

    public static int compat_button_padding_vertical_material = 2131165435;

    public static int compat_control_corner_material = 2131165436;

    public static int compat_notification_large_icon_max_height = 2131165437;

    public static int compat_notification_large_icon_max_width = 2131165438;

    public static int notification_action_icon_size = 2131166363;

    public static int notification_action_text_size = 2131166364;

    public static int notification_big_circle_margin = 2131166365;

    public static int notification_content_margin_start = 2131166366;

    public static int notification_large_icon_height = 2131166367;

    public static int notification_large_icon_width = 2131166368;

    public static int notification_main_column_padding_top = 2131166369;

    public static int notification_media_narrow_margin = 2131166370;

    public static int notification_right_icon_size = 2131166371;

    public static int notification_right_side_padding_top = 2131166372;

    public static int notification_small_icon_background_padding = 2131166373;

    public static int notification_small_icon_size_as_large = 2131166374;

    public static int notification_subtext_size = 2131166375;

    public static int notification_top_pad = 2131166376;

    public static int notification_top_pad_large_text = 2131166377;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 2131231534;

    public static int notification_bg = 2131231535;

    public static int notification_bg_low = 2131231536;

    public static int notification_bg_low_normal = 2131231537;

    public static int notification_bg_low_pressed = 2131231538;

    public static int notification_bg_normal = 2131231539;

    public static int notification_bg_normal_pressed = 2131231540;

    public static int notification_icon_background = 2131231541;

    public static int notification_template_icon_bg = 2131231543;

    public static int notification_template_icon_low_bg = 2131231544;

    public static int notification_tile_bg = 2131231545;

    public static int notify_panel_notification_icon_bg = 2131231546;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 2131427393;

    public static int action_divider = 2131427395;

    public static int action_image = 2131427396;

    public static int action_text = 2131427402;

    public static int actions = 2131427403;

    public static int async = 2131427479;

    public static int blocking = 2131427576;

    public static int chronometer = 2131427780;

    public static int forever = 2131428230;

    public static int icon = 2131428319;

    public static int icon_group = 2131428326;

    public static int info = 2131428398;

    public static int italic = 2131428424;

    public static int line1 = 2131428516;

    public static int line3 = 2131428517;

    public static int normal = 2131428760;

    public static int notification_background = 2131428763;

    public static int notification_main_column = 2131428764;

    public static int notification_main_column_container = 2131428765;

    public static int right_icon = 2131429135;

    public static int right_side = 2131429137;

    public static int tag_transition_group = 2131429489;

    public static int tag_unhandled_key_event_manager = 2131429490;

    public static int tag_unhandled_key_listeners = 2131429491;

    public static int text = 2131429494;

    public static int text2 = 2131429495;

    public static int time = 2131429643;

    public static int title = 2131429658;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131492949;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 2131624608;

    public static int notification_action_tombstone = 2131624609;

    public static int notification_template_custom_big = 2131624616;

    public static int notification_template_icon_group = 2131624617;

    public static int notification_template_part_chronometer = 2131624621;

    public static int notification_template_part_time = 2131624622;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2132019243;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132083582;

    public static int TextAppearance_Compat_Notification_Info = 2132083583;

    public static int TextAppearance_Compat_Notification_Line2 = 2132083585;

    public static int TextAppearance_Compat_Notification_Time = 2132083588;

    public static int TextAppearance_Compat_Notification_Title = 2132083590;

    public static int Widget_Compat_NotificationActionContainer = 2132084163;

    public static int Widget_Compat_NotificationActionText = 2132084164;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968635, 2130969329 };

    public static int[] FontFamily = new int[] { 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199 };

    public static int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969190, 2130969200, 2130969201, 2130969202, 2130970053 };

    public static int[] GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static int[] GradientColorItem = new int[] { 16843173, 16844052 };

    private styleable() {}
  }
}
