/*
 * Declares a set of named int constants, one per identifier, held as public static final fields of
 * a single final class with no methods and no instance state. The fields run in case-sensitive
 * ASCII order of their names, and the values climb along that order. Where a number in the range
 * has no field, the listing leaves a gap. Each field is a compile-time constant, so javac copies
 * its value into each class that reads it rather than reading it from here at runtime. Nothing is
 * shared or mutable, and no call order applies; callers rely only on each name mapping to its own
 * distinct value.
 */
package com.torsazo.vipshop;

/**
 * The class holds only static final fields, so it is read as R$id.name and never needs an
 * instance; the dollar sign is a legal identifier character, so references spell it out as
 * written. Because the fields are constant expressions, they can serve as case labels in a switch
 * over an int, which non-final or computed fields could not. A class compiled against these
 * numbers keeps its own copies if a number here changes, so both sides must be rebuilt together.
 */
public final class R$id {

    /**
     * Names that start with a capital letter come first because ASCII puts 'A' to 'Z' (65 to 90)
     * before '_' (95) and 'a' to 'z' (97 to 122). This capitalised run ends at VipContentgroup
     * with 2131296279, and the lowercase run opens at accelerate with 2131296283.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The class declares no field for 2131296259, 2131296260 or 2131296261, the numbers between
     * BOTTOM_START (2131296258) and FixedBehind (2131296262). Code that walks a numeric range
     * cannot expect a named constant at each step; map numbers back to names through an explicit
     * table.
     */
    public static final int FixedBehind = 2131296262;
    public static final int FixedFront = 2131296263;
    public static final int MatchLayout = 2131296266;
    public static final int NO_DEBUG = 2131296267;
    public static final int SHOW_ALL = 2131296269;
    public static final int SHOW_PATH = 2131296270;
    public static final int SHOW_PROGRESS = 2131296271;
    /**
     * Java names are case-sensitive, so Scale (2131296273) and the lowercase scale further down
     * (2131297118) are separate fields. A slip in the first letter compiles cleanly and silently
     * selects the other value.
     */
    public static final int Scale = 2131296273;
    public static final int SpeakerDomainGroup = 2131296274;
    public static final int TOP_END = 2131296275;
    public static final int TOP_START = 2131296276;
    public static final int Translate = 2131296277;
    public static final int VideoName = 2131296278;
    /**
     * VipContentgroup (2131296279) and vipContent (2131297485) differ in case and in spelling, and
     * they carry unrelated values; an equality test against one never matches the other.
     */
    public static final int VipContentgroup = 2131296279;
    public static final int accelerate = 2131296283;
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * The 32 accessibility_custom_action_ fields, suffixes 0 to 31, fill the unbroken run
     * 2131296285 to 2131296316, but they are ordered as strings, not numbers. _1 is 2131296286,
     * _10 follows at 2131296287, and _2 only comes at 2131296297. A lookup that computes
     * 2131296285 + n for suffix n is therefore right only for n = 0 and n = 1; for n = 2 it yields
     * 2131296287, which is _10's value.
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
     * After _19 (2131296296) the string order returns to the single digit 2, then runs _20 to _29
     * before _3 (2131296308). _30 and _31 come before _4, so _4 to _9 fill the tail, ending with
     * _9 at 2131296316.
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
    public static final int accessibility_custom_action_9 = 2131296316;
    /**
     * The eleven accountCancel fields take the unbroken run 2131296317 to 2131296327. accountNum
     * then sits at 2131296329, leaving 2131296328 without a field.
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
    public static final int accountNum = 2131296329;
    /**
     * action0 comes before actionDown because the digit '0' (48) sorts below 'D' (68). actionUp
     * (2131296333) comes before action_bar (2131296334) because 'U' (85) sorts below '_' (95), so
     * camel-case and underscore spellings of a shared stem land in separate runs.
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
     * action_container (2131296345) follows action_bar_title (2131296340), with the four numbers
     * between them left without a field.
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
    public static final int actions = 2131296355;
    public static final int activityDes = 2131296356;
    public static final int activityDesBg = 2131296357;
    public static final int activityDesGroup = 2131296358;
    /**
     * activity_chooser_view_content (2131296363) comes after activityDesGroup (2131296358) for the
     * same reason as action_bar: '_' sorts after every capital letter.
     */
    public static final int activity_chooser_view_content = 2131296363;
    public static final int add = 2131296364;
    public static final int alertTitle = 2131296367;
    public static final int aligned = 2131296368;
    public static final int allClassifyTitle = 2131296370;
    public static final int allStates = 2131296371;
    /**
     * always (2131296373), ifRoom (2131296782) and never (2131296942) are different ints. A switch
     * that uses them as case labels therefore compiles without duplicate-label errors, and each
     * branch is reached by its own value.
     */
    public static final int always = 2131296373;
    public static final int animateToEnd = 2131296375;
    public static final int animateToStart = 2131296376;
    public static final int antiClockwise = 2131296377;
    public static final int anticipate = 2131296378;
    public static final int appBarLayout = 2131296379;
    /**
     * The three applog_tag_ fields hold the consecutive values 2131296381 to 2131296383. That
     * adjacency holds only for the numbers as written here, so name each field rather than adding
     * an offset to the first.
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
    /**
     * banner (2131296399) is followed by banner_data_key (2131296402) and banner_pos_key
     * (2131296403). Because of the two-number gap, banner + 1 names no field in this class.
     */
    public static final int banner = 2131296399;
    public static final int banner_data_key = 2131296402;
    public static final int banner_pos_key = 2131296403;
    public static final int barrier = 2131296404;
    public static final int baseline = 2131296405;
    public static final int beginning = 2131296409;
    public static final int bestChoice = 2131296410;
    public static final int blocking = 2131296417;
    /**
     * bottom (2131296425) shares nothing with BOTTOM_END or BOTTOM_START beyond spelling. Fields
     * have no case-insensitive link, so each must be referenced by its exact name.
     */
    public static final int bottom = 2131296425;
    public static final int bottomShadow = 2131296432;
    public static final int bottomShadowLayout = 2131296433;
    public static final int bottom_layer = 2131296438;
    public static final int bounce = 2131296442;
    public static final int buttonPanel = 2131296460;
    /**
     * The seven buy fields, buyBtn to buyVoiceList, hold the unbroken run 2131296461 to
     * 2131296467, right after buttonPanel at 2131296460.
     */
    public static final int buyBtn = 2131296461;
    public static final int buyItemPrice = 2131296462;
    public static final int buyOriginPrice = 2131296463;
    public static final int buySpeakerBtn = 2131296464;
    public static final int buyVipIcon = 2131296465;
    public static final int buyVipSucBg = 2131296466;
    public static final int buyVoiceList = 2131296467;
    public static final int cancelBtn = 2131296471;
    public static final int cancelSearchBtn = 2131296472;
    public static final int cancel_action = 2131296473;
    public static final int cancel_button = 2131296474;
    public static final int carryVelocity = 2131296476;
    public static final int center = 2131296483;
    public static final int chain = 2131296486;
    public static final int checkbox = 2131296489;
    public static final int checked = 2131296490;
    public static final int childGridView = 2131296491;
    public static final int chip = 2131296492;
    /**
     * chip1, chip2 and chip3 hold 2131296493, 2131296494 and 2131296495. chip1 + 1 equals chip2
     * only because of this listing, so indexing the three by arithmetic ties the caller to these
     * exact numbers.
     */
    public static final int chip1 = 2131296493;
    public static final int chip2 = 2131296494;
    public static final int chip3 = 2131296495;
    public static final int chip_group = 2131296496;
    public static final int chronometer = 2131296497;
    public static final int circle_center = 2131296498;
    /**
     * The fifteen classify fields fill 2131296501 to 2131296515 without a gap, in ASCII order:
     * classifyCancelBtn comes before classifyCheckIcon because 'a' (97) sorts below 'h' (104).
     */
    public static final int classifyCancelBtn = 2131296501;
    public static final int classifyCheckIcon = 2131296502;
    public static final int classifyCloseBtn = 2131296503;
    public static final int classifyConfirmBtn = 2131296504;
    public static final int classifyContentView = 2131296505;
    public static final int classifyItemCount = 2131296506;
    public static final int classifyItemName = 2131296507;
    public static final int classifyItemPack = 2131296508;
    public static final int classifyItemTitle = 2131296509;
    public static final int classifyMenu = 2131296510;
    public static final int classifyName = 2131296511;
    public static final int classifyOkBtn = 2131296512;
    public static final int classifyResetBtn = 2131296513;
    public static final int classifyScrollView = 2131296514;
    public static final int classifyTitle = 2131296515;
    public static final int clear_text = 2131296517;
    public static final int clockwise = 2131296520;
    /**
     * closeBtn (2131296521) is distinct from classifyCloseBtn (2131296503), detailCloseBtn
     * (2131296593), linkCloseBtn (2131296839), loginCloseBtn (2131296848) and tipCloseBtn
     * (2131297367). A handler that compares against closeBtn alone matches none of the others.
     */
    public static final int closeBtn = 2131296521;
    public static final int closest = 2131296523;
    public static final int codeNum = 2131296524;
    public static final int collapseActionView = 2131296525;
    /**
     * confirmBtn and confirm_button sit side by side at 2131296533 and 2131296534, yet they are
     * unrelated constants; choosing the wrong spelling yields a valid but different number.
     */
    public static final int confirmBtn = 2131296533;
    public static final int confirm_button = 2131296534;
    public static final int constraint = 2131296535;
    public static final int container = 2131296537;
    public static final int content = 2131296538;
    public static final int contentPanel = 2131296541;
    public static final int contentView = 2131296542;
    public static final int contentViewPage = 2131296543;
    public static final int contiguous = 2131296544;
    public static final int continueBuy = 2131296545;
    public static final int continuousVelocity = 2131296546;
    public static final int coordinator = 2131296552;
    public static final int cos = 2131296558;
    public static final int counterclockwise = 2131296559;
    public static final int currentState = 2131296566;
    public static final int custom = 2131296567;
    public static final int customPanel = 2131296569;
    public static final int cut = 2131296571;
    public static final int dataLoadingTxt = 2131296572;
    public static final int date_picker_actions = 2131296573;
    public static final int decelerate = 2131296574;
    public static final int decelerateAndComplete = 2131296575;
    public static final int decor_content_parent = 2131296576;
    public static final int default_activity_button = 2131296578;
    public static final int deleteKeyWordBtn = 2131296580;
    public static final int deletedivider = 2131296581;
    public static final int deltaRelative = 2131296582;
    public static final int demoPlayingImg = 2131296583;
    public static final int desIcon = 2131296585;
    public static final int design_bottom_sheet = 2131296588;
    public static final int design_menu_item_action_area = 2131296589;
    public static final int design_menu_item_action_area_stub = 2131296590;
    public static final int design_menu_item_text = 2131296591;
    public static final int design_navigation_view = 2131296592;
    public static final int detailCloseBtn = 2131296593;
    public static final int dialogContent = 2131296594;
    public static final int dialogTitle = 2131296595;
    public static final int dialog_button = 2131296596;
    public static final int disableHome = 2131296599;
    public static final int disjoint = 2131296603;
    /**
     * The divider fields sort as strings, so divider12 (2131296605) falls between divider
     * (2131296604) and divider2 (2131296606). There is no divider5, and 2131296609, between
     * divider4 and divider6, has no field.
     */
    public static final int divider = 2131296604;
    public static final int divider12 = 2131296605;
    public static final int divider2 = 2131296606;
    public static final int divider3 = 2131296607;
    public static final int divider4 = 2131296608;
    public static final int divider6 = 2131296610;
    public static final int divider7 = 2131296611;
    public static final int domainName = 2131296612;
    /**
     * The eight drag fields take the unbroken run 2131296616 to 2131296623, ordered by the letters
     * after the shared prefix, from dragAnticlockwise to dragUp.
     */
    public static final int dragAnticlockwise = 2131296616;
    public static final int dragClockwise = 2131296617;
    public static final int dragDown = 2131296618;
    public static final int dragEnd = 2131296619;
    public static final int dragLeft = 2131296620;
    public static final int dragRight = 2131296621;
    public static final int dragStart = 2131296622;
    public static final int dragUp = 2131296623;
    public static final int dropdown_menu = 2131296624;
    public static final int dubBtn = 2131296625;
    public static final int easeIn = 2131296629;
    public static final int easeInOut = 2131296630;
    public static final int easeOut = 2131296631;
    public static final int east = 2131296632;
    public static final int edit_query = 2131296633;
    public static final int elastic = 2131296634;
    /**
     * The seven emotion fields occupy 2131296635 to 2131296641, and emptySpeakerView follows at
     * 2131296643.
     */
    public static final int emotionBuyItemBg = 2131296635;
    public static final int emotionBuyTitle = 2131296636;
    public static final int emotionIcon = 2131296637;
    public static final int emotionItemView = 2131296638;
    public static final int emotionListView = 2131296639;
    public static final int emotionName = 2131296640;
    public static final int emotionPrice = 2131296641;
    public static final int emptySpeakerView = 2131296643;
    /**
     * end (2131296645) comes before endToStart (2131296647) because a name that is a prefix of
     * another sorts first. endToStart comes before end_padder (2131296648) because 'T' (84) sorts
     * below '_' (95).
     */
    public static final int end = 2131296645;
    public static final int endToStart = 2131296647;
    public static final int end_padder = 2131296648;
    public static final int expand_activities_button = 2131296667;
    public static final int expand_collapse = 2131296668;
    public static final int expandable_text = 2131296669;
    public static final int expanded_menu = 2131296670;
    /**
     * expireTime (2131296671) is followed by fade at 2131296686, so the fourteen numbers from
     * 2131296672 to 2131296685 have no field here.
     */
    public static final int expireTime = 2131296671;
    public static final int fade = 2131296686;
    public static final int favoriteIcon = 2131296688;
    public static final int favoriteImg = 2131296689;
    public static final int fill = 2131296690;
    public static final int filled = 2131296693;
    public static final int fixed = 2131296702;
    public static final int flip = 2131296711;
    public static final int floating = 2131296713;
    public static final int footer = 2131296714;
    public static final int forever = 2131296715;
    public static final int fragment_container_view_tag = 2131296717;
    public static final int frameLayout2 = 2131296718;
    public static final int frost = 2131296719;
    public static final int ghost_view = 2131296721;
    public static final int ghost_view_holder = 2131296722;
    public static final int glide_custom_view_target_tag = 2131296724;
    public static final int gone = 2131296728;
    public static final int group_divider = 2131296734;
    public static final int guideTip = 2131296738;
    public static final int guideline = 2131296740;
    /**
     * headIcon (2131296757) follows guideline (2131296740) after a sixteen-number gap, so
     * neighbours in the listing need not be neighbours in value.
     */
    public static final int headIcon = 2131296757;
    public static final int header_title = 2131296758;
    public static final int home = 2131296769;
    public static final int homeAsUp = 2131296770;
    public static final int honorRequest = 2131296772;
    public static final int horizenClassifyView = 2131296773;
    /**
     * horizontal (2131296774) comes before horizontalScrollView (2131296775) because it is a
     * prefix of it. horizontalScrollView2 (2131296776) comes before horizontal_only (2131296777)
     * because 'S' sorts below '_'.
     */
    public static final int horizontal = 2131296774;
    public static final int horizontalScrollView = 2131296775;
    public static final int horizontalScrollView2 = 2131296776;
    public static final int horizontal_only = 2131296777;
    public static final int hotRecomment = 2131296778;
    public static final int hotVideoRefresh = 2131296779;
    public static final int icon = 2131296780;
    public static final int icon_group = 2131296781;
    public static final int ifRoom = 2131296782;
    public static final int ignore = 2131296783;
    public static final int ignoreRequest = 2131296784;
    public static final int image = 2131296785;
    public static final int immediateStop = 2131296793;
    public static final int included = 2131296794;
    public static final int info = 2131296797;
    public static final int inputEdit = 2131296798;
    public static final int invisible = 2131296802;
    public static final int inward = 2131296803;
    public static final int italic = 2131296805;
    /**
     * itemDes (2131296807) and itemFree (2131296809) skip 2131296808, while itemFree, itemHeadIcon
     * and itemName run on consecutively to 2131296811.
     */
    public static final int itemDes = 2131296807;
    public static final int itemFree = 2131296809;
    public static final int itemHeadIcon = 2131296810;
    public static final int itemName = 2131296811;
    public static final int item_touch_helper_previous_elevation = 2131296816;
    public static final int jumpToEnd = 2131296817;
    public static final int jumpToStart = 2131296818;
    public static final int labeled = 2131296819;
    public static final int layout = 2131296821;
    /**
     * The left fields run consecutively from 2131296824 to 2131296828; leftToRight comes before
     * left_bottom because 'T' sorts below '_'.
     */
    public static final int left = 2131296824;
    public static final int leftToRight = 2131296825;
    public static final int left_bottom = 2131296826;
    public static final int left_bottom_triangle = 2131296827;
    public static final int left_triangle = 2131296828;
    public static final int likeCount = 2131296830;
    /**
     * line1 (2131296831) and line3 (2131296832) are consecutive even though their suffixes skip 2,
     * so the digit in a name does not predict its value.
     */
    public static final int line1 = 2131296831;
    public static final int line3 = 2131296832;
    public static final int linear = 2131296833;
    public static final int linearLayout = 2131296834;
    public static final int linearLayout2 = 2131296835;
    public static final int linearLayout3 = 2131296836;
    /**
     * The five link fields hold the unbroken run 2131296838 to 2131296842.
     */
    public static final int linkClear = 2131296838;
    public static final int linkCloseBtn = 2131296839;
    public static final int linkInput = 2131296840;
    public static final int linkInputViewGroup = 2131296841;
    public static final int linkSearchBtn = 2131296842;
    public static final int listMode = 2131296843;
    public static final int list_item = 2131296844;
    /**
     * loginCloseBtn (2131296848) and loginConfirm (2131296849) are adjacent, but loginTitle comes
     * at 2131296851, leaving 2131296850 without a field.
     */
    public static final int loginCloseBtn = 2131296848;
    public static final int loginConfirm = 2131296849;
    public static final int loginTitle = 2131296851;
    public static final int loginTitleIcon = 2131296852;
    public static final int masked = 2131296855;
    public static final int match_constraint = 2131296856;
    public static final int match_parent = 2131296857;
    /**
     * The nineteen material_ fields fill 2131296858 to 2131296876 with no gap. Their order follows
     * the full name string, so material_hour_text_input (2131296864) comes before material_hour_tv
     * (2131296865) because 'e' sorts below 'v'.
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
    public static final int message = 2131296886;
    public static final int middle = 2131296892;
    public static final int mini = 2131296896;
    /**
     * The six month_ fields hold 2131296898 to 2131296903 in unbroken order.
     */
    public static final int month_grid = 2131296898;
    public static final int month_navigation_bar = 2131296899;
    public static final int month_navigation_fragment_toggle = 2131296900;
    public static final int month_navigation_next = 2131296901;
    public static final int month_navigation_previous = 2131296902;
    public static final int month_title = 2131296903;
    public static final int motion_base = 2131296904;
    /**
     * The twenty-three mtrl_ fields fill 2131296906 to 2131296928 without a gap, so the group
     * spans exactly twenty-three numbers.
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
    public static final int multiChoiceView = 2131296929;
    public static final int multiply = 2131296930;
    public static final int musicVisualizer = 2131296931;
    public static final int nameTxt = 2131296933;
    public static final int navBackBtn = 2131296934;
    public static final int nav_controller_view_tag = 2131296935;
    public static final int nav_host_fragment_container = 2131296936;
    /**
     * The four navigation_bar_item_ fields run from 2131296937 to 2131296940, and
     * navigation_header_container follows directly at 2131296941.
     */
    public static final int navigation_bar_item_icon_view = 2131296937;
    public static final int navigation_bar_item_labels_group = 2131296938;
    public static final int navigation_bar_item_large_label_view = 2131296939;
    public static final int navigation_bar_item_small_label_view = 2131296940;
    public static final int navigation_header_container = 2131296941;
    public static final int never = 2131296942;
    public static final int neverCompleteToEnd = 2131296943;
    public static final int neverCompleteToStart = 2131296944;
    /**
     * The five newUser fields hold the unbroken run 2131296946 to 2131296950.
     */
    public static final int newUserBg = 2131296946;
    public static final int newUserConfirmBtn = 2131296947;
    public static final int newUserContent = 2131296948;
    public static final int newUserTitle = 2131296949;
    public static final int newUserValiData = 2131296950;
    /**
     * noState (2131296955) sorts before none (2131296956) because 'S' (83) sorts below 'n' (110),
     * so capitals inside a name also shape the order.
     */
    public static final int noState = 2131296955;
    public static final int none = 2131296956;
    public static final int normal = 2131296957;
    public static final int north = 2131296958;
    public static final int notification_background = 2131296959;
    public static final int notification_main_column = 2131296960;
    public static final int notification_main_column_container = 2131296961;
    public static final int off = 2131296962;
    public static final int on = 2131296963;
    public static final int openImg = 2131296968;
    public static final int outline = 2131296974;
    public static final int outward = 2131296975;
    public static final int overshoot = 2131296977;
    /**
     * packUpBtn (2131296979) comes before the package fields because 'U' (85) sorts below 'a'
     * (97). The seven package fields then run from 2131296980 to 2131296986, and packed follows at
     * 2131296987 because 'a' sorts below 'e'.
     */
    public static final int packUpBtn = 2131296979;
    public static final int packageDes = 2131296980;
    public static final int packageDesName = 2131296981;
    public static final int packageDialog = 2131296982;
    public static final int packageItemView = 2131296983;
    public static final int packageList = 2131296984;
    public static final int packageTitle = 2131296985;
    public static final int packageTitleName = 2131296986;
    public static final int packed = 2131296987;
    public static final int parallax = 2131296988;
    public static final int parent = 2131296989;
    public static final int parentPanel = 2131296990;
    public static final int parentRelative = 2131296991;
    public static final int parent_matrix = 2131296992;
    public static final int password_toggle = 2131296993;
    public static final int pasteBtn = 2131296995;
    public static final int path = 2131296996;
    public static final int pathRelative = 2131296997;
    /**
     * perTime (2131297006) follows pathRelative (2131296997) after an eight-number gap; perTime
     * and perTimePrice (2131297007) are then consecutive.
     */
    public static final int perTime = 2131297006;
    public static final int perTimePrice = 2131297007;
    public static final int percent = 2131297008;
    public static final int phoneNum = 2131297010;
    public static final int pin = 2131297023;
    public static final int playAmount = 2131297024;
    /**
     * policy1 (2131297032), policy2 (2131297033) and policyServer (2131297034) are consecutive,
     * and the numbered ones come first because digits sort below capitals.
     */
    public static final int policy1 = 2131297032;
    public static final int policy2 = 2131297033;
    public static final int policyServer = 2131297034;
    public static final int position = 2131297043;
    public static final int postLayout = 2131297044;
    public static final int pressed = 2131297049;
    public static final int priceDeleteDivider = 2131297051;
    public static final int privatePolicy = 2131297052;
    public static final int progress_circular = 2131297055;
    public static final int progress_horizontal = 2131297056;
    /**
     * The protocol fields are spaced unevenly, at 2131297061, 2131297063, 2131297065, 2131297068
     * and 2131297070, so related names need not hold neighbouring values.
     */
    public static final int protocolBtn = 2131297061;
    public static final int protocolCb = 2131297063;
    public static final int protocolContent = 2131297065;
    public static final int protocolTip = 2131297068;
    public static final int protocolTitle = 2131297070;
    public static final int purchaseTitle = 2131297072;
    public static final int radio = 2131297074;
    public static final int recomentTxt = 2131297077;
    public static final int rectangles = 2131297079;
    public static final int refreshLayout = 2131297082;
    public static final int reverseSawtooth = 2131297090;
    /**
     * The right fields run consecutively from 2131297092 to 2131297099. rightsNum comes last at
     * 2131297100 because 's' (115) sorts above '_' (95), which places it after right_triangle
     * rather than next to rightCounts.
     */
    public static final int right = 2131297092;
    public static final int rightCounts = 2131297093;
    public static final int rightToLeft = 2131297094;
    public static final int right_bottom = 2131297095;
    public static final int right_bottom_triangle = 2131297096;
    public static final int right_icon = 2131297097;
    public static final int right_side = 2131297098;
    public static final int right_triangle = 2131297099;
    public static final int rightsNum = 2131297100;
    public static final int ripple = 2131297101;
    public static final int rounded = 2131297103;
    public static final int row_index_key = 2131297105;
    public static final int save_non_transition_alpha = 2131297115;
    public static final int save_overlay_view = 2131297116;
    public static final int sawtooth = 2131297117;
    /**
     * scale (2131297118) is the lowercase twin of Scale (2131296273), and the two differ by 845.
     */
    public static final int scale = 2131297118;
    public static final int screen = 2131297119;
    public static final int scrollIndicatorDown = 2131297122;
    public static final int scrollIndicatorUp = 2131297123;
    /**
     * scrollView, scrollView2 and scrollView3 are consecutive at 2131297124 to 2131297126.
     * scrollable (2131297127) follows because 'V' sorts below 'a'.
     */
    public static final int scrollView = 2131297124;
    public static final int scrollView2 = 2131297125;
    public static final int scrollView3 = 2131297126;
    public static final int scrollable = 2131297127;
    /**
     * The camel-case search fields run up to searchTip (2131297143), and the underscore search_
     * fields follow from 2131297144 to 2131297153. searchingClose comes after them at 2131297154
     * because 'i' (105) sorts above '_' (95).
     */
    public static final int searchCancel = 2131297128;
    public static final int searchContentScrollView = 2131297129;
    public static final int searchContentView = 2131297130;
    public static final int searchDialog = 2131297131;
    public static final int searchDialogTitle = 2131297132;
    public static final int searchInputBtn = 2131297134;
    public static final int searchInputTxt = 2131297135;
    public static final int searchItemGroup = 2131297136;
    public static final int searchItemName = 2131297137;
    public static final int searchListTitle = 2131297139;
    public static final int searchListView = 2131297140;
    public static final int searchTimeRecording = 2131297142;
    public static final int searchTip = 2131297143;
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
    public static final int searchingClose = 2131297154;
    public static final int searchingGroup = 2131297155;
    public static final int select_dialog_listview = 2131297157;
    public static final int selected = 2131297158;
    public static final int selection_type = 2131297159;
    /**
     * sendCode, sendCodeBtn and sendCodeConfirm take 2131297160 to 2131297162, with the shortest
     * name first because it is a prefix of the other two.
     */
    public static final int sendCode = 2131297160;
    public static final int sendCodeBtn = 2131297161;
    public static final int sendCodeConfirm = 2131297162;
    public static final int serviceCheck = 2131297164;
    public static final int serviceCheckBtn = 2131297165;
    public static final int serviceTip = 2131297171;
    public static final int shadowBottom = 2131297174;
    public static final int shadowLayout = 2131297175;
    public static final int shadowLayout2 = 2131297176;
    public static final int shadowLayout3 = 2131297177;
    public static final int shape = 2131297178;
    public static final int sharedValueSet = 2131297181;
    public static final int sharedValueUnset = 2131297182;
    /**
     * The ten shop fields fill 2131297183 to 2131297192 with no gap; shopPackBg comes before
     * shopPackageItem because 'B' (66) sorts below 'a' (97).
     */
    public static final int shopBanner = 2131297183;
    public static final int shopBgImg = 2131297184;
    public static final int shopClassify = 2131297185;
    public static final int shopNormalItem = 2131297186;
    public static final int shopPackBg = 2131297187;
    public static final int shopPackageItem = 2131297188;
    public static final int shopSearch = 2131297189;
    public static final int shopSearchIcon = 2131297190;
    public static final int shopSpeakerItem = 2131297191;
    public static final int shopView = 2131297192;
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
    /**
     * The speaker fields are spread unevenly from 2131297217 to 2131297236. spearkerIntro
     * (2131297239) comes after speakerStyle because its fifth letter 'r' (114) sorts above 'k'
     * (107).
     */
    public static final int speakerClassify = 2131297217;
    public static final int speakerDemoTxt = 2131297218;
    public static final int speakerDetailView = 2131297220;
    public static final int speakerIcon = 2131297223;
    public static final int speakerInfoSv = 2131297226;
    public static final int speakerName = 2131297233;
    public static final int speakerSearchEdit = 2131297234;
    public static final int speakerState = 2131297235;
    public static final int speakerStyle = 2131297236;
    public static final int spearkerIntro = 2131297239;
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
     * The five srl_classics_ fields hold the unbroken run 2131297264 to 2131297268.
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
    public static final int staticLayout = 2131297276;
    public static final int staticPostLayout = 2131297277;
    public static final int status_bar_latest_event_content = 2131297278;
    public static final int stop = 2131297279;
    public static final int stretch = 2131297280;
    public static final int submenuarrow = 2131297281;
    public static final int submitBtn = 2131297282;
    public static final int submit_area = 2131297283;
    public static final int tabGroup = 2131297288;
    public static final int tabLayout = 2131297289;
    public static final int tabMode = 2131297290;
    /**
     * The thirteen tag_ fields fill 2131297297 to 2131297309 without a gap, and the test_ fields
     * continue at 2131297310.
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
     * text (2131297314) and text2 (2131297315) are consecutive, but textContent jumps to
     * 2131297320; the digit sorts before capital letters, which keeps text2 ahead of textContent.
     */
    public static final int text = 2131297314;
    public static final int text2 = 2131297315;
    public static final int textContent = 2131297320;
    public static final int textSpacerNoButtons = 2131297324;
    public static final int textSpacerNoTitle = 2131297325;
    /**
     * textView (2131297328) and textView2 (2131297337) are nine apart, while textView2 to
     * textView5 are consecutive. textView8 sits at 2131297342, with 2131297341 left without a
     * field.
     */
    public static final int textView = 2131297328;
    public static final int textView2 = 2131297337;
    public static final int textView3 = 2131297338;
    public static final int textView4 = 2131297339;
    public static final int textView5 = 2131297340;
    public static final int textView8 = 2131297342;
    /**
     * The text_input_ fields (2131297346 to 2131297348) and text_tip (2131297350) sort before
     * textinput_counter (2131297351) because '_' (95) sorts below 'i' (105). They sort after
     * textView8 because 'V' (86) sorts below '_'.
     */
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
    /**
     * time (2131297357) is followed by tipCloseBtn at 2131297367, so nine numbers between them
     * have no field.
     */
    public static final int time = 2131297357;
    public static final int tipCloseBtn = 2131297367;
    public static final int tipLayer = 2131297370;
    public static final int title = 2131297371;
    public static final int titleDividerNoCustom = 2131297372;
    public static final int title_template = 2131297378;
    public static final int toolbar = 2131297387;
    public static final int tooldivider = 2131297389;
    public static final int top = 2131297390;
    /**
     * top (2131297390) and topBanner (2131297391) are adjacent, while topPanel and topPart sit at
     * 2131297395 and 2131297396.
     */
    public static final int topBanner = 2131297391;
    public static final int topPanel = 2131297395;
    public static final int topPart = 2131297396;
    public static final int totalPrice = 2131297399;
    public static final int totalSimilarTxt = 2131297400;
    public static final int touch_outside = 2131297401;
    /**
     * The five transition_ fields hold the unbroken run 2131297404 to 2131297408.
     */
    public static final int transition_current_scene = 2131297404;
    public static final int transition_layout_save = 2131297405;
    public static final int transition_position = 2131297406;
    public static final int transition_scene_layoutid_cache = 2131297407;
    public static final int transition_transform = 2131297408;
    public static final int triangle = 2131297409;
    public static final int typeAmount = 2131297420;
    public static final int unchecked = 2131297422;
    public static final int uniform = 2131297423;
    public static final int unlabeled = 2131297424;
    public static final int up = 2131297426;
    public static final int updateTime = 2131297428;
    public static final int useLogo = 2131297437;
    public static final int valueItem = 2131297440;
    public static final int vertical = 2131297441;
    public static final int vertical_only = 2131297442;
    /**
     * The video fields are widely spaced, at 2131297443, 2131297446, 2131297452 and 2131297458, so
     * no fixed step separates them.
     */
    public static final int videoAuthor = 2131297443;
    public static final int videoDescription = 2131297446;
    public static final int videoImg = 2131297452;
    public static final int videoLikeImg = 2131297458;
    /**
     * The five view_ fields run from 2131297478 to 2131297482, and vipAccount continues directly
     * at 2131297483.
     */
    public static final int view_offset_helper = 2131297478;
    public static final int view_transition = 2131297479;
    public static final int view_tree_lifecycle_owner = 2131297480;
    public static final int view_tree_saved_state_registry_owner = 2131297481;
    public static final int view_tree_view_model_store_owner = 2131297482;
    /**
     * The vip fields span 2131297483 to 2131297503, with gaps at 2131297484 and at 2131297498 to
     * 2131297500. vipItemdivider (2131297492) follows vipItemName (2131297491) because lowercase
     * 'd' (100) sorts above 'N' (78).
     */
    public static final int vipAccount = 2131297483;
    public static final int vipContent = 2131297485;
    public static final int vipDes2 = 2131297486;
    public static final int vipItemAction = 2131297487;
    public static final int vipItemContent = 2131297488;
    public static final int vipItemDes = 2131297489;
    public static final int vipItemIcon = 2131297490;
    public static final int vipItemName = 2131297491;
    public static final int vipItemdivider = 2131297492;
    public static final int vipName = 2131297493;
    public static final int vipOutDate = 2131297494;
    public static final int vipPackageBg = 2131297495;
    public static final int vipPayBtn = 2131297496;
    public static final int vipRights = 2131297497;
    public static final int vipSucSubTitle = 2131297501;
    public static final int vipSucTitle = 2131297502;
    public static final int vipTabIcon = 2131297503;
    public static final int visible = 2131297504;
    public static final int visible_removing_fragment_view_tag = 2131297505;
    /**
     * voiceBuyButton (2131297506) and voiceSearchBtn (2131297507) are adjacent, directly after
     * visible_removing_fragment_view_tag at 2131297505.
     */
    public static final int voiceBuyButton = 2131297506;
    public static final int voiceSearchBtn = 2131297507;
    /**
     * east (2131296632), north (2131296958), south (2131297211) and west (2131297514) are
     * scattered across the listing because they sort alphabetically, not in compass order.
     */
    public static final int west = 2131297514;
    public static final int withText = 2131297516;
    public static final int withinBounds = 2131297517;
    /**
     * workGridView (2131297518) and workSampleView (2131297520) come before worksItemTitle
     * (2131297530) because the capitals 'G' and 'S' sort below the lowercase 's'.
     */
    public static final int workGridView = 2131297518;
    public static final int workSampleView = 2131297520;
    public static final int worksItemTitle = 2131297530;
    public static final int worksTag = 2131297532;
    public static final int worksTitle = 2131297533;
    /**
     * wrap, wrap_content and wrap_content_constrained take 2131297535 to 2131297537, each name a
     * prefix of the next.
     */
    public static final int wrap = 2131297535;
    public static final int wrap_content = 2131297536;
    public static final int wrap_content_constrained = 2131297537;
    /**
     * x_left (2131297538) and x_right (2131297539) are consecutive, and 2131297540 has no field
     * before zero_corner_chip.
     */
    public static final int x_left = 2131297538;
    public static final int x_right = 2131297539;
    /**
     * The last field, at 2131297541, lies 1284 above the first field, BOTTOM_END at 2131296257.
     * The 698 fields therefore cover a span of 1285 numbers, with 587 of those numbers left
     * without a field. All values are positive and well below Integer.MAX_VALUE (2147483647), so
     * they fit an int with no overflow or sign issues.
     */
    public static final int zero_corner_chip = 2131297541;
}
