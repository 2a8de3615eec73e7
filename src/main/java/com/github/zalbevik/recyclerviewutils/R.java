package com.github.zalbevik.recyclerviewutils;

public final class R {

    public static final class array {
        public static final int refresh_progress_bar_colors = 2130903045;
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130968733;
        public static final int fastScrollHorizontalThumbDrawable = 2130968734;
        public static final int fastScrollHorizontalTrackDrawable = 2130968735;
        public static final int fastScrollVerticalThumbDrawable = 2130968736;
        public static final int fastScrollVerticalTrackDrawable = 2130968737;
        public static final int font = 2130968739;
        public static final int fontProviderAuthority = 2130968741;
        public static final int fontProviderCerts = 2130968742;
        public static final int fontProviderFetchStrategy = 2130968743;
        public static final int fontProviderFetchTimeout = 2130968744;
        public static final int fontProviderPackage = 2130968745;
        public static final int fontProviderQuery = 2130968746;
        public static final int fontStyle = 2130968747;
        public static final int fontWeight = 2130968748;
        public static final int layoutManager = 2130968810;
        public static final int progressBackgroundColor = 2130968941;
        public static final int progressColor = 2130968944;
        public static final int progressSmallSize = 2130968945;
        public static final int ptr_content = 2130968959;
        public static final int ptr_duration_to_close = 2130968960;
        public static final int ptr_duration_to_close_header = 2130968961;
        public static final int ptr_header = 2130968962;
        public static final int ptr_keep_header_when_refresh = 2130968963;
        public static final int ptr_pull_to_fresh = 2130968964;
        public static final int ptr_ratio_of_header_height_to_refresh = 2130968965;
        public static final int ptr_resistance = 2130968966;
        public static final int ptr_rotate_ani_time = 2130968967;
        public static final int reverseLayout = 2130968974;
        public static final int spanCount = 2130968997;
        public static final int stackFromEnd = 2130969003;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int background_card = 2131099689;
        public static final int colorAccent = 2131099722;
        public static final int colorPrimary = 2131099734;
        public static final int colorPrimaryDark = 2131099735;
        public static final int colorPrimaryLight = 2131099736;
        public static final int notification_action_color_filter = 2131099821;
        public static final int notification_icon_bg_color = 2131099822;
        public static final int primary_green = 2131099831;
        public static final int progress_bar_background_light = 2131099838;
        public static final int progress_bar_color = 2131099839;
        public static final int ripple_material_light = 2131099845;
        public static final int secondary_text_default_material_light = 2131099847;
        public static final int white = 2131099872;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165283;
        public static final int compat_button_inset_vertical_material = 2131165284;
        public static final int compat_button_padding_horizontal_material = 2131165285;
        public static final int compat_button_padding_vertical_material = 2131165286;
        public static final int compat_control_corner_material = 2131165287;
        public static final int fastscroll_default_thickness = 2131165404;
        public static final int fastscroll_margin = 2131165405;
        public static final int fastscroll_minimum_range = 2131165406;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165418;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165419;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165420;
        public static final int notification_action_icon_size = 2131165431;
        public static final int notification_action_text_size = 2131165432;
        public static final int notification_big_circle_margin = 2131165433;
        public static final int notification_content_margin_start = 2131165434;
        public static final int notification_large_icon_height = 2131165435;
        public static final int notification_large_icon_width = 2131165436;
        public static final int notification_main_column_padding_top = 2131165437;
        public static final int notification_media_narrow_margin = 2131165438;
        public static final int notification_right_icon_size = 2131165439;
        public static final int notification_right_side_padding_top = 2131165440;
        public static final int notification_small_icon_background_padding = 2131165441;
        public static final int notification_small_icon_size_as_large = 2131165442;
        public static final int notification_subtext_size = 2131165443;
        public static final int notification_top_pad = 2131165444;
        public static final int notification_top_pad_large_text = 2131165445;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231058;
        public static final int notification_bg = 2131231059;
        public static final int notification_bg_low = 2131231060;
        public static final int notification_bg_low_normal = 2131231061;
        public static final int notification_bg_low_pressed = 2131231062;
        public static final int notification_bg_normal = 2131231063;
        public static final int notification_bg_normal_pressed = 2131231064;
        public static final int notification_icon_background = 2131231065;
        public static final int notification_template_icon_bg = 2131231066;
        public static final int notification_template_icon_low_bg = 2131231067;
        public static final int notification_tile_bg = 2131231068;
        public static final int notify_panel_notification_icon_bg = 2131231069;
        public static final int ptr_rotate_arrow = 2131231100;
    }

    public static final class id {
        public static final int action_container = 2131296283;
        public static final int action_divider = 2131296285;
        public static final int action_image = 2131296286;
        public static final int action_text = 2131296293;
        public static final int actions = 2131296294;
        public static final int async = 2131296316;
        public static final int blocking = 2131296339;
        public static final int chronometer = 2131296409;
        public static final int empty_view_container = 2131296537;
        public static final int forever = 2131296578;
        public static final int icon = 2131296607;
        public static final int icon_group = 2131296608;
        public static final int info = 2131296686;
        public static final int italic = 2131296688;
        public static final int item_touch_helper_previous_elevation = 2131296690;
        public static final int line1 = 2131296778;
        public static final int line3 = 2131296779;
        public static final int material_style_ptr_frame = 2131296865;
        public static final int normal = 2131297002;
        public static final int notification_background = 2131297003;
        public static final int notification_main_column = 2131297007;
        public static final int notification_main_column_container = 2131297008;
        public static final int progress_view = 2131297057;
        public static final int ptr_classic_header_rotate_view = 2131297058;
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131297059;
        public static final int ptr_classic_header_rotate_view_header_text = 2131297060;
        public static final int ptr_classic_header_rotate_view_header_title = 2131297061;
        public static final int ptr_classic_header_rotate_view_progressbar = 2131297062;
        public static final int right_icon = 2131297151;
        public static final int right_side = 2131297152;
        public static final int service_recycler_view = 2131297228;
        public static final int text = 2131297279;
        public static final int text2 = 2131297280;
        public static final int time = 2131297290;
        public static final int title = 2131297292;
        public static final int tv_content = 2131297570;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361801;
    }

    public static final class layout {
        public static final int cube_ptr_classic_default_header = 2131427427;
        public static final int cube_ptr_simple_loading = 2131427428;
        public static final int default_load_more_view = 2131427429;
        public static final int notification_action = 2131427532;
        public static final int notification_action_tombstone = 2131427533;
        public static final int notification_template_custom_big = 2131427541;
        public static final int notification_template_icon_group = 2131427542;
        public static final int notification_template_part_chronometer = 2131427546;
        public static final int notification_template_part_time = 2131427547;
        public static final int refresh_recycler_view = 2131427570;
    }

    public static final class string {
        public static final int app_loading = 2131755067;
        public static final int app_loading_more = 2131755068;
        public static final int app_no_more_data = 2131755070;
        public static final int cube_ptr_hours_ago = 2131755078;
        public static final int cube_ptr_last_update = 2131755079;
        public static final int cube_ptr_minutes_ago = 2131755080;
        public static final int cube_ptr_pull_down = 2131755081;
        public static final int cube_ptr_pull_down_to_refresh = 2131755082;
        public static final int cube_ptr_refresh_complete = 2131755083;
        public static final int cube_ptr_refreshing = 2131755084;
        public static final int cube_ptr_release_to_refresh = 2131755085;
        public static final int cube_ptr_seconds_ago = 2131755086;
        public static final int ptr_frame_layout_content_empty = 2131755101;
        public static final int recycler_view_utils_app_name = 2131755107;
        public static final int status_bar_notification_info_overflow = 2131755117;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820823;
        public static final int TextAppearance_Compat_Notification_Info = 2131820824;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820826;
        public static final int TextAppearance_Compat_Notification_Time = 2131820829;
        public static final int TextAppearance_Compat_Notification_Title = 2131820831;
        public static final int Widget_Compat_NotificationActionContainer = 2131820953;
        public static final int Widget_Compat_NotificationActionText = 2131820954;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int[] MaterialProgressBarSupport = new int[]{R.attr.progressBackgroundColor, R.attr.progressColor, R.attr.progressSmallSize};
        public static final int MaterialProgressBarSupport_progressBackgroundColor = 0;
        public static final int MaterialProgressBarSupport_progressColor = 1;
        public static final int MaterialProgressBarSupport_progressSmallSize = 2;
        public static final int[] PtrClassicHeader = new int[]{R.attr.ptr_rotate_ani_time};
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = new int[]{R.attr.ptr_content, R.attr.ptr_duration_to_close, R.attr.ptr_duration_to_close_header, R.attr.ptr_header, R.attr.ptr_keep_header_when_refresh, R.attr.ptr_pull_to_fresh, R.attr.ptr_ratio_of_header_height_to_refresh, R.attr.ptr_resistance};
        public static final int PtrFrameLayout_ptr_content = 0;
        public static final int PtrFrameLayout_ptr_duration_to_close = 1;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 2;
        public static final int PtrFrameLayout_ptr_header = 3;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 4;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 5;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 6;
        public static final int PtrFrameLayout_ptr_resistance = 7;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
