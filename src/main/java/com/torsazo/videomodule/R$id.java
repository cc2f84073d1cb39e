/*
 * Defines a single holder of public static final int constants, one per name, that other code
 * reads by name rather than by value. It has no methods and no mutable state, so there is no call
 * order to respect and every reader sees the same fixed numbers. Each field is a compile-time
 * constant, so Java copies its value into every class that references it: a changed number here
 * reaches those classes only after they are recompiled as well. Names are listed in string sort
 * order, with uppercase before lowercase, and the values rise strictly in that same order, which
 * also makes all 574 values distinct.
 */
package com.torsazo.videomodule;

/**
 * Declared final, so it cannot be subclassed. It has no instance fields, so an instance would
 * carry nothing that the static fields do not already give.
 */
public final class R$id {
  /**
   * The smallest value in the table. Because the values rise with the sort order of the names, a
   * search over the names in listed order also visits the values in ascending order.
   */
  public static final int BOTTOM_END = 2131296257;
  
  public static final int BOTTOM_START = 2131296258;
  
  /**
   * The values are not contiguous: BOTTOM_START is 2131296258, but FixedBehind jumps to
   * 2131296262. No constant can be reached by adding a fixed offset to another, so each must be
   * referenced by its own name.
   */
  public static final int FixedBehind = 2131296262;
  
  public static final int FixedFront = 2131296263;
  
  public static final int MatchLayout = 2131296266;
  
  public static final int NO_DEBUG = 2131296267;
  
  public static final int SHOW_ALL = 2131296269;
  
  public static final int SHOW_PATH = 2131296270;
  
  public static final int SHOW_PROGRESS = 2131296271;
  
  /**
   * Scale (2131296273) and the lowercase scale further down (2131297118) are separate constants
   * whose names differ only in case. Java treats them as distinct, so using the wrong one still
   * compiles but yields a different number.
   */
  public static final int Scale = 2131296273;
  
  public static final int TOP_END = 2131296275;
  
  public static final int TOP_START = 2131296276;
  
  public static final int Translate = 2131296277;
  
  public static final int accelerate = 2131296283;
  
  public static final int accessibility_action_clickable_span = 2131296284;
  
  /**
   * These names are sorted as strings, not as numbers, so _10 through _19 fall between _1 and _2.
   * Worked example: _0 is 2131296285 and _1 is 2131296286, but _0 plus 2 gives 2131296287, which
   * is _10. Computing action n as _0 plus n is correct only for n of 0 and 1.
   */
  public static final int accessibility_custom_action_0 = 2131296285;
  
  public static final int accessibility_custom_action_1 = 2131296286;
  
  public static final int accessibility_custom_action_10 = 2131296287;
  
  public static final int accessibility_custom_action_11 = 2131296288;
  
  public static final int accessibility_custom_action_12 = 2131296289;
  
  public static final int accessibility_custom_action_13 = 2131296290;
  
  public static final int accessibility_custom_action_14 = 2131296291;
  
  public static final int accessibility_custom_action_15 = 2131296292;
  
  public static final int accessibility_custom_action_16 = 2131296293;
  
  public static final int accessibility_custom_action_17 = 2131296294;
  
  public static final int accessibility_custom_action_18 = 2131296295;
  
  public static final int accessibility_custom_action_19 = 2131296296;
  
  /**
   * _2 is 2131296297, eleven above _1, because the ten names _10 to _19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 2131296297;
  
  public static final int accessibility_custom_action_20 = 2131296298;
  
  public static final int accessibility_custom_action_21 = 2131296299;
  
  public static final int accessibility_custom_action_22 = 2131296300;
  
  public static final int accessibility_custom_action_23 = 2131296301;
  
  public static final int accessibility_custom_action_24 = 2131296302;
  
  public static final int accessibility_custom_action_25 = 2131296303;
  
  public static final int accessibility_custom_action_26 = 2131296304;
  
  public static final int accessibility_custom_action_27 = 2131296305;
  
  public static final int accessibility_custom_action_28 = 2131296306;
  
  public static final int accessibility_custom_action_29 = 2131296307;
  
  /**
   * _3 follows _29 in the same way, and _30 and _31 follow it before _3. After this, _4 through _9
   * do run consecutively, from 2131296311 to 2131296316.
   */
  public static final int accessibility_custom_action_3 = 2131296308;
  
  public static final int accessibility_custom_action_30 = 2131296309;
  
  public static final int accessibility_custom_action_31 = 2131296310;
  
  public static final int accessibility_custom_action_4 = 2131296311;
  
  public static final int accessibility_custom_action_5 = 2131296312;
  
  public static final int accessibility_custom_action_6 = 2131296313;
  
  public static final int accessibility_custom_action_7 = 2131296314;
  
  public static final int accessibility_custom_action_8 = 2131296315;
  
  public static final int accessibility_custom_action_9 = 2131296316;
  
  /**
   * Within the accountCancelItem and accountCancelTitle groups the numbered names take consecutive
   * values: accountCancelItem1 is 2131296318 and accountCancelItem4 is 2131296321. The unnumbered
   * accountCancelTitle (2131296323) comes before accountCancelTitle1 because a shorter prefix
   * sorts first.
   */
  public static final int accountCancelDialogTitle = 2131296317;
  
  public static final int accountCancelItem1 = 2131296318;
  
  public static final int accountCancelItem2 = 2131296319;
  
  public static final int accountCancelItem3 = 2131296320;
  
  public static final int accountCancelItem4 = 2131296321;
  
  public static final int accountCancelTip = 2131296322;
  
  public static final int accountCancelTitle = 2131296323;
  
  public static final int accountCancelTitle1 = 2131296324;
  
  public static final int accountCancelTitle2 = 2131296325;
  
  public static final int accountCancelTitle3 = 2131296326;
  
  public static final int accountCancelTitle4 = 2131296327;
  
  /**
   * action0 (2131296330) is not adjacent to accountCancelTitle4 (2131296327). Two values between
   * them have no constant in this table.
   */
  public static final int action0 = 2131296330;
  
  public static final int actionDown = 2131296331;
  
  public static final int actionDownUp = 2131296332;
  
  public static final int actionUp = 2131296333;
  
  public static final int action_bar = 2131296334;
  
  public static final int action_bar_activity_content = 2131296335;
  
  public static final int action_bar_container = 2131296336;
  
  public static final int action_bar_root = 2131296337;
  
  public static final int action_bar_spinner = 2131296338;
  
  public static final int action_bar_subtitle = 2131296339;
  
  public static final int action_bar_title = 2131296340;
  
  /**
   * After action_bar_title (2131296340) the next value is 2131296345, another gap that rules out
   * arithmetic between neighbouring names.
   */
  public static final int action_container = 2131296345;
  
  public static final int action_context_bar = 2131296346;
  
  public static final int action_divider = 2131296347;
  
  public static final int action_image = 2131296348;
  
  public static final int action_menu_divider = 2131296349;
  
  public static final int action_menu_presenter = 2131296350;
  
  public static final int action_mode_bar = 2131296351;
  
  public static final int action_mode_bar_stub = 2131296352;
  
  public static final int action_mode_close_button = 2131296353;
  
  public static final int action_text = 2131296354;
  
  /**
   * actions sorts after every action_ name because the underscore character precedes lowercase
   * letters. Its value, 2131296355, is therefore larger than action_text (2131296354).
   */
  public static final int actions = 2131296355;
  
  public static final int activityDivider = 2131296359;
  
  public static final int activityDuration = 2131296360;
  
  public static final int activityList = 2131296361;
  
  public static final int activityState = 2131296362;
  
  public static final int activity_chooser_view_content = 2131296363;
  
  public static final int add = 2131296364;
  
  public static final int alarmIcon = 2131296366;
  
  public static final int alertTitle = 2131296367;
  
  public static final int aligned = 2131296368;
  
  public static final int allStates = 2131296371;
  
  public static final int always = 2131296373;
  
  public static final int animateToEnd = 2131296375;
  
  public static final int animateToStart = 2131296376;
  
  public static final int antiClockwise = 2131296377;
  
  public static final int anticipate = 2131296378;
  
  public static final int applog_tag_ignore = 2131296381;
  
  public static final int applog_tag_view_id = 2131296382;
  
  public static final int applog_tag_view_name = 2131296383;
  
  public static final int arc = 2131296384;
  
  public static final int asConfigured = 2131296386;
  
  public static final int async = 2131296387;
  
  public static final int auto = 2131296388;
  
  public static final int autoComplete = 2131296389;
  
  public static final int autoCompleteToEnd = 2131296390;
  
  public static final int autoCompleteToStart = 2131296391;
  
  public static final int back = 2131296392;
  
  public static final int back_tiny = 2131296397;
  
  public static final int backpressBtn = 2131296398;
  
  public static final int bannerPic = 2131296401;
  
  public static final int banner_data_key = 2131296402;
  
  public static final int banner_pos_key = 2131296403;
  
  public static final int barrier = 2131296404;
  
  public static final int baseline = 2131296405;
  
  public static final int battery_level = 2131296406;
  
  public static final int battery_time_layout = 2131296407;
  
  public static final int beginning = 2131296409;
  
  public static final int bestChoice = 2131296410;
  
  public static final int blocking = 2131296417;
  
  public static final int bottom = 2131296425;
  
  public static final int bottom_progress = 2131296439;
  
  public static final int bottom_seek_progress = 2131296440;
  
  public static final int bounce = 2131296442;
  
  public static final int brightness_progressbar = 2131296451;
  
  public static final int buttonPanel = 2131296460;
  
  public static final int cancelBtn = 2131296471;
  
  public static final int cancel_action = 2131296473;
  
  public static final int cancel_button = 2131296474;
  
  public static final int carryVelocity = 2131296476;
  
  public static final int center = 2131296483;
  
  public static final int chain = 2131296486;
  
  public static final int checkbox = 2131296489;
  
  public static final int checked = 2131296490;
  
  public static final int chip = 2131296492;
  
  /**
   * chip, chip1, chip2, chip3 and chip_group take the consecutive values 2131296492 to 2131296496.
   * Digits sort before the underscore, which places chip_group last.
   */
  public static final int chip1 = 2131296493;
  
  public static final int chip2 = 2131296494;
  
  public static final int chip3 = 2131296495;
  
  public static final int chip_group = 2131296496;
  
  public static final int chronometer = 2131296497;
  
  public static final int circle_center = 2131296498;
  
  public static final int clarity = 2131296500;
  
  public static final int classifyContentView = 2131296505;
  
  public static final int classifyName = 2131296511;
  
  public static final int classifyTitle = 2131296515;
  
  public static final int clear_text = 2131296517;
  
  public static final int clockwise = 2131296520;
  
  public static final int closeBtn = 2131296521;
  
  public static final int closest = 2131296523;
  
  public static final int codeNum = 2131296524;
  
  public static final int collapseActionView = 2131296525;
  
  public static final int confirmBtn = 2131296533;
  
  public static final int confirm_button = 2131296534;
  
  public static final int constraint = 2131296535;
  
  public static final int container = 2131296537;
  
  public static final int content = 2131296538;
  
  public static final int contentPanel = 2131296541;
  
  public static final int contentView = 2131296542;
  
  public static final int contiguous = 2131296544;
  
  public static final int continuousVelocity = 2131296546;
  
  public static final int coordinator = 2131296552;
  
  public static final int cos = 2131296558;
  
  public static final int counterclockwise = 2131296559;
  
  public static final int current = 2131296565;
  
  public static final int currentState = 2131296566;
  
  public static final int custom = 2131296567;
  
  public static final int customPanel = 2131296569;
  
  public static final int cut = 2131296571;
  
  public static final int date_picker_actions = 2131296573;
  
  public static final int decelerate = 2131296574;
  
  public static final int decelerateAndComplete = 2131296575;
  
  public static final int decor_content_parent = 2131296576;
  
  public static final int default_activity_button = 2131296578;
  
  public static final int deltaRelative = 2131296582;
  
  public static final int desIcon = 2131296585;
  
  public static final int desText = 2131296586;
  
  public static final int design_bottom_sheet = 2131296588;
  
  public static final int design_menu_item_action_area = 2131296589;
  
  public static final int design_menu_item_action_area_stub = 2131296590;
  
  public static final int design_menu_item_text = 2131296591;
  
  public static final int design_navigation_view = 2131296592;
  
  public static final int dialogContent = 2131296594;
  
  public static final int dialogTitle = 2131296595;
  
  public static final int dialog_button = 2131296596;
  
  public static final int disableHome = 2131296599;
  
  public static final int disjoint = 2131296603;
  
  public static final int dragAnticlockwise = 2131296616;
  
  public static final int dragClockwise = 2131296617;
  
  public static final int dragDown = 2131296618;
  
  public static final int dragEnd = 2131296619;
  
  public static final int dragLeft = 2131296620;
  
  public static final int dragRight = 2131296621;
  
  public static final int dragStart = 2131296622;
  
  public static final int dragUp = 2131296623;
  
  public static final int dropdown_menu = 2131296624;
  
  public static final int duration_image_tip = 2131296627;
  
  public static final int duration_progressbar = 2131296628;
  
  public static final int easeIn = 2131296629;
  
  public static final int easeInOut = 2131296630;
  
  public static final int easeOut = 2131296631;
  
  public static final int east = 2131296632;
  
  public static final int edit_query = 2131296633;
  
  public static final int elastic = 2131296634;
  
  public static final int emptyTip = 2131296644;
  
  /**
   * end (2131296645) and endToStart (2131296647) are separated by one unused value. endToStart
   * sorts before end_padder because uppercase letters precede the underscore.
   */
  public static final int end = 2131296645;
  
  public static final int endToStart = 2131296647;
  
  public static final int end_padder = 2131296648;
  
  public static final int expandBtn = 2131296666;
  
  public static final int expand_activities_button = 2131296667;
  
  public static final int expand_collapse = 2131296668;
  
  public static final int expandable_text = 2131296669;
  
  public static final int expanded_menu = 2131296670;
  
  public static final int extraKey = 2131296677;
  
  public static final int fade = 2131296686;
  
  public static final int favoriteBtn = 2131296687;
  
  public static final int fill = 2131296690;
  
  public static final int filled = 2131296693;
  
  public static final int fixed = 2131296702;
  
  public static final int flip = 2131296711;
  
  public static final int floating = 2131296713;
  
  public static final int forever = 2131296715;
  
  public static final int fragment_container_view_tag = 2131296717;
  
  public static final int frost = 2131296719;
  
  public static final int fullscreen = 2131296720;
  
  public static final int ghost_view = 2131296721;
  
  public static final int ghost_view_holder = 2131296722;
  
  public static final int glide_custom_view_target_tag = 2131296724;
  
  public static final int goDubView = 2131296726;
  
  public static final int goIcon = 2131296727;
  
  public static final int gone = 2131296728;
  
  public static final int group_divider = 2131296734;
  
  public static final int guideline = 2131296740;
  
  public static final int header_title = 2131296758;
  
  public static final int home = 2131296769;
  
  public static final int homeAsUp = 2131296770;
  
  public static final int honorRequest = 2131296772;
  
  public static final int horizontal = 2131296774;
  
  public static final int horizontal_only = 2131296777;
  
  public static final int icon = 2131296780;
  
  public static final int icon_group = 2131296781;
  
  public static final int ifRoom = 2131296782;
  
  public static final int ignore = 2131296783;
  
  public static final int ignoreRequest = 2131296784;
  
  public static final int image = 2131296785;
  
  public static final int imageContent = 2131296786;
  
  public static final int immediateStop = 2131296793;
  
  public static final int included = 2131296794;
  
  public static final int info = 2131296797;
  
  public static final int inputEdit = 2131296798;
  
  public static final int invisible = 2131296802;
  
  public static final int inward = 2131296803;
  
  public static final int italic = 2131296805;
  
  public static final int item_touch_helper_previous_elevation = 2131296816;
  
  public static final int jumpToEnd = 2131296817;
  
  public static final int jumpToStart = 2131296818;
  
  public static final int labeled = 2131296819;
  
  public static final int layout = 2131296821;
  
  public static final int layout_bottom = 2131296822;
  
  public static final int layout_top = 2131296823;
  
  public static final int left = 2131296824;
  
  public static final int leftToRight = 2131296825;
  
  /**
   * There is no line2 here, so line3 (2131296832) sits directly above line1 (2131296831). The
   * digit in a name does not give the offset of its value.
   */
  public static final int line1 = 2131296831;
  
  public static final int line3 = 2131296832;
  
  public static final int linear = 2131296833;
  
  public static final int linearLayout = 2131296834;
  
  public static final int linearLayout2 = 2131296835;
  
  public static final int listMode = 2131296843;
  
  public static final int list_item = 2131296844;
  
  public static final int loading = 2131296845;
  
  public static final int loginCloseBtn = 2131296848;
  
  public static final int loginConfirm = 2131296849;
  
  public static final int loginTitle = 2131296851;
  
  public static final int loginTitleIcon = 2131296852;
  
  public static final int masked = 2131296855;
  
  public static final int match_constraint = 2131296856;
  
  /**
   * match_parent, match_constraint and the uppercase MatchLayout near the top are three distinct
   * constants. MatchLayout (2131296266) lies far below the other two because uppercase names sort
   * first.
   */
  public static final int match_parent = 2131296857;
  
  public static final int material_clock_display = 2131296858;
  
  public static final int material_clock_face = 2131296859;
  
  public static final int material_clock_hand = 2131296860;
  
  public static final int material_clock_period_am_button = 2131296861;
  
  public static final int material_clock_period_pm_button = 2131296862;
  
  public static final int material_clock_period_toggle = 2131296863;
  
  public static final int material_hour_text_input = 2131296864;
  
  public static final int material_hour_tv = 2131296865;
  
  public static final int material_label = 2131296866;
  
  public static final int material_minute_text_input = 2131296867;
  
  public static final int material_minute_tv = 2131296868;
  
  public static final int material_textinput_timepicker = 2131296869;
  
  public static final int material_timepicker_cancel_button = 2131296870;
  
  public static final int material_timepicker_container = 2131296871;
  
  public static final int material_timepicker_edit_text = 2131296872;
  
  public static final int material_timepicker_mode_button = 2131296873;
  
  public static final int material_timepicker_ok_button = 2131296874;
  
  public static final int material_timepicker_view = 2131296875;
  
  public static final int material_value_index = 2131296876;
  
  public static final int media_actions = 2131296877;
  
  public static final int message = 2131296886;
  
  public static final int middle = 2131296892;
  
  public static final int mini = 2131296896;
  
  public static final int month_grid = 2131296898;
  
  public static final int month_navigation_bar = 2131296899;
  
  public static final int month_navigation_fragment_toggle = 2131296900;
  
  public static final int month_navigation_next = 2131296901;
  
  public static final int month_navigation_previous = 2131296902;
  
  public static final int month_title = 2131296903;
  
  public static final int motion_base = 2131296904;
  
  /**
   * The mtrl_ names run consecutively from 2131296906 to 2131296928. This holds only within this
   * group; the next name, multiply, jumps to 2131296930.
   */
  public static final int mtrl_anchor_parent = 2131296906;
  
  public static final int mtrl_calendar_day_selector_frame = 2131296907;
  
  public static final int mtrl_calendar_days_of_week = 2131296908;
  
  public static final int mtrl_calendar_frame = 2131296909;
  
  public static final int mtrl_calendar_main_pane = 2131296910;
  
  public static final int mtrl_calendar_months = 2131296911;
  
  public static final int mtrl_calendar_selection_frame = 2131296912;
  
  public static final int mtrl_calendar_text_input_frame = 2131296913;
  
  public static final int mtrl_calendar_year_selector_frame = 2131296914;
  
  public static final int mtrl_card_checked_layer_id = 2131296915;
  
  public static final int mtrl_child_content_container = 2131296916;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296917;
  
  public static final int mtrl_motion_snapshot_view = 2131296918;
  
  public static final int mtrl_picker_fullscreen = 2131296919;
  
  public static final int mtrl_picker_header = 2131296920;
  
  public static final int mtrl_picker_header_selection_text = 2131296921;
  
  public static final int mtrl_picker_header_title_and_selection = 2131296922;
  
  public static final int mtrl_picker_header_toggle = 2131296923;
  
  public static final int mtrl_picker_text_input_date = 2131296924;
  
  public static final int mtrl_picker_text_input_range_end = 2131296925;
  
  public static final int mtrl_picker_text_input_range_start = 2131296926;
  
  public static final int mtrl_picker_title_text = 2131296927;
  
  public static final int mtrl_view_tag_bottom_padding = 2131296928;
  
  public static final int multiply = 2131296930;
  
  public static final int navBackBtn = 2131296934;
  
  public static final int nav_controller_view_tag = 2131296935;
  
  public static final int nav_host_fragment_container = 2131296936;
  
  public static final int navigation_bar_item_icon_view = 2131296937;
  
  public static final int navigation_bar_item_labels_group = 2131296938;
  
  public static final int navigation_bar_item_large_label_view = 2131296939;
  
  public static final int navigation_bar_item_small_label_view = 2131296940;
  
  public static final int navigation_header_container = 2131296941;
  
  /**
   * never (2131296942), neverCompleteToEnd and neverCompleteToStart are consecutive, so any of
   * them can be told apart from the others only by its exact value.
   */
  public static final int never = 2131296942;
  
  public static final int neverCompleteToEnd = 2131296943;
  
  public static final int neverCompleteToStart = 2131296944;
  
  public static final int newUserBg = 2131296946;
  
  public static final int newUserConfirmBtn = 2131296947;
  
  public static final int newUserContent = 2131296948;
  
  public static final int newUserTitle = 2131296949;
  
  public static final int newUserValiData = 2131296950;
  
  public static final int newbtn = 2131296951;
  
  public static final int noState = 2131296955;
  
  public static final int none = 2131296956;
  
  public static final int normal = 2131296957;
  
  public static final int north = 2131296958;
  
  public static final int notification_background = 2131296959;
  
  public static final int notification_main_column = 2131296960;
  
  public static final int notification_main_column_container = 2131296961;
  
  public static final int off = 2131296962;
  
  public static final int on = 2131296963;
  
  public static final int openBtn = 2131296967;
  
  public static final int outline = 2131296974;
  
  public static final int outward = 2131296975;
  
  public static final int overshoot = 2131296977;
  
  public static final int packed = 2131296987;
  
  public static final int parallax = 2131296988;
  
  public static final int parent = 2131296989;
  
  public static final int parentPanel = 2131296990;
  
  public static final int parentRelative = 2131296991;
  
  public static final int parent_matrix = 2131296992;
  
  public static final int password_toggle = 2131296993;
  
  public static final int path = 2131296996;
  
  public static final int pathRelative = 2131296997;
  
  public static final int percent = 2131297008;
  
  public static final int phoneNum = 2131297010;
  
  public static final int picBackBtn = 2131297011;
  
  public static final int picTitle = 2131297022;
  
  public static final int pin = 2131297023;
  
  public static final int playCount = 2131297028;
  
  public static final int playCountIcon = 2131297029;
  
  public static final int policy1 = 2131297032;
  
  public static final int policy2 = 2131297033;
  
  public static final int policyServer = 2131297034;
  
  public static final int position = 2131297043;
  
  public static final int postLayout = 2131297044;
  
  public static final int poster = 2131297045;
  
  public static final int pressed = 2131297049;
  
  public static final int privatePolicy = 2131297052;
  
  public static final int progress_circular = 2131297055;
  
  public static final int progress_horizontal = 2131297056;
  
  public static final int radio = 2131297074;
  
  public static final int rectangles = 2131297079;
  
  public static final int refreshLayout = 2131297082;
  
  public static final int replay_text = 2131297086;
  
  public static final int retry_btn = 2131297088;
  
  public static final int retry_layout = 2131297089;
  
  public static final int reverseSawtooth = 2131297090;
  
  public static final int right = 2131297092;
  
  public static final int rightToLeft = 2131297094;
  
  public static final int right_icon = 2131297097;
  
  public static final int right_side = 2131297098;
  
  public static final int ripple = 2131297101;
  
  public static final int rounded = 2131297103;
  
  public static final int row_index_key = 2131297105;
  
  public static final int save_non_transition_alpha = 2131297115;
  
  public static final int save_overlay_view = 2131297116;
  
  public static final int sawtooth = 2131297117;
  
  /**
   * This lowercase scale is the one that follows sawtooth in sort order. The capitalised Scale
   * near the top has a different value, so the two are not interchangeable.
   */
  public static final int scale = 2131297118;
  
  public static final int screen = 2131297119;
  
  public static final int scrollIndicatorDown = 2131297122;
  
  public static final int scrollIndicatorUp = 2131297123;
  
  public static final int scrollView = 2131297124;
  
  public static final int scrollable = 2131297127;
  
  public static final int searchEdit = 2131297133;
  
  public static final int search_badge = 2131297144;
  
  public static final int search_bar = 2131297145;
  
  public static final int search_button = 2131297146;
  
  public static final int search_close_btn = 2131297147;
  
  public static final int search_edit_frame = 2131297148;
  
  public static final int search_go_btn = 2131297149;
  
  public static final int search_mag_icon = 2131297150;
  
  public static final int search_plate = 2131297151;
  
  public static final int search_src_text = 2131297152;
  
  public static final int search_voice_btn = 2131297153;
  
  public static final int select_dialog_listview = 2131297157;
  
  public static final int selected = 2131297158;
  
  public static final int selection_type = 2131297159;
  
  public static final int sendCode = 2131297160;
  
  public static final int sendCodeBtn = 2131297161;
  
  public static final int sendCodeConfirm = 2131297162;
  
  public static final int serviceCheck = 2131297164;
  
  public static final int serviceCheckBtn = 2131297165;
  
  public static final int shadowBottom = 2131297174;
  
  public static final int shape = 2131297178;
  
  public static final int shared = 2131297180;
  
  public static final int sharedValueSet = 2131297181;
  
  public static final int sharedValueUnset = 2131297182;
  
  public static final int shortcut = 2131297194;
  
  public static final int showCustom = 2131297195;
  
  public static final int showHome = 2131297196;
  
  public static final int showTitle = 2131297197;
  
  public static final int sin = 2131297202;
  
  public static final int skipped = 2131297204;
  
  public static final int slide = 2131297205;
  
  public static final int snackbar_action = 2131297206;
  
  public static final int snackbar_text = 2131297207;
  
  public static final int south = 2131297211;
  
  public static final int spacer = 2131297212;
  
  public static final int speakerImg = 2131297225;
  
  public static final int speakerName = 2131297233;
  
  public static final int special_effects_controller_view_tag = 2131297240;
  
  public static final int spline = 2131297246;
  
  public static final int split_action_bar = 2131297254;
  
  public static final int spread = 2131297257;
  
  public static final int spread_inside = 2131297258;
  
  public static final int spring = 2131297259;
  
  public static final int square = 2131297260;
  
  public static final int src_atop = 2131297261;
  
  public static final int src_in = 2131297262;
  
  public static final int src_over = 2131297263;
  
  /**
   * The srl_classics_ names take five consecutive values, 2131297264 to 2131297268, in the sort
   * order of their suffixes.
   */
  public static final int srl_classics_arrow = 2131297264;
  
  public static final int srl_classics_center = 2131297265;
  
  public static final int srl_classics_progress = 2131297266;
  
  public static final int srl_classics_title = 2131297267;
  
  public static final int srl_classics_update = 2131297268;
  
  public static final int standard = 2131297270;
  
  public static final int start = 2131297271;
  
  public static final int startHorizontal = 2131297272;
  
  public static final int startToEnd = 2131297273;
  
  public static final int startVertical = 2131297274;
  
  public static final int start_layout = 2131297275;
  
  public static final int staticLayout = 2131297276;
  
  public static final int staticPostLayout = 2131297277;
  
  public static final int status_bar_latest_event_content = 2131297278;
  
  public static final int stop = 2131297279;
  
  public static final int stretch = 2131297280;
  
  public static final int submenuarrow = 2131297281;
  
  public static final int submitBtn = 2131297282;
  
  public static final int submit_area = 2131297283;
  
  public static final int surface_container = 2131297287;
  
  public static final int tabMode = 2131297290;
  
  public static final int tagBtn = 2131297295;
  
  public static final int tagRadioGroup = 2131297296;
  
  /**
   * The tag_ names take consecutive values from 2131297297 to 2131297309, thirteen in all, with no
   * gaps inside the group.
   */
  public static final int tag_accessibility_actions = 2131297297;
  
  public static final int tag_accessibility_clickable_spans = 2131297298;
  
  public static final int tag_accessibility_heading = 2131297299;
  
  public static final int tag_accessibility_pane_title = 2131297300;
  
  public static final int tag_on_apply_window_listener = 2131297301;
  
  public static final int tag_on_receive_content_listener = 2131297302;
  
  public static final int tag_on_receive_content_mime_types = 2131297303;
  
  public static final int tag_screen_reader_focusable = 2131297304;
  
  public static final int tag_state_description = 2131297305;
  
  public static final int tag_transition_group = 2131297306;
  
  public static final int tag_unhandled_key_event_manager = 2131297307;
  
  public static final int tag_unhandled_key_listeners = 2131297308;
  
  public static final int tag_window_insets_animation_callback = 2131297309;
  
  public static final int test_checkbox_android_button_tint = 2131297310;
  
  public static final int test_checkbox_app_button_tint = 2131297311;
  
  public static final int test_radiobutton_android_button_tint = 2131297312;
  
  public static final int test_radiobutton_app_button_tint = 2131297313;
  
  /**
   * text (2131297314) and text2 (2131297315) are adjacent, but textView (2131297328) and textView2
   * (2131297337) are nine apart. A numeric suffix on a name implies nothing about the distance
   * between values.
   */
  public static final int text = 2131297314;
  
  public static final int text2 = 2131297315;
  
  public static final int textSpacerNoButtons = 2131297324;
  
  public static final int textSpacerNoTitle = 2131297325;
  
  public static final int textView = 2131297328;
  
  public static final int textView2 = 2131297337;
  
  public static final int textView3 = 2131297338;
  
  public static final int text_input_end_icon = 2131297346;
  
  public static final int text_input_error_icon = 2131297347;
  
  public static final int text_input_start_icon = 2131297348;
  
  public static final int text_tip = 2131297350;
  
  public static final int textinput_counter = 2131297351;
  
  public static final int textinput_error = 2131297352;
  
  public static final int textinput_helper_text = 2131297353;
  
  public static final int textinput_placeholder = 2131297354;
  
  public static final int textinput_prefix_text = 2131297355;
  
  public static final int textinput_suffix_text = 2131297356;
  
  public static final int time = 2131297357;
  
  /**
   * title (2131297371) and titleDividerNoCustom (2131297372) are adjacent. titleTypeList then
   * jumps to 2131297377, so the gap of five falls between names that share a prefix.
   */
  public static final int title = 2131297371;
  
  public static final int titleDividerNoCustom = 2131297372;
  
  public static final int titleTypeList = 2131297377;
  
  public static final int title_template = 2131297378;
  
  public static final int toolbar = 2131297387;
  
  public static final int top = 2131297390;
  
  public static final int topPanel = 2131297395;
  
  public static final int topTitle = 2131297397;
  
  public static final int total = 2131297398;
  
  public static final int touch_outside = 2131297401;
  
  public static final int transition_current_scene = 2131297404;
  
  public static final int transition_layout_save = 2131297405;
  
  public static final int transition_position = 2131297406;
  
  public static final int transition_scene_layoutid_cache = 2131297407;
  
  public static final int transition_transform = 2131297408;
  
  public static final int triangle = 2131297409;
  
  public static final int triangleIndicator = 2131297410;
  
  /**
   * The tv_ names are not a solid run: tv_brightness is 2131297411, but tv_current is 2131297413.
   */
  public static final int tv_brightness = 2131297411;
  
  public static final int tv_current = 2131297413;
  
  public static final int tv_duration = 2131297414;
  
  public static final int tv_volume = 2131297415;
  
  public static final int unchecked = 2131297422;
  
  public static final int uniform = 2131297423;
  
  public static final int unlabeled = 2131297424;
  
  public static final int up = 2131297426;
  
  public static final int useLogo = 2131297437;
  
  public static final int vertical = 2131297441;
  
  public static final int vertical_only = 2131297442;
  
  /**
   * The video names rise in sort order but with gaps, for example videoDescription 2131297446 to
   * videoImg 2131297452. Code that needs one of them should reference the field, not a computed
   * neighbour.
   */
  public static final int videoAuthor = 2131297443;
  
  public static final int videoContent = 2131297444;
  
  public static final int videoDescription = 2131297446;
  
  public static final int videoImg = 2131297452;
  
  public static final int videoItemView = 2131297456;
  
  public static final int videoLayer = 2131297457;
  
  public static final int videoList = 2131297462;
  
  public static final int videoPlay = 2131297467;
  
  public static final int videoPlayer = 2131297468;
  
  public static final int videoTitle = 2131297471;
  
  public static final int video_current_time = 2131297474;
  
  public static final int video_item = 2131297475;
  
  public static final int video_quality_wrapper_area = 2131297476;
  
  public static final int view_offset_helper = 2131297478;
  
  public static final int view_transition = 2131297479;
  
  public static final int view_tree_lifecycle_owner = 2131297480;
  
  public static final int view_tree_saved_state_registry_owner = 2131297481;
  
  public static final int view_tree_view_model_store_owner = 2131297482;
  
  /**
   * visible (2131297504) sits well above view_tree_view_model_store_owner (2131297482). The gap of
   * 22 unused values shows how sparse the numbering is at this point.
   */
  public static final int visible = 2131297504;
  
  public static final int visible_removing_fragment_view_tag = 2131297505;
  
  public static final int volume_image_tip = 2131297508;
  
  public static final int volume_progressbar = 2131297509;
  
  public static final int webBackBtn = 2131297511;
  
  public static final int webPage = 2131297512;
  
  public static final int webTitle = 2131297513;
  
  public static final int west = 2131297514;
  
  public static final int withText = 2131297516;
  
  public static final int withinBounds = 2131297517;
  
  public static final int wrap = 2131297535;
  
  public static final int wrap_content = 2131297536;
  
  public static final int wrap_content_constrained = 2131297537;
  
  public static final int x_left = 2131297538;
  
  public static final int x_right = 2131297539;
  
  /**
   * The largest value in the table. The values span 2131296257 to 2131297541, a range of 1285
   * numbers, while the class names only 574 of them. Most numbers in that range therefore have no
   * constant here, and finding a number inside the range does not mean it has a name in this
   * table.
   */
  public static final int zero_corner_chip = 2131297541;
}
