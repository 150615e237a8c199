package com.fenvilin.strongmonitor;

/**
 * XML resource IDs with type byte 0x12; file_paths 0x7f120000 is entry 0. file_paths and
 * photo_paths are two separate resources.
 */
public final class R$xml {
  public static int file_paths = 0x7f120000;

  public static int network_security_config = 0x7f120001;

  public static int photo_paths = 0x7f120002;

  public static int setting_all = 0x7f120003;

  public static int setting_nlu = 0x7f120004;

  public static int setting_offline = 0x7f120005;

  public static int setting_online = 0x7f120006;

  private R$xml() {}
}
