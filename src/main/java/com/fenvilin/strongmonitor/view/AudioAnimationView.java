/*
 * Provides a RelativeLayout subclass that, in every constructor, inflates the audio_animation_view
 * layout into the contentView field. Its drawing, layout and focus overrides only hand off to the
 * superclass, and onMeasure also records the width argument after the superclass has measured.
 */
package com.fenvilin.strongmonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvilin.strongmonitor.R;

public class AudioAnimationView extends RelativeLayout {
    private View contentView;
    private int measuredWidth;

    public AudioAnimationView(Context context) {
        super(context);
        inflateContentView(context);
    }

    public AudioAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContentView(context);
    }

    public AudioAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContentView(context);
    }

    private void inflateContentView(Context context) {
        // Inflating with a null parent and attachToRoot false returns the layout's root view with
        // no parent. The root's XML layout parameters are not turned into LayoutParams, because
        // there is no parent to generate them.
        contentView = LayoutInflater.from(context).inflate(R.layout.audio_animation_view, null, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = widthMeasureSpec;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
