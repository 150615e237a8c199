/*
 * Returns the screen height and width in pixels, trying DisplayUtils' display metrics first and
 * the window manager's default display second.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public abstract class ScreenUtils {

	/**
	 * A result of -1 means neither source gave a value or one of them threw; the exception is
	 * swallowed.
	 */
	public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = null;
        try{
            displayMetrics = DisplayUtils.getDisplayMetrics(context);
            if (displayMetrics != null) {
                return displayMetrics.heightPixels;
            }
            WindowManager manager = DisplayUtils.getWindowManager(context);
            if (manager != null) {
                return manager.getDefaultDisplay().getHeight();
            }
        }catch (Exception e){

        }
		return -1;
	}
	
	/**
	 * Same fallback order and -1 result as getScreenHeight, reading the width instead.
	 */
	public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = null;
        try{
            displayMetrics = DisplayUtils.getDisplayMetrics(context);
            if (displayMetrics != null) {
                return displayMetrics.widthPixels;
            }
            WindowManager manager = DisplayUtils.getWindowManager(context);
            if (manager != null ) {
                return manager.getDefaultDisplay().getWidth();
            }
        }catch (Exception e){

        }
		return -1;
	}
	
}
