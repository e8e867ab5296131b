/*
 * Holds int constants for boolean entries under the shared high bits 0x7f05, with numbers rising
 * by name.
 */
package com.pririvo;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  /**
   * Numbering has gaps here, from 0x7f050001 to 0x7f050003, and further below, so read each value
   * by name.
   */
  public static final int enable_system_alarm_service_default = 0x7f050003;

  public static final int enable_system_foreground_service_default = 0x7f050004;

  public static final int enable_system_job_service_default = 0x7f050005;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050007;

  public static final int workmanager_test_configuration = 0x7f050009;

  private R$bool() {}
}
