/*
 * Maps the names of string resources to the int identifiers that Android resource lookups take,
 * with one public static final int per string. Values are unique and rise in the order the names
 * are listed, with gaps between some neighbours. Most fields get their value in the declaration,
 * while a smaller set is declared blank and filled in by the static initializer at the end of the
 * class. Both kinds are fixed once the class has been initialised. There are no methods, and
 * nothing here reads or changes any other state.
 */
package com.google.android.material;

/**
 * Final, so it cannot be subclassed. Every field is static, so callers read the IDs through the
 * class and never through an instance.
 */
public final class R$string {
    /**
     * A field set to a literal in its declaration is a constant expression, so javac copies the
     * value into each class that reads it. If one of these values changes, those readers must be
     * recompiled too.
     */
    public static final int abc_action_bar_home_description = 0x7F10002A;
    public static final int abc_action_bar_up_description = 0x7F10002B;
    public static final int abc_action_menu_overflow_description = 0x7F10002C;
    public static final int abc_action_mode_done = 0x7F10002D;
    public static final int abc_activity_chooser_view_see_all = 0x7F10002E;
    public static final int abc_activitychooserview_choose_application = 0x7F10002F;
    public static final int abc_capital_off = 0x7F100030;
    public static final int abc_capital_on = 0x7F100031;
    public static final int abc_menu_alt_shortcut_label = 0x7F100032;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F100033;
    public static final int abc_menu_delete_shortcut_label = 0x7F100034;
    public static final int abc_menu_enter_shortcut_label = 0x7F100035;
    public static final int abc_menu_function_shortcut_label = 0x7F100036;
    public static final int abc_menu_meta_shortcut_label = 0x7F100037;
    public static final int abc_menu_shift_shortcut_label = 0x7F100038;
    public static final int abc_menu_space_shortcut_label = 0x7F100039;
    public static final int abc_menu_sym_shortcut_label = 0x7F10003A;
    public static final int abc_prepend_shortcut_label = 0x7F10003B;
    public static final int abc_search_hint = 0x7F10003C;
    public static final int abc_searchview_description_clear = 0x7F10003D;
    public static final int abc_searchview_description_query = 0x7F10003E;
    public static final int abc_searchview_description_search = 0x7F10003F;
    public static final int abc_searchview_description_submit = 0x7F100040;
    public static final int abc_searchview_description_voice = 0x7F100041;
    public static final int abc_shareactionprovider_share_with = 0x7F100042;
    public static final int abc_shareactionprovider_share_with_application = 0x7F100043;
    public static final int abc_toolbar_collapse_description = 0x7F100044;
    /**
     * Values need not be consecutive: this one comes after 0x7F100044 with a gap of ten. A field's
     * value therefore can't be worked out from its neighbour's value.
     */
    public static final int appbar_scrolling_view_behavior = 0x7F10004E;
    public static final int bottom_sheet_behavior = 0x7F100052;
    /**
     * Blank final: it has no value here and gets exactly one assignment in the static block below.
     * Because of that it is not a constant expression. Readers fetch it at run time, which
     * triggers class initialisation first, and it cannot be used as a switch case label.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 0x7F100057;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 0x7F100073;
    public static final int fab_transformation_sheet_behavior = 0x7F100074;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F100080;
    public static final int icon_content_description = 0x7F100081;
    public static final int item_view_role_description;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = 0x7F100093;
    public static final int mtrl_picker_a11y_prev_month = 0x7F100094;
    public static final int mtrl_picker_announce_current_selection = 0x7F100095;
    public static final int mtrl_picker_cancel = 0x7F100096;
    public static final int mtrl_picker_confirm = 0x7F100097;
    public static final int mtrl_picker_date_header_selected = 0x7F100098;
    public static final int mtrl_picker_date_header_title = 0x7F100099;
    public static final int mtrl_picker_date_header_unselected = 0x7F10009A;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 0x7F10009C;
    public static final int mtrl_picker_invalid_format_example = 0x7F10009D;
    public static final int mtrl_picker_invalid_format_use = 0x7F10009E;
    public static final int mtrl_picker_invalid_range = 0x7F10009F;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 0x7F1000A1;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7F1000A2;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7F1000A3;
    public static final int mtrl_picker_range_header_selected = 0x7F1000A4;
    public static final int mtrl_picker_range_header_title = 0x7F1000A5;
    public static final int mtrl_picker_range_header_unselected = 0x7F1000A6;
    public static final int mtrl_picker_save = 0x7F1000A7;
    public static final int mtrl_picker_text_input_date_hint = 0x7F1000A8;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F1000A9;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F1000AA;
    public static final int mtrl_picker_text_input_day_abbr = 0x7F1000AB;
    public static final int mtrl_picker_text_input_month_abbr = 0x7F1000AC;
    public static final int mtrl_picker_text_input_year_abbr = 0x7F1000AD;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F1000AE;
    /**
     * Declared blank, this field gets 0x7F1000AF in the static block. That value falls between its
     * listed neighbours 0x7F1000AE and 0x7F1000B0, so the ascending order holds across both styles
     * of declaration.
     */
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F1000B0;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 0x7F1000C0;
    public static final int path_password_eye_mask_strike_through = 0x7F1000C1;
    public static final int path_password_eye_mask_visible = 0x7F1000C2;
    public static final int path_password_strike_through = 0x7F1000C3;
    public static final int search_menu_title = 0x7F1000D0;
    /**
     * Highest value in the class, 0x7F1000DF, and the last field listed.
     */
    public static final int status_bar_notification_info_overflow = 0x7F1000DF;

    static {
        // Each blank final declared above must be assigned exactly once in this block. Leaving one
        // out or assigning it twice is a compile error. The assignments run in order during class
        // initialisation, so any outside read of these fields sees the assigned value.
        character_counter_content_description = 0x7F100054;
        character_counter_overflowed_content_description = 0x7F100055;
        character_counter_pattern = 0x7F100056;
        clear_text_end_icon_content_description = 0x7F100059;
        error_icon_content_description = 0x7F100071;
        exposed_dropdown_menu_content_description = 0x7F100072;
        item_view_role_description = 0x7F100082;
        material_slider_range_end = 0x7F100083;
        material_slider_range_start = 0x7F100084;
        mtrl_badge_numberless_content_description = 0x7F10008F;
        mtrl_chip_close_icon_content_description = 0x7F100090;
        mtrl_exceed_max_badge_number_content_description = 0x7F100091;
        mtrl_exceed_max_badge_number_suffix = 0x7F100092;
        mtrl_picker_day_of_week_column_header = 0x7F10009B;
        mtrl_picker_navigate_to_year_description = 0x7F1000A0;
        mtrl_picker_toggle_to_day_selection = 0x7F1000AF;
        mtrl_picker_toggle_to_year_selection = 0x7F1000B1;
        // Last assignment. 0x7F1000BF sits just below path_password_eye's 0x7F1000C0, so the
        // values set in this block interleave with the inline ones instead of forming a separate
        // range.
        password_toggle_content_description = 0x7F1000BF;
    }
}
