/*
 * Maps drawable names to fixed int IDs through public static final fields, with no methods and no
 * state that changes at run time. Every value shares the high bytes 0x7f08 and differs only in its
 * low 16 bits. Those low bits rise by exactly one from each field to the next, so the class reads
 * as a sorted table of names against a dense, gap-free range of numbers. Other code reads a field
 * by name and passes the number on wherever a drawable ID is expected.
 */
package com.torsazo.moqi;

/**
 * The class is final, so no subclass can add or shadow fields, and it is meant to be used through
 * its static members. Each field is a compile-time constant, so javac copies the int into every
 * class that reads it. A changed value here therefore reaches those callers only after they are
 * recompiled as well.
 */
public final class R$drawable {
  /**
   * This follows the Android resource ID layout 0xPPTTEEEE: 0x7f is the package byte, 0x08 is the
   * type byte shared by every field here, and 0x0007 is the entry index. As a signed int the value
   * is 2130706432 + 524288 + 7 = 2131230727. It is positive because the top bit of 0x7f is clear,
   * so comparing or sorting these IDs never meets negative numbers.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * IDs follow the order of the full names, not the numeric meaning of a suffix. Here _000
   * compares below _015 character by character, so it gets 0x0c and _015 gets 0x0d. Any relation
   * between frames has to come from the names, not from arithmetic on the IDs.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  /**
   * The suffixes _00001 and _00012 differ by eleven, yet their IDs, 0x14 and 0x15, differ by one.
   * This shows that no count or position can be read from the numbers; only adjacency in name
   * order carries over.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  public static final int abc_item_background_holo_dark = 0x7f080029;
  public static final int abc_item_background_holo_light = 0x7f08002a;
  public static final int abc_list_divider_material = 0x7f08002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static final int abc_list_focused_holo = 0x7f08002d;
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  /**
   * The _dark and _light twins share a long common prefix, and 'd' sorts before 'l', so each dark
   * entry lands one ID below its light partner (0x31 and 0x32 here). The pairing exists only
   * through the names; nothing else in the values ties the two together.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  public static final int abc_list_selector_holo_light = 0x7f080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  public static final int abc_ratingbar_material = 0x7f08003a;
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  public static final int abc_seekbar_track_material = 0x7f080043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  public static final int abc_star_black_48dp = 0x7f080046;
  public static final int abc_star_half_black_48dp = 0x7f080047;
  public static final int abc_switch_thumb_material = 0x7f080048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static final int abc_tab_indicator_material = 0x7f08004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  public static final int abc_text_cursor_material = 0x7f08004c;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_material = 0x7f080054;
  public static final int abc_vector_test = 0x7f080055;
  /**
   * After the last abc_ name at 0x55, the next name in order simply takes 0x56. A prefix group
   * does not get its own ID range, so the group a drawable belongs to can be read only from its
   * name, never from its number.
   */
  public static final int arrow_back = 0x7f080056;
  public static final int arrow_drop_up = 0x7f080057;
  public static final int avd_hide_password = 0x7f080058;
  public static final int avd_show_password = 0x7f080059;
  public static final int back_array_common = 0x7f08005a;
  public static final int back_array_dub = 0x7f08005b;
  public static final int back_array_mine = 0x7f08005c;
  public static final int back_array_play = 0x7f08005d;
  public static final int back_array_play_2 = 0x7f08005e;
  public static final int back_array_subtitle = 0x7f08005f;
  public static final int back_array_vip = 0x7f080060;
  public static final int back_arrow = 0x7f080061;
  /**
   * Worked example: 0x62 is entry 98, so the whole value is 2131230720 + 98 = 2131230818.
   * Subtracting 0x7f080000 from any field here gives its entry index the same way.
   */
  public static final int banner = 0x7f080062;
  public static final int bg_amount_layout = 0x7f080063;
  public static final int bg_bugly = 0x7f080064;
  public static final int bottom_border_item_btn_bg = 0x7f080065;
  public static final int bottom_enhance_item_btn_bg = 0x7f080066;
  public static final int bottom_filter_item_btn_bg = 0x7f080067;
  public static final int bottom_left_nav_btn_bg = 0x7f080068;
  public static final int bottom_newtext_btn_bg = 0x7f080069;
  /**
   * A name that is a prefix of another sorts first, so bottom_ordertype_1 (0x6a) comes just before
   * bottom_ordertype_1_rev (0x6b). The six entries therefore run 1, 1_rev, 2, 2_rev, 3, 3_rev,
   * with each plain entry one ID below its _rev twin.
   */
  public static final int bottom_ordertype_1 = 0x7f08006a;
  public static final int bottom_ordertype_1_rev = 0x7f08006b;
  public static final int bottom_ordertype_2 = 0x7f08006c;
  public static final int bottom_ordertype_2_rev = 0x7f08006d;
  public static final int bottom_ordertype_3 = 0x7f08006e;
  public static final int bottom_ordertype_3_rev = 0x7f08006f;
  public static final int bottom_picorder_btn_bg = 0x7f080070;
  public static final int bottom_right_nav_btn_bg = 0x7f080071;
  public static final int bottom_select_item_text_color = 0x7f080072;
  public static final int bottom_split_6_btn_bg = 0x7f080073;
  public static final int bottom_split_9_btn_bg = 0x7f080074;
  public static final int bottom_split_h3_btn_bg = 0x7f080075;
  public static final int bottom_split_item_btn_bg = 0x7f080076;
  public static final int bottom_split_v3_btn_bg = 0x7f080077;
  public static final int bottom_text_item_btn_bg = 0x7f080078;
  public static final int bottom_textstyle_btn_bg = 0x7f080079;
  public static final int btn_amount = 0x7f08007a;
  public static final int btn_checkbox_checked_mtrl = 0x7f08007b;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007c;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08007d;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007e;
  public static final int btn_radio_off_mtrl = 0x7f08007f;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080080;
  public static final int btn_radio_on_mtrl = 0x7f080081;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080082;
  public static final int cloud_upload = 0x7f080083;
  public static final int crop_times_bg = 0x7f080084;
  public static final int delete_icon = 0x7f080085;
  public static final int design_fab_background = 0x7f080086;
  public static final int design_ic_visibility = 0x7f080087;
  public static final int design_ic_visibility_off = 0x7f080088;
  public static final int design_password_eye = 0x7f080089;
  public static final int design_snackbar_background = 0x7f08008a;
  /**
   * Like every field here, this is a constant expression, so it may serve as a case label in a
   * switch over drawable IDs. Two equal values would make such a switch fail to compile. The
   * strictly rising IDs in this class rule that out.
   */
  public static final int divider = 0x7f08008b;
  public static final int edit_forcus = 0x7f08008c;
  public static final int edit_normal = 0x7f08008d;
  public static final int edittext_bg = 0x7f08008e;
  public static final int expand_less = 0x7f08008f;
  public static final int expand_more = 0x7f080090;
  public static final int finish_btn_bg = 0x7f080091;
  public static final int gredient_cloud_upload = 0x7f080092;
  /**
   * The double underscore counts when names are ordered. '_' (0x5F) sorts below 'b' (0x62), so
   * ic__arrow_back comes ahead of ic_baseline_... and takes 0x93. Java resolves fields by their
   * exact identifier, so every reference must spell both underscores.
   */
  public static final int ic__arrow_back = 0x7f080093;
  public static final int ic_baseline_arrow_back_ios_24 = 0x7f080094;
  public static final int ic_baseline_brightness_5_24 = 0x7f080095;
  public static final int ic_baseline_close_24 = 0x7f080096;
  public static final int ic_clock_black_24dp = 0x7f080097;
  public static final int ic_collapse_holo_light = 0x7f080098;
  public static final int ic_collapse_large_holo_light = 0x7f080099;
  public static final int ic_collapse_small_holo_light = 0x7f08009a;
  public static final int ic_expand_holo_light = 0x7f08009b;
  public static final int ic_expand_large_holo_light = 0x7f08009c;
  public static final int ic_expand_small_holo_light = 0x7f08009d;
  public static final int ic_keyboard_black_24dp = 0x7f08009e;
  public static final int ic_launcher_background = 0x7f08009f;
  public static final int ic_launcher_foreground = 0x7f0800a0;
  public static final int ic_mtrl_checked_circle = 0x7f0800a1;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800a2;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800a3;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800a4;
  public static final int isb_indicator_rounded_corners = 0x7f0800a5;
  public static final int isb_indicator_square_corners = 0x7f0800a6;
  public static final int jz_add_volume = 0x7f0800a7;
  public static final int jz_back_normal = 0x7f0800a8;
  public static final int jz_back_pressed = 0x7f0800a9;
  public static final int jz_back_tiny_normal = 0x7f0800aa;
  public static final int jz_back_tiny_pressed = 0x7f0800ab;
  public static final int jz_backward_icon = 0x7f0800ac;
  public static final int jz_battery_level_10 = 0x7f0800ad;
  /**
   * Numbers inside names compare as text, so "100" sorts before "30" because '1' is less than '3'.
   * That puts level_100 at 0xae, right after level_10 at 0xad and before level_30 at 0xaf. Code
   * that walks the battery levels must choose each field by name; adding one to an ID does not
   * give the next level.
   */
  public static final int jz_battery_level_100 = 0x7f0800ae;
  public static final int jz_battery_level_30 = 0x7f0800af;
  public static final int jz_battery_level_50 = 0x7f0800b0;
  public static final int jz_battery_level_70 = 0x7f0800b1;
  public static final int jz_battery_level_90 = 0x7f0800b2;
  public static final int jz_bottom_bg = 0x7f0800b3;
  public static final int jz_bottom_progress = 0x7f0800b4;
  public static final int jz_bottom_seek_poster = 0x7f0800b5;
  public static final int jz_bottom_seek_progress = 0x7f0800b6;
  public static final int jz_brightness_video = 0x7f0800b7;
  public static final int jz_clarity_popwindow_bg = 0x7f0800b8;
  public static final int jz_click_back_selector = 0x7f0800b9;
  public static final int jz_click_back_tiny_selector = 0x7f0800ba;
  public static final int jz_click_pause_selector = 0x7f0800bb;
  public static final int jz_click_play_selector = 0x7f0800bc;
  public static final int jz_click_replay_selector = 0x7f0800bd;
  public static final int jz_click_share_selector = 0x7f0800be;
  public static final int jz_close_volume = 0x7f0800bf;
  public static final int jz_dialog_progress = 0x7f0800c0;
  public static final int jz_dialog_progress_bg = 0x7f0800c1;
  public static final int jz_enlarge = 0x7f0800c2;
  public static final int jz_forward_icon = 0x7f0800c3;
  public static final int jz_loading = 0x7f0800c4;
  public static final int jz_loading_bg = 0x7f0800c5;
  public static final int jz_pause_normal = 0x7f0800c6;
  public static final int jz_pause_pressed = 0x7f0800c7;
  public static final int jz_play_normal = 0x7f0800c8;
  public static final int jz_play_pressed = 0x7f0800c9;
  public static final int jz_restart_normal = 0x7f0800ca;
  public static final int jz_restart_pressed = 0x7f0800cb;
  public static final int jz_retry = 0x7f0800cc;
  public static final int jz_seek_poster_normal = 0x7f0800cd;
  public static final int jz_seek_poster_pressed = 0x7f0800ce;
  public static final int jz_share_normal = 0x7f0800cf;
  public static final int jz_share_pressed = 0x7f0800d0;
  public static final int jz_shrink = 0x7f0800d1;
  public static final int jz_title_bg = 0x7f0800d2;
  public static final int jz_volume_icon = 0x7f0800d3;
  public static final int jz_volume_progress_bg = 0x7f0800d4;
  public static final int layerlist_checkbox_btn_size = 0x7f0800d5;
  public static final int left_nav_btn_bg = 0x7f0800d6;
  public static final int loading_icon = 0x7f0800d7;
  public static final int main_item_bg_shape = 0x7f0800d8;
  public static final int main_item_btn_style = 0x7f0800d9;
  public static final int material_cursor_drawable = 0x7f0800da;
  public static final int material_ic_calendar_black_24dp = 0x7f0800db;
  public static final int material_ic_clear_black_24dp = 0x7f0800dc;
  public static final int material_ic_edit_black_24dp = 0x7f0800dd;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800de;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800df;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800e0;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800e1;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800e2;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800e3;
  /**
   * At the ninth character, material_ has '_' (0x5F) where materialcolorpicker__ has 'c' (0x63).
   * So every material_ic_... entry sorts first, and blue_progress then takes 0xe4, just below
   * green_progress at 0xe5.
   */
  public static final int materialcolorpicker__blue_progress = 0x7f0800e4;
  public static final int materialcolorpicker__green_progress = 0x7f0800e5;
  public static final int mtrl_dialog_background = 0x7f0800e6;
  public static final int mtrl_dropdown_arrow = 0x7f0800e7;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0800e8;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0800e9;
  public static final int mtrl_ic_cancel = 0x7f0800ea;
  public static final int mtrl_ic_error = 0x7f0800eb;
  public static final int mtrl_navigation_bar_item_background = 0x7f0800ec;
  public static final int mtrl_popupmenu_background = 0x7f0800ed;
  public static final int mtrl_popupmenu_background_dark = 0x7f0800ee;
  public static final int mtrl_tabs_default_indicator = 0x7f0800ef;
  public static final int navigation_empty_icon = 0x7f0800f0;
  public static final int notification_action_background = 0x7f0800f1;
  /**
   * Prefix-first ordering makes this group nest. notification_bg (0xf2) comes before
   * notification_bg_low (0xf3), which comes before its own _normal and _pressed variants (0xf4,
   * 0xf5). Only after those does notification_bg_normal take 0xf6.
   */
  public static final int notification_bg = 0x7f0800f2;
  public static final int notification_bg_low = 0x7f0800f3;
  public static final int notification_bg_low_normal = 0x7f0800f4;
  public static final int notification_bg_low_pressed = 0x7f0800f5;
  public static final int notification_bg_normal = 0x7f0800f6;
  public static final int notification_bg_normal_pressed = 0x7f0800f7;
  public static final int notification_icon_background = 0x7f0800f8;
  public static final int notification_template_icon_bg = 0x7f0800f9;
  public static final int notification_template_icon_low_bg = 0x7f0800fa;
  public static final int notification_tile_bg = 0x7f0800fb;
  public static final int notify_panel_notification_icon_bg = 0x7f0800fc;
  public static final int paralle_drawable = 0x7f0800fd;
  public static final int radio_btn__bg_style_normal = 0x7f0800fe;
  public static final int red_progress = 0x7f0800ff;
  public static final int round_blue = 0x7f080100;
  public static final int round_drawable = 0x7f080101;
  public static final int round_drawable_uncheck = 0x7f080102;
  /**
   * The selector_ names form the largest block under one prefix, from 0x103 to 0x183. That is
   * 0x183 - 0x103 + 1 = 129 consecutive entries, still with no gaps inside.
   */
  public static final int selector_account_cancel_input_bg = 0x7f080103;
  public static final int selector_account_cancel_main_bg = 0x7f080104;
  public static final int selector_activity_state_label_finish_bg = 0x7f080105;
  public static final int selector_activity_state_label_going_bg = 0x7f080106;
  public static final int selector_activity_state_label_start_bg = 0x7f080107;
  public static final int selector_all_classify_confirm_btn_bg = 0x7f080108;
  public static final int selector_all_classify_reset_btn_bg = 0x7f080109;
  public static final int selector_bottom_dialog_bg = 0x7f08010a;
  public static final int selector_bottom_dialog_loading_bg = 0x7f08010b;
  public static final int selector_bottom_rect_btn = 0x7f08010c;
  public static final int selector_bottom_rect_compose_layer = 0x7f08010d;
  public static final int selector_btn_audition = 0x7f08010e;
  public static final int selector_btn_bg = 0x7f08010f;
  public static final int selector_btn_compose = 0x7f080110;
  public static final int selector_btn_download = 0x7f080111;
  public static final int selector_btn_play = 0x7f080112;
  public static final int selector_btn_protocol = 0x7f080113;
  public static final int selector_button_rectangle = 0x7f080114;
  public static final int selector_buy_voice_item_bg = 0x7f080115;
  public static final int selector_buy_voice_item_normal_bg = 0x7f080116;
  public static final int selector_cancel_btn_bg = 0x7f080117;
  public static final int selector_cdk_btn_bg = 0x7f080118;
  public static final int selector_cdk_btn_bg_nor = 0x7f080119;
  public static final int selector_cdk_input_border = 0x7f08011a;
  public static final int selector_charge_btn = 0x7f08011b;
  public static final int selector_checkbox_btn_bg = 0x7f08011c;
  public static final int selector_classify_button_confirm = 0x7f08011d;
  public static final int selector_classify_button_reset = 0x7f08011e;
  public static final int selector_classify_item_view_nor_bg = 0x7f08011f;
  public static final int selector_classify_item_view_sel_bg = 0x7f080120;
  public static final int selector_classify_tab_btn = 0x7f080121;
  public static final int selector_classify_tab_btn_new = 0x7f080122;
  public static final int selector_color_choose__item_type = 0x7f080123;
  public static final int selector_common_button_background = 0x7f080124;
  public static final int selector_common_dialog_bg = 0x7f080125;
  public static final int selector_common_shadow = 0x7f080126;
  public static final int selector_confirm_btn_bg = 0x7f080127;
  public static final int selector_controll_button_style = 0x7f080128;
  public static final int selector_cover_toggle_bt_bg = 0x7f080129;
  public static final int selector_delete_btn_bg = 0x7f08012a;
  public static final int selector_dialog_bg = 0x7f08012b;
  public static final int selector_dialog_cancel_btn_bg = 0x7f08012c;
  public static final int selector_dialog_confirm_btn_bg = 0x7f08012d;
  public static final int selector_dialog_exit_btn_bg = 0x7f08012e;
  public static final int selector_domian_tabg_bg = 0x7f08012f;
  public static final int selector_emotion_play_btn = 0x7f080130;
  public static final int selector_enhance_bright_img = 0x7f080131;
  public static final int selector_enhance_contrast_img = 0x7f080132;
  public static final int selector_enhance_saturation_img = 0x7f080133;
  public static final int selector_extract_btn_bg = 0x7f080134;
  public static final int selector_fore_white = 0x7f080135;
  public static final int selector_foreground_black = 0x7f080136;
  public static final int selector_hot_works_bg = 0x7f080137;
  public static final int selector_insert_pause_image = 0x7f080138;
  public static final int selector_link_input_bg = 0x7f080139;
  public static final int selector_link_search_btn_bg = 0x7f08013a;
  public static final int selector_link_search_speaker_matching_bg = 0x7f08013b;
  public static final int selector_menu_tab_bg = 0x7f08013c;
  public static final int selector_mine_item_bg = 0x7f08013d;
  public static final int selector_multi_choice_item_bg = 0x7f08013e;
  public static final int selector_no_member_top_bg = 0x7f08013f;
  public static final int selector_normal_rect_background = 0x7f080140;
  public static final int selector_oval_bg = 0x7f080141;
  public static final int selector_package_shop_item_background_style = 0x7f080142;
  public static final int selector_pause_adjust_button_background = 0x7f080143;
  public static final int selector_pause_adjust_image_long = 0x7f080144;
  public static final int selector_pause_adjust_image_middle = 0x7f080145;
  public static final int selector_pause_adjust_image_short = 0x7f080146;
  public static final int selector_pic_scale_times_bg = 0x7f080147;
  public static final int selector_polyphonic_button_style = 0x7f080148;
  public static final int selector_qr_picture_bg = 0x7f080149;
  public static final int selector_red_round = 0x7f08014a;
  public static final int selector_round_check_confirm_btn = 0x7f08014b;
  public static final int selector_round_checkbox_bg = 0x7f08014c;
  public static final int selector_round_cornar = 0x7f08014d;
  public static final int selector_round_corner_text = 0x7f08014e;
  public static final int selector_save_bumble = 0x7f08014f;
  public static final int selector_search_bg = 0x7f080150;
  public static final int selector_search_input_bg = 0x7f080151;
  public static final int selector_send_code_bg = 0x7f080152;
  public static final int selector_send_code_dialog_bg = 0x7f080153;
  public static final int selector_shop_domain_tag_bg = 0x7f080154;
  public static final int selector_shop_item_background_style = 0x7f080155;
  public static final int selector_shop_item_tag_bg_new = 0x7f080156;
  public static final int selector_shop_item_tag_bg_recomment = 0x7f080157;
  public static final int selector_shop_item_tag_bg_upgrade = 0x7f080158;
  public static final int selector_shop_item_view_charge_bg = 0x7f080159;
  public static final int selector_shop_item_view_free_bg = 0x7f08015a;
  public static final int selector_shop_search_bg = 0x7f08015b;
  public static final int selector_shop_search_collapse_input_bg = 0x7f08015c;
  public static final int selector_shop_speaker_detail_buy_btn_bg = 0x7f08015d;
  public static final int selector_shop_speaker_detail_dub_btn_bg = 0x7f08015e;
  public static final int selector_speaker_detail_normal_bg = 0x7f08015f;
  public static final int selector_speaker_domain_foreground = 0x7f080160;
  public static final int selector_speaker_info_speaker_des_bg = 0x7f080161;
  public static final int selector_speaker_search_bg = 0x7f080162;
  public static final int selector_submit_confirm_btn_bg = 0x7f080163;
  public static final int selector_subtitle_clear_btn_bg = 0x7f080164;
  public static final int selector_subtitle_copy_text_btn_bg = 0x7f080165;
  public static final int selector_subtitle_past_btn_bg = 0x7f080166;
  public static final int selector_subtitle_upload_content_bg = 0x7f080167;
  public static final int selector_subtitle_upload_video_bg = 0x7f080168;
  public static final int selector_svip_item_click = 0x7f080169;
  public static final int selector_svip_item_nor = 0x7f08016a;
  public static final int selector_svip_top_bg = 0x7f08016b;
  public static final int selector_tab_bg = 0x7f08016c;
  public static final int selector_text_background_style = 0x7f08016d;
  public static final int selector_to_be_member_bg = 0x7f08016e;
  public static final int selector_tool_btn_play = 0x7f08016f;
  public static final int selector_tool_item_bg = 0x7f080170;
  public static final int selector_tool_tip_bg = 0x7f080171;
  public static final int selector_top_bg = 0x7f080172;
  public static final int selector_top_rect_tool_layer = 0x7f080173;
  public static final int selector_top_round_bg = 0x7f080174;
  public static final int selector_update_svip_btn_bg = 0x7f080175;
  public static final int selector_update_vip_btn_bg = 0x7f080176;
  public static final int selector_video_image_bg = 0x7f080177;
  public static final int selector_video_item_bg = 0x7f080178;
  public static final int selector_video_tag_bg = 0x7f080179;
  public static final int selector_vip_bottom_btn = 0x7f08017a;
  public static final int selector_vip_button_confirm = 0x7f08017b;
  public static final int selector_vip_item_click = 0x7f08017c;
  public static final int selector_vip_item_nor = 0x7f08017d;
  public static final int selector_vip_top_bg = 0x7f08017e;
  public static final int selector_works_btn_play = 0x7f08017f;
  public static final int selector_works_item_btn_bg = 0x7f080180;
  public static final int selector_works_tab_bg = 0x7f080181;
  public static final int selector_works_tag_bg = 0x7f080182;
  public static final int selector_works_type_bg = 0x7f080183;
  /**
   * "sels" sorts after every "sele..." because 's' is greater than 'e'. So selsector_roundcorner
   * follows the whole selector_ block and takes 0x184, one past the last selector_ entry at 0x183.
   */
  public static final int selsector_roundcorner = 0x7f080184;
  public static final int shape_cursor = 0x7f080185;
  public static final int shape_cursor_color = 0x7f080186;
  public static final int shape_cursor_span = 0x7f080187;
  public static final int shape_item_image_border = 0x7f080188;
  public static final int shape_round_textview = 0x7f080189;
  public static final int shop_common_shadow = 0x7f08018a;
  public static final int shop_common_top_shadow = 0x7f08018b;
  public static final int speaker_icon = 0x7f08018c;
  public static final int sticker_delete = 0x7f08018d;
  public static final int sticker_rotate = 0x7f08018e;
  public static final int test_custom_background = 0x7f08018f;
  public static final int tiktok_play_tiktok = 0x7f080190;
  /**
   * This is another dark/light pair that sits next to its partner only because of name order: dark
   * at 0x191, light at 0x192.
   */
  public static final int tooltip_frame_dark = 0x7f080191;
  public static final int tooltip_frame_light = 0x7f080192;
  public static final int upgrade_btn_cancel_bg = 0x7f080193;
  public static final int upgrade_btn_confirm_bg = 0x7f080194;
  /**
   * This last entry is index 0x195 = 405, a full value of 2131230720 + 405 = 2131231125. The first
   * entry is index 7, so the entries span 405 - 7 + 1 = 399 fields with no gaps and no repeated
   * value. Two different names in this class therefore never share an ID.
   */
  public static final int video_image = 0x7f080195;
}
