package com.fenvilin.strongmonitor;

/** Resource ids: one nested class per resource type, as aapt names them. */
public final class R {
  /**
   * Each value is a resource ID in the form 0xPPTTEEEE: package byte 0x7f, type byte 0x01 for every
   * entry here, then a 16-bit entry index. For example, dialog_in_anim 0x7f01001c is type 0x01,
   * entry 0x001c = 28. The fields are not final, so they are not compile-time constants and cannot
   * be used as switch case labels.
   */
  public static final class anim {
    public static int dialog_in_anim = 0x7f01001c;

    public static int dialog_out_anim = 0x7f01001d;

    public static int download_confirm_dialog_slide_right_in = 0x7f01001e;

    public static int download_confirm_dialog_slide_up = 0x7f01001f;

    public static int language_dialog_in_anim = 0x7f010021;

    public static int language_dialog_out_anim = 0x7f010022;

    public static int rotate_anim = 0x7f010023;

    /**
     * The private constructor keeps this holder from being instantiated; it only carries static IDs.
     */
    private anim() {}
  }

  /**
   * Array resource IDs, all with type byte 0x03; decoder_list 0x7f030000 is entry 0. A field holds
   * only the ID, and the array contents must be loaded through Resources.
   */
  public static final class array {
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

    private array() {}
  }

  /**
   * Attribute IDs, all with type byte 0x04; aCornerRadius 0x7f040002 is entry 2. The R$styleable
   * arrays hold these same numbers, so a value here and its copy there must stay identical.
   */
  public static final class attr {
    public static int aCornerRadius = 0x7f040002;

    /**
     * The field name matches the attribute name as written in layouts, spelling included. Renaming
     * only the field breaks every reference to it.
     */
    public static int arrowHeihgt = 0x7f040034;

    public static int arrowLocation = 0x7f040035;

    public static int arrowOffsety = 0x7f040036;

    public static int arrowTop = 0x7f040038;

    public static int arrowWidth = 0x7f040039;

    public static int bgColor = 0x7f040052;

    public static int bgColorRound = 0x7f040053;

    public static int cellMode = 0x7f040085;

    public static int cells = 0x7f040086;

    public static int circleWidthRound = 0x7f0400a4;

    public static int currentColorRound = 0x7f0400f1;

    public static int endColor = 0x7f040122;

    public static int hintBGHeight = 0x7f04016a;

    public static int hintBGPadding = 0x7f04016b;

    public static int hintBGWith = 0x7f04016c;

    public static int lineColor = 0x7f0401e1;

    public static int lineColorEdge = 0x7f0401e2;

    public static int lineColorSelected = 0x7f0401e3;

    public static int lineCrossColor = 0x7f0401e4;

    public static int lineCrossLength = 0x7f0401e5;

    public static int lineCrossWidth = 0x7f0401e6;

    public static int lineIsShow = 0x7f0401e8;

    public static int lineIsWide = 0x7f0401e9;

    /**
     * lineWidth 0x7f0401eb and llineWidth 0x7f0401fb are different attributes. GradientProgressBar
     * reads lineWidth and CameraLine_Attrs reads llineWidth.
     */
    public static int lineWidth = 0x7f0401eb;

    public static int llineWidth = 0x7f0401fb;

    public static int loadSpeed = 0x7f0401fc;

    public static int loadSpeedRound = 0x7f0401fd;

    public static int markTextArray = 0x7f040200;

    public static int max = 0x7f040203;

    public static int min = 0x7f04020e;

    public static int points_container_background = 0x7f04024e;

    public static int points_position = 0x7f04024f;

    public static int points_visibility = 0x7f040250;

    public static int progressHintMode = 0x7f040259;

    public static int progressHintResId = 0x7f04025a;

    public static int rectRadius = 0x7f040269;

    public static int reserve = 0x7f04026e;

    public static int seekBarHeight = 0x7f04027c;

    public static int seekBarMode = 0x7f04027d;

    public static int startColor = 0x7f04029c;

    public static int textColor = 0x7f0402ea;

    public static int textColorRound = 0x7f0402ec;

    public static int textPadding = 0x7f0402f4;

    /**
     * textSize 0x7f0402f7 is the one GradientProgressBar reads, and RangeSeekBar reads textSize1
     * 0x7f0402f8. Swapping them would read the wrong attribute.
     */
    public static int textSize = 0x7f0402f7;

    public static int textSize1 = 0x7f0402f8;

    public static int textSizeRound = 0x7f0402f9;

    public static int thumbPrimaryColor = 0x7f040301;

    public static int thumbResId = 0x7f040302;

    public static int thumbSecondaryColor = 0x7f040303;

    public static int thumbSize = 0x7f040304;

    private attr() {}
  }

  /**
   * Color resource IDs with type byte 0x06; black 0x7f060021 is entry 33. These are IDs, not ARGB
   * values. Passing one straight to a color setter paints whatever 0x7f060021 means as ARGB, so
   * resolve it through Resources or Context first.
   */
  public static final class color {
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

    private color() {}
  }

  /**
   * Dimension resource IDs with type byte 0x07; activity_horizontal_margin 0x7f070051 is entry 81.
   * Resolve them through Resources to get a size, because the int here is not a pixel count.
   */
  public static final class dimen {
    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;

    public static int mediation_tool_layer = 0x7f070098;

    public static int mediation_tool_network = 0x7f070099;

    public static int splash_button_txt = 0x7f0700d9;

    public static int splash_countdown_txt = 0x7f0700da;

    public static int splash_desc_txt = 0x7f0700db;

    public static int splash_title_txt = 0x7f0700dc;

    private dimen() {}
  }

  /**
   * Drawable resource IDs with type byte 0x08; a_bg 0x7f080007 is entry 7. The entries are not
   * contiguous, for example 0x7f0800c8 is followed by 0x7f0800cc. Never reach a neighbouring
   * drawable by adding or subtracting from an ID; name the field.
   */
  public static final class drawable {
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

    private drawable() {}
  }

  /**
   * View ID resources with type byte 0x09; CENTER 0x7f090001 is entry 1. The fields are not final,
   * so switch statements over view IDs cannot use them as case labels and must use if/else
   * comparisons. The numbers can shift whenever resources are added or removed, so never store them
   * or send them elsewhere as lasting keys.
   */
  public static final class id {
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

    private id() {}
  }

  /**
   * Layout resource IDs with type byte 0x0c; activity_audio_synthesis_view 0x7f0c001c is entry 28.
   * Inflation needs a value from this class. An R$id or R$drawable value with the same name has a
   * different type byte and fails at run time.
   */
  public static final class layout {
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

    private layout() {}
  }

  /**
   * Mipmap IDs with type byte 0x0d; alipay_logo 0x7f0d0000 is entry 0 and is distinct from
   * R$drawable.alipay_logo.
   */
  public static final class mipmap {
    public static int alipay_logo = 0x7f0d0000;

    public static int ic_launcher = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;

    public static int ic_slider_left = 0x7f0d0003;

    public static int ic_slider_right = 0x7f0d0004;

    private mipmap() {}
  }

  /**
   * Raw resource IDs with type byte 0x0e; all_recog 0x7f0e0000 is entry 0. Raw resources are read as
   * byte streams through Resources.openRawResource.
   */
  public static final class raw {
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

    private raw() {}
  }

  /**
   * String resource IDs with type byte 0x0f; _model_default 0x7f0f0000 is entry 0. The int is not
   * the text. TextView.setText(int) treats it as a resource ID, while String.valueOf would just
   * print the number.
   */
  public static final class string {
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

    private string() {}
  }

  /**
   * Style resource IDs with type byte 0x10; AlertNoActionBar 0x7f100002 is entry 2. They belong
   * where a style or theme ID is expected, such as a dialog theme or window animations.
   */
  public static final class style {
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

    private style() {}
  }

  /**
   * Each int[] lists attribute IDs from R$attr, and each Name_attr constant is that attribute's
   * position in the array. The arrays are in ascending order, which obtainStyledAttributes expects.
   * Keep each array and its index constants in step, because an index points to a slot, not to an
   * attribute.
   */
  public static final class styleable {
    /**
     * This array has 6 entries, so valid indices run from 0 to 5; aCornerRadius 0x7f040002 is at
     * index 0.
     */
    public static int[] ArrowSimpleDraweeView = new int[] {
        0x7f040002, 0x7f040034, 0x7f040035, 0x7f040036, 
        0x7f040038, 0x7f040039
      };

    public static int ArrowSimpleDraweeView_aCornerRadius = 0;

    public static int ArrowSimpleDraweeView_arrowHeihgt = 1;

    public static int ArrowSimpleDraweeView_arrowLocation = 2;

    public static int ArrowSimpleDraweeView_arrowOffsety = 3;

    public static int ArrowSimpleDraweeView_arrowTop = 4;

    public static int ArrowSimpleDraweeView_arrowWidth = 5;

    /**
     * This array has 7 entries. Index 6 is llineWidth 0x7f0401fb, not lineWidth.
     */
    public static int[] CameraLine_Attrs = new int[] {
        0x7f0401e1, 0x7f0401e4, 0x7f0401e5, 0x7f0401e6, 
        0x7f0401e8, 0x7f0401e9, 0x7f0401fb
      };

    public static int CameraLine_Attrs_lineColor = 0;

    public static int CameraLine_Attrs_lineCrossColor = 1;

    public static int CameraLine_Attrs_lineCrossLength = 2;

    public static int CameraLine_Attrs_lineCrossWidth = 3;

    public static int CameraLine_Attrs_lineIsShow = 4;

    public static int CameraLine_Attrs_lineIsWide = 5;

    public static int CameraLine_Attrs_llineWidth = 6;

    /**
     * This array has 3 entries, at indices 0 to 2.
     */
    public static int[] FlyBanner = new int[] { 0x7f04024e, 0x7f04024f, 0x7f040250 };

    public static int FlyBanner_points_container_background = 0;

    public static int FlyBanner_points_position = 1;

    public static int FlyBanner_points_visibility = 2;

    /**
     * This array has 8 entries. Index 2 is lineWidth 0x7f0401eb and index 7 is textSize 0x7f0402f7.
     */
    public static int[] GradientProgressBar = new int[] {
        0x7f040052, 0x7f040122, 0x7f0401eb, 0x7f0401fc, 
        0x7f040269, 0x7f04029c, 0x7f0402ea, 0x7f0402f7
      };

    public static int GradientProgressBar_bgColor = 0;

    public static int GradientProgressBar_endColor = 1;

    public static int GradientProgressBar_lineWidth = 2;

    public static int GradientProgressBar_loadSpeed = 3;

    public static int GradientProgressBar_rectRadius = 4;

    public static int GradientProgressBar_startColor = 5;

    public static int GradientProgressBar_textColor = 6;

    public static int GradientProgressBar_textSize = 7;

    /**
     * This array has 21 entries, at indices 0 to 20. For example, RangeSeekBar_max = 8 selects
     * 0x7f040203, which is R$attr.max.
     */
    public static int[] RangeSeekBar = new int[] {
        0x7f040085, 0x7f040086, 0x7f04016a, 0x7f04016b
      , 0x7f04016c, 0x7f0401e2, 0x7f0401e3, 0x7f040200, 0x7f040203
      , 0x7f04020e, 0x7f040259, 0x7f04025a, 0x7f04026e, 0x7f04027c
      , 0x7f04027d, 0x7f0402f4, 0x7f0402f8, 0x7f040301, 0x7f040302
      , 0x7f040303, 0x7f040304
      };

    public static int RangeSeekBar_cellMode = 0;

    public static int RangeSeekBar_cells = 1;

    public static int RangeSeekBar_hintBGHeight = 2;

    public static int RangeSeekBar_hintBGPadding = 3;

    public static int RangeSeekBar_hintBGWith = 4;

    public static int RangeSeekBar_lineColorEdge = 5;

    public static int RangeSeekBar_lineColorSelected = 6;

    public static int RangeSeekBar_markTextArray = 7;

    public static int RangeSeekBar_max = 8;

    public static int RangeSeekBar_min = 9;

    public static int RangeSeekBar_progressHintMode = 10;

    public static int RangeSeekBar_progressHintResId = 11;

    public static int RangeSeekBar_reserve = 12;

    public static int RangeSeekBar_seekBarHeight = 13;

    public static int RangeSeekBar_seekBarMode = 14;

    public static int RangeSeekBar_textPadding = 15;

    public static int RangeSeekBar_textSize1 = 16;

    public static int RangeSeekBar_thumbPrimaryColor = 17;

    public static int RangeSeekBar_thumbResId = 18;

    public static int RangeSeekBar_thumbSecondaryColor = 19;

    public static int RangeSeekBar_thumbSize = 20;

    /**
     * This array has 6 entries. Index 0 is bgColorRound 0x7f040053, not bgColor.
     */
    public static int[] RoundProgressBar = new int[] {
        0x7f040053, 0x7f0400a4, 0x7f0400f1, 0x7f0401fd, 
        0x7f0402ec, 0x7f0402f9
      };

    public static int RoundProgressBar_bgColorRound = 0;

    public static int RoundProgressBar_circleWidthRound = 1;

    public static int RoundProgressBar_currentColorRound = 2;

    public static int RoundProgressBar_loadSpeedRound = 3;

    public static int RoundProgressBar_textColorRound = 4;

    public static int RoundProgressBar_textSizeRound = 5;

    private styleable() {}
  }

  /**
   * XML resource IDs with type byte 0x12; file_paths 0x7f120000 is entry 0. file_paths and
   * photo_paths are two separate resources.
   */
  public static final class xml {
    public static int file_paths = 0x7f120000;

    public static int network_security_config = 0x7f120001;

    public static int photo_paths = 0x7f120002;

    public static int setting_all = 0x7f120003;

    public static int setting_nlu = 0x7f120004;

    public static int setting_offline = 0x7f120005;

    public static int setting_online = 0x7f120006;

    private xml() {}
  }
}
