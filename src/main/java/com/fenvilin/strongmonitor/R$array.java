package com.fenvilin.strongmonitor;

/**
 * Array resource IDs, all with type byte 0x03; decoder_list 0x7f030000 is entry 0. A field holds
 * only the ID, and the array contents must be loaded through Resources.
 */
public final class R$array {
  public static int decoder_list = 0x7f030000;

  public static int infile_list = 0x7f030001;

  public static int lm_id = 0x7f030002;

  public static int native_ad_unified_ad = 0x7f030003;

  /**
   * Each name and its *_value partner are two separate array resources, 0x7f030003 and 0x7f030004
   * here. Neither is an index into the other.
   */
  public static int native_ad_unified_ad_value = 0x7f030004;

  public static int native_express_video_ad = 0x7f030005;

  public static int native_express_video_ad_value = 0x7f030006;

  public static int nlu_list = 0x7f030007;

  public static int pid = 0x7f030008;

  public static int play_video_mute = 0x7f030009;

  public static int play_video_network = 0x7f03000a;

  public static int punctuation_mode_list = 0x7f03000b;

  public static int reward_video = 0x7f03000c;

  public static int reward_video_value = 0x7f03000d;

  public static int splash_ad = 0x7f03000e;

  public static int splash_ad_value = 0x7f03000f;

  public static int unified_banner = 0x7f030010;

  public static int unified_banner_value = 0x7f030011;

  public static int unified_interstitial = 0x7f030012;

  public static int unified_interstitial_value = 0x7f030013;

  public static int unified_interstitial_video = 0x7f030014;

  public static int unified_interstitial_video_value = 0x7f030015;

  public static int vad_list = 0x7f030016;

  public static int vad_timeout_list = 0x7f030017;

  private R$array() {}
}
