/*
 * Holds int ids for drawables as static final fields, so callers can refer to a drawable by field
 * name instead of by raw number. Most fields get a literal in their declaration and are therefore
 * compile-time constants, which the compiler copies into any code that reads them. Thirteen fields
 * are declared blank and assigned once in the static initializer at the end, so they are ordinary
 * static fields read at run time. Counting those thirteen in place, values rise down the list in
 * the same order as the names.
 */
package app.res;

/**
 * Declared abstract, so it cannot be instantiated with new; every member is static, so no instance
 * is needed to read any id.
 */
public abstract class DrawableIds {
  /**
   * Initialized with a literal, so this field and every other field given a value in its
   * declaration is a constant expression; other classes that read it get the number copied in at
   * compile time and keep the old number until they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
  public static final int abc_action_bar_item_background_material = 0x7f080033;
  public static final int abc_btn_borderless_material = 0x7f080034;
  public static final int abc_btn_check_material = 0x7f080035;
  public static final int abc_btn_check_material_anim = 0x7f080036;
  /**
   * The abc_ run goes up by one per field from 0x7f080032 to 0x7f080080 with no gaps, so a field
   * inserted inside this run needs a number that does not collide with its neighbours.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
  public static final int abc_btn_colored_material = 0x7f080039;
  public static final int abc_btn_default_mtrl_shape = 0x7f08003a;
  public static final int abc_btn_radio_material = 0x7f08003b;
  public static final int abc_btn_radio_material_anim = 0x7f08003c;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
  public static final int abc_cab_background_internal_bg = 0x7f080041;
  public static final int abc_cab_background_top_material = 0x7f080042;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080043;
  public static final int abc_control_background_material = 0x7f080044;
  public static final int abc_dialog_material_background = 0x7f080045;
  public static final int abc_edit_text_material = 0x7f080046;
  public static final int abc_ic_ab_back_material = 0x7f080047;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
  public static final int abc_ic_clear_material = 0x7f080049;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_go_search_api_material = 0x7f08004b;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
  public static final int abc_ic_menu_overflow_material = 0x7f08004e;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
  public static final int abc_ic_search_api_material = 0x7f080052;
  public static final int abc_ic_voice_search_api_material = 0x7f080053;
  public static final int abc_item_background_holo_dark = 0x7f080054;
  public static final int abc_item_background_holo_light = 0x7f080055;
  public static final int abc_list_divider_material = 0x7f080056;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080057;
  public static final int abc_list_focused_holo = 0x7f080058;
  public static final int abc_list_longpressed_holo = 0x7f080059;
  public static final int abc_list_pressed_holo_dark = 0x7f08005a;
  public static final int abc_list_pressed_holo_light = 0x7f08005b;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005d;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005e;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08005f;
  public static final int abc_list_selector_holo_dark = 0x7f080060;
  public static final int abc_list_selector_holo_light = 0x7f080061;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
  public static final int abc_popup_background_mtrl_mult = 0x7f080063;
  public static final int abc_ratingbar_indicator_material = 0x7f080064;
  public static final int abc_ratingbar_material = 0x7f080065;
  public static final int abc_ratingbar_small_material = 0x7f080066;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
  public static final int abc_seekbar_thumb_material = 0x7f08006c;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006d;
  public static final int abc_seekbar_track_material = 0x7f08006e;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006f;
  public static final int abc_spinner_textfield_background_material = 0x7f080070;
  public static final int abc_star_black_48dp = 0x7f080071;
  public static final int abc_star_half_black_48dp = 0x7f080072;
  public static final int abc_switch_thumb_material = 0x7f080073;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080074;
  public static final int abc_tab_indicator_material = 0x7f080075;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080076;
  public static final int abc_text_cursor_material = 0x7f080077;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080078;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080079;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08007a;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007c;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
  public static final int abc_textfield_search_material = 0x7f08007f;
  public static final int abc_vector_test = 0x7f080080;
  /**
   * Values jump here from 0x7f080080 to 0x7f0800b6; no field in this class holds a number in
   * between, so ordering by value and by name still agree.
   */
  public static final int avd_hide_password = 0x7f0800b6;
  public static final int avd_show_password = 0x7f0800b7;
  /**
   * The btn_ entries run without gaps from 0x7f08015c to 0x7f080163.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;
  public static final int btn_radio_off_mtrl = 0x7f080160;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080161;
  public static final int btn_radio_on_mtrl = 0x7f080162;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080163;
  /**
   * The design_ run starts at 0x7f080177, and its fourth slot, 0x7f08017a, belongs to the blank
   * field design_password_eye.
   */
  public static final int design_fab_background = 0x7f080177;
  public static final int design_ic_visibility = 0x7f080178;
  public static final int design_ic_visibility_off = 0x7f080179;
  /**
   * Blank final with no initializer, so its value comes from the static block (0x7f08017a),
   * between design_ic_visibility_off at 0x7f080179 and design_snackbar_background at 0x7f08017b.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 0x7f08017b;
  /**
   * Also blank; the static block assigns it 0x7f080201, which keeps it below ic_clear_black_24 at
   * 0x7f08020a.
   */
  public static final int ic_arrow_back_black_24;
  public static final int ic_clear_black_24 = 0x7f08020a;
  public static final int ic_clock_black_24dp = 0x7f08020b;
  public static final int ic_keyboard_black_24dp = 0x7f08022c;
  public static final int ic_m3_chip_check = 0x7f08022e;
  public static final int ic_m3_chip_checked_circle = 0x7f08022f;
  public static final int ic_m3_chip_close = 0x7f080230;
  public static final int ic_mtrl_checked_circle = 0x7f080231;
  public static final int ic_mtrl_chip_checked_black = 0x7f080232;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080233;
  public static final int ic_mtrl_chip_close_circle = 0x7f080234;
  /**
   * Blank; the static block assigns it 0x7f080235, one above ic_mtrl_chip_close_circle at
   * 0x7f080234.
   */
  public static final int ic_search_black_24;
  /**
   * The m3_ and material_ entries form one run from 0x7f0802e2 to 0x7f0802f7, and two of its slots
   * are filled from the static block.
   */
  public static final int m3_appbar_background = 0x7f0802e2;
  public static final int m3_avd_hide_password = 0x7f0802e3;
  public static final int m3_avd_show_password = 0x7f0802e4;
  public static final int m3_bottom_sheet_drag_handle = 0x7f0802e5;
  public static final int m3_password_eye = 0x7f0802e6;
  public static final int m3_popupmenu_background_overlay = 0x7f0802e7;
  public static final int m3_radiobutton_ripple = 0x7f0802e8;
  public static final int m3_selection_control_ripple = 0x7f0802e9;
  public static final int m3_tabs_background = 0x7f0802ea;
  public static final int m3_tabs_line_indicator = 0x7f0802eb;
  public static final int m3_tabs_rounded_line_indicator = 0x7f0802ec;
  public static final int m3_tabs_transparent_background = 0x7f0802ed;
  public static final int material_cursor_drawable = 0x7f0802ee;
  /**
   * This field and material_ic_edit_black_24dp two lines down are blank; they take 0x7f0802ef and
   * 0x7f0802f1 from the static block, one on each side of material_ic_clear_black_24dp at
   * 0x7f0802f0.
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 0x7f0802f0;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802f2;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802f3;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802f4;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802f5;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802f6;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802f7;
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080394;
  /**
   * The three mtrl_checkbox_button fields declared here without values get 0x7f080395, 0x7f080396
   * and 0x7f080397 in the static block, filling the slots between mtrl_bottomsheet_drag_handle at
   * 0x7f080394 and the next literal at 0x7f080398.
   */
  public static final int mtrl_checkbox_button;
  public static final int mtrl_checkbox_button_checked_unchecked;
  public static final int mtrl_checkbox_button_icon;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080398;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080399;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08039a;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08039b;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08039c;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08039d;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08039e;
  public static final int mtrl_dialog_background = 0x7f08039f;
  /**
   * mtrl_dropdown_arrow, mtrl_ic_arrow_drop_down and mtrl_ic_cancel are blank and take 0x7f0803a0,
   * 0x7f0803a1 and 0x7f0803a3; these interleave with the literal 0x7f0803a2 on
   * mtrl_ic_arrow_drop_up.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0803a2;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_check_mark = 0x7f0803a4;
  public static final int mtrl_ic_checkbox_checked = 0x7f0803a5;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f0803a6;
  public static final int mtrl_ic_error = 0x7f0803a7;
  public static final int mtrl_ic_indeterminate = 0x7f0803a8;
  /**
   * Blank; the static block gives it 0x7f0803a9, one below mtrl_popupmenu_background at
   * 0x7f0803aa.
   */
  public static final int mtrl_navigation_bar_item_background;
  public static final int mtrl_popupmenu_background = 0x7f0803aa;
  public static final int mtrl_popupmenu_background_overlay = 0x7f0803ab;
  /**
   * The mtrl_switch_thumb fields run without gaps from 0x7f0803ac to 0x7f0803b5, and the two track
   * fields continue at 0x7f0803b6 and 0x7f0803b7.
   */
  public static final int mtrl_switch_thumb = 0x7f0803ac;
  public static final int mtrl_switch_thumb_checked = 0x7f0803ad;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f0803ae;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0803af;
  public static final int mtrl_switch_thumb_pressed = 0x7f0803b0;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f0803b1;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0803b2;
  public static final int mtrl_switch_thumb_unchecked = 0x7f0803b3;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0803b4;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0803b5;
  public static final int mtrl_switch_track = 0x7f0803b6;
  public static final int mtrl_switch_track_decoration = 0x7f0803b7;
  public static final int mtrl_tabs_default_indicator = 0x7f0803b8;
  /**
   * Blank; it receives 0x7f0803b9 in the static block, between mtrl_tabs_default_indicator at
   * 0x7f0803b8 and notification_action_background at 0x7f0803ba.
   */
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 0x7f0803ba;
  public static final int notification_bg = 0x7f0803bb;
  public static final int notification_bg_low = 0x7f0803bc;
  public static final int notification_bg_low_normal = 0x7f0803bd;
  public static final int notification_bg_low_pressed = 0x7f0803be;
  public static final int notification_bg_normal = 0x7f0803bf;
  public static final int notification_bg_normal_pressed = 0x7f0803c0;
  public static final int notification_icon_background = 0x7f0803c1;
  /**
   * Values skip 0x7f0803c2 between notification_icon_background and this field; no field in this
   * class holds that number.
   */
  public static final int notification_template_icon_bg = 0x7f0803c3;
  public static final int notification_template_icon_low_bg = 0x7f0803c4;
  public static final int notification_tile_bg = 0x7f0803c5;
  public static final int notify_panel_notification_icon_bg = 0x7f0803c6;
  /**
   * Values jump again here, from 0x7f0803c6 to 0x7f0803d0.
   */
  public static final int test_level_drawable = 0x7f0803d0;
  public static final int tooltip_frame_dark = 0x7f0803d1;
  /**
   * At 0x7f0803d2, this is the largest value in the class.
   */
  public static final int tooltip_frame_light = 0x7f0803d2;

  // Assigned here so these ids are not compile-time constants
  static {
    // Each blank final above must be assigned exactly once here before class initialization
    // finishes, and omitting or repeating a line is a compile error, so a new blank field needs a
    // matching line in this block. Because these fields are not constant expressions, they cannot
    // serve as case labels in a switch statement.
    design_password_eye = 0x7f08017a;
    ic_arrow_back_black_24 = 0x7f080201;
    ic_search_black_24 = 0x7f080235;
    material_ic_calendar_black_24dp = 0x7f0802ef;
    material_ic_edit_black_24dp = 0x7f0802f1;
    // The three mtrl_checkbox_button assignments are consecutive numbers, matching their
    // consecutive declarations above.
    mtrl_checkbox_button = 0x7f080395;
    mtrl_checkbox_button_checked_unchecked = 0x7f080396;
    mtrl_checkbox_button_icon = 0x7f080397;
    mtrl_dropdown_arrow = 0x7f0803a0;
    mtrl_ic_arrow_drop_down = 0x7f0803a1;
    mtrl_ic_cancel = 0x7f0803a3;
    mtrl_navigation_bar_item_background = 0x7f0803a9;
    // This is the last assignment; once the block has run, all thirteen blank fields hold their
    // values, and any read from another class goes through class initialization first and so sees
    // them set.
    navigation_empty_icon = 0x7f0803b9;
  }
}
