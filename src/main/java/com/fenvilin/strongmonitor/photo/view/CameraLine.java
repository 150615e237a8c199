/*
 * Draws two vertical and two horizontal lines that split the view into a three-by-three grid over
 * the camera preview. The grid starts hidden, and each toggleLine call flips it and asks for a
 * redraw.
 */
package com.fenvilin.strongmonitor.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide lines over the camera preview: the picture split in thirds each way. toggleLine() shows or
 * hides them.
 */
public class CameraLine extends View {
    private final Paint paint = new Paint();
    private boolean showLine;

    public CameraLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The lines are white and 2 pixels wide.
        paint.setStrokeWidth(2);
    }

    public void toggleLine() {
        showLine = !showLine;
        // Forces onDraw to run again so the new state shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showLine) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Runs for i = 1 and i = 2. For a 900 by 1200 view, the vertical lines fall at x = 300 and
        // 600 and the horizontal lines at y = 400 and 800.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(width * i / 3f, 0, width * i / 3f, height, paint);
            canvas.drawLine(0, height * i / 3f, width, height * i / 3f, paint);
        }
    }
}
