package com.fenvilin.strongmonitor;

/**
 * Each int[] lists attribute IDs from R$attr, and each Name_attr constant is that attribute's
 * position in the array. The arrays are in ascending order, which obtainStyledAttributes expects.
 * Keep each array and its index constants in step, because an index points to a slot, not to an
 * attribute.
 */
public final class R$styleable {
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

  private R$styleable() {}
}
