package androidx.asynclayoutinflater;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha          = 0x7f04003b;
        public static int font           = 0x7f040266;
        public static int fontProviderAuthority     = 0x7f040268;
        public static int fontProviderCerts           = 0x7f040269;
        public static int fontProviderFetchStrategy   = 0x7f04026b;
        public static int fontProviderFetchTimeout    = 0x7f04026c;
        public static int fontProviderPackage         = 0x7f04026d;
        public static int fontProviderQuery           = 0x7f04026e;
        public static int fontStyle                   = 0x7f040270;
        public static int fontVariationSettings       = 0x7f040271;
        public static int fontWeight                  = 0x7f040272;
        public static int ttcIndex                    = 0x7f0405c5;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter      = 0x7f060491;
        public static int notification_icon_bg_color            = 0x7f060492;
        public static int ripple_material_light                 = 0x7f0604e3;
        public static int secondary_text_default_material_light = 0x7f0604e9;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f0700f8;
        public static int compat_button_inset_vertical_material   = 0x7f0700f9;
        public static int compat_button_padding_horizontal_material = 0x7f0700fa;
        public static int compat_button_padding_vertical_material  = 0x7f0700fb;
        public static int compat_control_corner_material           = 0x7f0700fc;
        public static int compat_notification_large_icon_max_height = 0x7f0700fd;
        public static int compat_notification_large_icon_max_width  = 0x7f0700fe;
        public static int notification_action_icon_size             = 0x7f07049b;
        public static int notification_action_text_size             = 0x7f07049c;
        public static int notification_big_circle_margin            = 0x7f07049d;
        public static int notification_content_margin_start         = 0x7f07049e;
        public static int notification_large_icon_height            = 0x7f07049f;
        public static int notification_large_icon_width             = 0x7f0704a0;
        public static int notification_main_column_padding_top      = 0x7f0704a1;
        public static int notification_media_narrow_margin          = 0x7f0704a2;
        public static int notification_right_icon_size              = 0x7f0704a3;
        public static int notification_right_side_padding_top       = 0x7f0704a4;
        public static int notification_small_icon_background_padding = 0x7f0704a5;
        public static int notification_small_icon_size_as_large     = 0x7f0704a6;
        public static int notification_subtext_size                 = 0x7f0704a7;
        public static int notification_top_pad                      = 0x7f0704a8;
        public static int notification_top_pad_large_text           = 0x7f0704a9;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background            = 0x7f08032e;
        public static int notification_bg                           = 0x7f08032f;
        public static int notification_bg_low                       = 0x7f080330;
        public static int notification_bg_low_normal                = 0x7f080331;
        public static int notification_bg_low_pressed               = 0x7f080332;
        public static int notification_bg_normal                    = 0x7f080333;
        public static int notification_bg_normal_pressed            = 0x7f080334;
        public static int notification_icon_background              = 0x7f080335;
        public static int notification_template_icon_bg             = 0x7f080337;
        public static int notification_template_icon_low_bg         = 0x7f080338;
        public static int notification_tile_bg                      = 0x7f080339;
        public static int notify_panel_notification_icon_bg         = 0x7f08033a;

        private drawable() {}
    }

    public static final class id {
        public static int action_container            = 0x7f0b0041;
        public static int action_divider              = 0x7f0b0043;
        public static int action_image                = 0x7f0b0044;
        public static int action_text                 = 0x7f0b004a;
        public static int actions                     = 0x7f0b004b;
        public static int async                       = 0x7f0b0097;
        public static int blocking                    = 0x7f0b00f8;
        public static int chronometer                 = 0x7f0b01c4;
        public static int forever                     = 0x7f0b0386;
        public static int icon                        = 0x7f0b03df;
        public static int icon_group                  = 0x7f0b03e6;
        public static int info                        = 0x7f0b042e;
        public static int italic                      = 0x7f0b0448;
        public static int line1                       = 0x7f0b04a4;
        public static int line3                       = 0x7f0b04a5;
        public static int normal                      = 0x7f0b0598;
        public static int notification_background     = 0x7f0b059b;
        public static int notification_main_column    = 0x7f0b059c;
        public static int notification_main_column_container = 0x7f0b059d;
        public static int right_icon                  = 0x7f0b070f;
        public static int right_side                  = 0x7f0b0711;
        public static int tag_transition_group        = 0x7f0b0871;
        public static int tag_unhandled_key_event_manager = 0x7f0b0872;
        public static int tag_unhandled_key_listeners     = 0x7f0b0873;
        public static int text                        = 0x7f0b0876;
        public static int text2                       = 0x7f0b0877;
        public static int time                        = 0x7f0b090b;
        public static int title                       = 0x7f0b091a;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f0c0055;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action                    = 0x7f0e02a0;
        public static int notification_action_tombstone           = 0x7f0e02a1;
        public static int notification_template_custom_big        = 0x7f0e02a8;
        public static int notification_template_icon_group        = 0x7f0e02a9;
        public static int notification_template_part_chronometer  = 0x7f0e02ad;
        public static int notification_template_part_time         = 0x7f0e02ae;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 0x7f10082b;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification       = 0x7f11037e;
        public static int TextAppearance_Compat_Notification_Info  = 0x7f11037f;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f110381;
        public static int TextAppearance_Compat_Notification_Time  = 0x7f110384;
        public static int TextAppearance_Compat_Notification_Title = 0x7f110386;
        public static int Widget_Compat_NotificationActionContainer = 0x7f1105c3;
        public static int Widget_Compat_NotificationActionText      = 0x7f1105c4;

        private style() {}
    }

    public static final class styleable {
        public static int[] ColorStateListItem  = {0x010101a5, 0x0101031f, 0x01010647, 0x7f04003b, 0x7f0402f1};
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha         = 3;
        public static int ColorStateListItem_lStar         = 4;
        public static int[] FontFamilyFont   = new int[]{0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040266, 0x7f040270, 0x7f040271, 0x7f040272, 0x7f0405c5};
        public static int FontFamilyFont_android_font                  = 0;
        public static int FontFamilyFont_android_fontWeight            = 1;
        public static int FontFamilyFont_android_fontStyle             = 2;
        public static int FontFamilyFont_android_ttcIndex              = 3;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_font                          = 5;
        public static int FontFamilyFont_fontStyle                     = 6;
        public static int FontFamilyFont_fontVariationSettings         = 7;
        public static int FontFamilyFont_fontWeight                    = 8;
        public static int FontFamilyFont_ttcIndex                      = 9;
        public static int[] FontFamily  = new int[]{0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f};
        public static int FontFamily_fontProviderAuthority          = 0;
        public static int FontFamily_fontProviderCerts              = 1;
        public static int FontFamily_fontProviderFallbackQuery      = 2;
        public static int FontFamily_fontProviderFetchStrategy      = 3;
        public static int FontFamily_fontProviderFetchTimeout       = 4;
        public static int FontFamily_fontProviderPackage            = 5;
        public static int FontFamily_fontProviderQuery              = 6;
        public static int FontFamily_fontProviderSystemFontFamily   = 7;
        public static int[] GradientColor     = new int[]{0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        public static int GradientColor_android_startColor     = 0;
        public static int GradientColor_android_endColor       = 1;
        public static int GradientColor_android_type           = 2;
        public static int GradientColor_android_centerX        = 3;
        public static int GradientColor_android_centerY        = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode       = 6;
        public static int GradientColor_android_centerColor    = 7;
        public static int GradientColor_android_startX         = 8;
        public static int GradientColor_android_startY         = 9;
        public static int GradientColor_android_endX           = 10;
        public static int GradientColor_android_endY           = 11;
        public static int[] GradientColorItem = new int[]{0x010101a5, 0x01010514};
        public static int GradientColorItem_android_color      = 0;
        public static int GradientColorItem_android_offset     = 1;

        private styleable() {}
    }
}
