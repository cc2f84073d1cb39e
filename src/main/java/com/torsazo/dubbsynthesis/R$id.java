/*
 * Maps 667 names to fixed int identifiers, one public static final field per name, with no methods
 * and no state that changes at run time. Other code reads these values by name, either to compare
 * them or to pass them on. The names run in character order, with capitals first, and the values
 * rise in that same order. Because each field is a compile-time constant, any class that uses one
 * stores the number itself in its own bytecode rather than looking it up here.
 */
package com.torsazo.dubbsynthesis;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-arg one, but an instance would carry no data because every member is static. Reading
 * any field needs no setup and no particular call order.
 */
public final class R$id {
    /**
     * Each field is a static final int set from a literal, which makes it a constant expression. A
     * class compiled against BOTTOM_END therefore holds 2131296257 directly. If this value is
     * edited and the using class is not recompiled, that class keeps the old number. Constant
     * status also lets these fields serve as switch case labels.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The values are not contiguous. BOTTOM_START is 2131296258, yet the next name, FixedBehind,
     * is 2131296262. An identifier for one name cannot be found by adding 1 to its neighbour's
     * value. Each must be read from its own field.
     */
    public static final int FixedBehind = 2131296262;
    public static final int FixedFront = 2131296263;
    public static final int MatchLayout = 2131296266;
    public static final int NO_DEBUG = 2131296267;
    public static final int SHOW_ALL = 2131296269;
    public static final int SHOW_PATH = 2131296270;
    public static final int SHOW_PROGRESS = 2131296271;
    /**
     * Scale (2131296273) and scale (2131297118) differ only in the case of their first letter.
     * Java treats them as two unrelated fields with different values, so code must use the exact
     * capitalisation it means. The capital-letter name sorts near the top, and the lowercase one
     * sits far below with the other s-names.
     */
    public static final int Scale = 2131296273;
    public static final int TOP_END = 2131296275;
    public static final int TOP_START = 2131296276;
    /**
     * Translate is the last capital-led name. From accelerate onward every name starts with a
     * lowercase letter, which is where the values resume ascending at 2131296283.
     */
    public static final int Translate = 2131296277;
    public static final int accelerate = 2131296283;
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * accessibility_custom_action_0 through _31 are 32 fields holding the consecutive values
     * 2131296285 to 2131296316. They are ordered as text, not by number: _1 and then _10 to _19
     * come before _2. So the base plus an index gives the wrong field. Worked example: _0 + 2 =
     * 2131296287, which is _10, while _2 is 2131296297.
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
     * accessibility_custom_action_2 (2131296297) is larger than accessibility_custom_action_19
     * (2131296296), even though 2 < 19. Code that sorts or ranges over these values gets text
     * order, not the numeric suffix order.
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
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    /**
     * accessibility_custom_action_9 (2131296316) closes the run, and accountCancelDialogTitle
     * follows at 2131296317 with no gap. The block's end can only be told from the names, not from
     * a jump in the values.
     */
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * The accountCancel names form one tight run from 2131296317 to 2131296327. Item1 to Item4
     * hold 2131296318 to 2131296321, and Title1 to Title4 hold 2131296324 to 2131296327. The plain
     * accountCancelTitle (2131296323) sorts just before its numbered forms and is a separate value
     * from all of them.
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
     * The run breaks here: accountCancelTitle4 is 2131296327 and action0 is 2131296330, a step of
     * 3. Within the action names, action0 (2131296330) sorts before actionDown (2131296331)
     * because the digit comes before letters in character order.
     */
    public static final int action0 = 2131296330;
    /**
     * actionDown, actionDownUp and actionUp hold three separate consecutive values (2131296331 to
     * 2131296333). actionDownUp is its own identifier, not a pairing of the other two, so a check
     * for one will not match the others.
     */
    public static final int actionDown = 2131296331;
    public static final int actionDownUp = 2131296332;
    public static final int actionUp = 2131296333;
    /**
     * The seven action_bar names are consecutive from 2131296334 to 2131296340. The values then
     * jump to 2131296345 at action_container, another reminder that neighbouring names need not
     * have neighbouring values.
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
    public static final int add = 2131296364;
    public static final int alertTitle = 2131296367;
    public static final int aligned = 2131296368;
    public static final int allStates = 2131296371;
    public static final int allkeyGroup = 2131296372;
    public static final int always = 2131296373;
    public static final int animateToEnd = 2131296375;
    public static final int animateToStart = 2131296376;
    public static final int antiClockwise = 2131296377;
    public static final int anticipate = 2131296378;
    /**
     * The three applog_tag fields are consecutive (2131296381 to 2131296383). A name ending in
     * _tag, like those in the tag_ group further down, still holds a plain int here, with nothing
     * in this class saying how a caller uses it.
     */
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
    public static final int backToList = 2131296395;
    /**
     * banner_data_key (2131296402) and banner_pos_key (2131296403) are adjacent distinct values. A
     * caller storing two items by these keys keeps them apart because the ints differ.
     */
    public static final int banner_data_key = 2131296402;
    public static final int banner_pos_key = 2131296403;
    public static final int barrier = 2131296404;
    public static final int baseline = 2131296405;
    public static final int beginning = 2131296409;
    public static final int bestChoice = 2131296410;
    public static final int blocking = 2131296417;
    public static final int bottom = 2131296425;
    public static final int bottomControllerLayer = 2131296428;
    public static final int bottomLayout = 2131296431;
    public static final int bounce = 2131296442;
    /**
     * btn_100 to btn_600 are the six numbered btn fields, holding the consecutive values
     * 2131296454 to 2131296459. The digits in a name are not its value: btn_100 is 2131296454, not
     * 100. No btn_250 or btn_500 exists, so a name built from an arbitrary number will not resolve
     * at compile time.
     */
    public static final int btn_100 = 2131296454;
    public static final int btn_150 = 2131296455;
    public static final int btn_200 = 2131296456;
    public static final int btn_300 = 2131296457;
    public static final int btn_400 = 2131296458;
    public static final int btn_600 = 2131296459;
    public static final int buttonPanel = 2131296460;
    /**
     * cancelBtn (2131296471) and cancelbtn (2131296475, four lines down) differ only by case and
     * are unrelated values. Using the wrong one compiles fine but yields a different identifier,
     * which an equality test would then fail to match.
     */
    public static final int cancelBtn = 2131296471;
    public static final int cancel_action = 2131296473;
    public static final int cancel_button = 2131296474;
    public static final int cancelbtn = 2131296475;
    public static final int carryVelocity = 2131296476;
    public static final int center = 2131296483;
    public static final int chain = 2131296486;
    public static final int checkbox = 2131296489;
    public static final int checked = 2131296490;
    public static final int chip = 2131296492;
    /**
     * chip (2131296492) has no chip0. The numbered forms chip1 to chip3 take 2131296493 to
     * 2131296495, and chip_group follows at 2131296496 because the underscore sorts after the
     * digits.
     */
    public static final int chip1 = 2131296493;
    public static final int chip2 = 2131296494;
    public static final int chip3 = 2131296495;
    public static final int chip_group = 2131296496;
    public static final int chronometer = 2131296497;
    public static final int circle_center = 2131296498;
    public static final int circular_bubble = 2131296499;
    public static final int clear_text = 2131296517;
    public static final int clockwise = 2131296520;
    public static final int closeDialog = 2131296522;
    public static final int closest = 2131296523;
    public static final int codeNum = 2131296524;
    public static final int collapseActionView = 2131296525;
    public static final int composeBarrierItem = 2131296528;
    /**
     * composeBtn (2131296529) and composeButton (2131296530) are two distinct values, so they are
     * not interchangeable. The same holds for confirmBtn and confirm_button at 2131296533 and
     * 2131296534.
     */
    public static final int composeBtn = 2131296529;
    public static final int composeButton = 2131296530;
    public static final int composeContent = 2131296531;
    public static final int composeDivider4 = 2131296532;
    public static final int confirmBtn = 2131296533;
    public static final int confirm_button = 2131296534;
    public static final int constraint = 2131296535;
    public static final int container = 2131296537;
    public static final int content = 2131296538;
    public static final int contentBg = 2131296539;
    public static final int contentEditView = 2131296540;
    public static final int contentPanel = 2131296541;
    public static final int contentView = 2131296542;
    public static final int contiguous = 2131296544;
    public static final int continuousVelocity = 2131296546;
    public static final int coordinator = 2131296552;
    public static final int copyBtn = 2131296554;
    public static final int cos = 2131296558;
    public static final int counterclockwise = 2131296559;
    public static final int currentState = 2131296566;
    public static final int custom = 2131296567;
    public static final int customPanel = 2131296569;
    public static final int customerSilenceInput = 2131296570;
    public static final int cut = 2131296571;
    public static final int date_picker_actions = 2131296573;
    public static final int decelerate = 2131296574;
    public static final int decelerateAndComplete = 2131296575;
    public static final int decor_content_parent = 2131296576;
    public static final int defaultReadBtn = 2131296577;
    public static final int default_activity_button = 2131296578;
    /**
     * defautPauseBtn must be written with exactly this spelling. It sits beside defaultReadBtn
     * because the sort is by character, so the pause-button names (defaut-, long-, middle-, no-,
     * short-) are scattered across the list rather than grouped.
     */
    public static final int defautPauseBtn = 2131296579;
    public static final int deltaRelative = 2131296582;
    public static final int desIcon = 2131296585;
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
    /**
     * divider (2131296604) is followed by divider2 at 2131296606; no divider1 field exists, and
     * 2131296605 is not used by any field here. divider2 to divider6 then run consecutively up to
     * 2131296610.
     */
    public static final int divider = 2131296604;
    public static final int divider2 = 2131296606;
    public static final int divider3 = 2131296607;
    public static final int divider4 = 2131296608;
    public static final int divider5 = 2131296609;
    public static final int divider6 = 2131296610;
    public static final int downloadBtn = 2131296615;
    public static final int dragAnticlockwise = 2131296616;
    public static final int dragClockwise = 2131296617;
    public static final int dragDown = 2131296618;
    public static final int dragEnd = 2131296619;
    public static final int dragLeft = 2131296620;
    public static final int dragRight = 2131296621;
    public static final int dragStart = 2131296622;
    public static final int dragUp = 2131296623;
    public static final int dropdown_menu = 2131296624;
    public static final int dubContent = 2131296626;
    public static final int easeIn = 2131296629;
    public static final int easeInOut = 2131296630;
    public static final int easeOut = 2131296631;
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
    public static final int fade = 2131296686;
    public static final int fill = 2131296690;
    public static final int filled = 2131296693;
    public static final int fixed = 2131296702;
    public static final int flavorBtn = 2131296703;
    public static final int flavorImg = 2131296704;
    public static final int flavorListView = 2131296705;
    public static final int flavorName = 2131296706;
    public static final int flavorPlayAnim = 2131296707;
    public static final int flavorTitle = 2131296708;
    public static final int flavorTxt = 2131296709;
    public static final int flip = 2131296711;
    public static final int floating = 2131296713;
    public static final int forever = 2131296715;
    public static final int fragment_container_view_tag = 2131296717;
    public static final int frost = 2131296719;
    public static final int ghost_view = 2131296721;
    public static final int ghost_view_holder = 2131296722;
    public static final int giveUpBtn = 2131296723;
    public static final int glide_custom_view_target_tag = 2131296724;
    public static final int gone = 2131296728;
    public static final int group_divider = 2131296734;
    public static final int guideShopBtn = 2131296737;
    public static final int guideTip = 2131296738;
    public static final int guideTitle = 2131296739;
    public static final int guideline = 2131296740;
    /**
     * guideline is 2131296740 but guideline2 is 2131296747, a gap of 7. guideline2 to guideline4
     * are consecutive, so the suffix number does not map to a fixed offset from the plain name.
     */
    public static final int guideline2 = 2131296747;
    public static final int guideline3 = 2131296748;
    public static final int guideline4 = 2131296749;
    public static final int guideshopDivider1 = 2131296755;
    public static final int guideshopDivider2 = 2131296756;
    public static final int header_title = 2131296758;
    public static final int heavyBtn = 2131296759;
    public static final int heavyBtnTool = 2131296760;
    public static final int heavyMenuBtn = 2131296761;
    public static final int heavyReadBtn = 2131296762;
    public static final int heavyReadContent = 2131296763;
    public static final int heavyReadTip = 2131296764;
    public static final int heavyReadTitle = 2131296765;
    public static final int heavyToolRadio = 2131296766;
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
    public static final int imageView = 2131296787;
    public static final int imageView3 = 2131296789;
    public static final int immediateStop = 2131296793;
    public static final int included = 2131296794;
    public static final int indicator_arrow = 2131296795;
    public static final int indicator_container = 2131296796;
    public static final int info = 2131296797;
    public static final int inputEdit = 2131296798;
    public static final int insertSilence = 2131296800;
    public static final int insertSilenceTool = 2131296801;
    public static final int invisible = 2131296802;
    public static final int inward = 2131296803;
    public static final int isb_progress = 2131296804;
    public static final int italic = 2131296805;
    public static final int itemDescrption = 2131296808;
    public static final int itemPrice = 2131296813;
    public static final int item_touch_helper_previous_elevation = 2131296816;
    public static final int jumpToEnd = 2131296817;
    public static final int jumpToStart = 2131296818;
    public static final int labeled = 2131296819;
    public static final int layout = 2131296821;
    public static final int left = 2131296824;
    public static final int leftToRight = 2131296825;
    /**
     * line1 (2131296831) and line3 (2131296832) are adjacent values with no line2 between them.
     * Nearby values do not mean nearby suffixes.
     */
    public static final int line1 = 2131296831;
    public static final int line3 = 2131296832;
    public static final int linear = 2131296833;
    /**
     * linearLayout and linearLayout2 to linearLayout4 are four consecutive values (2131296834 to
     * 2131296837). Only the plain name lacks a digit, and no linearLayout1 exists.
     */
    public static final int linearLayout = 2131296834;
    public static final int linearLayout2 = 2131296835;
    public static final int linearLayout3 = 2131296836;
    public static final int linearLayout4 = 2131296837;
    public static final int listMode = 2131296843;
    public static final int list_item = 2131296844;
    public static final int loginCloseBtn = 2131296848;
    public static final int loginConfirm = 2131296849;
    public static final int loginTitle = 2131296851;
    public static final int loginTitleIcon = 2131296852;
    public static final int longPauseBtn = 2131296853;
    public static final int masked = 2131296855;
    public static final int match_constraint = 2131296856;
    public static final int match_parent = 2131296857;
    /**
     * The material_ names from material_clock_display to material_value_index fill 2131296858 to
     * 2131296876 with no gaps. Their order inside the group is by character, so related pieces
     * such as the hour and minute fields are not next to each other.
     */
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
    public static final int memberBtn = 2131296878;
    public static final int menuBtnGroup = 2131296879;
    public static final int menuDivider = 2131296880;
    public static final int menuDivider2 = 2131296881;
    public static final int menuDivider3 = 2131296882;
    public static final int menuPlayBtn = 2131296883;
    public static final int message = 2131296886;
    public static final int middle = 2131296892;
    /**
     * middlePauseBtn (2131296893) is one of five pause-button values that share no numeric
     * pattern: defautPauseBtn 2131296579, longPauseBtn 2131296853, middlePauseBtn 2131296893,
     * noPauseBtn 2131296953, shortPauseBtn 2131297193. Any mapping between them has to list each
     * one.
     */
    public static final int middlePauseBtn = 2131296893;
    public static final int mini = 2131296896;
    public static final int monospace = 2131296897;
    public static final int month_grid = 2131296898;
    public static final int month_navigation_bar = 2131296899;
    public static final int month_navigation_fragment_toggle = 2131296900;
    public static final int month_navigation_next = 2131296901;
    public static final int month_navigation_previous = 2131296902;
    public static final int month_title = 2131296903;
    public static final int motion_base = 2131296904;
    public static final int mp3DownloadBtn = 2131296905;
    /**
     * The mtrl_ names fill 2131296906 to 2131296928 with no gaps. multiply then follows at
     * 2131296930, skipping one value.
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
    public static final int musicVisualizer = 2131296931;
    public static final int navBackBtn = 2131296934;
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
    public static final int newUserBg = 2131296946;
    public static final int newUserConfirmBtn = 2131296947;
    public static final int newUserContent = 2131296948;
    public static final int newUserTitle = 2131296949;
    public static final int newUserValiData = 2131296950;
    public static final int noPauseBtn = 2131296953;
    public static final int noState = 2131296955;
    public static final int none = 2131296956;
    public static final int normal = 2131296957;
    public static final int north = 2131296958;
    public static final int notification_background = 2131296959;
    public static final int notification_main_column = 2131296960;
    public static final int notification_main_column_container = 2131296961;
    /**
     * off (2131296962) and on (2131296963) are separate adjacent constants. Neither is 0 or 1, so
     * they cannot stand in for a boolean.
     */
    public static final int off = 2131296962;
    public static final int on = 2131296963;
    public static final int outline = 2131296974;
    public static final int outward = 2131296975;
    public static final int oval = 2131296976;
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
    public static final int pauseAdjust = 2131296998;
    public static final int pauseAdjustTool = 2131296999;
    public static final int pauseContent = 2131297000;
    public static final int pauseDialogTitle = 2131297001;
    public static final int pauseGroup = 2131297002;
    public static final int pauseMenuBtn = 2131297003;
    public static final int pauseToolRadio = 2131297004;
    public static final int perTime = 2131297006;
    public static final int percent = 2131297008;
    public static final int phoneNum = 2131297010;
    public static final int pin = 2131297023;
    public static final int playButton = 2131297026;
    public static final int playContent = 2131297027;
    public static final int playingImg = 2131297031;
    public static final int policy1 = 2131297032;
    public static final int policy2 = 2131297033;
    public static final int policyServer = 2131297034;
    public static final int polyMenuBtn = 2131297035;
    public static final int polyTitle = 2131297036;
    public static final int polyToolRadio = 2131297037;
    public static final int polyphonic = 2131297038;
    public static final int polyphonicContent = 2131297039;
    public static final int polyphonicGroup = 2131297040;
    public static final int polyphonicText = 2131297041;
    public static final int polyphonicTool = 2131297042;
    public static final int position = 2131297043;
    public static final int postLayout = 2131297044;
    public static final int pressed = 2131297049;
    public static final int privatePolicy = 2131297052;
    public static final int progressBar = 2131297053;
    public static final int progressTip = 2131297054;
    public static final int progress_circular = 2131297055;
    public static final int progress_horizontal = 2131297056;
    /**
     * prventUseTip must be referenced with exactly this spelling. Its value 2131297071 comes after
     * a gap of 15 from progress_horizontal (2131297056), the largest jump between neighbours in
     * this stretch.
     */
    public static final int prventUseTip = 2131297071;
    public static final int radio = 2131297074;
    public static final int radioGroup = 2131297075;
    public static final int rectangle = 2131297078;
    public static final int rectangles = 2131297079;
    public static final int replayBtn = 2131297085;
    public static final int reverseSawtooth = 2131297090;
    public static final int reviewBtn = 2131297091;
    public static final int right = 2131297092;
    public static final int rightToLeft = 2131297094;
    public static final int right_icon = 2131297097;
    public static final int right_side = 2131297098;
    public static final int ripple = 2131297101;
    public static final int rounded = 2131297103;
    public static final int rounded_rectangle = 2131297104;
    public static final int row_index_key = 2131297105;
    public static final int sans = 2131297106;
    public static final int save_non_transition_alpha = 2131297115;
    public static final int save_overlay_view = 2131297116;
    public static final int sawtooth = 2131297117;
    /**
     * scale (2131297118) is the lowercase counterpart of Scale near the top. The two are separate
     * fields with separate values.
     */
    public static final int scale = 2131297118;
    public static final int screen = 2131297119;
    public static final int scrollContent = 2131297121;
    public static final int scrollIndicatorDown = 2131297122;
    public static final int scrollIndicatorUp = 2131297123;
    public static final int scrollView = 2131297124;
    public static final int scrollable = 2131297127;
    public static final int searchKeyGroup = 2131297138;
    public static final int searchResultView = 2131297141;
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
    public static final int serif = 2131297163;
    public static final int serviceCheck = 2131297164;
    public static final int serviceCheckBtn = 2131297165;
    public static final int shadowBottom = 2131297174;
    public static final int shape = 2131297178;
    public static final int sharedValueSet = 2131297181;
    public static final int sharedValueUnset = 2131297182;
    public static final int shortPauseBtn = 2131297193;
    public static final int shortcut = 2131297194;
    public static final int showCustom = 2131297195;
    public static final int showHome = 2131297196;
    public static final int showTitle = 2131297197;
    public static final int silenceContent = 2131297198;
    public static final int silenceGroup = 2131297199;
    public static final int silenceMenuBtn = 2131297200;
    public static final int silenceToolRadio = 2131297201;
    public static final int sin = 2131297202;
    public static final int skipped = 2131297204;
    public static final int slide = 2131297205;
    public static final int snackbar_action = 2131297206;
    public static final int snackbar_text = 2131297207;
    public static final int softKeyboard = 2131297210;
    public static final int south = 2131297211;
    public static final int spacer = 2131297212;
    /**
     * The speak, speaker and speed names occupy 2131297213 to 2131297245 with a few gaps
     * (2131297216 to 2131297221, 2131297225 to 2131297227, 2131297234 to 2131297237). The count of
     * names between two of them therefore does not give the difference between their values.
     */
    public static final int speakSpeed = 2131297213;
    public static final int speakSpeedName = 2131297214;
    public static final int speakSpeedPackBtn = 2131297215;
    public static final int speakerBtn = 2131297216;
    public static final int speakerExpandLess = 2131297221;
    public static final int speakerExpandMore = 2131297222;
    public static final int speakerIcon = 2131297223;
    public static final int speakerImageName = 2131297224;
    public static final int speakerImg = 2131297225;
    public static final int speakerItemImg = 2131297227;
    public static final int speakerList = 2131297228;
    public static final int speakerListCancelBtn = 2131297229;
    public static final int speakerListConfirmBtn = 2131297230;
    public static final int speakerListDialog = 2131297231;
    public static final int speakerListTitle = 2131297232;
    public static final int speakerName = 2131297233;
    public static final int speakerSearchEdit = 2131297234;
    public static final int speakerTabIndicator = 2131297237;
    public static final int speakerViewPage = 2131297238;
    public static final int special_effects_controller_view_tag = 2131297240;
    public static final int speedBtn = 2131297241;
    /**
     * speedPickCancelBtn (2131297242) and speekPickConfirmBtn (2131297244) are spelled
     * differently, so the confirm button sorts after speedPicker and must be referenced with its
     * exact spelling. A name guessed from the cancel field would fail to compile.
     */
    public static final int speedPickCancelBtn = 2131297242;
    public static final int speedPicker = 2131297243;
    public static final int speekPickConfirmBtn = 2131297244;
    public static final int speekerBackBtn = 2131297245;
    public static final int spline = 2131297246;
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
    /**
     * sss is used as it stands. Its value 2131297269 lies between srl_classics_update (2131297268)
     * and standard (2131297270) purely because of character order.
     */
    public static final int sss = 2131297269;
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
    public static final int tabSelectView = 2131297291;
    public static final int tablayout = 2131297294;
    /**
     * The tag_ names from tag_accessibility_actions to tag_window_insets_animation_callback take
     * 13 consecutive values, 2131297297 to 2131297309. Despite the prefix they are ordinary ints
     * like every other field here.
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
    public static final int text = 2131297314;
    public static final int text2 = 2131297315;
    public static final int textSpacerNoButtons = 2131297324;
    public static final int textSpacerNoTitle = 2131297325;
    /**
     * textView and its numbered forms take 16 consecutive values, 2131297328 to 2131297343. They
     * are in text order: textView10 to textView17 (2131297329 to 2131297336) come before textView2
     * (2131297337). So textView10 is smaller than textView2.
     */
    public static final int textView = 2131297328;
    public static final int textView10 = 2131297329;
    public static final int textView11 = 2131297330;
    public static final int textView12 = 2131297331;
    public static final int textView13 = 2131297332;
    public static final int textView14 = 2131297333;
    public static final int textView15 = 2131297334;
    public static final int textView16 = 2131297335;
    public static final int textView17 = 2131297336;
    public static final int textView2 = 2131297337;
    public static final int textView3 = 2131297338;
    public static final int textView4 = 2131297339;
    public static final int textView5 = 2131297340;
    /**
     * textView7 (2131297341) directly follows textView5 (2131297340). No textView6 field exists
     * and no value was skipped for it, so suffix arithmetic fails here as well.
     */
    public static final int textView7 = 2131297341;
    public static final int textView8 = 2131297342;
    public static final int textView9 = 2131297343;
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
    public static final int title = 2131297371;
    public static final int titleDividerNoCustom = 2131297372;
    public static final int titleTabBg = 2131297375;
    public static final int title_template = 2131297378;
    public static final int toolContent = 2131297382;
    public static final int toolbar = 2131297387;
    public static final int toolbars = 2131297388;
    public static final int top = 2131297390;
    public static final int topMenuPlayBtn = 2131297394;
    public static final int topPanel = 2131297395;
    public static final int totalPrice = 2131297399;
    public static final int touch_outside = 2131297401;
    public static final int transition_current_scene = 2131297404;
    public static final int transition_layout_save = 2131297405;
    public static final int transition_position = 2131297406;
    public static final int transition_scene_layoutid_cache = 2131297407;
    public static final int transition_transform = 2131297408;
    public static final int triangle = 2131297409;
    public static final int tv_content = 2131297412;
    public static final int unchecked = 2131297422;
    public static final int uniform = 2131297423;
    public static final int unlabeled = 2131297424;
    public static final int up = 2131297426;
    public static final int useLogo = 2131297437;
    public static final int vertical = 2131297441;
    public static final int vertical_only = 2131297442;
    public static final int videoDescription = 2131297446;
    /**
     * videoDonloadTxt must be referenced with exactly this spelling. It sorts before
     * videoDownloadBtn (2131297448) because "Don" comes before "Dow" in character order.
     */
    public static final int videoDonloadTxt = 2131297447;
    public static final int videoDownloadBtn = 2131297448;
    public static final int videoDownloadSrtBtn = 2131297449;
    /**
     * videoMp4 (2131297463) follows videoDownloadSrtBtn (2131297449) after a gap of 14.
     * videoMp4WithRt is the next value, 2131297464.
     */
    public static final int videoMp4 = 2131297463;
    public static final int videoMp4WithRt = 2131297464;
    public static final int view_offset_helper = 2131297478;
    public static final int view_transition = 2131297479;
    public static final int view_tree_lifecycle_owner = 2131297480;
    public static final int view_tree_saved_state_registry_owner = 2131297481;
    public static final int view_tree_view_model_store_owner = 2131297482;
    public static final int visible = 2131297504;
    public static final int visible_removing_fragment_view_tag = 2131297505;
    public static final int wavDownloadBtn = 2131297510;
    public static final int west = 2131297514;
    public static final int withText = 2131297516;
    public static final int withinBounds = 2131297517;
    /**
     * worksItemDesDiv is 2131297529, while visible_removing_fragment_view_tag just above is
     * 2131297505 and wavDownloadBtn is 2131297510. The w-names are spread out, with no fixed step
     * between them.
     */
    public static final int worksItemDesDiv = 2131297529;
    public static final int wrap = 2131297535;
    public static final int wrap_content = 2131297536;
    public static final int wrap_content_constrained = 2131297537;
    /**
     * x_left (2131297538) and x_right (2131297539) are consecutive. No name in this class starts
     * with y, so the list ends with zero_corner_chip.
     */
    public static final int x_left = 2131297538;
    public static final int x_right = 2131297539;
    /**
     * zero_corner_chip holds the largest value here, 2131297541. The values rise strictly from
     * BOTTOM_END at 2131296257 to this one, so no two fields share a value. That is why several of
     * them can appear together as switch case labels without a duplicate-label compile error.
     */
    public static final int zero_corner_chip = 2131297541;
}
