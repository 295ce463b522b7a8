/*
 * Declares int identifier constants, one public static final field per name, whose values rise in
 * the same order as the fields are declared. Most fields get their value inline, so they are
 * compile-time constants that the Java compiler copies into every class that reads them. The rest
 * are blank finals that get their value once in the static initializer at the bottom, so reading
 * one of those goes through this class at run time and first causes it to be initialized. No two
 * fields share a value, and none changes after initialization.
 */
package app.resources;

/**
 * Final, with only static members, so the class serves as a namespace: callers read DimenIds.name,
 * no subclass can exist, and an instance would carry no state.
 */
public final class DimenIds {

    /**
     * Lowest value in the class, 2131165192; each following field is one higher until a gap, so
     * abc_action_bar_elevation_material, five fields down, is 2131165197.
     */
    public static final int abc_action_bar_content_inset_material = 2131165192;

    public static final int abc_action_bar_content_inset_with_nav = 2131165193;

    public static final int abc_action_bar_default_height_material = 2131165194;

    public static final int abc_action_bar_default_padding_end_material = 2131165195;

    public static final int abc_action_bar_default_padding_start_material = 2131165196;

    public static final int abc_action_bar_elevation_material = 2131165197;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165198;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165199;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165200;

    /**
     * Has no initializer, so it is not a compile-time constant. It gets 2131165201 in the static
     * block, filling the slot between 2131165200 above and 2131165203 two fields below, and it
     * cannot serve as a switch case label or as an annotation value.
     */
    public static final int abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165203;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165204;

    public static final int abc_action_button_min_height_material = 2131165205;

    public static final int abc_action_button_min_width_material = 2131165206;

    public static final int abc_action_button_min_width_overflow_material = 2131165207;

    public static final int abc_alert_dialog_button_bar_height = 2131165208;

    public static final int abc_alert_dialog_button_dimen = 2131165209;

    public static final int abc_button_inset_horizontal_material = 2131165210;

    public static final int abc_button_inset_vertical_material = 2131165211;

    public static final int abc_button_padding_horizontal_material = 2131165212;

    public static final int abc_button_padding_vertical_material = 2131165213;

    /**
     * Blank final set to 2131165214 in the static block. Callers get no inlined copy of it, so a
     * changed value reaches them without recompiling them, unlike the inline fields.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 2131165216;

    public static final int abc_control_inset_material = 2131165217;

    public static final int abc_control_padding_material = 2131165218;

    public static final int abc_dialog_corner_radius_material = 2131165219;

    public static final int abc_dialog_fixed_height_major = 2131165220;

    public static final int abc_dialog_fixed_height_minor = 2131165221;

    public static final int abc_dialog_fixed_width_major = 2131165222;

    public static final int abc_dialog_fixed_width_minor = 2131165223;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165224;

    public static final int abc_dialog_list_padding_top_no_title = 2131165225;

    public static final int abc_dialog_min_width_major = 2131165226;

    public static final int abc_dialog_min_width_minor = 2131165227;

    public static final int abc_dialog_padding_material = 2131165228;

    public static final int abc_dialog_padding_top_material = 2131165229;

    public static final int abc_dialog_title_divider_material = 2131165230;

    public static final int abc_disabled_alpha_material_dark = 2131165231;

    public static final int abc_disabled_alpha_material_light = 2131165232;

    /**
     * Along with the field below, gets 2131165233 and 2131165234 in the static block, between
     * 2131165232 above and 2131165235 two lines down. The order of the fields matches the order of
     * their values, however each one is assigned.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 2131165235;

    public static final int abc_edit_text_inset_bottom_material = 2131165236;

    public static final int abc_edit_text_inset_horizontal_material = 2131165237;

    public static final int abc_edit_text_inset_top_material = 2131165238;

    public static final int abc_floating_window_z = 2131165239;

    public static final int abc_list_item_height_large_material = 2131165240;

    public static final int abc_list_item_height_material = 2131165241;

    public static final int abc_list_item_height_small_material = 2131165242;

    public static final int abc_list_item_padding_horizontal_material = 2131165243;

    public static final int abc_panel_menu_list_width = 2131165244;

    public static final int abc_progress_bar_height_material = 2131165245;

    /**
     * Its value, 2131165246, and that of the next field come from the static block. Reading either
     * one from another class first triggers initialization of this class, which runs that block's
     * twelve literal assignments.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 2131165248;

    public static final int abc_seekbar_track_progress_height_material = 2131165249;

    public static final int abc_select_dialog_padding_start_material = 2131165250;

    public static final int abc_switch_padding = 2131165251;

    public static final int abc_text_size_body_1_material = 2131165252;

    public static final int abc_text_size_body_2_material = 2131165253;

    public static final int abc_text_size_button_material = 2131165254;

    public static final int abc_text_size_caption_material = 2131165255;

    public static final int abc_text_size_display_1_material = 2131165256;

    public static final int abc_text_size_display_2_material = 2131165257;

    public static final int abc_text_size_display_3_material = 2131165258;

    public static final int abc_text_size_display_4_material = 2131165259;

    public static final int abc_text_size_headline_material = 2131165260;

    public static final int abc_text_size_large_material = 2131165261;

    public static final int abc_text_size_medium_material = 2131165262;

    public static final int abc_text_size_menu_header_material = 2131165263;

    public static final int abc_text_size_menu_material = 2131165264;

    public static final int abc_text_size_small_material = 2131165265;

    public static final int abc_text_size_subhead_material = 2131165266;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165267;

    public static final int abc_text_size_title_material = 2131165268;

    /**
     * Last of the unbroken run that starts at 2131165192. The next field jumps from 2131165269 to
     * 2131165277, so no field here uses the values in between.
     */
    public static final int abc_text_size_title_material_toolbar = 2131165269;

    public static final int compat_button_inset_horizontal_material = 2131165277;

    public static final int compat_button_inset_vertical_material = 2131165278;

    public static final int compat_button_padding_horizontal_material = 2131165279;

    public static final int compat_button_padding_vertical_material = 2131165280;

    public static final int compat_control_corner_material = 2131165281;

    public static final int compat_notification_large_icon_max_height = 2131165282;

    public static final int compat_notification_large_icon_max_width = 2131165283;

    /**
     * Jumps from 2131165283 on the field above to 2131165328, and the ascending order still holds
     * across the gap.
     */
    public static final int disabled_alpha_material_dark = 2131165328;

    public static final int disabled_alpha_material_light = 2131165329;

    public static final int highlight_alpha_material_colored = 2131165352;

    public static final int highlight_alpha_material_dark = 2131165353;

    public static final int highlight_alpha_material_light = 2131165354;

    public static final int hint_alpha_material_dark = 2131165355;

    public static final int hint_alpha_material_light = 2131165356;

    public static final int hint_pressed_alpha_material_dark = 2131165357;

    public static final int hint_pressed_alpha_material_light = 2131165358;

    /**
     * Starts an unbroken run from 2131165412 through 2131165426, fifteen consecutive values ending
     * at notification_top_pad_large_text.
     */
    public static final int notification_action_icon_size = 2131165412;

    public static final int notification_action_text_size = 2131165413;

    public static final int notification_big_circle_margin = 2131165414;

    public static final int notification_content_margin_start = 2131165415;

    public static final int notification_large_icon_height = 2131165416;

    public static final int notification_large_icon_width = 2131165417;

    public static final int notification_main_column_padding_top = 2131165418;

    public static final int notification_media_narrow_margin = 2131165419;

    public static final int notification_right_icon_size = 2131165420;

    public static final int notification_right_side_padding_top = 2131165421;

    public static final int notification_small_icon_background_padding = 2131165422;

    public static final int notification_small_icon_size_as_large = 2131165423;

    public static final int notification_subtext_size = 2131165424;

    public static final int notification_top_pad = 2131165425;

    public static final int notification_top_pad_large_text = 2131165426;

    public static final int tooltip_corner_radius = 2131165431;

    public static final int tooltip_horizontal_padding = 2131165432;

    public static final int tooltip_margin = 2131165433;

    /**
     * This field and the next get 2131165434 and 2131165435 in the static block, between
     * tooltip_margin at 2131165433 and tooltip_vertical_padding at 2131165436.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 2131165436;

    /**
     * Along with the field below, holds the two highest values in the class, 2131165437 and
     * 2131165438, both set in the static block.
     */
    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Runs once when the class is initialized. Each blank final above must be assigned exactly
        // once here or compilation fails, and because every right side is a literal, the order of
        // these lines does not affect the results.
        abc_action_bar_stacked_max_height = 2131165201;
        abc_action_bar_stacked_tab_max_width = 2131165202;
        abc_cascading_menus_min_smallest_width = 2131165214;
        abc_config_prefDialogWidth = 2131165215;
        abc_dropdownitem_icon_width = 2131165233;
        abc_dropdownitem_text_padding_left = 2131165234;
        abc_search_view_preferred_height = 2131165246;
        abc_search_view_preferred_width = 2131165247;
        tooltip_precise_anchor_extra_offset = 2131165434;
        tooltip_precise_anchor_threshold = 2131165435;
        tooltip_y_offset_non_touch = 2131165437;
        tooltip_y_offset_touch = 2131165438;
    }
}
