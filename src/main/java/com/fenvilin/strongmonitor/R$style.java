package com.fenvilin.strongmonitor;

/**
 * Style resource IDs with type byte 0x10; AlertNoActionBar 0x7f100002 is entry 2. They belong
 * where a style or theme ID is expected, such as a dialog theme or window animations.
 */
public final class R$style {
  public static int AlertNoActionBar = 0x7f100002;

  public static int AppTheme = 0x7f100007;

  public static int AppTheme_AppBarOverlay = 0x7f100008;

  public static int AppTheme_NoActionBar = 0x7f100009;

  public static int AppTheme_PopupOverlay = 0x7f10000a;

  public static int Dialog = 0x7f1000cb;

  public static int DialogTheme = 0x7f1000cc;

  public static int DownloadConfirmDialogAnimationRight = 0x7f1000cd;

  public static int DownloadConfirmDialogAnimationUp = 0x7f1000ce;

  public static int DownloadConfirmDialogFullScreen = 0x7f1000cf;

  public static int language_animStyle = 0x7f100203;

  public static int main_menu_animStyle = 0x7f100204;

  public static int native_insert_dialog = 0x7f100205;

  public static int spinner_style = 0x7f100206;

  private R$style() {}
}
