package app.resources;

/**
 * String resource identifiers.
 */
@SuppressWarnings("all")
public abstract class StringResources {

    /**
     * @string gmts_ad_load_in_progress_title
     */
    public static final int gmts_ad_load_in_progress_title = 2131952058;

    /**
     * @string gmts_ad_format_load_success_title
     */
    public static final int gmts_ad_format_load_success_title = 2131952056;

    /**
     * @string gmts_ad_source_custom_event_title_format
     */
    public static final int gmts_ad_source_custom_event_title_format = 2131952059;

    /**
     * @string gmts_ad_unit_details_title
     */
    public static final int gmts_ad_unit_details_title = 2131952060;

    /**
     * @string gmts_ad_unit_format_label_format
     */
    public static final int gmts_ad_unit_format_label_format = 2131952061;

    /**
     * @string gmts_ad_unit_id
     */
    public static final int gmts_ad_unit_id = 2131952062;

    /**
     * @string gmts_yield_groups
     */
    public static final int gmts_yield_groups = 2131952166;

    /**
     * @string gmts_adapter_initialization_status
     */
    public static final int gmts_adapter_initialization_status = 2131952065;

    /**
     * @string gmts_section_yield_partner_configuration
     */
    public static final int gmts_section_yield_partner_configuration = 2131952155;

    /**
     * @string gmts_yield_group_format_label_format
     */
    public static final int gmts_yield_group_format_label_format = 2131952165;

    /**
     * @string gmts_yield_groupID
     */
    public static final int gmts_yield_groupID = 2131952163;

    /**
     * @string gmts_format_banner_interstitial
     */
    public static final int gmts_format_banner_interstitial = 2131952092;

    /**
     * @string gmts_open_bidding_load_error_inititialization_format
     */
    public static final int gmts_open_bidding_load_error_inititialization_format = 2131952125;

    /**
     * @string gmts_button_agree
     */
    public static final int gmts_button_agree = 2131952066;

    /**
     * @string gmts_button_cancel
     */
    public static final int gmts_button_cancel = 2131952067;

    /**
     * @string gmts_button_load_ad
     */
    public static final int gmts_button_load_ad = 2131952068;

    /**
     * @string gmts_button_show_ad
     */
    public static final int gmts_button_show_ad = 2131952071;

    /**
     * @string gmts_button_try_again
     */
    public static final int gmts_button_try_again = 2131952072;

    /**
     * @string gmts_compatible_with_format_ads
     */
    public static final int gmts_compatible_with_format_ads = 2131952073;

    /**
     * @string gmts_error_yield_partner_no_fill_title
     */
    public static final int gmts_error_yield_partner_no_fill_title = 2131952088;

    /**
     * @string gmts_error_network_error
     */
    public static final int gmts_error_network_error = 2131952083;

    /**
     * @string gmts_not_tested_label
     */
    public static final int gmts_not_tested_label = 2131952121;

    /**
     * @string gmts_open_bidding_load_error_test_device_format
     */
    public static final int gmts_open_bidding_load_error_test_device_format = 2131952126;

    /**
     * @string gmts_disclaimer_confirmation
     */
    public static final int gmts_disclaimer_confirmation = 2131952075;

    /**
     * @string gmts_disclaimer_link_text
     */
    public static final int gmts_disclaimer_link_text = 2131952076;

    /**
     * @string gmts_disclaimer_title
     */
    public static final int gmts_disclaimer_title = 2131952078;

    /**
     * @string gmts_error_internal_error
     */
    public static final int gmts_error_internal_error = 2131952079;

    /**
     * @string gmts_error_invalid_request
     */
    public static final int gmts_error_invalid_request = 2131952080;

    /**
     * @string gmts_section_missing_components
     */
    public static final int gmts_section_missing_components = 2131952148;

    /**
     * @string gmts_yield_partner_not_tested_message
     */
    public static final int gmts_yield_partner_not_tested_message = 2131952167;

    /**
     * @string gmts_adapter
     */
    public static final int gmts_adapter = 2131952064;

    /**
     * @string gmts_section_waterfall_ad_sources
     */
    public static final int gmts_section_waterfall_ad_sources = 2131952151;

    /**
     * @string gmts_placeholder_search_ad_source
     */
    public static final int gmts_placeholder_search_ad_source = 2131952131;

    /**
     * @string gmts_subtitle_waterfall_ad_source
     */
    public static final int gmts_subtitle_waterfall_ad_source = 2131952159;

    /**
     * @string appbar_scrolling_view_behavior
     */
    public static final int appbar_scrolling_view_behavior = 2131951671;

    /**
     * @string gmts_section_configuration_errors
     */
    public static final int gmts_section_configuration_errors = 2131952145;

    /**
     * @string gmts_loading_ads_title
     */
    public static final int gmts_loading_ads_title = 2131952100;

    /**
     * @string gmts_error_no_fill_title
     */
    public static final int gmts_error_no_fill_title = 2131952085;

    /**
     * @string gmts_mapped_ad_unit_details_title
     */
    public static final int gmts_mapped_ad_unit_details_title = 2131952104;

    /**
     * @string gmts_yield_group_details_title
     */
    public static final int gmts_yield_group_details_title = 2131952164;

    /**
     * @string gmts_manifest
     */
    public static final int gmts_manifest = 2131952103;

    /**
     * @string gmts_num_ads_selected
     */
    public static final int gmts_num_ads_selected = 2131952124;

    /**
     * @string gmts_sdk
     */
    public static final int gmts_sdk = 2131952140;

    /**
     * @string gmts_error_missing_components_message
     */
    public static final int gmts_error_missing_components_message = 2131952081;

    /**
     * @string gmts_version_string_format
     */
    public static final int gmts_version_string_format = 2131952161;

    /**
     * @string gmts_error_unsupported_ad_load_format
     */
    public static final int gmts_error_unsupported_ad_load_format = 2131952086;

    /**
     * @string gmts_link_text_learn_more
     */
    public static final int gmts_link_text_learn_more = 2131952098;

    /**
     * @string gmts_section_implementation
     */
    public static final int gmts_section_implementation = 2131952146;

    /**
     * @string gmts_native_star_rating
     */
    public static final int gmts_native_star_rating = 2131952115;

    /**
     * @string gmts_ad_units
     */
    public static final int gmts_ad_units = 2131952063;

    /**
     * @string gmts_log_text_app_id_missing
     */
    public static final int gmts_log_text_app_id_missing = 2131952101;

    /**
     * @string gmts_error_missing_components_title
     */
    public static final int gmts_error_missing_components_title = 2131952082;

    /**
     * @string gmts_found
     */
    public static final int gmts_found = 2131952096;

    /**
     * @string search_menu_title
     */
    public static final int search_menu_title = 2131952682;

    /**
     * @string gmts_error_no_fill_message
     */
    public static final int gmts_error_no_fill_message = 2131952084;

    /**
     * @string gmts_search_title
     */
    public static final int gmts_search_title = 2131952141;

    /**
     * @string gmts_format
     */
    public static final int gmts_format = 2131952090;

    /**
     * @string gmts_section_yield_group_info
     */
    public static final int gmts_section_yield_group_info = 2131952154;

    /**
     * @string gmts_format_banner
     */
    public static final int gmts_format_banner = 2131952091;

    /**
     * @string gmts_open_bidding_partner
     */
    public static final int gmts_open_bidding_partner = 2131952127;

    /**
     * @string gmts_register_device_detail
     */
    public static final int gmts_register_device_detail = 2131952136;

    /**
     * @string gmts_working_ad_units
     */
    public static final int gmts_working_ad_units = 2131952162;

    /**
     * @string gmts_log_text_device_not_registered
     */
    public static final int gmts_log_text_device_not_registered = 2131952102;

    /**
     * @string abc_action_bar_home_description
     */
    public static final int abc_action_bar_home_description = 2131951622;

    /**
     * @string gmts_section_working
     */
    public static final int gmts_section_working = 2131952153;

    /**
     * @string common_google_play_services_enable_text
     */
    public static final int common_google_play_services_enable_text = 2131951845;

    /**
     * @string gmts_register_device_title
     */
    public static final int gmts_register_device_title = 2131952138;

    /**
     * @string offline_opt_in_message
     */
    public static final int offline_opt_in_message = 2131952530;

    /**
     * @string gmts_info_label
     */
    public static final int gmts_info_label = 2131952097;

    /**
     * @string gmts_used_by
     */
    public static final int gmts_used_by = 2131952160;

    /**
     * @string gmts_parameter_label
     */
    public static final int gmts_parameter_label = 2131952130;

    /**
     * @string gmts_failing_ad_units
     */
    public static final int gmts_failing_ad_units = 2131952089;

    /**
     * @string gmts_section_mapped_ad_unit_info
     */
    public static final int gmts_section_mapped_ad_unit_info = 2131952147;

    /**
     * @string common_google_play_services_updating_text
     */
    public static final int common_google_play_services_updating_text = 2131951857;

    /**
     * @string abc_action_bar_up_description
     */
    public static final int abc_action_bar_up_description = 2131951623;

    /**
     * @string gmts_not_tested_title
     */
    public static final int gmts_not_tested_title = 2131952123;

    /**
     * @string gmts_error_yield_partner_no_fill_message
     */
    public static final int gmts_error_yield_partner_no_fill_message = 2131952087;

    /**
     * @string gmts_format_rewarded
     */
    public static final int gmts_format_rewarded = 2131952095;

    /**
     * @string abc_menu_enter_shortcut_label
     */
    public static final int abc_menu_enter_shortcut_label = 2131951633;

    /**
     * @string gmts_not_tested_message
     */
    public static final int gmts_not_tested_message = 2131952122;

    /**
     * @string common_google_play_services_install_button
     */
    public static final int common_google_play_services_install_button = 2131951847;

    /**
     * @string gmts_register_device_dismiss
     */
    public static final int gmts_register_device_dismiss = 2131952137;

    /**
     * @string offline_opt_in_confirm
     */
    public static final int offline_opt_in_confirm = 2131952528;

    /**
     * @string common_google_play_services_install_text
     */
    public static final int common_google_play_services_install_text = 2131951848;

    /**
     * @string gmts_loading_ads_message
     */
    public static final int gmts_loading_ads_message = 2131952099;

    /**
     * @string abc_activity_chooser_view_see_all
     */
    public static final int abc_activity_chooser_view_see_all = 2131951626;

    /**
     * @string offline_opt_in_title
     */
    public static final int offline_opt_in_title = 2131952531;

    /**
     * @string gmts_section_ad_load
     */
    public static final int gmts_section_ad_load = 2131952142;

    /**
     * @string item_view_role_description
     */
    public static final int item_view_role_description = 2131952236;

    /**
     * @string status_bar_notification_info_overflow
     */
    public static final int status_bar_notification_info_overflow = 2131952741;

    /**
     * @string gmts_placeholder_search_ad_units
     */
    public static final int gmts_placeholder_search_ad_units = 2131952132;

    /**
     * @string gmts_placeholder_search_yield_partner
     */
    public static final int gmts_placeholder_search_yield_partner = 2131952134;

    /**
     * @string abc_searchview_description_voice
     */
    public static final int abc_searchview_description_voice = 2131951645;

    /**
     * @string common_google_play_services_wear_update_text
     */
    public static final int common_google_play_services_wear_update_text = 2131951858;

    /**
     * @string gmts_section_waterfall_ad_yield_partners
     */
    public static final int gmts_section_waterfall_ad_yield_partners = 2131952152;

    /**
     * @string abc_prepend_shortcut_label
     */
    public static final int abc_prepend_shortcut_label = 2131951639;

    /**
     * @string abc_searchview_description_query
     */
    public static final int abc_searchview_description_query = 2131951642;

    /**
     * @string mtrl_exceed_max_badge_number_content_description
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952449;

    /**
     * @string gmts_native_headline
     */
    public static final int gmts_native_headline = 2131952111;

    /**
     * @string abc_menu_meta_shortcut_label
     */
    public static final int abc_menu_meta_shortcut_label = 2131951635;

    /**
     * @string gmts_status_ready
     */
    public static final int gmts_status_ready = 2131952157;

    /**
     * @string gmts_open_bidding_partner_format
     */
    public static final int gmts_open_bidding_partner_format = 2131952128;

    /**
     * @string gmts_ad_load
     */
    public static final int gmts_ad_load = 2131952057;

    /**
     * @string abc_menu_function_shortcut_label
     */
    public static final int abc_menu_function_shortcut_label = 2131951634;

    /**
     * @string gmts_format_interstitial
     */
    public static final int gmts_format_interstitial = 2131952093;

    /**
     * @string gmts_native_image
     */
    public static final int gmts_native_image = 2131952113;

    /**
     * @string gmts_section_ad_unit_info
     */
    public static final int gmts_section_ad_unit_info = 2131952144;

    /**
     * @string abc_menu_delete_shortcut_label
     */
    public static final int abc_menu_delete_shortcut_label = 2131951632;

    /**
     * @string gmts_section_ad_source_configuration
     */
    public static final int gmts_section_ad_source_configuration = 2131952143;

    /**
     * @string common_google_play_services_enable_button
     */
    public static final int common_google_play_services_enable_button = 2131951844;

    /**
     * @string abc_searchview_description_clear
     */
    public static final int abc_searchview_description_clear = 2131951641;

    /**
     * @string abc_searchview_description_search
     */
    public static final int abc_searchview_description_search = 2131951643;

    /**
     * @string gmts_open_bidding_partners
     */
    public static final int gmts_open_bidding_partners = 2131952129;

    /**
     * @string abc_capital_off
     */
    public static final int abc_capital_off = 2131951628;

    /**
     * @string gmts_retrieved_assets
     */
    public static final int gmts_retrieved_assets = 2131952139;

    /**
     * @string gmts_status_not_ready
     */
    public static final int gmts_status_not_ready = 2131952156;

    /**
     * @string gmts_section_open_bidding_ad_sources
     */
    public static final int gmts_section_open_bidding_ad_sources = 2131952149;

    /**
     * @string abc_action_mode_done
     */
    public static final int abc_action_mode_done = 2131951625;

    /**
     * @string abc_capital_on
     */
    public static final int abc_capital_on = 2131951629;

    /**
     * @string abc_activitychooserview_choose_application
     */
    public static final int abc_activitychooserview_choose_application = 2131951627;

    /**
     * @string gmts_native_icon
     */
    public static final int gmts_native_icon = 2131952112;

    /**
     * @string gmts_native_price
     */
    public static final int gmts_native_price = 2131952114;

    /**
     * @string gmts_format_native
     */
    public static final int gmts_format_native = 2131952094;

    /**
     * @string mtrl_badge_numberless_content_description
     */
    public static final int mtrl_badge_numberless_content_description = 2131952436;

    /**
     * @string abc_action_menu_overflow_description
     */
    public static final int abc_action_menu_overflow_description = 2131951624;

    /**
     * @string abc_menu_ctrl_shortcut_label
     */
    public static final int abc_menu_ctrl_shortcut_label = 2131951631;

    /**
     * @string gmts_placeholder_search_yield_groups
     */
    public static final int gmts_placeholder_search_yield_groups = 2131952133;

    /**
     * @string gmts_no_ad_units_found
     */
    public static final int gmts_no_ad_units_found = 2131952117;

    /**
     * @string gmts_disclaimer_text
     */
    public static final int gmts_disclaimer_text = 2131952077;

    /**
     * @string common_google_play_services_enable_title
     */
    public static final int common_google_play_services_enable_title = 2131951846;

    /**
     * @string abc_menu_shift_shortcut_label
     */
    public static final int abc_menu_shift_shortcut_label = 2131951636;

    /**
     * @string common_google_play_services_update_text
     */
    public static final int common_google_play_services_update_text = 2131951855;

    /**
     * @string common_google_play_services_update_button
     */
    public static final int common_google_play_services_update_button = 2131951854;

    /**
     * @string abc_menu_alt_shortcut_label
     */
    public static final int abc_menu_alt_shortcut_label = 2131951630;

    /**
     * @string common_google_play_services_unknown_issue
     */
    public static final int common_google_play_services_unknown_issue = 2131951852;

    /**
     * @string gmts_no_yield_groups_found
     */
    public static final int gmts_no_yield_groups_found = 2131952118;

    /**
     * @string common_open_on_phone
     */
    public static final int common_open_on_phone = 2131951859;

    /**
     * @string gmts_native_contains_video_false
     */
    public static final int gmts_native_contains_video_false = 2131952108;

    /**
     * @string common_google_play_services_notification_channel_name
     */
    public static final int common_google_play_services_notification_channel_name = 2131951850;

    /**
     * @string gmts_no_yield_partners_found
     */
    public static final int gmts_no_yield_partners_found = 2131952119;

    /**
     * @string common_signin_button_text
     */
    public static final int common_signin_button_text = 2131951860;

    /**
     * @string gmts_native_cta
     */
    public static final int gmts_native_cta = 2131952110;

    /**
     * @string common_signin_button_text_long
     */
    public static final int common_signin_button_text_long = 2131951861;

    /**
     * @string gmts_not_found
     */
    public static final int gmts_not_found = 2131952120;

    /**
     * @string gmts_register_device_button
     */
    public static final int gmts_register_device_button = 2131952135;

    /**
     * @string abc_search_hint
     */
    public static final int abc_search_hint = 2131951640;

    /**
     * @string s7
     */
    public static final int s7 = 2131952663;

    /**
     * @string androidx_startup
     */
    public static final int androidx_startup = 2131951669;

    /**
     * @string gmts_mapped_ad_units
     */
    public static final int gmts_mapped_ad_units = 2131952105;

    /**
     * @string gmts_native_advertiser
     */
    public static final int gmts_native_advertiser = 2131952106;

    /**
     * @string gmts_custom_event
     */
    public static final int gmts_custom_event = 2131952074;

    /**
     * @string s3
     */
    public static final int s3 = 2131952659;

    /**
     * @string s5
     */
    public static final int s5 = 2131952661;

    /**
     * @string abc_toolbar_collapse_description
     */
    public static final int abc_toolbar_collapse_description = 2131951648;

    /**
     * @string common_google_play_services_install_title
     */
    public static final int common_google_play_services_install_title = 2131951849;

    /**
     * @string offline_notification_title
     */
    public static final int offline_notification_title = 2131952526;

    /**
     * @string s4
     */
    public static final int s4 = 2131952660;

    /**
     * @string mtrl_exceed_max_badge_number_suffix
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952450;

    /**
     * @string common_google_play_services_update_title
     */
    public static final int common_google_play_services_update_title = 2131951856;

    /**
     * @string abc_searchview_description_submit
     */
    public static final int abc_searchview_description_submit = 2131951644;

    /**
     * @string s2
     */
    public static final int s2 = 2131952658;

    /**
     * @string s1
     */
    public static final int s1 = 2131952657;

    /**
     * @string abc_menu_space_shortcut_label
     */
    public static final int abc_menu_space_shortcut_label = 2131951637;

    /**
     * @string abc_menu_sym_shortcut_label
     */
    public static final int abc_menu_sym_shortcut_label = 2131951638;

    /**
     * @string abc_shareactionprovider_share_with
     */
    public static final int abc_shareactionprovider_share_with = 2131951646;

    /**
     * @string abc_shareactionprovider_share_with_application
     */
    public static final int abc_shareactionprovider_share_with_application = 2131951647;

    /**
     * @string common_google_play_services_notification_ticker
     */
    public static final int common_google_play_services_notification_ticker = 2131951851;

    /**
     * @string common_google_play_services_unsupported_text
     */
    public static final int common_google_play_services_unsupported_text = 2131951853;

    /**
     * @string gmts_button_load_ads
     */
    public static final int gmts_button_load_ads = 2131952069;

    /**
     * @string gmts_button_ok
     */
    public static final int gmts_button_ok = 2131952070;

    /**
     * @string gmts_native_body
     */
    public static final int gmts_native_body = 2131952107;

    /**
     * @string gmts_native_contains_video_true
     */
    public static final int gmts_native_contains_video_true = 2131952109;

    /**
     * @string gmts_native_store
     */
    public static final int gmts_native_store = 2131952116;

    /**
     * @string gmts_section_open_bidding_yield_partners
     */
    public static final int gmts_section_open_bidding_yield_partners = 2131952150;

    /**
     * @string gmts_subtitle_open_bidding_ad_source
     */
    public static final int gmts_subtitle_open_bidding_ad_source = 2131952158;

    /**
     * @string offline_opt_in_decline
     */
    public static final int offline_opt_in_decline = 2131952529;

    /**
     * @string s6
     */
    public static final int s6 = 2131952662;

}
