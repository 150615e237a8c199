package com.fenvilin.strongmonitor;

/**
 * Raw resource IDs with type byte 0x0e; all_recog 0x7f0e0000 is entry 0. Raw resources are read as
 * byte streams through Resources.openRawResource.
 */
public final class R$raw {
  public static int all_recog = 0x7f0e0000;

  public static int bdspeech_recognition_cancel = 0x7f0e0001;

  public static int bdspeech_recognition_error = 0x7f0e0002;

  public static int bdspeech_recognition_start = 0x7f0e0003;

  public static int bdspeech_recognition_success = 0x7f0e0004;

  public static int bdspeech_speech_end = 0x7f0e0005;

  public static int mini_activity_description = 0x7f0e0006;

  public static int nlu_recog = 0x7f0e0007;

  public static int normal_wakeup = 0x7f0e0008;

  public static int offline_recog = 0x7f0e0009;

  public static int online_recog = 0x7f0e000a;

  public static int recog_wakeup = 0x7f0e000b;

  public static int savefile_activity_description = 0x7f0e000c;

  public static int sync_activity_description = 0x7f0e000d;

  public static int uidialog_recog = 0x7f0e000e;

  private R$raw() {}
}
