/*
 * Collects animation identifiers as public static final int constants on a final class that cannot
 * be instantiated, so callers reach each value only through its name, such as R$anim.abc_fade_in.
 */
package com.lanbelor.ads.yandex;

public final class R$anim {
    /**
     * Each constant holds a distinct int, and the values rise by one per entry in declaration
     * order through this first run.
     */
    public static final int abc_fade_in = 0x7f010003;
    public static final int abc_fade_out = 0x7f010004;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010005;
    public static final int abc_popup_enter = 0x7f010006;
    public static final int abc_popup_exit = 0x7f010007;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010008;
    public static final int abc_slide_in_bottom = 0x7f010009;
    public static final int abc_slide_in_top = 0x7f01000a;
    public static final int abc_slide_out_bottom = 0x7f01000b;
    public static final int abc_slide_out_top = 0x7f01000c;
    public static final int abc_tooltip_enter = 0x7f01000d;
    public static final int abc_tooltip_exit = 0x7f01000e;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000f;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010011;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010013;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010014;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010016;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010017;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010019;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001a;
    /**
     * The sequence jumps before these two entries, so values are not contiguous across the class
     * and nothing should compute one identifier from another.
     */
    public static final int yandex_ads_internal_bottom_adtune_dialog_animation_in = 0x7f010036;
    public static final int yandex_ads_internal_bottom_adtune_dialog_animation_out = 0x7f010037;
    /**
     * A private constructor keeps the class from being instantiated; it exists only as a holder
     * for the static constants.
     */
    private R$anim() {}
}
