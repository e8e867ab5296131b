/*
 * Holds int constants for array entries under the shared high bits 0x7f03.
 */
package com.pririvo;

public final class R$array {
  public static final int cast_expanded_controller_default_control_buttons = 0x7f030000;

  public static final int cast_mini_controller_default_control_buttons = 0x7f030001;

  /**
   * Numbering skips from 0x7f030001 to 0x7f030004, so values cannot be computed by offset.
   */
  public static final int exo_playback_speeds = 0x7f030004;

  public static final int exo_speed_multiplied_by_100 = 0x7f030005;

  public static final int languages = 0x7f030006;

  public static final int self_package = 0x7f030007;

  private R$array() {}
}
