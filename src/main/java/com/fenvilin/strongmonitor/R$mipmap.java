package com.fenvilin.strongmonitor;

/**
 * Mipmap IDs with type byte 0x0d; alipay_logo 0x7f0d0000 is entry 0 and is distinct from
 * R$drawable.alipay_logo.
 */
public final class R$mipmap {
  public static int alipay_logo = 0x7f0d0000;

  public static int ic_launcher = 0x7f0d0001;

  public static int ic_launcher_round = 0x7f0d0002;

  public static int ic_slider_left = 0x7f0d0003;

  public static int ic_slider_right = 0x7f0d0004;

  private R$mipmap() {}
}
