/*
 * Declares 907 public int constants, one per name, with values that start at 2131296256 and rise
 * by exactly one per declaration down to 2131297162, so no two fields share a value. The class
 * holds no state and no methods; callers only read these fields. Each field is a static final int
 * set from a literal, which makes it a compile-time constant that javac copies into every class
 * that reads it. A changed or shifted value therefore reaches a caller only when that caller is
 * recompiled. Declaration order follows the names' character codes, so ALT through Wave, which
 * begin with uppercase letters, come before every lowercase-led name.
 */
package app.binding;

/** Resource ids. */
public final class Ids {
  /**
   * First field and base of the run: a field's value is 2131296256 plus its distance down the
   * list, so zero_corner_chip, 906 places later, holds 2131296256 + 906 = 2131297162, the last
   * value.
   */
  public static final int ALT = 2131296256;

  /**
   * BOTTOM_END (2131296257) precedes BOTTOM_START (2131296258) because 'E' sorts before 'S'.
   * Keeping the one-step numbering while inserting a name between them would push every later
   * value up by one, and already compiled callers would keep the old numbers until rebuilt.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * Bold (2131296259) follows BOTTOM_START because uppercase 'O' (code 79) sorts before lowercase
   * 'o' (code 111). The lowercase-led italic lands far away at 2131296617, so a value range never
   * gathers related-looking names; each must be tested through its own constant.
   */
  public static final int Bold = 2131296259;

  public static final int CTRL = 2131296260;

  /**
   * CTRL (2131296260) sits just before this field because 'T' (84) is below 'h' (104). ChasingDots
   * through Wave share a naming style, yet FUNCTION, META and others are interleaved with them, so
   * that family's values from 2131296261 to 2131296289 are not contiguous.
   */
  public static final int ChasingDots = 2131296261;

  public static final int Circle = 2131296262;

  public static final int CubeGrid = 2131296263;

  public static final int DoubleBounce = 2131296264;

  /**
   * FUNCTION (2131296265) precedes FadingCircle (2131296266) because 'U' (85) is below 'a' (97).
   * With a shared first letter, letter case decides which name comes first, and so which value
   * each gets.
   */
  public static final int FUNCTION = 2131296265;

  public static final int FadingCircle = 2131296266;

  public static final int FoldingCube = 2131296267;

  /**
   * Light (2131296268) and the lowercase light (2131296659) are two separate fields, because Java
   * identifiers are case-sensitive. Their values are 391 apart, so the wrong case still compiles
   * but yields a different id.
   */
  public static final int Light = 2131296268;

  public static final int META = 2131296269;

  public static final int Medium = 2131296270;

  /**
   * A name that is a prefix of another sorts first: MultiplePulse (2131296271) comes just before
   * MultiplePulseRing (2131296272), and Pulse and PulseRing below follow the same rule.
   */
  public static final int MultiplePulse = 2131296271;

  public static final int MultiplePulseRing = 2131296272;

  /**
   * NO_DEBUG takes 2131296273, between MultiplePulseRing and Pulse. Its value is one above the
   * previous field's, like every other field here.
   */
  public static final int NO_DEBUG = 2131296273;

  public static final int Pulse = 2131296274;

  /**
   * PulseRing is Pulse + 1 (2131296275 versus 2131296274) only because no other name sorts between
   * them, not because of any link between the two fields.
   */
  public static final int PulseRing = 2131296275;

  public static final int Regular = 2131296276;

  public static final int RotatingCircle = 2131296277;

  public static final int RotatingPlane = 2131296278;

  /**
   * SHIFT through SYM occupy 2131296279 to 2131296283. SemiBold follows at 2131296284 because 'Y'
   * (89) is below 'e' (101), so code must compare against the named constants and not against
   * positions in this run.
   */
  public static final int SHIFT = 2131296279;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131296280 to 2131296282. Being distinct constant
   * expressions, they can all serve as case labels in one switch; two fields with equal values
   * there would be rejected as duplicate labels.
   */
  public static final int SHOW_ALL = 2131296280;

  public static final int SHOW_PATH = 2131296281;

  public static final int SHOW_PROGRESS = 2131296282;

  public static final int SYM = 2131296283;

  public static final int SemiBold = 2131296284;

  /**
   * TOP_END (2131296285) precedes TOP_START (2131296286), and ThreeBounce (2131296287) follows
   * because 'O' (79) is below 'h' (104).
   */
  public static final int TOP_END = 2131296285;

  public static final int TOP_START = 2131296286;

  public static final int ThreeBounce = 2131296287;

  public static final int WanderingCubes = 2131296288;

  /**
   * Last uppercase-led name, at 2131296289. The uppercase block runs from 2131296256 to here,
   * 2131296289 − 2131296256 + 1 = 34 fields.
   */
  public static final int Wave = 2131296289;

  /**
   * First lowercase-led field, 2131296290. Every declaration from here to the end begins with a
   * lowercase letter.
   */
  public static final int abbreviationsBar = 2131296290;

  public static final int accelerate = 2131296291;

  public static final int accessibility_action_clickable_span = 2131296292;

  /**
   * The 32 fields _0 to _31 are ordered by the characters of their suffix, not by number. _1
   * (2131296294) is followed directly by _10, so _0 + n does not give suffix n: 2131296293 + 2 =
   * 2131296295 is _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131296293;

  public static final int accessibility_custom_action_1 = 2131296294;

  public static final int accessibility_custom_action_10 = 2131296295;

  public static final int accessibility_custom_action_11 = 2131296296;

  public static final int accessibility_custom_action_12 = 2131296297;

  public static final int accessibility_custom_action_13 = 2131296298;

  public static final int accessibility_custom_action_14 = 2131296299;

  public static final int accessibility_custom_action_15 = 2131296300;

  public static final int accessibility_custom_action_16 = 2131296301;

  public static final int accessibility_custom_action_17 = 2131296302;

  public static final int accessibility_custom_action_18 = 2131296303;

  public static final int accessibility_custom_action_19 = 2131296304;

  /**
   * _2 lands eleven places after _1 (2131296305 − 2131296294 = 11) because _10 to _19 sort between
   * them. In the same way _3 at 2131296316 is eleven past _2, with _20 to _29 in between.
   */
  public static final int accessibility_custom_action_2 = 2131296305;

  public static final int accessibility_custom_action_20 = 2131296306;

  public static final int accessibility_custom_action_21 = 2131296307;

  public static final int accessibility_custom_action_22 = 2131296308;

  public static final int accessibility_custom_action_23 = 2131296309;

  public static final int accessibility_custom_action_24 = 2131296310;

  public static final int accessibility_custom_action_25 = 2131296311;

  public static final int accessibility_custom_action_26 = 2131296312;

  public static final int accessibility_custom_action_27 = 2131296313;

  public static final int accessibility_custom_action_28 = 2131296314;

  public static final int accessibility_custom_action_29 = 2131296315;

  /**
   * _30 and _31 (2131296317, 2131296318) directly follow _3. After them _4 to _9 run in step at
   * 2131296319 to 2131296324, so for that tail only, value = 2131296315 + n; for n = 9 that gives
   * 2131296324.
   */
  public static final int accessibility_custom_action_3 = 2131296316;

  public static final int accessibility_custom_action_30 = 2131296317;

  public static final int accessibility_custom_action_31 = 2131296318;

  public static final int accessibility_custom_action_4 = 2131296319;

  public static final int accessibility_custom_action_5 = 2131296320;

  public static final int accessibility_custom_action_6 = 2131296321;

  public static final int accessibility_custom_action_7 = 2131296322;

  public static final int accessibility_custom_action_8 = 2131296323;

  public static final int accessibility_custom_action_9 = 2131296324;

  /**
   * action0 (2131296325) precedes every action_ name because the digit '0' (48) sorts below '_'
   * (95).
   */
  public static final int action0 = 2131296325;

  /**
   * After "action_", the uppercase 'H' (72) sorts before lowercase 'a' (97), so this name takes
   * 2131296326, ahead of action_attendanceFragment_self at 2131296327. Names in this family mix
   * letter cases inside, so they must be copied exactly.
   */
  public static final int action_HomeFragment_to_ProfileFragment = 2131296326;

  public static final int action_attendanceFragment_self = 2131296327;

  /**
   * The four action_availableRidesFragment_to_ names take 2131296328 to 2131296331, ordered by the
   * text after "_to_". availableRidesFragment itself is a separate field at 2131296408, 80 above
   * this one, with no arithmetic link.
   */
  public static final int action_availableRidesFragment_to_getARideFragment = 2131296328;

  public static final int action_availableRidesFragment_to_myRidesFragment = 2131296329;

  public static final int action_availableRidesFragment_to_offerRideFragment = 2131296330;

  public static final int action_availableRidesFragment_to_rideDetailsFragment = 2131296331;

  /**
   * action_bar and its six longer forms (_activity_content through _title) take seven consecutive
   * values, 2131296332 to 2131296338. The bare prefix comes first because a shorter name sorts
   * before its extensions.
   */
  public static final int action_bar = 2131296332;

  public static final int action_bar_activity_content = 2131296333;

  public static final int action_bar_container = 2131296334;

  public static final int action_bar_root = 2131296335;

  public static final int action_bar_spinner = 2131296336;

  public static final int action_bar_subtitle = 2131296337;

  public static final int action_bar_title = 2131296338;

  public static final int action_container = 2131296339;

  public static final int action_context_bar = 2131296340;

  public static final int action_divider = 2131296341;

  public static final int action_image = 2131296342;

  /**
   * action_leaveRequestFragment_self (2131296343) precedes the _to_ forms because 's' (115) sorts
   * after 't'? No: "self" and "to" differ at 's' (115) versus 't' (116), so _self comes first and
   * the four _to_ names follow at 2131296344 to 2131296347.
   */
  public static final int action_leaveRequestFragment_self = 2131296343;

  public static final int action_leaveRequestFragment_to_attendanceFragment = 2131296344;

  public static final int action_leaveRequestFragment_to_letterDashboardFragment = 2131296345;

  public static final int action_leaveRequestFragment_to_myLeavesFragment = 2131296346;

  public static final int action_leaveRequestFragment_to_nav_letter_request_list = 2131296347;

  public static final int action_letterDashboardFragment_self = 2131296348;

  public static final int action_letterDashboardFragment_to_applyLetterFragment = 2131296349;

  public static final int action_letterDashboardFragment_to_leaveRequestFragment = 2131296350;

  public static final int action_letterDashboardFragment_to_myLeavesFragment = 2131296351;

  public static final int action_letterDashboardFragment_to_nav_letter_request_list = 2131296352;

  public static final int action_menu_divider = 2131296353;

  public static final int action_menu_presenter = 2131296354;

  public static final int action_mode_bar = 2131296355;

  public static final int action_mode_bar_stub = 2131296356;

  public static final int action_mode_close_button = 2131296357;

  public static final int action_myLeavesFragment_self = 2131296358;

  /**
   * Holds 2131296359, while applyLeaveFragment is 2131296398, 39 higher. A field whose name
   * contains another field's name carries no numeric link to it, so neither value can be worked
   * out from the other.
   */
  public static final int action_myLeavesFragment_to_applyLeaveFragment = 2131296359;

  public static final int action_myLeavesFragment_to_attendanceFragment = 2131296360;

  public static final int action_myLeavesFragment_to_leaveRequestFragment = 2131296361;

  public static final int action_myLeavesFragment_to_letterDashboardFragment = 2131296362;

  public static final int action_myLeavesFragment_to_nav_letter_request_list = 2131296363;

  /**
   * The nine action_nav_home_to_ fields take 2131296364 to 2131296372. nav_home is its own field
   * at 2131296757, and attendanceFragment at 2131296403 is 39 above
   * action_nav_home_to_attendanceFragment here.
   */
  public static final int action_nav_home_to_attendanceFragment = 2131296364;

  public static final int action_nav_home_to_feedbackFragment = 2131296365;

  public static final int action_nav_home_to_galteRixFragment = 2131296366;

  public static final int action_nav_home_to_leaveRequestFragment = 2131296367;

  public static final int action_nav_home_to_letterDashboardFragment = 2131296368;

  public static final int action_nav_home_to_myLeavesFragment = 2131296369;

  public static final int action_nav_home_to_nav_letter_request_list = 2131296370;

  public static final int action_nav_home_to_notificationListFragment = 2131296371;

  public static final int action_nav_home_to_settingsFragment = 2131296372;

  public static final int action_nav_letter_request_list_self = 2131296373;

  public static final int action_nav_letter_request_list_to_attendanceFragment = 2131296374;

  public static final int action_nav_letter_request_list_to_leaveRequestFragment = 2131296375;

  public static final int action_nav_letter_request_list_to_letterDashboardFragment = 2131296376;

  public static final int action_nav_letter_request_list_to_myLeavesFragment = 2131296377;

  public static final int action_notificationListFragment_to_attendanceFragment = 2131296378;

  public static final int action_notificationListFragment_to_leaveRequestFragment = 2131296379;

  public static final int action_notificationListFragment_to_letterDashboardFragment = 2131296380;

  public static final int action_notificationListFragment_to_myLeavesFragment = 2131296381;

  public static final int action_notificationListFragment_to_nav_letter_request_list = 2131296382;

  /**
   * action_settings (2131296383) is a prefix of action_settingsFragment_to_reminderFragment, so it
   * sorts just before it, and that longer name takes 2131296384.
   */
  public static final int action_settings = 2131296383;

  public static final int action_settingsFragment_to_reminderFragment = 2131296384;

  public static final int action_text = 2131296385;

  /**
   * actions (2131296386) follows every action_ name, because '_' (95) sorts below 's' (115).
   */
  public static final int actions = 2131296386;

  public static final int activity_chooser_view_content = 2131296387;

  public static final int add = 2131296388;

  public static final int adjust_height = 2131296389;

  public static final int adjust_width = 2131296390;

  public static final int alertTitle = 2131296391;

  public static final int aligned = 2131296392;

  public static final int all = 2131296393;

  public static final int always = 2131296394;

  public static final int animateToEnd = 2131296395;

  public static final int animateToStart = 2131296396;

  public static final int appBarLayout = 2131296397;

  public static final int applyLeaveFragment = 2131296398;

  public static final int applyLetterFragment = 2131296399;

  public static final int arc = 2131296400;

  public static final int asConfigured = 2131296401;

  public static final int async = 2131296402;

  /**
   * attendanceFragment is 2131296403. Callers that need it must read this field; its value is not
   * tied to the action_ fields whose names include "attendanceFragment".
   */
  public static final int attendanceFragment = 2131296403;

  public static final int auto = 2131296404;

  public static final int autoComplete = 2131296405;

  public static final int autoCompleteToEnd = 2131296406;

  public static final int autoCompleteToStart = 2131296407;

  /**
   * availableRidesFragment (2131296408) precedes available_rides_navigation (2131296409) because
   * uppercase 'R' (82) sorts below '_' (95).
   */
  public static final int availableRidesFragment = 2131296408;

  public static final int available_rides_navigation = 2131296409;

  public static final int barrier = 2131296410;

  public static final int baseline = 2131296411;

  public static final int beginOnFirstDraw = 2131296412;

  public static final int beginning = 2131296413;

  public static final int blocking = 2131296414;

  public static final int bottom = 2131296415;

  public static final int bottomSheetGrapple = 2131296416;

  public static final int bounce = 2131296417;

  /**
   * The btn-prefixed camel-case names run from btnAccept (2131296418) to btnUpdate (2131296426),
   * nine values, before any btn_ name.
   */
  public static final int btnAccept = 2131296418;

  public static final int btnApplyLeave = 2131296419;

  public static final int btnApplyLetter = 2131296420;

  public static final int btnDetails = 2131296421;

  public static final int btnGetBack = 2131296422;

  public static final int btnMarkAttendance = 2131296423;

  public static final int btnReject = 2131296424;

  public static final int btnSubmit = 2131296425;

  public static final int btnUpdate = 2131296426;

  /**
   * btn_add_offer (2131296427) comes after btnUpdate (2131296426) because '_' (95) sorts after
   * every uppercase letter, yet it still precedes buttonPanel (2131296435), since 't' (116) is
   * below 'u' (117).
   */
  public static final int btn_add_offer = 2131296427;

  public static final int btn_add_tag = 2131296428;

  public static final int btn_delete = 2131296429;

  public static final int btn_email_click = 2131296430;

  public static final int btn_reset = 2131296431;

  public static final int btn_route_details = 2131296432;

  public static final int btn_update_reminder = 2131296433;

  public static final int btn_whatsapp_click = 2131296434;

  public static final int buttonPanel = 2131296435;

  /**
   * calendarContainer through calendarViewPager take 2131296436 to 2131296440, five consecutive
   * values, in the order of the letter after "calendar".
   */
  public static final int calendarContainer = 2131296436;

  public static final int calendarGridView = 2131296437;

  public static final int calendarHeader = 2131296438;

  public static final int calendarView = 2131296439;

  public static final int calendarViewPager = 2131296440;

  public static final int cancel_action = 2131296441;

  public static final int cancel_button = 2131296442;

  public static final int card_view_day = 2131296443;

  public static final int cbAgreement = 2131296444;

  public static final int center = 2131296445;

  public static final int center_horizontal = 2131296446;

  public static final int center_vertical = 2131296447;

  public static final int chain = 2131296448;

  public static final int chains = 2131296449;

  /**
   * check_in (2131296450) and check_out (2131296451) are neighbours here, but fields with check_in
   * in their names are scattered by their first letters: layout_check_in_out is 2131296650,
   * rl_check_in 2131296838 and tv_check_in 2131297072.
   */
  public static final int check_in = 2131296450;

  public static final int check_out = 2131296451;

  public static final int checkbox = 2131296452;

  public static final int checked = 2131296453;

  /**
   * chip (2131296454) is followed by chip1 to chip3 (2131296455 to 2131296457). With single-digit
   * suffixes, number order and character order agree, so chip + N gives chipN for N = 1 to 3.
   * Two-digit suffixes break this, as the accessibility_custom_action fields show.
   */
  public static final int chip = 2131296454;

  public static final int chip1 = 2131296455;

  public static final int chip2 = 2131296456;

  public static final int chip3 = 2131296457;

  /**
   * chip_group (2131296458) follows chip3, because '3' (51) sorts below '_' (95).
   */
  public static final int chip_group = 2131296458;

  public static final int chronometer = 2131296459;

  /**
   * circle_center, circle_one and circle_two take 2131296460 to 2131296462. Their order comes from
   * the words' spelling ('c' < 'o', then "one" < "two"), not from any meaning of the words.
   */
  public static final int circle_center = 2131296460;

  public static final int circle_one = 2131296461;

  public static final int circle_two = 2131296462;

  public static final int classic = 2131296463;

  public static final int clear_text = 2131296464;

  public static final int clip_horizontal = 2131296465;

  public static final int clip_vertical = 2131296466;

  public static final int clockwise = 2131296467;

  public static final int close_iv = 2131296468;

  public static final int collapseActionView = 2131296469;

  public static final int column = 2131296470;

  public static final int column_reverse = 2131296471;

  public static final int confirm_button = 2131296472;

  public static final int container = 2131296473;

  public static final int content = 2131296474;

  public static final int contentPanel = 2131296475;

  public static final int contiguous = 2131296476;

  public static final int controls_shadow = 2131296477;

  public static final int controls_wrapper = 2131296478;

  public static final int coordinator = 2131296479;

  public static final int cos = 2131296480;

  public static final int counterclockwise = 2131296481;

  public static final int currentDateLabel = 2131296482;

  public static final int custom = 2131296483;

  public static final int customPanel = 2131296484;

  public static final int cut = 2131296485;

  public static final int dark = 2131296486;

  public static final int dataBinding = 2131296487;

  public static final int date_picker_actions = 2131296488;

  public static final int dayIcon = 2131296489;

  public static final int dayLabel = 2131296490;

  public static final int decelerate = 2131296491;

  public static final int decelerateAndComplete = 2131296492;

  public static final int decor_content_parent = 2131296493;

  public static final int default_activity_button = 2131296494;

  public static final int deltaRelative = 2131296495;

  public static final int design_bottom_sheet = 2131296496;

  public static final int design_menu_item_action_area = 2131296497;

  public static final int design_menu_item_action_area_stub = 2131296498;

  public static final int design_menu_item_text = 2131296499;

  public static final int design_navigation_view = 2131296500;

  public static final int dialog_button = 2131296501;

  public static final int dimensions = 2131296502;

  public static final int direct = 2131296503;

  public static final int disableHome = 2131296504;

  public static final int disablePostScroll = 2131296505;

  public static final int disableScroll = 2131296506;

  public static final int disjoint = 2131296507;

  public static final int divider = 2131296508;

  /**
   * dragDown through dragUp hold six consecutive values, 2131296509 to 2131296514. dragEnd and
   * dragStart are not paired by value; dragLeft and dragRight fall between them.
   */
  public static final int dragDown = 2131296509;

  public static final int dragEnd = 2131296510;

  public static final int dragLeft = 2131296511;

  public static final int dragRight = 2131296512;

  public static final int dragStart = 2131296513;

  public static final int dragUp = 2131296514;

  public static final int drawer_layout = 2131296515;

  public static final int dropdown_menu = 2131296516;

  /**
   * The eleven duo_view_ fields take 2131296517 to 2131296527. Their order comes from the text
   * after the prefix, so footer, header and menu entries alternate instead of forming pairs.
   */
  public static final int duo_view_footer_text = 2131296517;

  public static final int duo_view_header_border = 2131296518;

  public static final int duo_view_header_text_sub_title = 2131296519;

  public static final int duo_view_header_text_title = 2131296520;

  public static final int duo_view_menu_background = 2131296521;

  public static final int duo_view_menu_footer_layout = 2131296522;

  public static final int duo_view_menu_header_layout = 2131296523;

  public static final int duo_view_menu_options_layout = 2131296524;

  public static final int duo_view_option_selector = 2131296525;

  public static final int duo_view_option_selector_side = 2131296526;

  public static final int duo_view_option_text = 2131296527;

  public static final int easeIn = 2131296528;

  public static final int easeInOut = 2131296529;

  public static final int easeOut = 2131296530;

  public static final int edit_query = 2131296531;

  public static final int elastic = 2131296532;

  public static final int end = 2131296533;

  public static final int endToStart = 2131296534;

  public static final int end_padder = 2131296535;

  public static final int enterAlways = 2131296536;

  public static final int enterAlwaysCollapsed = 2131296537;

  /**
   * The et-prefixed camel-case names run from etAdditionalInfo (2131296538) to etYourMessage
   * (2131296553), sixteen values. et_search (2131296554) closes the group because '_' follows
   * every uppercase letter.
   */
  public static final int etAdditionalInfo = 2131296538;

  public static final int etAddress = 2131296539;

  public static final int etContactNum = 2131296540;

  public static final int etDoj = 2131296541;

  public static final int etEmail = 2131296542;

  public static final int etEmpCode = 2131296543;

  public static final int etEmpDomicile = 2131296544;

  public static final int etEmpNationality = 2131296545;

  public static final int etGetARide = 2131296546;

  public static final int etName = 2131296547;

  public static final int etPassword = 2131296548;

  public static final int etPermanantAddress = 2131296549;

  public static final int etReason = 2131296550;

  public static final int etResidenceAddress = 2131296551;

  public static final int etRoute = 2131296552;

  public static final int etYourMessage = 2131296553;

  public static final int et_search = 2131296554;

  public static final int exitUntilCollapsed = 2131296555;

  public static final int expand_activities_button = 2131296556;

  public static final int expanded_menu = 2131296557;

  public static final int fade = 2131296558;

  public static final int feedbackFragment = 2131296559;

  public static final int fill = 2131296560;

  public static final int fill_horizontal = 2131296561;

  public static final int fill_vertical = 2131296562;

  public static final int filled = 2131296563;

  public static final int fitToContents = 2131296564;

  public static final int fixed = 2131296565;

  public static final int fl_routes = 2131296566;

  public static final int flex_end = 2131296567;

  public static final int flex_start = 2131296568;

  public static final int flip = 2131296569;

  public static final int floating = 2131296570;

  public static final int forever = 2131296571;

  public static final int forwardButton = 2131296572;

  public static final int fragment_container_view_tag = 2131296573;

  /**
   * fridayLabel holds 2131296574. The seven weekday label fields are spread by first letter:
   * mondayLabel 2131296720, saturdayLabel 2131296862, sundayLabel 2131296936, thursdayLabel
   * 2131296985, tuesdayLabel 2131297008 and wednesdayLabel 2131297150, so week order has to be
   * listed by name.
   */
  public static final int fridayLabel = 2131296574;

  public static final int getARideFragment = 2131296575;

  public static final int ghost_view = 2131296576;

  public static final int ghost_view_holder = 2131296577;

  /**
   * The four give_us_a_review_landmine_ fields take 2131296578 to 2131296581. button and
   * main_layout precede text_1 and text_2 because 'b' and 'm' sort before 't'.
   */
  public static final int give_us_a_review_landmine_button = 2131296578;

  public static final int give_us_a_review_landmine_main_layout = 2131296579;

  public static final int give_us_a_review_landmine_text_1 = 2131296580;

  public static final int give_us_a_review_landmine_text_2 = 2131296581;

  public static final int glide_custom_view_target_tag = 2131296582;

  public static final int gone = 2131296583;

  public static final int graph = 2131296584;

  public static final int graph_wrap = 2131296585;

  public static final int group_divider = 2131296586;

  public static final int groups = 2131296587;

  public static final int guideline = 2131296588;

  public static final int header_title = 2131296589;

  /**
   * Holds 2131296590. action_nav_home_to_galteRixFragment is a separate constant at 2131296366,
   * 224 lower, so the two values cannot be derived from each other.
   */
  public static final int galteRixFragment = 2131296590;

  public static final int hideable = 2131296591;

  public static final int home = 2131296592;

  public static final int homeAsUp = 2131296593;

  public static final int honorRequest = 2131296594;

  public static final int horizontal = 2131296595;

  public static final int hybrid = 2131296596;

  /**
   * ic_time (2131296597) is followed by ic_time1 and ic_time2 at +1 and +2. No other name sorts
   * between them, which is the only reason the digit and the offset agree.
   */
  public static final int ic_time = 2131296597;

  public static final int ic_time1 = 2131296598;

  public static final int ic_time2 = 2131296599;

  public static final int icon = 2131296600;

  public static final int icon_frame = 2131296601;

  public static final int icon_group = 2131296602;

  public static final int icon_only = 2131296603;

  public static final int ifRoom = 2131296604;

  public static final int ignore = 2131296605;

  public static final int ignoreRequest = 2131296606;

  public static final int image = 2131296607;

  public static final int image_view_crop = 2131296608;

  public static final int image_view_logo = 2131296609;

  public static final int image_view_state_aspect_ratio = 2131296610;

  public static final int image_view_state_rotate = 2131296611;

  public static final int image_view_state_scale = 2131296612;

  public static final int imgDashboardItem = 2131296613;

  public static final int info = 2131296614;

  public static final int invisible = 2131296615;

  public static final int inward = 2131296616;

  /**
   * italic holds 2131296617. Unlike Bold and SemiBold near the top, it begins with a lowercase
   * letter and so sorts into the lowercase block.
   */
  public static final int italic = 2131296617;

  public static final int item_touch_helper_previous_elevation = 2131296618;

  /**
   * The iv-prefixed camel-case names run from ivAttachment (2131296619) to ivTabIcon (2131296627).
   * iv_back follows at 2131296628, because '_' (95) sorts after uppercase letters.
   */
  public static final int ivAttachment = 2131296619;

  public static final int ivDetails = 2131296620;

  public static final int ivExpand = 2131296621;

  public static final int ivNotification = 2131296622;

  public static final int ivProfileIcon = 2131296623;

  public static final int ivProfilePic = 2131296624;

  public static final int ivRequested = 2131296625;

  public static final int ivSubject = 2131296626;

  public static final int ivTabIcon = 2131296627;

  /**
   * iv_back through iv_whatsapp_icon take 2131296628 to 2131296644, seventeen values ordered by
   * the text after "iv_".
   */
  public static final int iv_back = 2131296628;

  public static final int iv_camera = 2131296629;

  public static final int iv_camera_gallery = 2131296630;

  public static final int iv_clear_search = 2131296631;

  public static final int iv_close = 2131296632;

  public static final int iv_crop = 2131296633;

  public static final int iv_email_icon = 2131296634;

  public static final int iv_eye = 2131296635;

  public static final int iv_gallery = 2131296636;

  public static final int iv_image = 2131296637;

  public static final int iv_logo = 2131296638;

  public static final int iv_minus = 2131296639;

  public static final int iv_my_offers = 2131296640;

  public static final int iv_plus = 2131296641;

  public static final int iv_search_action = 2131296642;

  public static final int iv_seats = 2131296643;

  public static final int iv_whatsapp_icon = 2131296644;

  public static final int jumpToEnd = 2131296645;

  public static final int jumpToStart = 2131296646;

  public static final int labeled = 2131296647;

  public static final int layout = 2131296648;

  public static final int layout_aspect_ratio = 2131296649;

  public static final int layout_check_in_out = 2131296650;

  public static final int layout_loader = 2131296651;

  public static final int layout_rotate_wheel = 2131296652;

  public static final int layout_scale_wheel = 2131296653;

  public static final int leaveRequestFragment = 2131296654;

  public static final int left = 2131296655;

  public static final int leftToRight = 2131296656;

  public static final int letterDashboardFragment = 2131296657;

  public static final int letterDashboardRecycler = 2131296658;

  public static final int light = 2131296659;

  /**
   * line3 holds line1 + 1 (2131296661 versus 2131296660), so the digit in such a name says nothing
   * about its distance from a sibling.
   */
  public static final int line1 = 2131296660;

  public static final int line3 = 2131296661;

  public static final int linear = 2131296662;

  public static final int linearLayout = 2131296663;

  public static final int listMode = 2131296664;

  public static final int list_item = 2131296665;

  /**
   * The ll-prefixed camel-case names take 2131296666 to 2131296672. ll_bottom_loading, the first
   * ll_ name, follows llStatus at 2131296673 because 'S' (83) sorts below '_' (95).
   */
  public static final int llAddFile = 2131296666;

  public static final int llAttachment = 2131296667;

  public static final int llButtons = 2131296668;

  public static final int llDetailView = 2131296669;

  public static final int llProfile = 2131296670;

  public static final int llRoot = 2131296671;

  public static final int llStatus = 2131296672;

  public static final int ll_bottom_loading = 2131296673;

  public static final int ll_bottom_sheet_container = 2131296674;

  public static final int ll_camera = 2131296675;

  public static final int ll_camera_video = 2131296676;

  public static final int ll_center = 2131296677;

  public static final int ll_check_in_detail = 2131296678;

  public static final int ll_check_in_switch = 2131296679;

  public static final int ll_check_out_detail = 2131296680;

  public static final int ll_check_out_switch = 2131296681;

  public static final int ll_child_container = 2131296682;

  public static final int ll_drop_time = 2131296683;

  public static final int ll_file = 2131296684;

  public static final int ll_file_video = 2131296685;

  public static final int ll_loading = 2131296686;

  public static final int ll_mobile = 2131296687;

  public static final int ll_password = 2131296688;

  public static final int ll_root = 2131296689;

  public static final int ll_seats = 2131296690;

  public static final int loading_view = 2131296691;

  public static final int many_days_picker = 2131296692;

  public static final int masked = 2131296693;

  /**
   * The material_ fields run from material_clock_display (2131296694) to material_value_index
   * (2131296712), nineteen consecutive values. The clock, hour, minute and timepicker entries are
   * interleaved by spelling.
   */
  public static final int material_clock_display = 2131296694;

  public static final int material_clock_face = 2131296695;

  public static final int material_clock_hand = 2131296696;

  public static final int material_clock_period_am_button = 2131296697;

  public static final int material_clock_period_pm_button = 2131296698;

  public static final int material_clock_period_toggle = 2131296699;

  public static final int material_hour_text_input = 2131296700;

  public static final int material_hour_tv = 2131296701;

  public static final int material_label = 2131296702;

  public static final int material_minute_text_input = 2131296703;

  public static final int material_minute_tv = 2131296704;

  public static final int material_textinput_timepicker = 2131296705;

  public static final int material_timepicker_cancel_button = 2131296706;

  public static final int material_timepicker_container = 2131296707;

  public static final int material_timepicker_edit_text = 2131296708;

  public static final int material_timepicker_mode_button = 2131296709;

  public static final int material_timepicker_ok_button = 2131296710;

  public static final int material_timepicker_view = 2131296711;

  public static final int material_value_index = 2131296712;

  public static final int media_actions = 2131296713;

  public static final int menu_crop = 2131296714;

  public static final int menu_loader = 2131296715;

  public static final int message = 2131296716;

  public static final int middle = 2131296717;

  public static final int mini = 2131296718;

  public static final int mobile_navigation = 2131296719;

  public static final int mondayLabel = 2131296720;

  public static final int month_grid = 2131296721;

  public static final int month_navigation_bar = 2131296722;

  public static final int month_navigation_fragment_toggle = 2131296723;

  public static final int month_navigation_next = 2131296724;

  public static final int month_navigation_previous = 2131296725;

  public static final int month_title = 2131296726;

  public static final int motion_base = 2131296727;

  /**
   * The 23 mtrl_ fields take 2131296728 to 2131296750, ordered by the text after "mtrl_".
   * mtrl_calendar_ and mtrl_picker_ entries each form an unbroken run inside that range.
   */
  public static final int mtrl_anchor_parent = 2131296728;

  public static final int mtrl_calendar_day_selector_frame = 2131296729;

  public static final int mtrl_calendar_days_of_week = 2131296730;

  public static final int mtrl_calendar_frame = 2131296731;

  public static final int mtrl_calendar_main_pane = 2131296732;

  public static final int mtrl_calendar_months = 2131296733;

  public static final int mtrl_calendar_selection_frame = 2131296734;

  public static final int mtrl_calendar_text_input_frame = 2131296735;

  public static final int mtrl_calendar_year_selector_frame = 2131296736;

  public static final int mtrl_card_checked_layer_id = 2131296737;

  public static final int mtrl_child_content_container = 2131296738;

  public static final int mtrl_internal_children_alpha_tag = 2131296739;

  public static final int mtrl_motion_snapshot_view = 2131296740;

  public static final int mtrl_picker_fullscreen = 2131296741;

  public static final int mtrl_picker_header = 2131296742;

  public static final int mtrl_picker_header_selection_text = 2131296743;

  public static final int mtrl_picker_header_title_and_selection = 2131296744;

  public static final int mtrl_picker_header_toggle = 2131296745;

  public static final int mtrl_picker_text_input_date = 2131296746;

  public static final int mtrl_picker_text_input_range_end = 2131296747;

  public static final int mtrl_picker_text_input_range_start = 2131296748;

  public static final int mtrl_picker_title_text = 2131296749;

  public static final int mtrl_view_tag_bottom_padding = 2131296750;

  public static final int multiply = 2131296751;

  public static final int myLeavesFragment = 2131296752;

  public static final int myRidesFragment = 2131296753;

  public static final int nSFormText = 2131296754;

  public static final int name = 2131296755;

  public static final int nav_controller_view_tag = 2131296756;

  /**
   * nav_home is 2131296757. The nine action_nav_home_to_ fields at 2131296364 to 2131296372 are
   * separate values that merely repeat this name as text.
   */
  public static final int nav_home = 2131296757;

  public static final int nav_host_fragment = 2131296758;

  public static final int nav_host_fragment_container = 2131296759;

  public static final int nav_letter_request_list = 2131296760;

  public static final int nav_profile = 2131296761;

  public static final int nav_rides_host_fragment = 2131296762;

  public static final int nav_view = 2131296763;

  public static final int navigation_bar_item_icon_view = 2131296764;

  public static final int navigation_bar_item_labels_group = 2131296765;

  public static final int navigation_bar_item_large_label_view = 2131296766;

  public static final int navigation_bar_item_small_label_view = 2131296767;

  public static final int navigation_header_container = 2131296768;

  public static final int negativeButton = 2131296769;

  public static final int never = 2131296770;

  public static final int next_month = 2131296771;

  public static final int noScroll = 2131296772;

  public static final int no_result = 2131296773;

  public static final int none = 2131296774;

  public static final int normal = 2131296775;

  public static final int notificationListFragment = 2131296776;

  public static final int notification_background = 2131296777;

  public static final int notification_main_column = 2131296778;

  public static final int notification_main_column_container = 2131296779;

  public static final int nowrap = 2131296780;

  /**
   * off (2131296781) and on (2131296783) are not adjacent, because offerRideFragment (2131296782)
   * sorts between them, so on equals off + 2, not off + 1.
   */
  public static final int off = 2131296781;

  public static final int offerRideFragment = 2131296782;

  public static final int on = 2131296783;

  public static final int onAttachStateChangeListener = 2131296784;

  public static final int onDateChanged = 2131296785;

  public static final int one_day_picker = 2131296786;

  public static final int outline = 2131296787;

  public static final int outward = 2131296788;

  public static final int packed = 2131296789;

  public static final int parallax = 2131296790;

  public static final int parent = 2131296791;

  public static final int parentPanel = 2131296792;

  public static final int parentRelative = 2131296793;

  public static final int parent_matrix = 2131296794;

  public static final int password_toggle = 2131296795;

  public static final int path = 2131296796;

  public static final int pathRelative = 2131296797;

  public static final int pb_leaves = 2131296798;

  public static final int peekHeight = 2131296799;

  public static final int percent = 2131296800;

  public static final int picker_am_pm = 2131296801;

  public static final int picker_hour = 2131296802;

  public static final int picker_minutes = 2131296803;

  public static final int pin = 2131296804;

  public static final int position = 2131296805;

  public static final int positiveButton = 2131296806;

  public static final int postLayout = 2131296807;

  public static final int previousButton = 2131296808;

  public static final int previous_month = 2131296809;

  public static final int profileImage = 2131296810;

  public static final int profileImageNav = 2131296811;

  public static final int progress_circular = 2131296812;

  public static final int progress_horizontal = 2131296813;

  public static final int radio = 2131296814;

  public static final int range_picker = 2131296815;

  public static final int ratio = 2131296816;

  public static final int rbOneWay = 2131296817;

  public static final int rbRound = 2131296818;

  public static final int rectangles = 2131296819;

  /**
   * recycler_view (2131296820) precedes recycler_view_attandeance (2131296821) and
   * recycler_view_leaves (2131296822), because a bare prefix sorts before its extensions.
   */
  public static final int recycler_view = 2131296820;

  public static final int recycler_view_attandeance = 2131296821;

  public static final int recycler_view_leaves = 2131296822;

  public static final int remaning_leaves = 2131296823;

  public static final int reminderFragment = 2131296824;

  public static final int reverseSawtooth = 2131296825;

  public static final int rgTripType = 2131296826;

  public static final int rideDetailsFragment = 2131296827;

  public static final int right = 2131296828;

  public static final int rightToLeft = 2131296829;

  public static final int right_icon = 2131296830;

  public static final int right_side = 2131296831;

  /**
   * The rl-prefixed camel-case names take 2131296832 to 2131296837. rl_check_in (2131296838)
   * starts the rl_ run, which ends with rl_time_location at 2131296846.
   */
  public static final int rlContainer = 2131296832;

  public static final int rlDatePicker = 2131296833;

  public static final int rlHeads = 2131296834;

  public static final int rlLeaveQuota = 2131296835;

  public static final int rlSummaryView = 2131296836;

  public static final int rlTimePicker = 2131296837;

  public static final int rl_check_in = 2131296838;

  public static final int rl_check_out = 2131296839;

  public static final int rl_drop = 2131296840;

  public static final int rl_drop_time = 2131296841;

  public static final int rl_leave_quota = 2131296842;

  public static final int rl_pick_time = 2131296843;

  public static final int rl_ride_filter = 2131296844;

  public static final int rl_root = 2131296845;

  public static final int rl_time_location = 2131296846;

  public static final int rotate_scroll_wheel = 2131296847;

  public static final int rounded = 2131296848;

  public static final int row = 2131296849;

  public static final int row_index_key = 2131296850;

  public static final int row_reverse = 2131296851;

  /**
   * rvDashboard to rvNotification hold 2131296852 to 2131296856. rv_available_Rides follows at
   * 2131296857, its uppercase 'R' inside the name making no difference to its place after the
   * camel-case names.
   */
  public static final int rvDashboard = 2131296852;

  public static final int rvLeaves = 2131296853;

  public static final int rvListCompleted = 2131296854;

  public static final int rvListPending = 2131296855;

  public static final int rvNotification = 2131296856;

  public static final int rv_available_Rides = 2131296857;

  public static final int rv_my_ride_list = 2131296858;

  public static final int rv_pg = 2131296859;

  public static final int rv_seats = 2131296860;

  public static final int satellite = 2131296861;

  public static final int saturdayLabel = 2131296862;

  public static final int save_non_transition_alpha = 2131296863;

  public static final int save_overlay_view = 2131296864;

  public static final int sawtooth = 2131296865;

  public static final int scale = 2131296866;

  public static final int scale_scroll_wheel = 2131296867;

  public static final int screen = 2131296868;

  public static final int scroll = 2131296869;

  public static final int scrollIndicatorDown = 2131296870;

  public static final int scrollIndicatorUp = 2131296871;

  public static final int scrollView = 2131296872;

  public static final int scrollable = 2131296873;

  /**
   * The ten search_ fields take 2131296874 to 2131296883, from search_badge to search_voice_btn,
   * in character order of what follows "search_".
   */
  public static final int search_badge = 2131296874;

  public static final int search_bar = 2131296875;

  public static final int search_button = 2131296876;

  public static final int search_close_btn = 2131296877;

  public static final int search_edit_frame = 2131296878;

  public static final int search_go_btn = 2131296879;

  public static final int search_mag_icon = 2131296880;

  public static final int search_plate = 2131296881;

  public static final int search_src_text = 2131296882;

  public static final int search_voice_btn = 2131296883;

  public static final int seekbar = 2131296884;

  public static final int seekbar_value = 2131296885;

  public static final int select_dialog_listview = 2131296886;

  public static final int selected = 2131296887;

  public static final int selection_type = 2131296888;

  public static final int settingsFragment = 2131296889;

  public static final int shortcut = 2131296890;

  public static final int showCustom = 2131296891;

  public static final int showHome = 2131296892;

  public static final int showTitle = 2131296893;

  public static final int sin = 2131296894;

  public static final int skipCollapsed = 2131296895;

  public static final int slide = 2131296896;

  public static final int snackbar_action = 2131296897;

  public static final int snackbar_text = 2131296898;

  public static final int snap = 2131296899;

  public static final int snapMargins = 2131296900;

  /**
   * spLeaveType, spSubject and spVehicleType take 2131296901 to 2131296903. sp_marital_status and
   * sp_religion follow, and space_around (2131296906) comes after them because '_' (95) sorts
   * below 'a' (97).
   */
  public static final int spLeaveType = 2131296901;

  public static final int spSubject = 2131296902;

  public static final int spVehicleType = 2131296903;

  public static final int sp_marital_status = 2131296904;

  public static final int sp_religion = 2131296905;

  public static final int space_around = 2131296906;

  public static final int space_between = 2131296907;

  public static final int space_evenly = 2131296908;

  public static final int spacer = 2131296909;

  public static final int special_effects_controller_view_tag = 2131296910;

  public static final int spin_kit = 2131296911;

  public static final int spinner = 2131296912;

  public static final int spline = 2131296913;

  public static final int split_action_bar = 2131296914;

  public static final int spread = 2131296915;

  public static final int spread_inside = 2131296916;

  public static final int square = 2131296917;

  public static final int src_atop = 2131296918;

  public static final int src_in = 2131296919;

  public static final int src_over = 2131296920;

  public static final int standard = 2131296921;

  public static final int start = 2131296922;

  public static final int startHorizontal = 2131296923;

  public static final int startToEnd = 2131296924;

  public static final int startVertical = 2131296925;

  public static final int state_aspect_ratio = 2131296926;

  public static final int state_rotate = 2131296927;

  public static final int state_scale = 2131296928;

  public static final int staticLayout = 2131296929;

  public static final int staticPostLayout = 2131296930;

  public static final int status_bar_latest_event_content = 2131296931;

  public static final int stop = 2131296932;

  public static final int stretch = 2131296933;

  public static final int submenuarrow = 2131296934;

  public static final int submit_area = 2131296935;

  public static final int sundayLabel = 2131296936;

  public static final int swipeRefreshLayout = 2131296937;

  /**
   * switchWidget (2131296938) precedes the five switch_ fields (2131296939 to 2131296943), because
   * uppercase 'W' (87) sorts below '_' (95).
   */
  public static final int switchWidget = 2131296938;

  public static final int switch_check_in_alarm = 2131296939;

  public static final int switch_check_out_alarm = 2131296940;

  public static final int switch_same_gender = 2131296941;

  public static final int switch_time_relaxation = 2131296942;

  public static final int switch_time_smoking = 2131296943;

  public static final int tabLayout = 2131296944;

  public static final int tabMode = 2131296945;

  /**
   * The thirteen tag_ fields hold 2131296946 to 2131296958. Each value is distinct from every
   * other field's, so tag_ values never collide with the view-named constants elsewhere in this
   * class.
   */
  public static final int tag_accessibility_actions = 2131296946;

  public static final int tag_accessibility_clickable_spans = 2131296947;

  public static final int tag_accessibility_heading = 2131296948;

  public static final int tag_accessibility_pane_title = 2131296949;

  public static final int tag_on_apply_window_listener = 2131296950;

  public static final int tag_on_receive_content_listener = 2131296951;

  public static final int tag_on_receive_content_mime_types = 2131296952;

  public static final int tag_screen_reader_focusable = 2131296953;

  public static final int tag_state_description = 2131296954;

  public static final int tag_transition_group = 2131296955;

  public static final int tag_unhandled_key_event_manager = 2131296956;

  public static final int tag_unhandled_key_listeners = 2131296957;

  public static final int tag_window_insets_animation_callback = 2131296958;

  public static final int terrain = 2131296959;

  /**
   * The four test_ fields take 2131296960 to 2131296963. Their checkbox and radiobutton entries
   * pair by spelling, and android sorts before app.
   */
  public static final int test_checkbox_android_button_tint = 2131296960;

  public static final int test_checkbox_app_button_tint = 2131296961;

  public static final int test_radiobutton_android_button_tint = 2131296962;

  public static final int test_radiobutton_app_button_tint = 2131296963;

  /**
   * text (2131296964) and text2 (2131296965) are neighbours. textEnd, textSpacerNoButtons and the
   * other camel-case forms follow, then text_input_end_icon at 2131296972, then textinput_counter
   * at 2131296979, because uppercase < '_' < lowercase.
   */
  public static final int text = 2131296964;

  public static final int text2 = 2131296965;

  public static final int textEnd = 2131296966;

  public static final int textSpacerNoButtons = 2131296967;

  public static final int textSpacerNoTitle = 2131296968;

  public static final int textStart = 2131296969;

  public static final int textTop = 2131296970;

  public static final int textWatcher = 2131296971;

  public static final int text_input_end_icon = 2131296972;

  public static final int text_input_error_icon = 2131296973;

  public static final int text_input_start_icon = 2131296974;

  public static final int text_slideshow = 2131296975;

  public static final int text_view_crop = 2131296976;

  public static final int text_view_rotate = 2131296977;

  public static final int text_view_scale = 2131296978;

  public static final int textinput_counter = 2131296979;

  public static final int textinput_error = 2131296980;

  public static final int textinput_helper_text = 2131296981;

  public static final int textinput_placeholder = 2131296982;

  public static final int textinput_prefix_text = 2131296983;

  public static final int textinput_suffix_text = 2131296984;

  public static final int thursdayLabel = 2131296985;

  public static final int time = 2131296986;

  public static final int time_loss = 2131296987;

  public static final int time_picker = 2131296988;

  public static final int title = 2131296989;

  public static final int titleDividerNoCustom = 2131296990;

  public static final int title_template = 2131296991;

  public static final int todayButton = 2131296992;

  public static final int toggle = 2131296993;

  public static final int toolbar = 2131296994;

  public static final int toolbar_title = 2131296995;

  public static final int top = 2131296996;

  public static final int topPanel = 2131296997;

  public static final int total_leaves = 2131296998;

  public static final int touch_outside = 2131296999;

  /**
   * transitionToEnd (2131297000) and transitionToStart (2131297001) precede the five transition_
   * fields (2131297002 to 2131297006). Here the uppercase 'T' beats '_' in the sort.
   */
  public static final int transitionToEnd = 2131297000;

  public static final int transitionToStart = 2131297001;

  public static final int transition_current_scene = 2131297002;

  public static final int transition_layout_save = 2131297003;

  public static final int transition_position = 2131297004;

  public static final int transition_scene_layoutid_cache = 2131297005;

  public static final int transition_transform = 2131297006;

  public static final int triangle = 2131297007;

  public static final int tuesdayLabel = 2131297008;

  /**
   * The tv-prefixed camel-case names run from tvAcceptReject (2131297009) to tvWelcome
   * (2131297069), 61 values, all before any tv_ name.
   */
  public static final int tvAcceptReject = 2131297009;

  public static final int tvAgree = 2131297010;

  public static final int tvAppliedDate = 2131297011;

  public static final int tvAppliedHeading = 2131297012;

  public static final int tvAttachment = 2131297013;

  public static final int tvAttachmentHeading = 2131297014;

  public static final int tvBadgeCount = 2131297015;

  public static final int tvCancel = 2131297016;

  public static final int tvContractExpiry = 2131297017;

  public static final int tvDate = 2131297018;

  public static final int tvDateOgJoining = 2131297019;

  public static final int tvDateRange = 2131297020;

  public static final int tvDateTime = 2131297021;

  public static final int tvDepartment = 2131297022;

  public static final int tvDesignation = 2131297023;

  public static final int tvDetails = 2131297024;

  public static final int tvDetailsHeading = 2131297025;

  public static final int tvDocument = 2131297026;

  public static final int tvEmail = 2131297027;

  public static final int tvError = 2131297028;

  public static final int tvFileName = 2131297029;

  public static final int tvHrStatus = 2131297030;

  public static final int tvID = 2131297031;

  public static final int tvInfoContainer = 2131297032;

  public static final int tvLateArrivals = 2131297033;

  public static final int tvLeaveQuota = 2131297034;

  public static final int tvLeaveType = 2131297035;

  public static final int tvLetterType = 2131297036;

  public static final int tvLevel = 2131297037;

  public static final int tvMarkAsRead = 2131297038;

  public static final int tvMessage = 2131297039;

  public static final int tvMessageHeading = 2131297040;

  public static final int tvName = 2131297041;

  public static final int tvNameDashboardItem = 2131297042;

  public static final int tvNavLogout = 2131297043;

  public static final int tvNavSubtitle = 2131297044;

  public static final int tvNavTitle = 2131297045;

  public static final int tvNoLeaves = 2131297046;

  public static final int tvOfficeLocation = 2131297047;

  public static final int tvOk = 2131297048;

  public static final int tvPassenger = 2131297049;

  public static final int tvPrivacyLink = 2131297050;

  public static final int tvProfileDesignation = 2131297051;

  public static final int tvProfileName = 2131297052;

  public static final int tvProjectTitle = 2131297053;

  public static final int tvReason = 2131297054;

  public static final int tvReasonHeading = 2131297055;

  public static final int tvRequestedDate = 2131297056;

  public static final int tvRequestedHeading = 2131297057;

  public static final int tvShowAll = 2131297058;

  public static final int tvSignIn = 2131297059;

  public static final int tvSubject = 2131297060;

  public static final int tvSubjectHeading = 2131297061;

  public static final int tvSupervisorStatus = 2131297062;

  public static final int tvTabTitle = 2131297063;

  public static final int tvTime = 2131297064;

  public static final int tvTotalAbsent = 2131297065;

  public static final int tvTotalPresent = 2131297066;

  public static final int tvTypeHeading = 2131297067;

  public static final int tvTypeOfLeave = 2131297068;

  public static final int tvWelcome = 2131297069;

  /**
   * tv_additional_info (2131297070) opens the tv_ run, which ends at tv_wednesday (2131297129), 60
   * values in all.
   */
  public static final int tv_additional_info = 2131297070;

  public static final int tv_available_rides_counts = 2131297071;

  public static final int tv_check_in = 2131297072;

  public static final int tv_check_out = 2131297073;

  public static final int tv_custom = 2131297074;

  public static final int tv_date_range = 2131297075;

  public static final int tv_date_range_heading = 2131297076;

  public static final int tv_day = 2131297077;

  public static final int tv_days_check_in = 2131297078;

  public static final int tv_days_check_out = 2131297079;

  public static final int tv_drop = 2131297080;

  public static final int tv_drop_heading = 2131297081;

  public static final int tv_drop_location = 2131297082;

  public static final int tv_drop_off = 2131297083;

  public static final int tv_drop_time = 2131297084;

  public static final int tv_drop_time_heading = 2131297085;

  public static final int tv_error = 2131297086;

  public static final int tv_for_request = 2131297087;

  /**
   * tv_friday is 2131297088. The seven tv_ weekday fields sit at 2131297088, 096, 107, 114, 117,
   * 126 and 129 (last digits after 2131297), in spelling order rather than week order.
   */
  public static final int tv_friday = 2131297088;

  public static final int tv_gender = 2131297089;

  public static final int tv_gender_heading = 2131297090;

  public static final int tv_heading = 2131297091;

  public static final int tv_leave_title = 2131297092;

  public static final int tv_loader = 2131297093;

  public static final int tv_location = 2131297094;

  public static final int tv_message = 2131297095;

  public static final int tv_monday = 2131297096;

  public static final int tv_month_name = 2131297097;

  public static final int tv_pending_tasks = 2131297098;

  public static final int tv_pick = 2131297099;

  /**
   * tv_pick_Time (2131297100) and tv_pick_time (2131297103) are distinct fields, because Java
   * names are case-sensitive. The uppercase 'T' (84) places the first one before tv_pick_heading,
   * while the lowercase one comes after tv_pick_location.
   */
  public static final int tv_pick_Time = 2131297100;

  public static final int tv_pick_heading = 2131297101;

  public static final int tv_pick_location = 2131297102;

  public static final int tv_pick_time = 2131297103;

  public static final int tv_pick_time_heading = 2131297104;

  public static final int tv_pick_up = 2131297105;

  public static final int tv_request_name = 2131297106;

  public static final int tv_saturday = 2131297107;

  public static final int tv_seats_available = 2131297108;

  public static final int tv_seats_available_heading = 2131297109;

  public static final int tv_selected_days = 2131297110;

  public static final int tv_smoking = 2131297111;

  public static final int tv_smoking_heading = 2131297112;

  public static final int tv_submitted = 2131297113;

  public static final int tv_sunday = 2131297114;

  public static final int tv_text = 2131297115;

  public static final int tv_thanks = 2131297116;

  public static final int tv_thursday = 2131297117;

  public static final int tv_time_check_in = 2131297118;

  public static final int tv_time_check_out = 2131297119;

  public static final int tv_time_relaxaion = 2131297120;

  public static final int tv_time_relaxation_heading = 2131297121;

  public static final int tv_title = 2131297122;

  public static final int tv_total_tasks = 2131297123;

  public static final int tv_trip_type = 2131297124;

  public static final int tv_trip_type_heading = 2131297125;

  public static final int tv_tuesday = 2131297126;

  public static final int tv_vehicle_type = 2131297127;

  public static final int tv_vehicle_type_heading = 2131297128;

  public static final int tv_wednesday = 2131297129;

  /**
   * ucrop (2131297130) precedes ucrop_frame (2131297131) and ucrop_photobox (2131297132), because
   * a bare prefix sorts first.
   */
  public static final int ucrop = 2131297130;

  public static final int ucrop_frame = 2131297131;

  public static final int ucrop_photobox = 2131297132;

  public static final int unchecked = 2131297133;

  public static final int uniform = 2131297134;

  public static final int unlabeled = 2131297135;

  public static final int up = 2131297136;

  public static final int useLogo = 2131297137;

  public static final int vertical = 2131297138;

  public static final int view = 2131297139;

  public static final int viewPager = 2131297140;

  public static final int view_line = 2131297141;

  public static final int view_offset_helper = 2131297142;

  public static final int view_option_text_layout = 2131297143;

  public static final int view_overlay = 2131297144;

  /**
   * The three view_tree_ fields take 2131297145 to 2131297147, following view_overlay at
   * 2131297144 in character order.
   */
  public static final int view_tree_lifecycle_owner = 2131297145;

  public static final int view_tree_saved_state_registry_owner = 2131297146;

  public static final int view_tree_view_model_store_owner = 2131297147;

  public static final int visible = 2131297148;

  public static final int visible_removing_fragment_view_tag = 2131297149;

  public static final int wednesdayLabel = 2131297150;

  public static final int wide = 2131297151;

  public static final int withText = 2131297152;

  public static final int withinBounds = 2131297153;

  public static final int wrap = 2131297154;

  public static final int wrap_content = 2131297155;

  public static final int wrap_reverse = 2131297156;

  /**
   * The four wrapper_ fields take 2131297157 to 2131297160, and year (2131297161) follows them.
   */
  public static final int wrapper_controls = 2131297157;

  public static final int wrapper_reset_rotate = 2131297158;

  public static final int wrapper_rotate_by_angle = 2131297159;

  public static final int wrapper_states = 2131297160;

  public static final int year = 2131297161;

  /**
   * Last field, at 2131297162. Appending a new field below it with 2131297163 leaves every
   * existing value unchanged, while inserting one in sort order and renumbering shifts all later
   * values. The top value leaves 2147483647 − 2131297162 = 16186485 before int overflows.
   */
  public static final int zero_corner_chip = 2131297162;
}
