package com.fenvilin.strongmonitor;

/**
 * String resource IDs with type byte 0x0f; _model_default 0x7f0f0000 is entry 0. The int is not
 * the text. TextView.setText(int) treats it as a resource ID, while String.valueOf would just
 * print the number.
 */
public final class R$string {
  /**
   * The leading underscore is part of the resource name and must stay when the resource is
   * referenced.
   */
  public static int _model_default = 0x7f0f0000;

  public static int action_muid = 0x7f0f001c;

  public static int action_settings = 0x7f0f001d;

  public static int alipay_sdk_version_is = 0x7f0f001e;

  public static int app_name = 0x7f0f0020;

  public static int auth_failed = 0x7f0f0022;

  public static int auth_success = 0x7f0f0023;

  public static int auth_with_alipay = 0x7f0f0024;

  public static int camera_permission_confirmation = 0x7f0f0026;

  public static int camera_permission_not_granted = 0x7f0f0027;

  /**
   * R$id also has cancel, choice, ok and play. Those are views and these are text.
   */
  public static int cancel = 0x7f0f0029;

  public static int check_sdk_version = 0x7f0f002c;

  public static int choice = 0x7f0f002d;

  public static int click_to_skip = 0x7f0f002e;

  public static int confirm = 0x7f0f002f;

  public static int decoder_default = 0x7f0f0030;

  public static int demo_info_text = 0x7f0f0031;

  public static int error = 0x7f0f0032;

  /**
   * This is only an ID. The name does not hold any key or text.
   */
  public static int error_auth_missing_partner_appid_rsa_private_target_id = 0x7f0f0033;

  public static int error_missing_appid_rsa_private = 0x7f0f0034;

  public static int error_missing_global_partner_seller_rsa_private = 0x7f0f0035;

  public static int error_missing_h5_pay_url = 0x7f0f0036;

  public static int error_missing_hk_partner_seller_rsa_private = 0x7f0f0037;

  public static int fail = 0x7f0f003a;

  public static int gdtslogan = 0x7f0f003b;

  public static int hello_world = 0x7f0f003c;

  public static int infile_default = 0x7f0f003e;

  public static int lm_id_default = 0x7f0f003f;

  public static int nlu_default = 0x7f0f0041;

  public static int ok = 0x7f0f0042;

  public static int password = 0x7f0f0043;

  public static int pay_cross_border = 0x7f0f0049;

  public static int pay_failed = 0x7f0f004a;

  public static int pay_result = 0x7f0f004b;

  public static int pay_success = 0x7f0f004c;

  public static int pay_with_alipay = 0x7f0f004d;

  public static int pay_with_alipay_hk = 0x7f0f004e;

  public static int payment_inst_cn = 0x7f0f004f;

  public static int payment_inst_hk = 0x7f0f0050;

  public static int pid_default = 0x7f0f0051;

  public static int play = 0x7f0f0052;

  public static int please_speak = 0x7f0f0053;

  /**
   * R$layout also has privacy_policy and user_agreement. Those are layouts and these are strings.
   */
  public static int privacy_policy = 0x7f0f0054;

  public static int punctuation_mode_default = 0x7f0f0055;

  public static int setting = 0x7f0f0057;

  public static int speaking = 0x7f0f0058;

  public static int splash = 0x7f0f0059;

  public static int splash_loading = 0x7f0f005a;

  public static int st_ts = 0x7f0f005b;

  public static int start = 0x7f0f005c;

  public static int start_sound = 0x7f0f005d;

  public static int stop_play = 0x7f0f005f;

  public static int stop_sound = 0x7f0f0060;

  public static int success = 0x7f0f0061;

  public static int title_activity_banner = 0x7f0f0062;

  public static int title_activity_device_info = 0x7f0f0063;

  public static int title_activity_gdtnative_video_ad = 0x7f0f0064;

  public static int title_activity_interstitial_ad = 0x7f0f0065;

  public static int title_activity_interstitial_full_screen_improve_ad = 0x7f0f0066;

  public static int title_activity_interstitial_half_screen_improve_ad = 0x7f0f0067;

  public static int title_activity_maindemo = 0x7f0f0068;

  public static int title_activity_native_express_ad = 0x7f0f0069;

  public static int title_activity_native_express_demo = 0x7f0f006a;

  public static int title_activity_native_express_improve_ad = 0x7f0f006b;

  public static int title_activity_native_express_recycler_view = 0x7f0f006c;

  public static int title_activity_native_unified_demo = 0x7f0f006d;

  public static int title_activity_native_video_ad = 0x7f0f006e;

  public static int title_activity_native_video_demo = 0x7f0f006f;

  public static int title_activity_native_video_pre_movie = 0x7f0f0070;

  public static int title_activity_native_video_recycler_view = 0x7f0f0071;

  public static int title_activity_native_video_scroll_view = 0x7f0f0072;

  public static int title_activity_reward_video_improve_ad = 0x7f0f0073;

  public static int title_activity_splash = 0x7f0f0074;

  public static int title_activity_tangram_ad = 0x7f0f0075;

  public static int title_activity_test_mediation = 0x7f0f0076;

  public static int title_activity_unified_banner = 0x7f0f0077;

  public static int title_activity_unified_interstitial_ad = 0x7f0f0078;

  public static int title_contentad = 0x7f0f0079;

  public static int title_hybrid = 0x7f0f007a;

  public static int title_nativead = 0x7f0f007b;

  public static int title_reward_video = 0x7f0f007c;

  public static int title_stream = 0x7f0f007d;

  public static int user_agreement = 0x7f0f007e;

  public static int username = 0x7f0f007f;

  public static int vad_default = 0x7f0f0080;

  public static int vad_timeout_default = 0x7f0f0081;

  public static int web_to_native = 0x7f0f0082;

  private R$string() {}
}
