package com.fenvilin.strongmonitor.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture being scanned, with a rounded frame over it and, while scanning, a line that sweeps
 * down the frame trailing a gradient. The frame is maskWidth x maskHeight, centred and moved by the
 * offset; a size of 0 (as before the first layout) frames the whole view.
 */
public class MaskView extends AppCompatImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scanPaint = new Paint();
    private int maskWidth, maskHeight, offsetX, offsetY, radius;
    private int scanSpeed = 6, gradientSpread = 80, startColor, endColor;
    private boolean showScanLine;
    private float scanY;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setMaskLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setMaskLineWidth(int width) {
        linePaint.setStrokeWidth(width);
    }

    public void setMaskRadius(int radius) {
        this.radius = radius;
    }

    public void setScanSpeed(int speed) {
        scanSpeed = speed;
    }

    public void setScanGradientSpread(int spread) {
        gradientSpread = spread;
    }

    /** The scan line's colour and the transparent end of its trail. */
    public void setScanLineGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void setMaskSize(int width, int height) {
        maskWidth = width;
        maskHeight = height;
    }

    public void setMaskOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setShowScanLine(boolean show) {
        showScanLine = show;
        scanY = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = maskWidth > 0 ? maskWidth : getWidth();
        float height = maskHeight > 0 ? maskHeight : getHeight();
        float left = (getWidth() - width) / 2 + offsetX;
        float top = (getHeight() - height) / 2 + offsetY;
        RectF frame = new RectF(left, top, left + width, top + height);
        canvas.drawRoundRect(frame, radius, radius, linePaint);
        if (!showScanLine) {
            return;
        }
        float line = top + scanY;
        scanPaint.setShader(new LinearGradient(0, line, 0, line - gradientSpread, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(left, Math.max(top, line - gradientSpread), left + width, line, scanPaint);
        scanY = scanY + scanSpeed > height ? 0 : scanY + scanSpeed;
        postInvalidateOnAnimation();
    }
}
