package com.fenvilin.strongmonitor;

/**
 * Color resource IDs with type byte 0x06; black 0x7f060021 is entry 33. These are IDs, not ARGB
 * values. Passing one straight to a color setter paints whatever 0x7f060021 means as ARGB, so
 * resolve it through Resources or Context first.
 */
public final class R$color {
  public static int black = 0x7f060021;

  public static int colorAccent = 0x7f06002e;

  public static int colorLine = 0x7f06002f;

  public static int colorNan = 0x7f060030;

  public static int colorPrimary = 0x7f060031;

  public static int colorPrimaryDark = 0x7f060032;

  public static int colorTransparentBlack = 0x7f060033;

  public static int colorTransparentWhite = 0x7f060034;

  /**
   * colorWhite, white, tt_white and white_alpha are four separate resources with four different
   * IDs.
   */
  public static int colorWhite = 0x7f060035;

  public static int colorhu = 0x7f060036;

  public static int colorhui = 0x7f060037;

  public static int colorhuifu = 0x7f060038;

  public static int colorshe = 0x7f060039;

  public static int colorwith = 0x7f06003a;

  public static int hei = 0x7f060050;

  public static int ijk_transparent_dark = 0x7f060053;

  public static int mediation_tool_layer = 0x7f060060;

  public static int mediation_tool_network = 0x7f060061;

  public static int picture_color = 0x7f06007f;

  public static int progress_color_1 = 0x7f060088;

  public static int progress_color_2 = 0x7f060089;

  public static int purple_200 = 0x7f06008a;

  public static int purple_500 = 0x7f06008b;

  public static int purple_700 = 0x7f06008c;

  public static int red = 0x7f06008d;

  public static int teal_200 = 0x7f06009a;

  public static int teal_700 = 0x7f06009b;

  public static int trans = 0x7f06009e;

  public static int tt_transparent = 0x7f06009f;

  public static int tt_white = 0x7f0600a0;

  public static int white = 0x7f0600a1;

  public static int white_alpha = 0x7f0600a2;

  public static int word_color = 0x7f0600a3;

  public static int xad_color_border_yellow = 0x7f0600a4;

  public static int xad_color_gray = 0x7f0600a5;

  public static int xad_color_navy_blue = 0x7f0600a6;

  public static int xad_color_orange = 0x7f0600a7;

  public static int xad_color_transparent_black = 0x7f0600a8;

  public static int xad_color_transparent_yellow = 0x7f0600a9;

  public static int xad_color_yellow = 0x7f0600aa;

  public static int yi_bg = 0x7f0600ab;

  public static int yuan_bg = 0x7f0600ac;

  private R$color() {}
}
