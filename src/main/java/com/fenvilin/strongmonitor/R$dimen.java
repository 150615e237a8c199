package com.fenvilin.strongmonitor;

/**
 * Dimension resource IDs with type byte 0x07; activity_horizontal_margin 0x7f070051 is entry 81.
 * Resolve them through Resources to get a size, because the int here is not a pixel count.
 */
public final class R$dimen {
  public static int activity_horizontal_margin = 0x7f070051;

  public static int activity_vertical_margin = 0x7f070052;

  public static int mediation_tool_layer = 0x7f070098;

  public static int mediation_tool_network = 0x7f070099;

  public static int splash_button_txt = 0x7f0700d9;

  public static int splash_countdown_txt = 0x7f0700da;

  public static int splash_desc_txt = 0x7f0700db;

  public static int splash_title_txt = 0x7f0700dc;

  private R$dimen() {}
}
