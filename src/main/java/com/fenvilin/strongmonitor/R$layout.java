package com.fenvilin.strongmonitor;

/**
 * Layout resource IDs with type byte 0x0c; activity_audio_synthesis_view 0x7f0c001c is entry 28.
 * Inflation needs a value from this class. An R$id or R$drawable value with the same name has a
 * different type byte and fails at run time.
 */
public final class R$layout {
  public static int activity_audio_synthesis_view = 0x7f0c001c;

  public static int activity_crop = 0x7f0c001d;

  public static int activity_main = 0x7f0c001e;

  public static int activity_socket = 0x7f0c001f;

  public static int activity_template_view = 0x7f0c0020;

  public static int activity_ys = 0x7f0c0021;

  public static int ad_pager_one_item = 0x7f0c0022;

  /**
   * R$id.audio_animation_view 0x7f090057 has the same name.
   */
  public static int audio_animation_view = 0x7f0c0023;

  public static int audio_dialog_layout = 0x7f0c0024;

  public static int audio_format_item = 0x7f0c0025;

  public static int audio_format_setting_view = 0x7f0c0026;

  public static int audio_item = 0x7f0c0027;

  public static int audio_parameters_item = 0x7f0c0028;

  public static int audio_processing_view = 0x7f0c0029;

  public static int audio_splicing_item = 0x7f0c002a;

  public static int audio_splicing_view = 0x7f0c002b;

  public static int audio_t_view = 0x7f0c002c;

  public static int audio_text_item = 0x7f0c002d;

  public static int audio_transcribe_layout = 0x7f0c002e;

  public static int audio_view = 0x7f0c002f;

  public static int audition_view = 0x7f0c0030;

  public static int authority_manage_view = 0x7f0c0031;

  public static int automatic_reading_view = 0x7f0c0032;

  public static int bottom_dialog = 0x7f0c0033;

  public static int camera_main = 0x7f0c0034;

  public static int close_dialog = 0x7f0c0035;

  public static int cut_view = 0x7f0c0038;

  public static int cut_view_item = 0x7f0c0039;

  public static int deta_item_layout = 0x7f0c0048;

  public static int details_view = 0x7f0c0049;

  public static int dialog_item = 0x7f0c004a;

  public static int dialog_layout = 0x7f0c004b;

  public static int dit_text_main = 0x7f0c004c;

  public static int down_dialog_layout = 0x7f0c004d;

  public static int download_audio_item = 0x7f0c004e;

  public static int edit_text_item = 0x7f0c004f;

  public static int edite_view = 0x7f0c0050;

  public static int file_dialog_layout = 0x7f0c0051;

  public static int frament_tab = 0x7f0c0052;

  public static int history_item = 0x7f0c0053;

  public static int history_view = 0x7f0c0054;

  public static int image_dialog_layout = 0x7f0c0055;

  public static int image_language_item = 0x7f0c0056;

  public static int information_item = 0x7f0c0057;

  public static int interconnection_view = 0x7f0c0058;

  public static int jian_bottom_dialog = 0x7f0c0059;

  public static int language_bottom_item = 0x7f0c005a;

  public static int language_choice_item = 0x7f0c005b;

  public static int language_choice_view = 0x7f0c005c;

  public static int language_dialog = 0x7f0c005d;

  public static int log_out_dialog = 0x7f0c005e;

  public static int magnetic_tape_view = 0x7f0c005f;

  public static int near_far_dialog = 0x7f0c0062;

  public static int near_far_dialog_item = 0x7f0c0063;

  public static int notedite_view = 0x7f0c0064;

  public static int observe_dialog_layout = 0x7f0c0074;

  public static int online_transcribe_layout = 0x7f0c0075;

  public static int online_view = 0x7f0c0076;

  public static int pattern_item = 0x7f0c0077;

  public static int pattern_view = 0x7f0c0078;

  public static int pay_dialog_layout = 0x7f0c0079;

  public static int pay_external = 0x7f0c007a;

  public static int permission_setting_view = 0x7f0c007b;

  public static int permissions_dialog = 0x7f0c007c;

  public static int picture_item = 0x7f0c007d;

  public static int picture_view_item = 0x7f0c007e;

  /**
   * R$string.privacy_policy 0x7f0f0054 shares this name. The string is text and this is a layout.
   */
  public static int privacy_policy = 0x7f0c007f;

  public static int problem_feedback_view = 0x7f0c0080;

  public static int purch_dialog = 0x7f0c0081;

  public static int reading_view = 0x7f0c0082;

  public static int recording_dialog = 0x7f0c0083;

  public static int recording_machine_view = 0x7f0c0084;

  public static int recording_view_item = 0x7f0c0085;

  public static int recyclerview_item_layout = 0x7f0c0086;

  public static int save_dialog_layout = 0x7f0c0088;

  public static int save_file_dialog_layout = 0x7f0c0089;

  public static int selectivity_dialog = 0x7f0c008d;

  public static int set_view = 0x7f0c008e;

  public static int share_adiuo_type_dialog = 0x7f0c008f;

  public static int share_dialog_layout = 0x7f0c0090;

  public static int share_photo_dialog = 0x7f0c0091;

  public static int share_type_dialog = 0x7f0c0092;

  public static int sign_view = 0x7f0c0093;

  public static int socket_view = 0x7f0c0094;

  public static int source_view = 0x7f0c0095;

  public static int splash_view = 0x7f0c0096;

  public static int splashi_view = 0x7f0c0097;

  public static int synth_item_layout = 0x7f0c0099;

  public static int tab_item = 0x7f0c009a;

  public static int transcrbing_view = 0x7f0c009b;

  public static int transcribing_audio_item = 0x7f0c009c;

  public static int transfer_completed_view = 0x7f0c009d;

  public static int txt_bottom_dialog = 0x7f0c009e;

  public static int txt_item = 0x7f0c009f;

  public static int txt_view = 0x7f0c00a0;

  public static int txt_view_item = 0x7f0c00a1;

  public static int uploading_view = 0x7f0c00a2;

  /**
   * R$string.user_agreement 0x7f0f007e shares this name.
   */
  public static int user_agreement = 0x7f0c00a3;

  public static int video_view = 0x7f0c00a4;

  public static int video_view_item = 0x7f0c00a5;

  public static int vip_dialog = 0x7f0c00a6;

  public static int vip_pager_one_item = 0x7f0c00a7;

  public static int vip_pager_three_item = 0x7f0c00a8;

  public static int vip_pager_two_item = 0x7f0c00a9;

  public static int voice_dialog_layout = 0x7f0c00aa;

  private R$layout() {}
}
