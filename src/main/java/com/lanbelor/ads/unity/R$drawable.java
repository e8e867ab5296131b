/*
 * Holds a fixed table of int constants named after drawables, laid out like an Android R class so
 * other code can refer to each drawable by a Java name instead of a literal number. The class
 * keeps no state and runs no code: the private constructor and the final modifier leave only the
 * static fields. Each field is a constant variable, so javac copies its value into every class
 * that reads it at compile time. In this file the names appear in ascending character order and
 * the values rise with them, with gaps between some neighbours.
 */
package com.lanbelor.ads.unity;

/**
 * Only static members are reachable here, and none of them is ever written after class
 * initialization, so reading any field gives the same number from any thread without locking.
 */
public final class R$drawable
{
    /**
     * The private constructor stops code outside this class from creating instances, so each field
     * is read through the class name; for example R$drawable.icon_close yields 2131231734.
     */
    private R$drawable()
    {
    }

    /**
     * Lowest value in this table. Because the field is static final with a literal initializer,
     * changing 2131230753 here only reaches classes that are recompiled against this file, while
     * classes already built keep the old number copied into their own code.
     */
    public static final int _default_ad_logo = 2131230753;

    public static final int _default_banner_cta_50 = 2131230754;

    public static final int _default_interstitial_close_bg = 2131230755;

    public static final int _default_interstitial_cta = 2131230756;

    public static final int _default_native_ad_layout_cta = 2131230757;

    public static final int _flow_interstitial_ad_close = 2131230758;

    public static final int _flow_interstitial_ad_flag = 2131230759;

    /**
     * Values are not contiguous: the field above is 2131230759 but this one is 2131230764, so
     * adding 1 to one identifier does not give the next field, and each identifier has to be taken
     * by its name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230764;

    public static final int abc_action_bar_item_background_material = 2131230765;

    public static final int abc_btn_borderless_material = 2131230766;

    public static final int abc_btn_check_material = 2131230767;

    public static final int abc_btn_check_material_anim = 2131230768;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;

    public static final int abc_btn_colored_material = 2131230771;

    public static final int abc_btn_default_mtrl_shape = 2131230772;

    public static final int abc_btn_radio_material = 2131230773;

    public static final int abc_btn_radio_material_anim = 2131230774;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230775;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230776;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230777;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230778;

    public static final int abc_cab_background_internal_bg = 2131230779;

    public static final int abc_cab_background_top_material = 2131230780;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230781;

    public static final int abc_control_background_material = 2131230782;

    public static final int abc_dialog_material_background = 2131230783;

    public static final int abc_edit_text_material = 2131230784;

    public static final int abc_ic_ab_back_material = 2131230785;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230786;

    public static final int abc_ic_clear_material = 2131230787;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230788;

    public static final int abc_ic_go_search_api_material = 2131230789;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230791;

    public static final int abc_ic_menu_overflow_material = 2131230792;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230794;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230795;

    public static final int abc_ic_search_api_material = 2131230796;

    public static final int abc_ic_voice_search_api_material = 2131230797;

    public static final int abc_item_background_holo_dark = 2131230798;

    public static final int abc_item_background_holo_light = 2131230799;

    public static final int abc_list_divider_material = 2131230800;

    public static final int abc_list_divider_mtrl_alpha = 2131230801;

    public static final int abc_list_focused_holo = 2131230802;

    public static final int abc_list_longpressed_holo = 2131230803;

    public static final int abc_list_pressed_holo_dark = 2131230804;

    public static final int abc_list_pressed_holo_light = 2131230805;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230806;

    public static final int abc_list_selector_background_transition_holo_light = 2131230807;

    public static final int abc_list_selector_disabled_holo_dark = 2131230808;

    public static final int abc_list_selector_disabled_holo_light = 2131230809;

    public static final int abc_list_selector_holo_dark = 2131230810;

    public static final int abc_list_selector_holo_light = 2131230811;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230812;

    public static final int abc_popup_background_mtrl_mult = 2131230813;

    public static final int abc_ratingbar_indicator_material = 2131230814;

    public static final int abc_ratingbar_material = 2131230815;

    public static final int abc_ratingbar_small_material = 2131230816;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230817;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230820;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230821;

    public static final int abc_seekbar_thumb_material = 2131230822;

    public static final int abc_seekbar_tick_mark_material = 2131230823;

    public static final int abc_seekbar_track_material = 2131230824;

    public static final int abc_spinner_mtrl_am_alpha = 2131230825;

    public static final int abc_spinner_textfield_background_material = 2131230826;

    /**
     * Another jump: 2131230826 on the field above and 2131230829 here, so the number of fields
     * between two names cannot be worked out by subtracting their values.
     */
    public static final int abc_switch_thumb_material = 2131230829;

    public static final int abc_switch_track_mtrl_alpha = 2131230830;

    public static final int abc_tab_indicator_material = 2131230831;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230832;

    public static final int abc_text_cursor_material = 2131230833;

    /**
     * Jumps by 4, from 2131230833 to 2131230837; code that builds a range of identifiers from a
     * start value and a count would pick up values that no field in this class holds.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230837;

    public static final int abc_textfield_default_mtrl_alpha = 2131230838;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;

    public static final int abc_textfield_search_material = 2131230841;

    public static final int abc_vector_test = 2131230842;

    /**
     * Two wide gaps meet here: 2131230842 on the field above, 2131230858 on this one and
     * 2131230868 on the next, so neighbouring names can be 16 or 10 apart in value.
     */
    public static final int admob_adchioce = 2131230858;

    public static final int applovin_ic_check_mark_bordered = 2131230868;

    public static final int applovin_ic_check_mark_borderless = 2131230869;

    public static final int applovin_ic_disclosure_arrow = 2131230870;

    public static final int applovin_ic_mediation_adcolony = 2131230871;

    public static final int applovin_ic_mediation_admob = 2131230872;

    public static final int applovin_ic_mediation_amazon_marketplace = 2131230873;

    public static final int applovin_ic_mediation_amazon_tam = 2131230874;

    public static final int applovin_ic_mediation_applovin = 2131230875;

    public static final int applovin_ic_mediation_bidmachine = 2131230876;

    public static final int applovin_ic_mediation_chartboost = 2131230877;

    public static final int applovin_ic_mediation_criteo = 2131230878;

    public static final int applovin_ic_mediation_facebook = 2131230879;

    public static final int applovin_ic_mediation_fyber = 2131230880;

    public static final int applovin_ic_mediation_google_ad_manager = 2131230881;

    public static final int applovin_ic_mediation_hyprmx = 2131230882;

    public static final int applovin_ic_mediation_inmobi = 2131230883;

    public static final int applovin_ic_mediation_ironsource = 2131230884;

    public static final int applovin_ic_mediation_line = 2131230885;

    public static final int applovin_ic_mediation_maio = 2131230886;

    public static final int applovin_ic_mediation_mintegral = 2131230887;

    public static final int applovin_ic_mediation_mopub = 2131230888;

    public static final int applovin_ic_mediation_mytarget = 2131230889;

    public static final int applovin_ic_mediation_nend = 2131230890;

    public static final int applovin_ic_mediation_ogury_presage = 2131230891;

    public static final int applovin_ic_mediation_pangle = 2131230892;

    public static final int applovin_ic_mediation_placeholder = 2131230893;

    public static final int applovin_ic_mediation_smaato = 2131230894;

    public static final int applovin_ic_mediation_snap = 2131230895;

    public static final int applovin_ic_mediation_tapjoy = 2131230896;

    public static final int applovin_ic_mediation_tiktok = 2131230897;

    public static final int applovin_ic_mediation_unity = 2131230898;

    public static final int applovin_ic_mediation_verizon = 2131230899;

    public static final int applovin_ic_mediation_verve = 2131230900;

    public static final int applovin_ic_mediation_vungle = 2131230901;

    public static final int applovin_ic_mediation_yandex = 2131230902;

    public static final int applovin_ic_share = 2131230903;

    public static final int applovin_ic_white_small = 2131230904;

    public static final int applovin_ic_x_mark = 2131230905;

    /**
     * Jumps by 18, from 2131230905 above to 2131230923; each field still holds a value larger than
     * every field declared before it, which keeps all values distinct.
     */
    public static final int bg_btn_banner_action_normal = 2131230923;

    public static final int bg_btn_banner_action_press = 2131230924;

    public static final int bg_btn_banner_action_selector = 2131230925;

    public static final int bg_btn_blue_normal = 2131230926;

    public static final int bg_btn_blue_press = 2131230927;

    public static final int bg_btn_blue_selector = 2131230928;

    /**
     * Jumps by 2, from 2131230928 to 2131230930, so even inside a run of names sharing one prefix
     * the values are not guaranteed to step by 1.
     */
    public static final int bg_btn_white_normal = 2131230930;

    public static final int bg_btn_white_press = 2131230931;

    public static final int bg_btn_white_selector = 2131230932;

    /**
     * Jumps by 134, from 2131230932 to 2131231066; a lookup that relies on the order of values can
     * still use a binary search, since order is kept, but not index arithmetic.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231066;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231067;

    public static final int btn_checkbox_unchecked_mtrl = 2131231068;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231069;

    public static final int btn_radio_off_mtrl = 2131231072;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231073;

    public static final int btn_radio_on_mtrl = 2131231074;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231075;

    /**
     * Jumps by 73, from 2131231075 above to 2131231148; the long run of names that starts here
     * then steps by 1 up to 2131231170.
     */
    public static final int com_facebook_auth_dialog_background = 2131231148;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231149;

    public static final int com_facebook_auth_dialog_header_background = 2131231150;

    public static final int com_facebook_button_background = 2131231151;

    public static final int com_facebook_button_icon = 2131231152;

    public static final int com_facebook_button_like_background = 2131231153;

    public static final int com_facebook_button_like_icon_selected = 2131231154;

    public static final int com_facebook_button_send_background = 2131231155;

    public static final int com_facebook_button_send_icon_blue = 2131231156;

    public static final int com_facebook_button_send_icon_white = 2131231157;

    public static final int com_facebook_close = 2131231158;

    public static final int com_facebook_favicon_blue = 2131231159;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231160;

    public static final int com_facebook_profile_picture_blank_square = 2131231161;

    public static final int com_facebook_send_button_icon = 2131231162;

    public static final int com_facebook_tooltip_black_background = 2131231163;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231164;

    public static final int com_facebook_tooltip_black_topnub = 2131231165;

    public static final int com_facebook_tooltip_black_xout = 2131231166;

    public static final int com_facebook_tooltip_blue_background = 2131231167;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231168;

    public static final int com_facebook_tooltip_blue_topnub = 2131231169;

    public static final int com_facebook_tooltip_blue_xout = 2131231170;

    /**
     * Jumps by 2, from 2131231170 to 2131231172, right where the name prefix changes.
     */
    public static final int common_full_open_on_phone = 2131231172;

    public static final int common_google_signin_btn_icon_dark = 2131231173;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231174;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231175;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231176;

    public static final int common_google_signin_btn_icon_disabled = 2131231177;

    public static final int common_google_signin_btn_icon_light = 2131231178;

    public static final int common_google_signin_btn_icon_light_focused = 2131231179;

    public static final int common_google_signin_btn_icon_light_normal = 2131231180;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231181;

    public static final int common_google_signin_btn_text_dark = 2131231182;

    public static final int common_google_signin_btn_text_dark_focused = 2131231183;

    public static final int common_google_signin_btn_text_dark_normal = 2131231184;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231185;

    public static final int common_google_signin_btn_text_disabled = 2131231186;

    public static final int common_google_signin_btn_text_light = 2131231187;

    public static final int common_google_signin_btn_text_light_focused = 2131231188;

    public static final int common_google_signin_btn_text_light_normal = 2131231189;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231190;

    /**
     * Jumps by 114, from 2131231190 above to 2131231304.
     */
    public static final int googleg_disabled_color_18 = 2131231304;

    public static final int googleg_standard_color_18 = 2131231305;

    public static final int gradient_bottom = 2131231306;

    public static final int gradient_top = 2131231307;

    /**
     * Largest gap in the table: 2131231307 above and 2131231732 here, a difference of 425.
     */
    public static final int icon_ad_banner = 2131231732;

    public static final int icon_ad_interstitial = 2131231733;

    /**
     * Because each field is a compile-time constant it can serve as a case label in a switch over
     * an int identifier; two fields with equal values would make such a switch fail to compile,
     * and here every value is distinct because they strictly increase.
     */
    public static final int icon_close = 2131231734;

    /**
     * Jumps by 48, from 2131231734 above to 2131231782.
     */
    public static final int messenger_bubble_large_blue = 2131231782;

    public static final int messenger_bubble_large_white = 2131231783;

    public static final int messenger_bubble_small_blue = 2131231784;

    public static final int messenger_bubble_small_white = 2131231785;

    public static final int messenger_button_blue_bg_round = 2131231786;

    public static final int messenger_button_blue_bg_selector = 2131231787;

    public static final int messenger_button_send_round_shadow = 2131231788;

    public static final int messenger_button_white_bg_round = 2131231789;

    public static final int messenger_button_white_bg_selector = 2131231790;

    /**
     * Jumps by 34, from 2131231790 above to 2131231824.
     */
    public static final int notification_action_background = 2131231824;

    public static final int notification_bg = 2131231825;

    /**
     * The name only extends notification_bg, yet the value jumps by 7, from 2131231825 to
     * 2131231832, so a longer name sharing a prefix says nothing about how close its value is.
     */
    public static final int notification_bg_low = 2131231832;

    public static final int notification_bg_low_normal = 2131231833;

    public static final int notification_bg_low_pressed = 2131231834;

    public static final int notification_bg_normal = 2131231835;

    public static final int notification_bg_normal_pressed = 2131231836;

    /**
     * Jumps by 2, from 2131231836 to 2131231838.
     */
    public static final int notification_icon_background = 2131231838;

    public static final int notification_template_icon_bg = 2131231839;

    public static final int notification_template_icon_low_bg = 2131231840;

    public static final int notification_tile_bg = 2131231841;

    public static final int notify_panel_notification_icon_bg = 2131231842;

    /**
     * Jumps by 115, from 2131231842 above to 2131231957.
     */
    public static final int tooltip_frame_dark = 2131231957;

    /**
     * Highest value in this table. All values lie between 2131230753 and 2131231958, positive and
     * below Integer.MAX_VALUE of 2147483647, so a signed int comparison orders the fields the same
     * way as their declaration order.
     */
    public static final int tooltip_frame_light = 2131231958;
}
