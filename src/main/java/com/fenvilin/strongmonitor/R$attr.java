package com.fenvilin.strongmonitor;

/**
 * Attribute IDs, all with type byte 0x04; aCornerRadius 0x7f040002 is entry 2. The R$styleable
 * arrays hold these same numbers, so a value here and its copy there must stay identical.
 */
public final class R$attr {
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

  private R$attr() {}
}
