package com.fenvilin.strongmonitor;

/**
 * Drawable resource IDs with type byte 0x08; a_bg 0x7f080007 is entry 7. The entries are not
 * contiguous, for example 0x7f0800c8 is followed by 0x7f0800cc. Never reach a neighbouring
 * drawable by adding or subtracting from an ID; name the field.
 */
public final class R$drawable {
  public static int a_bg = 0x7f080007;

  /**
   * A mipmap with this same name exists, 0x7f0d0000 in R$mipmap. The two are different resources,
   * and the class the field comes from decides which one is loaded.
   */
  public static int alipay_logo = 0x7f080057;

  public static int anduanyu = 0x7f080058;

  public static int anim = 0x7f080059;

  public static int ara = 0x7f08005a;

  public static int back = 0x7f08005d;

  public static int background_circle = 0x7f08005e;

  public static int baid = 0x7f08005f;

  public static int baiduxiazai = 0x7f080060;

  public static int baiduyunpan = 0x7f080061;

  public static int baocha = 0x7f080062;

  public static int beardl_bg = 0x7f080063;

  public static int beardr_bg = 0x7f080064;

  public static int bg_edittext_selector = 0x7f080065;

  public static int bizil_bg = 0x7f080066;

  public static int bizir_bg = 0x7f080067;

  public static int blacki = 0x7f080068;

  public static int blackii = 0x7f080069;

  public static int bottom_bg = 0x7f08006a;

  public static int btn_search = 0x7f080073;

  public static int button_bg = 0x7f080074;

  public static int c = 0x7f080075;

  public static int cancal_bg = 0x7f080076;

  public static int chat_from_bg_normal = 0x7f080077;

  public static int chat_from_bg_pressed = 0x7f080078;

  public static int chat_to_bg_normal = 0x7f080079;

  public static int chat_to_bg_pressed = 0x7f08007a;

  public static int circular = 0x7f08007b;

  public static int color_radiobutton = 0x7f08007c;

  public static int danxiang = 0x7f08007d;

  public static int daochuwenjian = 0x7f08007e;

  public static int de = 0x7f08007f;

  /**
   * R$id.delete (0x7f0900b5) shares this name. Passing this drawable ID to a view lookup, or the
   * view ID to an image setter, compiles fine because both are int, but it fails at run time.
   */
  public static int delete = 0x7f080080;

  public static int delete_bg = 0x7f080081;

  public static int denglu = 0x7f080082;

  public static int ding = 0x7f080089;

  public static int dingwei = 0x7f08008a;

  public static int dlog_bg = 0x7f08008b;

  public static int duanyu = 0x7f08008c;

  public static int duomeiti = 0x7f08008d;

  public static int eee = 0x7f08008e;

  public static int en = 0x7f08008f;

  public static int fanhuii = 0x7f080090;

  public static int fanyiyi = 0x7f080091;

  public static int fbg = 0x7f080092;

  public static int ff_bg = 0x7f080093;

  public static int flie = 0x7f080094;

  public static int format_item_bg = 0x7f080095;

  public static int fra = 0x7f080096;

  /**
   * R$id.frame 0x7f090108 has the same name. The type byte, 0x08 here and 0x09 there, is the only
   * difference.
   */
  public static int frame = 0x7f080097;

  public static int fufu = 0x7f080098;

  public static int fuzhi = 0x7f080099;

  public static int g_bg = 0x7f08009a;

  public static int gebg = 0x7f08009b;

  public static int gengduoo = 0x7f08009c;

  public static int geshi = 0x7f08009d;

  public static int gg = 0x7f08009e;

  public static int gg_bg = 0x7f08009f;

  public static int haha = 0x7f0800a0;

  public static int hduanyu = 0x7f0800a1;

  public static int hechentu = 0x7f0800a2;

  public static int history_button_bg = 0x7f0800a3;

  public static int homepage_activate = 0x7f0800a4;

  public static int homepage_audio_handle_label_btn = 0x7f0800a5;

  public static int homepage_audio_splicing_label_btn = 0x7f0800a6;

  public static int homepage_audio_transcribe_btn = 0x7f0800a7;

  public static int homepage_cloud_transcribe_btn = 0x7f0800a8;

  public static int homepage_export = 0x7f0800a9;

  public static int homepage_eyeglass_left = 0x7f0800aa;

  public static int homepage_eyeglass_right = 0x7f0800ab;

  public static int homepage_eyeglasses_frame_left = 0x7f0800ac;

  public static int homepage_eyeglasses_frame_middle = 0x7f0800ad;

  public static int homepage_eyeglasses_frame_right = 0x7f0800ae;

  public static int homepage_file_sound_recording_transcribe_btn = 0x7f0800af;

  public static int homepage_file_transcribe_btn = 0x7f0800b0;

  public static int homepage_glasses_frame_btn = 0x7f0800b1;

  public static int homepage_head_hair = 0x7f0800b2;

  public static int homepage_more = 0x7f0800b3;

  public static int homepage_mouth_inside_bg = 0x7f0800b4;

  public static int homepage_mouth_outer_bg = 0x7f0800b5;

  public static int homepage_nose_left_btn = 0x7f0800b6;

  public static int homepage_nose_right_btn = 0x7f0800b7;

  public static int homepage_picture_transcribe_label_btn = 0x7f0800b8;

  public static int homepage_polyphony = 0x7f0800b9;

  public static int homepage_score = 0x7f0800ba;

  public static int homepage_set_up = 0x7f0800bb;

  public static int homepage_sound_recording = 0x7f0800bc;

  public static int homepage_subsection_transcribe_btn = 0x7f0800bd;

  public static int homepage_text_transcribe_btn = 0x7f0800be;

  public static int homepage_tongue_bg = 0x7f0800bf;

  public static int homepage_tooth_down_bg = 0x7f0800c0;

  public static int homepage_tooth_up_bg = 0x7f0800c1;

  public static int homepage_user_unlogin = 0x7f0800c2;

  public static int homepage_vip = 0x7f0800c3;

  public static int ic_delete = 0x7f0800c4;

  public static int ic_fanhui = 0x7f0800c5;

  public static int ic_huhuan = 0x7f0800c6;

  /**
   * These launcher layers are drawables. R$mipmap.ic_launcher and ic_launcher_round are separate
   * mipmap resources.
   */
  public static int ic_launcher_background = 0x7f0800c7;

  public static int ic_launcher_foreground = 0x7f0800c8;

  public static int ip = 0x7f0800cc;

  public static int jiaimage = 0x7f0800cd;

  public static int jianjiant = 0x7f0800ce;

  public static int jianpan = 0x7f0800cf;

  public static int jiany = 0x7f0800d0;

  public static int jiay = 0x7f0800d1;

  public static int jinr_bg = 0x7f0800d2;

  public static int jinru = 0x7f0800d3;

  public static int jp = 0x7f0800d4;

  public static int juhua = 0x7f0800d5;

  public static int jujue_bg = 0x7f0800d6;

  public static int kangkang = 0x7f0800d7;

  public static int kor = 0x7f0800d8;

  public static int ksynthesis = 0x7f0800d9;

  public static int kuang_bg = 0x7f0800da;

  public static int kuangkuang = 0x7f0800db;

  public static int l = 0x7f0800dc;

  public static int language_bg = 0x7f0800dd;

  public static int lanyuanjiao = 0x7f0800de;

  public static int lian_bg = 0x7f0800df;

  public static int lifet = 0x7f0800e0;

  public static int lisj = 0x7f0800e1;

  public static int lisjik = 0x7f0800e2;

  public static int load_fail = 0x7f0800e3;

  public static int load_img_fail = 0x7f0800e4;

  public static int load_success = 0x7f0800e5;

  public static int log_bg = 0x7f0800e6;

  public static int lu = 0x7f0800e7;

  public static int lulu = 0x7f0800e8;

  public static int lunzi = 0x7f0800e9;

  public static int luyintu = 0x7f0800ea;

  public static int lvjin = 0x7f0800eb;

  public static int maol_bg = 0x7f0800ec;

  public static int maor_bg = 0x7f0800ed;

  public static int moban = 0x7f0800ee;

  public static int moshiqiehuan = 0x7f0800ef;

  public static int mouth_bg = 0x7f0800f0;

  public static int mroe_bg = 0x7f0800f1;

  public static int nanren = 0x7f0800f4;

  public static int ok_bg = 0x7f080102;

  public static int paizhaopian = 0x7f080103;

  public static int pinjietu = 0x7f080104;

  public static int playstore_ioc = 0x7f080105;

  public static int pone = 0x7f080106;

  public static int progress_hint_bg = 0x7f080107;

  public static int pt = 0x7f080108;

  public static int qiweixin = 0x7f080109;

  public static int qq = 0x7f08010a;

  public static int quanpin = 0x7f08010b;

  public static int quanxbg = 0x7f08010c;

  public static int quanxian = 0x7f08010d;

  public static int quanxianshezhe = 0x7f08010e;

  public static int quxiao = 0x7f08010f;

  public static int quxiaoo = 0x7f080110;

  public static int real_circle = 0x7f080111;

  /**
   * R$id.right 0x7f090202 has the same name but a different ID.
   */
  public static int right = 0x7f080112;

  public static int ru = 0x7f080113;

  public static int saomiao = 0x7f080114;

  /**
   * sava, save and savesave are three distinct drawables. R$id.save 0x7f090210 is a fourth
   * resource that shares a name with one of them.
   */
  public static int sava = 0x7f080115;

  public static int save = 0x7f080116;

  public static int saveaudio = 0x7f080117;

  public static int savesave = 0x7f080118;

  public static int screen = 0x7f080119;

  public static int selector_bgabanner_point = 0x7f08011a;

  public static int selector_login_argument = 0x7f08011b;

  public static int shanchuyuedu = 0x7f08011c;

  public static int shang = 0x7f08011d;

  public static int shanguang_guan = 0x7f08011e;

  public static int shanguang_off = 0x7f08011f;

  public static int shanguang_on = 0x7f080120;

  public static int shanguangyixia = 0x7f080121;

  public static int shara = 0x7f080122;

  public static int shares = 0x7f080123;

  public static int sheny = 0x7f080124;

  public static int shetou_bg = 0x7f080125;

  public static int shezhi = 0x7f080126;

  public static int shibiee = 0x7f080127;

  public static int shintingkaishi = 0x7f080128;

  public static int shipin = 0x7f080129;

  public static int shipinchuchun = 0x7f08012a;

  public static int shipinzhuanw = 0x7f08012b;

  public static int shiting = 0x7f08012c;

  public static int shoubg = 0x7f08012d;

  public static int shu_bg = 0x7f08012e;

  public static int shuax = 0x7f08012f;

  public static int shuaxin = 0x7f080130;

  public static int sou = 0x7f080131;

  public static int spa = 0x7f080132;

  public static int startl = 0x7f080133;

  public static int startluy = 0x7f080134;

  public static int startt = 0x7f080135;

  public static int stopluy = 0x7f080136;

  public static int sybj = 0x7f080137;

  /**
   * R$id.synthesis 0x7f090269 shares this name. ksynthesis is a separate drawable.
   */
  public static int synthesis = 0x7f080138;

  /**
   * R$layout.tab_item 0x7f0c009a shares this name. Inflating this drawable ID as a layout fails at
   * run time.
   */
  public static int tab_item = 0x7f080139;

  public static int th = 0x7f08013b;

  public static int tiaoz = 0x7f08013c;

  public static int tou_bg = 0x7f08013f;

  public static int toufa_log = 0x7f080140;

  public static int translate_bg = 0x7f080141;

  public static int translates = 0x7f080142;

  public static int tuichu = 0x7f080143;

  public static int tupianchuli = 0x7f080144;

  public static int tupiankuang = 0x7f080145;

  public static int tupinachuchun = 0x7f080146;

  public static int txt_bg = 0x7f080147;

  public static int vfb = 0x7f080148;

  public static int vfc = 0x7f080149;

  public static int vi = 0x7f08014a;

  public static int vii = 0x7f08014b;

  public static int viii = 0x7f08014c;

  public static int viiii = 0x7f08014d;

  public static int vip_one = 0x7f08014e;

  public static int vip_tage = 0x7f08014f;

  public static int vip_three = 0x7f080150;

  public static int vip_two = 0x7f080151;

  public static int wangge = 0x7f080152;

  public static int weiwei = 0x7f080153;

  public static int weixin = 0x7f080154;

  public static int weixuan = 0x7f080155;

  public static int xframe = 0x7f080156;

  public static int xia = 0x7f080157;

  public static int xiang_bg = 0x7f080158;

  /**
   * R$id also has xiangce and xiangji. In this file, xiangcece, xiangcee and xiangjiji are further
   * separate drawables.
   */
  public static int xiangce = 0x7f080159;

  public static int xiangcece = 0x7f08015a;

  public static int xiangcee = 0x7f08015b;

  public static int xiangji = 0x7f08015c;

  public static int xiangjiji = 0x7f08015d;

  public static int xiangshang = 0x7f08015e;

  public static int xiangxia = 0x7f08015f;

  public static int xiaoxi = 0x7f080160;

  public static int xitongluyin = 0x7f080161;

  public static int xixi = 0x7f080162;

  public static int xuanbg = 0x7f080163;

  public static int xuanxuan = 0x7f080164;

  public static int xuanzhong = 0x7f080165;

  public static int xuanzong = 0x7f080166;

  public static int xunhuanbo = 0x7f080167;

  public static int xunhuanting = 0x7f080168;

  public static int xxia = 0x7f080169;

  public static int y_focused = 0x7f08016a;

  public static int y_normal = 0x7f08016b;

  public static int yanjin_bg = 0x7f08016c;

  public static int yhzhongx = 0x7f08016d;

  public static int yi = 0x7f08016e;

  public static int yijianfankui = 0x7f08016f;

  public static int yinbo = 0x7f080170;

  public static int yinpinchuchun = 0x7f080171;

  /**
   * The same names exist as view IDs in R$id with type byte 0x09. The field's class decides which
   * resource is meant.
   */
  public static int yinpinchuli = 0x7f080172;

  public static int yinpinchutu = 0x7f080173;

  public static int yinpinpingjie = 0x7f080174;

  public static int yinsizhence = 0x7f080175;

  public static int yixuanzhe = 0x7f080176;

  public static int yonghuxieyi = 0x7f080177;

  public static int youjin = 0x7f080178;

  public static int youtiao = 0x7f080179;

  public static int youxuan = 0x7f08017a;

  public static int youyou = 0x7f08017b;

  public static int yp = 0x7f08017c;

  public static int yuanjiao = 0x7f08017d;

  public static int yuanjiaoioc = 0x7f08017e;

  public static int yuanqan = 0x7f08017f;

  public static int yue = 0x7f080180;

  public static int yuyinhec = 0x7f080181;

  public static int yuyt = 0x7f080182;

  public static int yuytii = 0x7f080183;

  public static int yy = 0x7f080184;

  public static int yy_bg = 0x7f080185;

  public static int zaixbg = 0x7f080186;

  public static int zh = 0x7f080187;

  public static int zhuanyetu = 0x7f080188;

  public static int zhuce = 0x7f080189;

  public static int zhuxiao = 0x7f08018a;

  public static int zuohui = 0x7f08018b;

  public static int zuoxuan = 0x7f08018c;

  public static int zuozuo = 0x7f08018d;

  public static int zxz = 0x7f08018e;

  public static int zz = 0x7f08018f;

  private R$drawable() {}
}
