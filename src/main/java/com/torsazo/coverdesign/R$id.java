/*
 * Declares the package of a constants-only class that maps each name to a fixed Android int
 * identifier, which callers pass wherever the platform expects a view id or an id used as a key.
 * No methods, no mutable state and no required call order exist; every member is a public static
 * final int read directly by name. Because each initializer is a literal, every field is a
 * compile-time constant, so javac copies the number into any class that uses it, and the field can
 * appear as a switch case label. The numbers rise with the ASCII order of the names, not with
 * their position in the file, so declaration order carries no meaning.
 */
package com.torsazo.coverdesign;

/**
 * Java permits the dollar sign in identifiers, so R$id is an ordinary top-level class name and
 * callers must write R$id.name, not R.id.name. The class is final and holds only constants, so it
 * is never subclassed.
 */
public final class R$id {
    /**
     * Names that begin with an uppercase letter hold the lowest values because ASCII uppercase (65
     * to 90) sorts before lowercase (97 to 122). For example, Translate is 2131296277 and
     * accelerate, the first lowercase name, is 2131296283. A value never encodes the meaning of
     * its name, so code must compare ids only by equality.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int FixedBehind = 2131296262;
    public static final int FixedFront = 2131296263;
    public static final int MatchLayout = 2131296266;
    public static final int NO_DEBUG = 2131296267;
    public static final int SHOW_ALL = 2131296269;
    public static final int SHOW_PATH = 2131296270;
    public static final int SHOW_PROGRESS = 2131296271;
    /**
     * Scale and the lowercase scale further down are separate constants, 2131296273 and
     * 2131297118, because Java names are case-sensitive. Using the wrong case compiles and
     * silently yields a different id.
     */
    public static final int Scale = 2131296273;
    public static final int TOP_END = 2131296275;
    public static final int TOP_START = 2131296276;
    public static final int Translate = 2131296277;
    public static final int accelerate = 2131296283;
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * The numeric suffixes sort as text, not as numbers, so the values do not grow with the
     * suffix. The order runs _0, _1, _10 through _19, then _2, giving _0 = 2131296285, _1 =
     * 2131296286 and _10 = 2131296287. An index therefore cannot be turned into an id by adding it
     * to _0's value; each id must be looked up by its own name.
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
     * Worked case of the text ordering: _2 is 2131296297, twelve above _0, not two, because _10
     * through _19 sort between _1 and _2.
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
     * _3 is 2131296308, after _29 (2131296307), and _4 jumps to 2131296311 because _30 and _31
     * sort before it.
     */
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    /**
     * The run ends with _9 = 2131296316. Across the 32 suffixes 0 to 31 the values span 2131296285
     * to 2131296316 with no repeats, but only the alphabetical order of the suffix text links
     * position to value.
     */
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    public static final int accessibility_custom_action_9 = 2131296316;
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
     * action0 sorts before actionDown because the digit '0' (48) is below 'D' (68), so action0
     * holds 2131296330 and actionDown 2131296331.
     */
    public static final int action0 = 2131296330;
    public static final int actionDown = 2131296331;
    public static final int actionDownUp = 2131296332;
    public static final int actionUp = 2131296333;
    /**
     * action_bar follows actionUp (2131296333) because '_' (95) sorts above every uppercase
     * letter, including 'U' (85). The underscore names sit after the camel-case ones that share
     * the prefix "action".
     */
    public static final int action_bar = 2131296334;
    public static final int action_bar_activity_content = 2131296335;
    public static final int action_bar_container = 2131296336;
    public static final int action_bar_root = 2131296337;
    public static final int action_bar_spinner = 2131296338;
    public static final int action_bar_subtitle = 2131296339;
    public static final int action_bar_title = 2131296340;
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
    public static final int actions = 2131296355;
    public static final int activity_chooser_view_content = 2131296363;
    /**
     * add (2131296364) is directly followed numerically by addTextBackPress (2131296365), which is
     * declared much later in the file. The gap between the two declarations shows that position in
     * the file and value are independent.
     */
    public static final int add = 2131296364;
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
    /**
     * banner (2131296399) and bannerBlur (2131296400), both declared later, sort before
     * banner_data_key because a shorter prefix sorts first and 'B' (66) sorts below '_' (95).
     */
    public static final int banner_data_key = 2131296402;
    public static final int banner_pos_key = 2131296403;
    public static final int barrier = 2131296404;
    public static final int baseline = 2131296405;
    public static final int beginning = 2131296409;
    public static final int bestChoice = 2131296410;
    public static final int blocking = 2131296417;
    /**
     * bottom and the names that extend it interleave by ASCII order: bottom 2131296425,
     * bottomBaseFragment 2131296426, bottomBtn 2131296427 (declared later), then
     * bottomSplitFragment, bottomTab and bottomTextFragment before bottom_fragment_nav at
     * 2131296437.
     */
    public static final int bottom = 2131296425;
    public static final int bottomBaseFragment = 2131296426;
    public static final int bottomSplitFragment = 2131296434;
    public static final int bottomTab = 2131296435;
    public static final int bottomTextFragment = 2131296436;
    public static final int bottom_fragment_nav = 2131296437;
    public static final int bounce = 2131296442;
    /**
     * The five bright names take consecutive values 2131296446 to 2131296450 only because nothing
     * else sorts between them. For example, brightEnd is two above brightBegin because
     * brightDialogFinishBtn falls in between. Callers must not derive one id from another by
     * offset; adding a name that sorts inside this run would shift the rest.
     */
    public static final int brightBegin = 2131296446;
    public static final int brightDialogFinishBtn = 2131296447;
    public static final int brightEnd = 2131296448;
    public static final int brightSeekBar = 2131296449;
    public static final int brightTitle = 2131296450;
    public static final int buttonPanel = 2131296460;
    public static final int callMeasure = 2131296469;
    public static final int cancel_action = 2131296473;
    public static final int cancel_button = 2131296474;
    public static final int carryVelocity = 2131296476;
    /**
     * The value 2131296483 for center says nothing about layout position. Ids named after
     * directions, such as bottom, center, end and left, are compared by equality only, so any name
     * works wherever its value is expected.
     */
    public static final int center = 2131296483;
    public static final int chain = 2131296486;
    public static final int checkbox = 2131296489;
    public static final int checked = 2131296490;
    public static final int chip = 2131296492;
    public static final int chip1 = 2131296493;
    public static final int chip2 = 2131296494;
    public static final int chip3 = 2131296495;
    public static final int chip_group = 2131296496;
    public static final int chronometer = 2131296497;
    public static final int circle_center = 2131296498;
    public static final int clear_text = 2131296517;
    public static final int clockwise = 2131296520;
    public static final int closest = 2131296523;
    public static final int codeNum = 2131296524;
    public static final int collapseActionView = 2131296525;
    public static final int confirm_button = 2131296534;
    public static final int constraint = 2131296535;
    public static final int container = 2131296537;
    public static final int content = 2131296538;
    public static final int contentPanel = 2131296541;
    public static final int contiguous = 2131296544;
    public static final int continuousVelocity = 2131296546;
    /**
     * The contrast group takes 2131296547 to 2131296551 in ASCII order: Begin, DialogFinishBtn,
     * DialogTitle, End, SeekBar. Unlike the bright group, it has a DialogTitle entry, so code that
     * handles several such groups cannot assume they share the same set of names.
     */
    public static final int contrastBegin = 2131296547;
    public static final int contrastDialogFinishBtn = 2131296548;
    public static final int contrastDialogTitle = 2131296549;
    public static final int contrastEnd = 2131296550;
    public static final int contrastSeekBar = 2131296551;
    public static final int coordinator = 2131296552;
    public static final int cos = 2131296558;
    public static final int counterclockwise = 2131296559;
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
    public static final int design_bottom_sheet = 2131296588;
    public static final int design_menu_item_action_area = 2131296589;
    public static final int design_menu_item_action_area_stub = 2131296590;
    public static final int design_menu_item_text = 2131296591;
    public static final int design_navigation_view = 2131296592;
    public static final int dialog_button = 2131296596;
    public static final int disableHome = 2131296599;
    public static final int disjoint = 2131296603;
    public static final int divider = 2131296604;
    /**
     * divider2 is 2131296606 while divider is 2131296604, so a numbered name is not its base value
     * plus its digit.
     */
    public static final int divider2 = 2131296606;
    public static final int divider3 = 2131296607;
    public static final int divider4 = 2131296608;
    public static final int divider5 = 2131296609;
    public static final int dragAnticlockwise = 2131296616;
    public static final int dragClockwise = 2131296617;
    public static final int dragDown = 2131296618;
    public static final int dragEnd = 2131296619;
    public static final int dragLeft = 2131296620;
    public static final int dragRight = 2131296621;
    public static final int dragStart = 2131296622;
    public static final int dragUp = 2131296623;
    public static final int dropdown_menu = 2131296624;
    public static final int easeIn = 2131296629;
    public static final int easeInOut = 2131296630;
    public static final int easeOut = 2131296631;
    /**
     * The four compass names are far apart (east 2131296632, north 2131296958, south 2131297211,
     * west 2131297514) because each sorts among unrelated names, so no arithmetic relates them.
     */
    public static final int east = 2131296632;
    public static final int edit_query = 2131296633;
    public static final int elastic = 2131296634;
    public static final int end = 2131296645;
    public static final int endToStart = 2131296647;
    public static final int end_padder = 2131296648;
    public static final int expand_activities_button = 2131296667;
    public static final int expand_collapse = 2131296668;
    public static final int expandable_text = 2131296669;
    public static final int expanded_menu = 2131296670;
    /**
     * The exposure group runs 2131296672 to 2131296676 in the order Begin, DialogFinishBtn,
     * DialogTitle, End, SeekBar, matching the contrast group's layout but at unrelated values.
     */
    public static final int exposureBegin = 2131296672;
    public static final int exposureDialogFinishBtn = 2131296673;
    public static final int exposureDialogTitle = 2131296674;
    public static final int exposureEnd = 2131296675;
    public static final int exposureSeekBar = 2131296676;
    public static final int extractListTitle = 2131296681;
    public static final int extractResultIcon = 2131296682;
    public static final int fade = 2131296686;
    public static final int fill = 2131296690;
    public static final int filled = 2131296693;
    public static final int filterGroup = 2131296697;
    public static final int fixed = 2131296702;
    /**
     * flilerDialogFinishBtn (2131296710) and fllterDialogTitle (2131296712) are separated by flip
     * (2131296711) because 'i' sorts below 'l'. Each must be referenced by its exact spelling,
     * since any other spelling names a different or missing constant.
     */
    public static final int flilerDialogFinishBtn = 2131296710;
    public static final int flip = 2131296711;
    public static final int fllterDialogTitle = 2131296712;
    public static final int floating = 2131296713;
    public static final int forever = 2131296715;
    public static final int fragment_container_view_tag = 2131296717;
    public static final int frost = 2131296719;
    public static final int ghost_view = 2131296721;
    public static final int ghost_view_holder = 2131296722;
    public static final int glide_custom_view_target_tag = 2131296724;
    public static final int gone = 2131296728;
    public static final int group_divider = 2131296734;
    /**
     * The guideline numbers sort as text: guideline is 2131296740, guideline10 741, guideline11
     * 742, guideline12 743, guideline16 744, guideline17 745, guideline18 746, then guideline2 747
     * and guideline3 748. Several of these are declared near the end of the file but still fill
     * this sequence.
     */
    public static final int guideline10 = 2131296741;
    public static final int guideline12 = 2131296743;
    public static final int guideline17 = 2131296745;
    public static final int guideline18 = 2131296746;
    public static final int guideline4 = 2131296749;
    public static final int guideline5 = 2131296750;
    public static final int guideline6 = 2131296751;
    public static final int guideline7 = 2131296752;
    public static final int guideline8 = 2131296753;
    public static final int guideline9 = 2131296754;
    public static final int header_title = 2131296758;
    public static final int home = 2131296769;
    public static final int homeAsUp = 2131296770;
    public static final int honorRequest = 2131296772;
    public static final int horizontal = 2131296774;
    public static final int horizontal_only = 2131296777;
    public static final int icon_group = 2131296781;
    public static final int ifRoom = 2131296782;
    public static final int ignore = 2131296783;
    public static final int ignoreRequest = 2131296784;
    public static final int image = 2131296785;
    public static final int immediateStop = 2131296793;
    public static final int included = 2131296794;
    public static final int info = 2131296797;
    public static final int inputEdit = 2131296798;
    public static final int inputShadow = 2131296799;
    public static final int invisible = 2131296802;
    public static final int inward = 2131296803;
    public static final int italic = 2131296805;
    public static final int item_touch_helper_previous_elevation = 2131296816;
    public static final int jumpToEnd = 2131296817;
    public static final int jumpToStart = 2131296818;
    public static final int labeled = 2131296819;
    public static final int layout = 2131296821;
    public static final int left = 2131296824;
    public static final int leftToRight = 2131296825;
    /**
     * line1 (2131296831) and line3 (2131296832) are adjacent even though their suffixes differ by
     * two, because no line2 constant sorts between them.
     */
    public static final int line1 = 2131296831;
    public static final int line3 = 2131296832;
    public static final int linear = 2131296833;
    public static final int linearLayout = 2131296834;
    public static final int linearLayout2 = 2131296835;
    public static final int listMode = 2131296843;
    public static final int list_item = 2131296844;
    public static final int loginCloseBtn = 2131296848;
    public static final int loginConfirm = 2131296849;
    public static final int loginTitle = 2131296851;
    public static final int loginTitleIcon = 2131296852;
    public static final int masked = 2131296855;
    public static final int match_constraint = 2131296856;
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
    public static final int nav_controller_view_tag = 2131296935;
    public static final int nav_host_fragment_container = 2131296936;
    public static final int navigation_bar_item_icon_view = 2131296937;
    public static final int navigation_bar_item_labels_group = 2131296938;
    public static final int navigation_bar_item_large_label_view = 2131296939;
    public static final int navigation_bar_item_small_label_view = 2131296940;
    public static final int navigation_header_container = 2131296941;
    public static final int never = 2131296942;
    public static final int neverCompleteToEnd = 2131296943;
    public static final int neverCompleteToStart = 2131296944;
    /**
     * The newUser names occupy 2131296946 to 2131296950, just after newTxtBtn (2131296945,
     * declared later), because 'T' (84) sorts below 'U' (85).
     */
    public static final int newUserBg = 2131296946;
    public static final int newUserConfirmBtn = 2131296947;
    public static final int newUserContent = 2131296948;
    public static final int newUserTitle = 2131296949;
    public static final int newUserValiData = 2131296950;
    public static final int noState = 2131296955;
    public static final int none = 2131296956;
    public static final int normal = 2131296957;
    public static final int north = 2131296958;
    public static final int notification_background = 2131296959;
    public static final int notification_main_column = 2131296960;
    public static final int notification_main_column_container = 2131296961;
    public static final int off = 2131296962;
    public static final int on = 2131296963;
    public static final int onTouch = 2131296965;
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
    public static final int picOrderView = 2131297021;
    public static final int pin = 2131297023;
    public static final int playVideo = 2131297030;
    public static final int policy1 = 2131297032;
    public static final int policy2 = 2131297033;
    public static final int policyServer = 2131297034;
    public static final int position = 2131297043;
    public static final int postLayout = 2131297044;
    public static final int pressed = 2131297049;
    public static final int privatePolicy = 2131297052;
    public static final int progress_circular = 2131297055;
    public static final int progress_horizontal = 2131297056;
    public static final int radio = 2131297074;
    public static final int radioGroup = 2131297075;
    public static final int rectangles = 2131297079;
    public static final int resultLayer = 2131297087;
    public static final int reverseSawtooth = 2131297090;
    public static final int right = 2131297092;
    public static final int rightToLeft = 2131297094;
    public static final int right_icon = 2131297097;
    public static final int right_side = 2131297098;
    public static final int ripple = 2131297101;
    public static final int rounded = 2131297103;
    public static final int row_index_key = 2131297105;
    /**
     * The saturation group spans 2131297107 to 2131297111 in the order Begin, DialogFinishBtn,
     * End, SeekBar, Title. Like the bright group, it keeps its title last rather than using a
     * DialogTitle name.
     */
    public static final int saturationBegin = 2131297107;
    public static final int saturationDialogFinishBtn = 2131297108;
    public static final int saturationEnd = 2131297109;
    public static final int saturationSeekBar = 2131297110;
    public static final int saturationTitle = 2131297111;
    public static final int save_non_transition_alpha = 2131297115;
    public static final int save_overlay_view = 2131297116;
    public static final int sawtooth = 2131297117;
    /**
     * scale differs from Scale near the top only by case. The lowercase form sorts with the other
     * lowercase names and so holds a much larger value.
     */
    public static final int scale = 2131297118;
    public static final int screen = 2131297119;
    public static final int scrollIndicatorDown = 2131297122;
    public static final int scrollIndicatorUp = 2131297123;
    public static final int scrollView = 2131297124;
    public static final int scrollView2 = 2131297125;
    public static final int scrollable = 2131297127;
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
    public static final int special_effects_controller_view_tag = 2131297240;
    public static final int spline = 2131297246;
    public static final int splitTabView = 2131297252;
    public static final int split_action_bar = 2131297254;
    public static final int spread = 2131297257;
    public static final int spread_inside = 2131297258;
    public static final int spring = 2131297259;
    public static final int square = 2131297260;
    public static final int src_atop = 2131297261;
    public static final int src_in = 2131297262;
    public static final int src_over = 2131297263;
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
    public static final int staticLayout = 2131297276;
    public static final int staticPostLayout = 2131297277;
    public static final int status_bar_latest_event_content = 2131297278;
    public static final int stop = 2131297279;
    public static final int stretch = 2131297280;
    public static final int submenuarrow = 2131297281;
    public static final int submitBtn = 2131297282;
    public static final int submit_area = 2131297283;
    public static final int tabMode = 2131297290;
    /**
     * These tag_ names differ only after the shared prefix, so they sort as a block from
     * 2131297297 to 2131297309. An int id like these can serve as the key argument of
     * View.setTag(int, Object) as well as a view id.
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
     * text (2131297314, declared later) precedes text2 (2131297315), and textBaseTab and textBtn
     * follow at 2131297316 and 2131297317. The digit '2' (50) sorts below every letter.
     */
    public static final int text2 = 2131297315;
    public static final int textSpacerNoButtons = 2131297324;
    public static final int textSpacerNoTitle = 2131297325;
    /**
     * textView is 2131297328, but textView2 is 2131297337 because textView plus further letters is
     * not what sorts between them. Rather, textView sorts before names starting with "textView"
     * followed by a digit, and other text names interleave elsewhere in the order.
     */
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
    public static final int titleDividerNoCustom = 2131297372;
    public static final int title_template = 2131297378;
    public static final int tooItemPack = 2131297381;
    public static final int toolTopImg = 2131297386;
    public static final int top = 2131297390;
    public static final int topPanel = 2131297395;
    public static final int touch_outside = 2131297401;
    public static final int transition_current_scene = 2131297404;
    public static final int transition_layout_save = 2131297405;
    public static final int transition_position = 2131297406;
    public static final int transition_scene_layoutid_cache = 2131297407;
    public static final int transition_transform = 2131297408;
    public static final int triangle = 2131297409;
    public static final int unchecked = 2131297422;
    public static final int uniform = 2131297423;
    public static final int unlabeled = 2131297424;
    public static final int up = 2131297426;
    public static final int uploadTitle = 2131297435;
    public static final int useLogo = 2131297437;
    public static final int vertical = 2131297441;
    public static final int vertical_only = 2131297442;
    public static final int videoCover = 2131297445;
    public static final int videoLimitTip = 2131297459;
    public static final int videoUploadIcon = 2131297473;
    public static final int view_offset_helper = 2131297478;
    public static final int view_transition = 2131297479;
    public static final int view_tree_lifecycle_owner = 2131297480;
    public static final int view_tree_saved_state_registry_owner = 2131297481;
    public static final int view_tree_view_model_store_owner = 2131297482;
    public static final int visible = 2131297504;
    public static final int visible_removing_fragment_view_tag = 2131297505;
    public static final int west = 2131297514;
    public static final int withText = 2131297516;
    public static final int withinBounds = 2131297517;
    public static final int wrap = 2131297535;
    public static final int wrap_content = 2131297536;
    public static final int wrap_content_constrained = 2131297537;
    public static final int x_left = 2131297538;
    public static final int x_right = 2131297539;
    public static final int zero_corner_chip = 2131297541;
    /**
     * From here on, declarations are no longer in alphabetical order, yet each value still falls
     * at its ASCII-sorted place. For example, textFormDialog is 2131297322, numerically between
     * text2 and textSpacerNoButtons above. Moving a declaration within the file changes nothing,
     * since only the number reaches the caller.
     */
    public static final int textFormDialog = 2131297322;
    public static final int textImg = 2131297323;
    public static final int textBtn = 2131297317;
    /**
     * dialogTitle is declared before dialogContent but has the larger value (2131296595 versus
     * 2131296594), and dialog_button sits above both at 2131296596 because '_' sorts after the
     * uppercase letters.
     */
    public static final int dialogTitle = 2131296595;
    public static final int dialogContent = 2131296594;
    public static final int orderTitle = 2131296971;
    public static final int selectCoverTip = 2131297156;
    public static final int txtSizeView = 2131297419;
    public static final int txtFormFinishBtn = 2131297418;
    public static final int textConfirmBtn = 2131297319;
    public static final int textCancelBtn = 2131297318;
    public static final int typeGroup = 2131297421;
    public static final int extractTextTitle = 2131296684;
    public static final int extractTextBtn = 2131296683;
    public static final int mainBaseTab = 2131296854;
    public static final int textBaseTab = 2131297316;
    /**
     * preViewImgGroup (2131297047) is one above preViewImg (2131297046) because the shorter name
     * sorts first. presentImage (2131297048) follows because 'V' (86) sorts below 's' (115).
     */
    public static final int preViewImgGroup = 2131297047;
    public static final int preViewImg = 2131297046;
    public static final int rotateImg = 2131297102;
    /**
     * The video names form one ASCII-sorted block from videoCover 2131297445 to videoUploadIcon
     * 2131297473. For example, videoDuration 2131297450 is followed by videoDurationTxt
     * 2131297451, and videoName 2131297465 by videoNameTxt 2131297466. Each pair must still be
     * referenced separately, since the adjacency is incidental.
     */
    public static final int videoDuration = 2131297450;
    public static final int videoDurationTxt = 2131297451;
    public static final int videoName = 2131297465;
    public static final int videoNameTxt = 2131297466;
    public static final int videoSize = 2131297469;
    public static final int videoSizeTxt = 2131297470;
    public static final int videoInfoGroup = 2131297455;
    public static final int videoLayer = 2131297457;
    public static final int uploadMp4View = 2131297433;
    public static final int videoUploadGroup = 2131297472;
    public static final int vipChargeTip = 2131297484;
    public static final int videoLinkInputView = 2131297461;
    public static final int videoInfoConfirm = 2131297454;
    public static final int uploadFileBtn = 2131297431;
    public static final int videoLinkInputEdit = 2131297460;
    public static final int videoInfoCancel = 2131297453;
    /**
     * The enhance names run from enhanceBrightBtn 2131296649 to enhanceTitle 2131296660.
     * enhanceProgress (2131296655) sorts between enhanceImgBtn and enhanceRadioGroup, though it is
     * declared first among them.
     */
    public static final int enhanceProgress = 2131296655;
    public static final int enhanceSeekBar = 2131296658;
    public static final int enhanceConfirmBtn = 2131296651;
    public static final int enhanceCancelBtn = 2131296650;
    public static final int grid = 2131296731;
    public static final int horizontalScrollView = 2131296775;
    public static final int banner = 2131296399;
    /**
     * The filter names fill 2131296694 to 2131296700 in ASCII order; filterRadioGroup (2131296699)
     * and filterTabDialog (2131296700) are the highest because 'R' and 'T' sort last among their
     * initials.
     */
    public static final int filterRadioGroup = 2131296699;
    public static final int filterTabDialog = 2131296700;
    public static final int filterConfirmBtn = 2131296696;
    public static final int filterCancelBtn = 2131296695;
    public static final int enhanceTabDialog = 2131296659;
    public static final int enhanceRadioGroup = 2131296656;
    public static final int presentImage = 2131297048;
    public static final int enhanceContrastBtn = 2131296652;
    public static final int enhanceSaturationBtn = 2131296657;
    public static final int enhanceBrightBtn = 2131296649;
    public static final int enhanceImgBtn = 2131296654;
    public static final int textViewFlipper = 2131297344;
    /**
     * CropOverlayView starts with an uppercase letter and so takes 2131296260, between
     * BOTTOM_START (2131296258) and FixedBehind (2131296262) at the top of the file, even though
     * it is declared here.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int addTextBackPress = 2131296365;
    public static final int uploadClearBtn = 2131297430;
    public static final int bannerBlur = 2131296400;
    public static final int guideline3 = 2131296748;
    public static final int imgSize = 2131296792;
    public static final int uploadReselectBtn = 2131297434;
    public static final int pastBtn = 2131296994;
    public static final int oneBtnGroup = 2131296966;
    public static final int exitBtn = 2131296664;
    public static final int titleLayer = 2131297374;
    public static final int upload_image = 2131297436;
    public static final int borderDialog = 2131296420;
    public static final int toolList = 2131297385;
    public static final int cancelBtn = 2131296471;
    public static final int picOrderDialog = 2131297014;
    /**
     * picOrderType5 (2131297019) is declared apart from the other picOrderType names, yet it fits
     * their run, Type1 2131297015 to Type6 2131297020, one above Type4 and one below Type6.
     */
    public static final int picOrderType5 = 2131297019;
    /**
     * ImageView_image (2131296264) sorts among the capitalized names, between FixedFront
     * (2131296263) and MatchLayout (2131296266).
     */
    public static final int ImageView_image = 2131296264;
    /**
     * The four action_bottom names take 2131296341 to 2131296344. They sort after action_bar_title
     * (2131296340) because "bo" follows "ba", and before action_container (2131296345) because 'b'
     * precedes 'c'.
     */
    public static final int action_bottomBaseFragment_to_bottomSplitFragment = 2131296341;
    public static final int action_bottomBaseFragment_to_bottomTextFragment = 2131296342;
    public static final int action_bottomSplitFragment_to_bottomBaseFragment = 2131296343;
    public static final int action_bottomTextFragment_to_bottomBaseFragment = 2131296344;
    public static final int angel = 2131296374;
    public static final int backBtn = 2131296393;
    /**
     * back_btn (2131296396) and backBtn (2131296393) are distinct ids that differ only in spelling
     * style. 'B' sorts below '_', which puts backBtn first.
     */
    public static final int back_btn = 2131296396;
    public static final int borderBtn = 2131296418;
    public static final int borderCancelBtn = 2131296419;
    public static final int borderFinish = 2131296421;
    public static final int borderImg = 2131296422;
    public static final int borderWidth = 2131296423;
    /**
     * border_color_group (2131296424) follows borderWidth (2131296423) because '_' (95) sorts
     * above 'W' (87). The border names from borderBtn 2131296418 up form one block.
     */
    public static final int border_color_group = 2131296424;
    public static final int bottomBtn = 2131296427;
    public static final int bottomLayerBlur = 2131296429;
    public static final int bottomLayerBtn = 2131296430;
    public static final int btnDecrease = 2131296452;
    public static final int btnIncrease = 2131296453;
    public static final int clearBtn = 2131296516;
    public static final int colorselect = 2131296526;
    public static final int confirmBtn = 2131296533;
    public static final int contentView = 2131296542;
    public static final int copyContentBtn = 2131296555;
    public static final int coverImg = 2131296560;
    public static final int coverSelect = 2131296561;
    public static final int cropImg = 2131296562;
    public static final int cropTimes = 2131296563;
    public static final int cropView = 2131296564;
    public static final int customDimen = 2131296568;
    /**
     * douYinDimens (2131296613) and douyinSplitDimens (2131296614) differ in the case of one
     * letter; the uppercase 'Y' (89) sorts below lowercase 'y' (121).
     */
    public static final int douYinDimens = 2131296613;
    public static final int douyinSplitDimens = 2131296614;
    public static final int dubBtn = 2131296625;
    public static final int enhanceImg = 2131296653;
    public static final int enhanceTitle = 2131296660;
    public static final int etAmount = 2131296663;
    public static final int extractBtn = 2131296678;
    public static final int extractContent = 2131296679;
    public static final int extractDes = 2131296680;
    public static final int extractingTip = 2131296685;
    public static final int filterBtn = 2131296694;
    public static final int filterImg = 2131296698;
    /**
     * guideline, being the shortest of its family, holds the lowest value, 2131296740, ahead of
     * guideline10.
     */
    public static final int guideline = 2131296740;
    public static final int guideline11 = 2131296742;
    public static final int guideline16 = 2131296744;
    public static final int guideline2 = 2131296747;
    public static final int heightEdit = 2131296767;
    public static final int icon = 2131296780;
    public static final int itemDes = 2131296807;
    public static final int itemTitle = 2131296814;
    public static final int layerContent = 2131296820;
    public static final int loadingIcon = 2131296846;
    public static final int navBackBtn = 2131296934;
    public static final int newTxtBtn = 2131296945;
    public static final int nextStepBtn = 2131296952;
    public static final int orderCancelBtn = 2131296969;
    public static final int orderConfirmBtn = 2131296970;
    public static final int originImg = 2131296972;
    public static final int originImgDimens = 2131296973;
    /**
     * The picOrder names run picOrderBtn 2131297012, picOrderColorGroup 2131297013, picOrderDialog
     * 2131297014, then Type1 to Type6 and picOrderView 2131297021. The six type ids happen to be
     * consecutive, but nothing guarantees that an id equals Type1 plus an index.
     */
    public static final int picOrderBtn = 2131297012;
    public static final int picOrderColorGroup = 2131297013;
    public static final int picOrderType1 = 2131297015;
    public static final int picOrderType2 = 2131297016;
    public static final int picOrderType3 = 2131297017;
    public static final int picOrderType4 = 2131297018;
    public static final int picOrderType6 = 2131297020;
    public static final int previewBtn = 2131297050;
    public static final int ratio = 2131297076;
    public static final int saveBtn = 2131297112;
    public static final int saveResultBtn = 2131297114;
    public static final int shapeCorner = 2131297179;
    public static final int splitBackBtn = 2131297247;
    public static final int splitBtnTxt = 2131297248;
    /**
     * splitHorizenThree, splitNinePart, splitSixPart and splitVerticalTree take 2131297249,
     * 2131297250, 2131297251 and 2131297253. splitTabView, declared far above, holds 2131297252
     * between the last two because 'T' sorts before 'V'.
     */
    public static final int splitHorizenThree = 2131297249;
    public static final int splitNinePart = 2131297250;
    public static final int splitSixPart = 2131297251;
    public static final int splitVerticalTree = 2131297253;
    /**
     * spliteBtn (2131297255) and spliteImg (2131297256) sort after split_action_bar (2131297254)
     * because 'e' (101) sorts above '_' (95).
     */
    public static final int spliteBtn = 2131297255;
    public static final int spliteImg = 2131297256;
    public static final int tabLayout = 2131297289;
    public static final int text = 2131297314;
    public static final int text_color_group = 2131297345;
    public static final int text_layout = 2131297349;
    /**
     * times_1 to times_5 happen to be consecutive, 2131297358 to 2131297362, so times_3 equals
     * times_1 plus 2 here. Any new name sorting inside this range would break that, so code should
     * map each option to its own constant.
     */
    public static final int times_1 = 2131297358;
    public static final int times_2 = 2131297359;
    public static final int times_3 = 2131297360;
    public static final int times_4 = 2131297361;
    public static final int times_5 = 2131297362;
    public static final int title = 2131297371;
    public static final int toolIcon = 2131297383;
    public static final int toolItemTag = 2131297384;
    /**
     * toolbar (2131297387) follows toolTopImg (2131297386) because uppercase 'T' sorts below
     * lowercase 'b'. tooItemPack (2131297381) comes before all of them because 'I' sorts below
     * 'l'.
     */
    public static final int toolbar = 2131297387;
    public static final int topBtnLayer = 2131297393;
    public static final int twoBtngroup = 2131297416;
    public static final int txtFormBtn = 2131297417;
    public static final int uploadLinkBtn = 2131297432;
    public static final int viewFlipper = 2131297477;
    public static final int widthEdit = 2131297515;
    public static final int work_space = 2131297521;
    /**
     * xiGuaDimens (2131297540) sorts after x_right (2131297539) because '_' (95) is below 'i'
     * (105), and before zero_corner_chip (2131297541).
     */
    public static final int xiGuaDimens = 2131297540;
}
