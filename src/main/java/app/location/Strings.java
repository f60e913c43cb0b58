/*
 * A table of named int constants with no behaviour, each a compile-time constant that other code
 * refers to by name. No two fields share a value, so a value identifies one field. Within each
 * block the values rise, but the blocks are not in numeric order and gaps separate them, so a
 * value cannot be derived from its position or from another field.
 */
package app.location;

/**
 * Declared final, so it cannot be subclassed; its fields are read as Strings.name.
 */
public final class Strings {
    /**
     * Every field is a static final int with a literal value, so Java copies the value into each
     * class that uses it at compile time. Changing a number here does not reach already compiled
     * callers until they are rebuilt. This first block runs in steps of one, from this field to
     * the last abc_ entry.
     */
    public static final int abc_action_bar_home_description = 2131820545;
    public static final int abc_action_bar_up_description = 2131820546;
    public static final int abc_action_menu_overflow_description = 2131820547;
    public static final int abc_action_mode_done = 2131820548;
    public static final int abc_activity_chooser_view_see_all = 2131820549;
    public static final int abc_activitychooserview_choose_application = 2131820550;
    public static final int abc_capital_off = 2131820551;
    public static final int abc_capital_on = 2131820552;
    public static final int abc_menu_alt_shortcut_label = 2131820553;
    public static final int abc_menu_ctrl_shortcut_label = 2131820554;
    public static final int abc_menu_delete_shortcut_label = 2131820555;
    public static final int abc_menu_enter_shortcut_label = 2131820556;
    public static final int abc_menu_function_shortcut_label = 2131820557;
    public static final int abc_menu_meta_shortcut_label = 2131820558;
    public static final int abc_menu_shift_shortcut_label = 2131820559;
    public static final int abc_menu_space_shortcut_label = 2131820560;
    public static final int abc_menu_sym_shortcut_label = 2131820561;
    public static final int abc_prepend_shortcut_label = 2131820562;
    public static final int abc_search_hint = 2131820563;
    public static final int abc_searchview_description_clear = 2131820564;
    public static final int abc_searchview_description_query = 2131820565;
    public static final int abc_searchview_description_search = 2131820566;
    public static final int abc_searchview_description_submit = 2131820567;
    public static final int abc_searchview_description_voice = 2131820568;
    public static final int abc_shareactionprovider_share_with = 2131820569;
    public static final int abc_shareactionprovider_share_with_application = 2131820570;
    public static final int abc_toolbar_collapse_description = 2131820571;

    /**
     * These four rise but jump far apart, and the first of them lies just below the first value of
     * the following block, so the two blocks interleave numerically.
     */
    public static final int app_name = 2131820584;
    public static final int launch_activity = 2131820699;
    public static final int location_updated = 2131820709;
    public static final int remove_location_updates = 2131820826;

    /**
     * Values rise from top to bottom in this block, with gaps of varying size between neighbours.
     */
    public static final int appbar_scrolling_view_behavior = 2131820585;
    public static final int bottom_sheet_behavior = 2131820595;
    public static final int bottomsheet_action_expand_halfway = 2131820596;
    public static final int character_counter_content_description = 2131820601;
    public static final int character_counter_overflowed_content_description = 2131820602;
    public static final int character_counter_pattern = 2131820603;
    public static final int chip_text = 2131820606;
    public static final int clear_text_end_icon_content_description = 2131820607;
    /**
     * The eighteen common_ fields take consecutive values, each one more than the field above.
     */
    public static final int common_google_play_services_enable_button = 2131820610;
    public static final int common_google_play_services_enable_text = 2131820611;
    public static final int common_google_play_services_enable_title = 2131820612;
    public static final int common_google_play_services_install_button = 2131820613;
    public static final int common_google_play_services_install_text = 2131820614;
    public static final int common_google_play_services_install_title = 2131820615;
    public static final int common_google_play_services_notification_channel_name = 2131820616;
    public static final int common_google_play_services_notification_ticker = 2131820617;
    public static final int common_google_play_services_unknown_issue = 2131820618;
    public static final int common_google_play_services_unsupported_text = 2131820619;
    public static final int common_google_play_services_update_button = 2131820620;
    public static final int common_google_play_services_update_text = 2131820621;
    public static final int common_google_play_services_update_title = 2131820622;
    public static final int common_google_play_services_updating_text = 2131820623;
    public static final int common_google_play_services_wear_update_text = 2131820624;
    public static final int common_open_on_phone = 2131820625;
    public static final int common_signin_button_text = 2131820626;
    public static final int common_signin_button_text_long = 2131820627;
    public static final int error_icon_content_description = 2131820673;
    public static final int exposed_dropdown_menu_content_description = 2131820675;
    public static final int fab_transformation_scrim_behavior = 2131820676;
    public static final int fab_transformation_sheet_behavior = 2131820677;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820693;
    public static final int icon_content_description = 2131820695;
    public static final int item_view_role_description = 2131820696;
    /**
     * The twenty material_ fields are consecutive as well.
     */
    public static final int material_clock_display_divider = 2131820723;
    public static final int material_clock_toggle_content_description = 2131820724;
    public static final int material_hour_selection = 2131820725;
    public static final int material_hour_suffix = 2131820726;
    public static final int material_minute_selection = 2131820727;
    public static final int material_minute_suffix = 2131820728;
    public static final int material_motion_easing_accelerated = 2131820729;
    public static final int material_motion_easing_decelerated = 2131820730;
    public static final int material_motion_easing_emphasized = 2131820731;
    public static final int material_motion_easing_linear = 2131820732;
    public static final int material_motion_easing_standard = 2131820733;
    public static final int material_slider_range_end = 2131820734;
    public static final int material_slider_range_start = 2131820735;
    public static final int material_timepicker_am = 2131820736;
    public static final int material_timepicker_clock_mode_description = 2131820737;
    public static final int material_timepicker_hour = 2131820738;
    public static final int material_timepicker_minute = 2131820739;
    public static final int material_timepicker_pm = 2131820740;
    public static final int material_timepicker_select_time = 2131820741;
    public static final int material_timepicker_text_input_mode_description = 2131820742;
    /**
     * The thirty-five mtrl_ fields form one unbroken run.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820750;
    public static final int mtrl_chip_close_icon_content_description = 2131820751;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820752;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820753;
    public static final int mtrl_picker_a11y_next_month = 2131820754;
    public static final int mtrl_picker_a11y_prev_month = 2131820755;
    public static final int mtrl_picker_announce_current_selection = 2131820756;
    public static final int mtrl_picker_cancel = 2131820757;
    public static final int mtrl_picker_confirm = 2131820758;
    public static final int mtrl_picker_date_header_selected = 2131820759;
    public static final int mtrl_picker_date_header_title = 2131820760;
    public static final int mtrl_picker_date_header_unselected = 2131820761;
    public static final int mtrl_picker_day_of_week_column_header = 2131820762;
    public static final int mtrl_picker_invalid_format = 2131820763;
    public static final int mtrl_picker_invalid_format_example = 2131820764;
    public static final int mtrl_picker_invalid_format_use = 2131820765;
    public static final int mtrl_picker_invalid_range = 2131820766;
    public static final int mtrl_picker_navigate_to_year_description = 2131820767;
    public static final int mtrl_picker_out_of_range = 2131820768;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820769;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820770;
    public static final int mtrl_picker_range_header_selected = 2131820771;
    public static final int mtrl_picker_range_header_title = 2131820772;
    public static final int mtrl_picker_range_header_unselected = 2131820773;
    public static final int mtrl_picker_save = 2131820774;
    public static final int mtrl_picker_text_input_date_hint = 2131820775;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820776;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820777;
    public static final int mtrl_picker_text_input_day_abbr = 2131820778;
    public static final int mtrl_picker_text_input_month_abbr = 2131820779;
    public static final int mtrl_picker_text_input_year_abbr = 2131820780;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820781;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820782;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820783;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820784;
    /**
     * These five fields are consecutive.
     */
    public static final int password_toggle_content_description = 2131820803;
    public static final int path_password_eye = 2131820804;
    public static final int path_password_eye_mask_strike_through = 2131820805;
    public static final int path_password_eye_mask_visible = 2131820806;
    public static final int path_password_strike_through = 2131820807;
    /**
     * rationale_ask and rationale_ask_again are adjacent; the two fields after them stand alone
     * with gaps on either side.
     */
    public static final int rationale_ask = 2131820818;
    public static final int rationale_ask_again = 2131820819;
    public static final int search_menu_title = 2131820833;
    public static final int status_bar_notification_info_overflow = 2131820845;

    /**
     * The last field sits in its own block, above every other value in the class.
     */
    public static final int title_settings_dialog = 2131820891;
}
