package com.github.elrevex.krouter.api;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int font = 2130969075;

    public static final int fontProviderAuthority = 2130969077;

    public static final int fontProviderCerts = 2130969078;

    public static final int fontProviderFetchStrategy = 2130969079;

    public static final int fontProviderFetchTimeout = 2130969080;

    public static final int fontProviderPackage = 2130969081;

    public static final int fontProviderQuery = 2130969082;

    public static final int fontStyle = 2130969084;

    public static final int fontWeight = 2130969086;

    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131100031;

    public static final int notification_icon_bg_color = 2131100032;

    public static final int ripple_material_light = 2131100114;

    public static final int secondary_text_default_material_light = 2131100123;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165309;

    public static final int compat_button_inset_vertical_material = 2131165310;

    public static final int compat_button_padding_horizontal_material = 2131165311;

    public static final int compat_button_padding_vertical_material = 2131165312;

    public static final int compat_control_corner_material = 2131165313;

    public static final int notification_action_icon_size = 2131166051;

    public static final int notification_action_text_size = 2131166052;

    public static final int notification_big_circle_margin = 2131166053;

    public static final int notification_content_margin_start = 2131166054;

    public static final int notification_large_icon_height = 2131166055;

    public static final int notification_large_icon_width = 2131166056;

    public static final int notification_main_column_padding_top = 2131166057;

    public static final int notification_media_narrow_margin = 2131166058;

    public static final int notification_right_icon_size = 2131166059;

    public static final int notification_right_side_padding_top = 2131166060;

    public static final int notification_small_icon_background_padding = 2131166061;

    public static final int notification_small_icon_size_as_large = 2131166062;

    public static final int notification_subtext_size = 2131166063;

    public static final int notification_top_pad = 2131166064;

    public static final int notification_top_pad_large_text = 2131166065;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231928;

    public static final int notification_bg = 2131231929;

    public static final int notification_bg_low = 2131231930;

    public static final int notification_bg_low_normal = 2131231931;

    public static final int notification_bg_low_pressed = 2131231932;

    public static final int notification_bg_normal = 2131231933;

    public static final int notification_bg_normal_pressed = 2131231934;

    public static final int notification_icon_background = 2131231935;

    public static final int notification_template_icon_bg = 2131231937;

    public static final int notification_template_icon_low_bg = 2131231938;

    public static final int notification_tile_bg = 2131231939;

    public static final int notify_panel_notification_icon_bg = 2131231940;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 2131361876;

    public static final int action_divider = 2131361878;

    public static final int action_image = 2131361879;

    public static final int action_text = 2131361885;

    public static final int actions = 2131361887;

    public static final int async = 2131361916;

    public static final int blocking = 2131361967;

    public static final int chronometer = 2131362694;

    public static final int forever = 2131363098;

    public static final int icon = 2131363186;

    public static final int icon_group = 2131363206;

    public static final int info = 2131363456;

    public static final int italic = 2131363467;

    public static final int line1 = 2131363540;

    public static final int line3 = 2131363542;

    public static final int normal = 2131364023;

    public static final int notification_background = 2131364025;

    public static final int notification_main_column = 2131364026;

    public static final int notification_main_column_container = 2131364027;

    public static final int right_icon = 2131364173;

    public static final int right_side = 2131364175;

    public static final int tag_transition_group = 2131364543;

    public static final int text = 2131364559;

    public static final int text2 = 2131364560;

    public static final int time = 2131364631;

    public static final int title = 2131364635;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131427358;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 2131558990;

    public static final int notification_action_tombstone = 2131558991;

    public static final int notification_template_custom_big = 2131558998;

    public static final int notification_template_icon_group = 2131558999;

    public static final int notification_template_part_chronometer = 2131559003;

    public static final int notification_template_part_time = 2131559004;

    private layout() {
    }
  }

  public static final class string {
    public static final int app_name = 2131886119;

    public static final int status_bar_notification_info_overflow = 2131886661;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131952125;

    public static final int TextAppearance_Compat_Notification_Info = 2131952126;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131952128;

    public static final int TextAppearance_Compat_Notification_Time = 2131952131;

    public static final int TextAppearance_Compat_Notification_Title = 2131952133;

    public static final int Widget_Compat_NotificationActionContainer = 2131952366;

    public static final int Widget_Compat_NotificationActionText = 2131952367;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130969075, 2130969084, 2130969085,
            2130969086, 2130970318
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] FontFamily = {
            2130969077, 2130969078, 2130969079, 2130969080,
            2130969081, 2130969082, 2130969083
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int FontFamily_fontProviderSystemFontFamily = 6;

    private styleable() {
    }
  }
}
