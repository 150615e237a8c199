/*
 * Starts and stops a rotation on an ImageView. startRotation loads the rotate_anim resource and
 * runs it at constant speed, and stopRotation clears whatever animation the view holds.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fenvilin.strongmonitor.R;

public class AnimationHelper {
    public void startRotation( ImageView img, Context context) {
        // 加载动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        // 匀速
        LinearInterpolator lin = new LinearInterpolator();
        // Setting the interpolator in code replaces any interpolator given in the XML resource.
        rotateAnimation.setInterpolator(lin);
        img.startAnimation(rotateAnimation);
    }

    /**
     * 停止旋转
     **/
    public void stopRotation(ImageView img) {
        img.clearAnimation();
    }
}
