package com.fenvilin.strongmonitor;

/**
 * Each value is a resource ID in the form 0xPPTTEEEE: package byte 0x7f, type byte 0x01 for every
 * entry here, then a 16-bit entry index. For example, dialog_in_anim 0x7f01001c is type 0x01,
 * entry 0x001c = 28. The fields are not final, so they are not compile-time constants and cannot
 * be used as switch case labels.
 */
public final class R$anim {
  public static int dialog_in_anim = 0x7f01001c;

  public static int dialog_out_anim = 0x7f01001d;

  public static int download_confirm_dialog_slide_right_in = 0x7f01001e;

  public static int download_confirm_dialog_slide_up = 0x7f01001f;

  public static int language_dialog_in_anim = 0x7f010021;

  public static int language_dialog_out_anim = 0x7f010022;

  public static int rotate_anim = 0x7f010023;

  /**
   * The private constructor keeps this holder from being instantiated; it only carries static IDs.
   */
  private R$anim() {}
}
