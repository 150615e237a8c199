/*
 * Draws a horizontal progress bar: a rounded translucent track across the full width, then a
 * gradient-shaded rounded fill covering currentCount / maxCount of the width. onMeasure fixes the
 * width and height that onDraw reads. The gradient is built once, on the first draw, from the size
 * at that moment, and is reused afterward. setCurrentCount redraws immediately, while setMaxCount
 * only stores the value, which shows on the next draw.
 */
package com.fenvilin.strongmonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.fenvilin.strongmonitor.R;

public class CustomizedProgressBar extends View {
    private int width, height;
    private float currentCount;
    private float maxCount = 100;
    private Context context;
    private LinearGradient gradient;

    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 18 dp is 49.5 + 0.5 = 50 px.
        return (int) (density * dp + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    private void initContext(Context context) {
        this.context = context;
    }


    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public CustomizedProgressBar(Context context) {
        super(context);
        initContext(context);
    }

    private LinearGradient getLinearGradient() {
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, this.getWidth(), height, new int[]{context.getResources().getColor(R.color.progress_color_1), context.getResources().getColor(R.color.progress_color_2)}, null, Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Half the height makes the ends fully round; a 50 px tall bar gets radius 25.
        int radius = this.height / 2;
        paint.setColor(getResources().getColor(R.color.white_alpha));
        RectF rectF = new RectF(0, 0, this.width, this.height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Float division: 30 of 100 gives 0.3, so on a 400 px bar the fill spans 0 to 120. A
        // maxCount of 0 yields an infinite or NaN ratio rather than an exception.
        float fillRatio = this.currentCount / this.maxCount;
        RectF rectFSolid = new RectF(0, 0, width * fillRatio, this.height);

        new StringBuilder().append(currentCount).append("");
        new StringBuilder().append(fillRatio).append("");

        paint.setColor(getResources().getColor(R.color.white_alpha));
        paint.setShader(getLinearGradient());

        canvas.drawRoundRect(rectFSolid, radius, radius, paint);

        // When the bar is not full, a square rect over the last radius pixels of the fill (95 to
        // 120 in the example) covers the fill's rounded right corners, so it ends in a flat edge.
        if (maxCount != currentCount) {
            RectF rectFEnd = new RectF(width * fillRatio - radius, 0, width * fillRatio, this.height);

            paint.setShader(getLinearGradient());

            canvas.drawRect(rectFEnd, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the offered width, and UNSPECIFIED gives 0. For height
        // only EXACTLY is honoured, and the other modes fall back to 18 dp.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            this.width = widthSize;
        } else {
            this.width = 0;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            this.height = dpToPx(18);
        } else {
            this.height = heightSize;
        }

        // super.onMeasure is not called, so this call is required; the framework throws if
        // onMeasure ends without setting a measured size.
        setMeasuredDimension(this.width, this.height);
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(float currentCount) {
        // Only the upper limit is clamped; a negative value is stored as given.
        if (currentCount > this.maxCount) {
            currentCount = this.maxCount;
        }
        this.currentCount = currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }
}
