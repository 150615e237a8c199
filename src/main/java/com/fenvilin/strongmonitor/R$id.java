package com.fenvilin.strongmonitor;

/**
 * View ID resources with type byte 0x09; CENTER 0x7f090001 is entry 1. The fields are not final,
 * so switch statements over view IDs cannot use them as case labels and must use if/else
 * comparisons. The numbers can shift whenever resources are added or removed, so never store them
 * or send them elsewhere as lasting keys.
 */
public final class R$id {
  /**
   * Java names are case sensitive, so CENTER, LEFT and RIGHT are different IDs from left
   * 0x7f090153 and right 0x7f090202.
   */
  public static int CENTER = 0x7f090001;

  public static int LEFT = 0x7f090004;

  public static int RIGHT = 0x7f090007;

  /**
   * Reset_id 0x7f090008 and reset 0x7f090200 are two different views.
   */
  public static int Reset_id = 0x7f090008;

  public static int aac_id = 0x7f09000e;

  public static int alwaysHide = 0x7f09004e;

  public static int alwaysShow = 0x7f09004f;

  public static int am_video_seekbar = 0x7f090050;

  /**
   * R$layout.audio_animation_view 0x7f0c0023 has the same name. Use this value to find the view
   * and the layout value to inflate the layout.
   */
  public static int audio_animation_view = 0x7f090057;

  public static int audio_id = 0x7f090058;

  public static int audio_review = 0x7f090059;

  public static int audioview = 0x7f09005a;

  public static int audition = 0x7f09005b;

  public static int authV2 = 0x7f09005c;

  public static int bianji = 0x7f090066;

  public static int biao = 0x7f090067;

  public static int bing = 0x7f090068;

  /**
   * This is a view ID. R$color.black 0x7f060021 shares the name and is the one that resolves to a
   * color.
   */
  public static int black = 0x7f090069;

  public static int bofang = 0x7f09006b;

  public static int bofang_layout = 0x7f09006c;

  public static int bottom = 0x7f09006d;

  /**
   * btn_cancel, cancel and mCancel are three distinct view IDs.
   */
  public static int btn_cancel = 0x7f090074;

  public static int btn_ok = 0x7f090075;

  public static int camera_preview = 0x7f09007a;

  /**
   * R$string.cancel 0x7f0f0029 has the same name but is text, not a view.
   */
  public static int cancel = 0x7f09007b;

  public static int ceshi = 0x7f090081;

  public static int chat_listview = 0x7f090085;

  /**
   * R$string.choice 0x7f0f002d shares this name.
   */
  public static int choice = 0x7f090088;

  public static int choice_layout = 0x7f090089;

  public static int chuchun_layout = 0x7f09008b;

  public static int chuchun_view = 0x7f09008c;

  public static int chunchu = 0x7f09008d;

  public static int chunchu_shouquan = 0x7f09008e;

  public static int chunchu_you = 0x7f09008f;

  public static int clear = 0x7f090090;

  public static int clear_y = 0x7f090091;

  public static int close = 0x7f090095;

  public static int close_id = 0x7f090096;

  public static int commonly = 0x7f090099;

  public static int commonlyimage = 0x7f09009a;

  public static int comple = 0x7f09009b;

  public static int connect = 0x7f09009c;

  public static int connecting_machine = 0x7f09009d;

  public static int container = 0x7f09009f;

  public static int copy = 0x7f0900a4;

  public static int copyleft = 0x7f0900a5;

  public static int copyright = 0x7f0900a6;

  public static int cut_name = 0x7f0900ab;

  /**
   * R$layout.cut_view 0x7f0c0038 shares this name.
   */
  public static int cut_view = 0x7f0900ac;

  public static int dao_chu = 0x7f0900ad;

  public static int dao_layout = 0x7f0900ae;

  public static int dao_one_image = 0x7f0900af;

  public static int defaultMode = 0x7f0900b3;

  public static int delete = 0x7f0900b5;

  public static int delete_file = 0x7f0900b6;

  public static int delete_layout = 0x7f0900b7;

  public static int dg_title = 0x7f0900bf;

  public static int dialog_view = 0x7f0900c1;

  public static int dikuang = 0x7f0900c2;

  public static int doc = 0x7f0900c9;

  public static int docimage = 0x7f0900ca;

  public static int donghua = 0x7f0900cb;

  public static int duan_sound = 0x7f0900d4;

  public static int ecg_observe = 0x7f0900d9;

  public static int edit_file = 0x7f0900da;

  public static int edited = 0x7f0900dc;

  public static int ertong = 0x7f0900e1;

  public static int ertongimage = 0x7f0900e2;

  public static int ertongtxt = 0x7f0900e3;

  public static int et_search = 0x7f0900e4;

  public static int export = 0x7f0900e8;

  public static int export_y = 0x7f0900e9;

  public static int fade_in_close = 0x7f0900ea;

  public static int fade_in_five = 0x7f0900eb;

  public static int fade_in_one = 0x7f0900ec;

  public static int fade_in_three = 0x7f0900ed;

  public static int fade_out_close = 0x7f0900ee;

  public static int fade_out_five = 0x7f0900ef;

  public static int fade_out_one = 0x7f0900f0;

  public static int fade_out_three = 0x7f0900f1;

  public static int fail_load = 0x7f0900f2;

  public static int fail_loading_txt = 0x7f0900f3;

  public static int fanhui = 0x7f0900f4;

  public static int fanyi_layout = 0x7f0900f5;

  public static int file_id = 0x7f0900f6;

  public static int file_se = 0x7f0900f7;

  public static int file_txt = 0x7f0900f8;

  public static int finance = 0x7f0900fd;

  public static int financeimage = 0x7f0900fe;

  public static int flac = 0x7f090100;

  public static int flac_id = 0x7f090101;

  public static int format = 0x7f090104;

  public static int format_txt = 0x7f090105;

  public static int fou = 0x7f090106;

  public static int frame = 0x7f090108;

  public static int frame_id = 0x7f090109;

  public static int full_screen = 0x7f09010b;

  public static int full_screen_y = 0x7f09010c;

  public static int ge_view = 0x7f09010d;

  public static int h5pay = 0x7f090115;

  public static int he_layout = 0x7f090116;

  public static int hechenyin = 0x7f090117;

  public static int history = 0x7f090118;

  public static int history_details = 0x7f090119;

  public static int home_fl_view = 0x7f09011c;

  public static int home_rg = 0x7f09011d;

  public static int home_vp = 0x7f09011e;

  public static int id_cl = 0x7f090123;

  public static int id_iv_change = 0x7f090124;

  public static int id_iv_config_line = 0x7f090125;

  public static int id_iv_flash_switch = 0x7f090126;

  public static int id_iv_shutter = 0x7f090127;

  public static int id_preview_iv = 0x7f090128;

  public static int id_rl_cp_view = 0x7f090129;

  /**
   * There is no imageView1. The sequence runs imageView, imageView2, imageView3, imageView4, each
   * with its own ID.
   */
  public static int imageView = 0x7f09012e;

  public static int imageView2 = 0x7f09012f;

  public static int imageView3 = 0x7f090130;

  public static int imageView4 = 0x7f090131;

  public static int image_item = 0x7f090132;

  public static int image_sava = 0x7f090133;

  public static int image_view = 0x7f090134;

  public static int input_txt = 0x7f090138;

  public static int interval_time = 0x7f090139;

  public static int ioc_id = 0x7f09013b;

  public static int ip_txt = 0x7f09013c;

  public static int item_delete = 0x7f09013e;

  public static int item_layout = 0x7f09013f;

  public static int iv2 = 0x7f090141;

  public static int iv_crop = 0x7f090142;

  public static int jian_view = 0x7f090146;

  public static int jianpan = 0x7f090147;

  public static int jianqie = 0x7f090148;

  public static int jin_du = 0x7f090149;

  public static int la_view = 0x7f09014c;

  public static int language = 0x7f09014e;

  public static int language_choice = 0x7f09014f;

  public static int language_view = 0x7f090150;

  public static int left = 0x7f090153;

  public static int left_layout = 0x7f090154;

  public static int leftedit = 0x7f090155;

  public static int leftview = 0x7f090156;

  public static int linear_layout = 0x7f09015b;

  public static int list_box = 0x7f09015d;

  public static int ll_btn = 0x7f09015f;

  public static int ll_view = 0x7f090160;

  public static int load_view = 0x7f090161;

  public static int loading = 0x7f090162;

  public static int loading_fail = 0x7f090163;

  public static int loading_txt = 0x7f090164;

  public static int local_machine = 0x7f090165;

  public static int login_account_et = 0x7f090166;

  public static int login_password_cet = 0x7f090167;

  public static int login_username_ll = 0x7f090168;

  public static int logout_id = 0x7f090169;

  public static int lu_layout = 0x7f09016a;

  public static int luyin = 0x7f09016b;

  public static int luyin_layout = 0x7f09016c;

  public static int m4a = 0x7f09016d;

  public static int m4a_id = 0x7f09016e;

  public static int mCancel = 0x7f09016f;

  public static int maikefen = 0x7f090170;

  public static int maikefen_shouquan = 0x7f090171;

  public static int maikefen_view = 0x7f090172;

  public static int maikefen_you = 0x7f090173;

  public static int masked = 0x7f090174;

  public static int mav_id = 0x7f090177;

  public static int medical = 0x7f090179;

  public static int medicalimage = 0x7f09017a;

  public static int middle = 0x7f09017c;

  public static int mode_selection = 0x7f09017e;

  public static int model = 0x7f09017f;

  public static int model_txt = 0x7f090180;

  public static int more = 0x7f090181;

  public static int moshixuanzhe = 0x7f090182;

  public static int mp3_id = 0x7f090184;

  public static int name = 0x7f090188;

  public static int nan = 0x7f090189;

  public static int nanimage = 0x7f09018a;

  public static int nantxt = 0x7f09018b;

  public static int not_edited = 0x7f090194;

  public static int number = 0x7f090198;

  public static int number_id = 0x7f090199;

  public static int number_pages = 0x7f09019a;

  public static int nv = 0x7f09019b;

  public static int nvimage = 0x7f09019c;

  public static int nvtxt = 0x7f09019d;

  /**
   * R$string.ok 0x7f0f0042 shares this name and is text, not a view.
   */
  public static int ok = 0x7f09019f;

  public static int one = 0x7f0901a2;

  public static int one_image = 0x7f0901a3;

  public static int one_layout_view = 0x7f0901a4;

  public static int one_text = 0x7f0901a5;

  public static int one_view = 0x7f0901a6;

  public static int online = 0x7f0901a7;

  public static int online_button = 0x7f0901a8;

  public static int online_txt = 0x7f0901a9;

  public static int open_title = 0x7f0901aa;

  public static int original_image = 0x7f0901ab;

  public static int original_language = 0x7f0901ac;

  public static int original_layout = 0x7f0901ad;

  public static int original_selected = 0x7f0901ae;

  public static int original_ti = 0x7f0901af;

  public static int original_timer = 0x7f0901b0;

  public static int original_txt = 0x7f0901b1;

  public static int originaltext = 0x7f0901b2;

  public static int other = 0x7f0901b3;

  public static int other_machine = 0x7f0901b4;

  /**
   * pager, view_pager, viewpager and vip_view_pager are four distinct view IDs.
   */
  public static int pager = 0x7f0901b8;

  public static int payV2 = 0x7f0901c0;

  public static int pdf = 0x7f0901c1;

  public static int pdfimage = 0x7f0901c2;

  public static int picture = 0x7f0901c4;

  public static int picture_view = 0x7f0901c5;

  public static int pinlun = 0x7f0901c7;

  /**
   * R$string.play 0x7f0f0052 shares this name.
   */
  public static int play = 0x7f0901c8;

  public static int play_he = 0x7f0901c9;

  public static int play_lu = 0x7f0901ca;

  public static int play_one_image = 0x7f0901cb;

  public static int play_pause = 0x7f0901cc;

  public static int play_y = 0x7f0901cd;

  public static int processing_image = 0x7f0901d0;

  public static int processing_txt = 0x7f0901d1;

  public static int progress = 0x7f0901d2;

  /**
   * progressBar 0x7f0901d3 and progressbar 0x7f0901db differ only in case and are separate views.
   */
  public static int progressBar = 0x7f0901d3;

  public static int progress_id = 0x7f0901d6;

  public static int progress_layout = 0x7f0901d7;

  public static int progress_loading = 0x7f0901d8;

  public static int progress_loading_txt = 0x7f0901d9;

  public static int progressbar = 0x7f0901db;

  /**
   * q1 to q8 happen to be consecutive here, 0x7f0901dc to 0x7f0901e3. Nothing guarantees that
   * order after resources change, so do not loop over them by adding 1.
   */
  public static int q1 = 0x7f0901dc;

  public static int q2 = 0x7f0901dd;

  public static int q3 = 0x7f0901de;

  public static int q4 = 0x7f0901df;

  public static int q5 = 0x7f0901e0;

  public static int q6 = 0x7f0901e1;

  public static int q7 = 0x7f0901e2;

  public static int q8 = 0x7f0901e3;

  public static int qiangan = 0x7f0901e4;

  public static int qiangannanflac = 0x7f0901e5;

  public static int qiangannanflacimage = 0x7f0901e6;

  public static int qiangannanimage = 0x7f0901e7;

  public static int qiangannanm4a = 0x7f0901e8;

  public static int qiangannanm4aimage = 0x7f0901e9;

  public static int qiangannanmav = 0x7f0901ea;

  public static int qiangannanmavimage = 0x7f0901eb;

  public static int qiangannantxt = 0x7f0901ec;

  public static int qq = 0x7f0901ed;

  public static int qqimage = 0x7f0901ee;

  public static int quanxian = 0x7f0901ef;

  public static int quanxian_view = 0x7f0901f0;

  public static int range = 0x7f0901f2;

  public static int rce_plus = 0x7f0901f4;

  public static int re_list = 0x7f0901f5;

  /**
   * R$layout.reading_view 0x7f0c0082 shares this name.
   */
  public static int reading_view = 0x7f0901f6;

  public static int rec_layout = 0x7f0901f7;

  public static int rec_view = 0x7f0901f8;

  public static int recycler_view = 0x7f0901fa;

  public static int refresh = 0x7f0901fb;

  public static int register_id = 0x7f0901fc;

  /**
   * relativeLayout and relative_layout are two different IDs.
   */
  public static int relativeLayout = 0x7f0901fd;

  public static int relative_layout = 0x7f0901fe;

  public static int reset = 0x7f090200;

  public static int right = 0x7f090202;

  public static int right_copy = 0x7f090203;

  public static int right_delete = 0x7f090204;

  public static int right_layout = 0x7f090206;

  public static int right_original_txt = 0x7f090207;

  public static int right_play = 0x7f090208;

  public static int right_translation_txt = 0x7f09020a;

  public static int rightdit = 0x7f09020b;

  public static int rightview = 0x7f09020c;

  public static int rotate_view = 0x7f09020d;

  /**
   * sampling_Frequency_text and sampling_frequency are distinct IDs despite the similar names.
   */
  public static int sampling_Frequency_text = 0x7f09020e;

  public static int sampling_frequency = 0x7f09020f;

  public static int save = 0x7f090210;

  public static int save_y = 0x7f090214;

  public static int save_z = 0x7f090215;

  public static int scrollView = 0x7f09021b;

  public static int share = 0x7f090229;

  public static int share_file = 0x7f09022a;

  public static int shear = 0x7f09022d;

  public static int shenyindaxiao = 0x7f09022e;

  public static int shezhi = 0x7f09022f;

  public static int shipinzhuanyin = 0x7f090230;

  public static int shishiluyin = 0x7f090231;

  public static int shoufangkuang = 0x7f090233;

  public static int shuax_latout = 0x7f090237;

  public static int shuoming = 0x7f090238;

  public static int sign_id = 0x7f090239;

  public static int single = 0x7f09023b;

  public static int size = 0x7f09023c;

  public static int sound = 0x7f090243;

  public static int soure = 0x7f090244;

  public static int sp_plus = 0x7f090246;

  public static int sp_rce = 0x7f090247;

  public static int speech_synthesis = 0x7f09024a;

  public static int speed_seekbar = 0x7f09024b;

  public static int splicing_image = 0x7f09024c;

  public static int splicing_txt = 0x7f09024d;

  public static int st_plus = 0x7f090257;

  public static int start_language = 0x7f09025c;

  public static int start_time = 0x7f09025d;

  public static int start_view = 0x7f09025e;

  public static int stop_time = 0x7f090263;

  public static int switch_mode = 0x7f090268;

  public static int synthesis = 0x7f090269;

  public static int tab2_txt = 0x7f09026a;

  public static int tab_layout = 0x7f09026c;

  public static int tab_txt = 0x7f09026d;

  public static int tab_txt_layout = 0x7f09026e;

  public static int tech = 0x7f09027c;

  public static int techimage = 0x7f09027d;

  public static int template = 0x7f09027e;

  public static int text = 0x7f09027f;

  /**
   * There is no textView2 in this class. textView and textView3 are the only two.
   */
  public static int textView = 0x7f090284;

  public static int textView3 = 0x7f090285;

  public static int three = 0x7f09028a;

  public static int tihshizi = 0x7f09028b;

  public static int time = 0x7f09028c;

  public static int time1 = 0x7f09028d;

  public static int time2 = 0x7f09028e;

  public static int time_id = 0x7f09028f;

  public static int tips = 0x7f090291;

  public static int tips_layout = 0x7f090292;

  public static int tis_image = 0x7f090293;

  public static int tis_text = 0x7f090294;

  public static int tishi = 0x7f090295;

  /**
   * tite_id and tite_name are separate from title 0x7f090299. Use each name exactly as it is
   * spelled.
   */
  public static int tite_id = 0x7f090296;

  public static int tite_name = 0x7f090297;

  public static int titi = 0x7f090298;

  public static int title = 0x7f090299;

  public static int title_l = 0x7f09029b;

  public static int title_layout = 0x7f09029c;

  public static int title_save = 0x7f09029d;

  public static int title_txt = 0x7f09029f;

  public static int tone_quality = 0x7f0902a1;

  public static int tone_quality_text = 0x7f0902a2;

  public static int top = 0x7f0902a3;

  public static int track = 0x7f0902a6;

  public static int track_text = 0x7f0902a7;

  public static int transcribe = 0x7f0902a8;

  public static int transcribing = 0x7f0902a9;

  public static int transfer_image = 0x7f0902aa;

  public static int transfer_txt = 0x7f0902ab;

  public static int translate = 0x7f0902b3;

  public static int translateTxt = 0x7f0902b4;

  public static int translate_layout = 0x7f0902b5;

  public static int translate_load_view = 0x7f0902b6;

  public static int translate_loading = 0x7f0902b7;

  public static int translate_loading_txt = 0x7f0902b8;

  public static int translate_view = 0x7f0902b9;

  public static int translatedtext = 0x7f0902ba;

  public static int translation = 0x7f0902bb;

  public static int translation_image = 0x7f0902bc;

  public static int translation_language = 0x7f0902bd;

  public static int translation_layout = 0x7f0902be;

  public static int translation_selected = 0x7f0902bf;

  public static int translation_ti = 0x7f0902c0;

  public static int translation_timer = 0x7f0902c1;

  public static int translation_txt = 0x7f0902c2;

  public static int ttop = 0x7f0902c4;

  public static int ttxt = 0x7f0902c5;

  public static int tupianzhuanxie = 0x7f0902c6;

  public static int tvTxt = 0x7f0902c7;

  public static int tv_data_integrity = 0x7f0902c8;

  public static int two = 0x7f0902c9;

  public static int txt = 0x7f0902ca;

  public static int txt_id = 0x7f0902cd;

  public static int txt_save = 0x7f0902ce;

  public static int txtbutton = 0x7f0902cf;

  public static int txtimage = 0x7f0902d0;

  public static int typeleft = 0x7f0902d1;

  public static int typeleftimage = 0x7f0902d2;

  public static int typelefttxt = 0x7f0902d3;

  public static int typeright = 0x7f0902d4;

  public static int typerightimage = 0x7f0902d5;

  public static int typerighttxt = 0x7f0902d6;

  public static int upper_load_layout = 0x7f0902db;

  public static int versions = 0x7f0902dd;

  public static int view_pager = 0x7f0902e0;

  public static int viewpager = 0x7f0902e6;

  public static int vip_day = 0x7f0902e7;

  public static int vip_view = 0x7f0902e8;

  public static int vip_view_pager = 0x7f0902e9;

  public static int volume_seekbar = 0x7f0902ec;

  public static int vv_main_video = 0x7f0902ed;

  public static int wav = 0x7f0902ee;

  public static int webview = 0x7f0902ef;

  public static int wechat = 0x7f0902f0;

  public static int wechatimage = 0x7f0902f1;

  public static int wenti_view = 0x7f0902f2;

  public static int word = 0x7f0902f5;

  public static int word_view = 0x7f0902f6;

  public static int xiangce = 0x7f0902fc;

  public static int xiangji = 0x7f0902fd;

  public static int xiangji_layout = 0x7f0902fe;

  public static int xiangji_shouquan = 0x7f0902ff;

  public static int xiangji_view = 0x7f090300;

  public static int xiangji_you = 0x7f090301;

  public static int xuankuang = 0x7f090302;

  public static int xuanzhe = 0x7f090303;

  public static int y1 = 0x7f090304;

  public static int y2 = 0x7f090305;

  public static int y3 = 0x7f090306;

  public static int yi_wen_view = 0x7f090307;

  public static int yijian = 0x7f090308;

  public static int yindiao_seebar = 0x7f090309;

  public static int yindiao_text = 0x7f09030a;

  public static int yinliang_seebar = 0x7f09030b;

  public static int yinliang_text = 0x7f09030c;

  public static int yinpinchuli = 0x7f09030d;

  public static int yinpinpin = 0x7f09030e;

  public static int yinpinpingjie = 0x7f09030f;

  public static int yinshu_seekbar = 0x7f090310;

  public static int yinshu_text = 0x7f090311;

  public static int yinsi = 0x7f090312;

  public static int yinsi_view = 0x7f090313;

  public static int yinzhuangeshi = 0x7f090314;

  public static int yitext = 0x7f090315;

  public static int yonghu = 0x7f090316;

  public static int yonghu_view = 0x7f090317;

  public static int yonghutxt = 0x7f090318;

  public static int youxuan = 0x7f090319;

  public static int yuan_name = 0x7f09031a;

  public static int yuan_txt = 0x7f09031b;

  public static int yuan_wen_view = 0x7f09031c;

  public static int zaixianyin = 0x7f09031d;

  public static int zhong_view = 0x7f09031e;

  public static int zhuan_load_view = 0x7f09031f;

  public static int zhuan_loading_txt = 0x7f090320;

  public static int zhuan_one_image = 0x7f090321;

  public static int zhuan_translate_loading = 0x7f090322;

  public static int zhuanh = 0x7f090323;

  public static int zhuantext = 0x7f090324;

  public static int zhuanx = 0x7f090325;

  public static int zhuanyelu = 0x7f090326;

  public static int zuol = 0x7f090327;

  public static int zuor = 0x7f090328;

  public static int zuoxuan = 0x7f090329;

  private R$id() {}
}
