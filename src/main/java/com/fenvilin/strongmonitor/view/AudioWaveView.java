/*
 * Draws a row of narrow bars whose tops are picked at random on every draw pass, so each redraw
 * makes the bars jump. onMeasure sets the bar count from the width and resets the height cap to
 * the full view height. setVolumeLevel then narrows that cap to a share of the height and asks for
 * a redraw only while start() has been called and stop() has not. The shared maxBarHeight is the
 * bound for every random draw.
 */
package com.fenvilin.strongmonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.fenvilin.strongmonitor.R;

import java.util.Random;

public class AudioWaveView extends View {
    private int viewWidth, viewHeight;
    private Paint leftPaint, rightPaint;
    private RectF leftRect, rightRect;
    private Random random;
    private int maxBarHeight;
    private int barHeight;
    private int barCount;
    private int barWidth = 5;
    private int barGap = 2;
    /**
     * Space between the two bars of a column; barWidth sizes the first bar and barGap sizes the
     * second.
     */
    private final int fixedSpacing = 2;

    private boolean running;

    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (running) {
                invalidate();
            }
        }
    };

    public AudioWaveView(Context context) {
        super(context);
        initPaints();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        leftPaint = new Paint();
        leftPaint.setColor(getResources().getColor(R.color.colorhui));
        leftPaint.setStyle(Paint.Style.FILL);

        rightPaint = new Paint();
        rightPaint.setColor(getResources().getColor(R.color.colorhui));
        rightPaint.setStyle(Paint.Style.FILL);

        random = new Random();
        initRects();
    }

    private void initRects() {
        leftRect = new RectF();
        rightRect = new RectF();
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void setVolumeLevel(int level) {
        if (level > 100 || level < 0) {
            return;
        }
        // Multiplying before dividing keeps integer precision: a 200 px tall view at level 30
        // gives 200*30/100 = 60, while level 1 gives 2 and is raised to 5 below.
        int max = viewHeight * level / 100;
        // The floor of 5 keeps the bound passed to random.nextInt positive, since nextInt throws
        // for a bound of zero. Before the first measure viewHeight is 0, so the cap is 5.
        maxBarHeight = Math.max(max, 5);
        if (running) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int rectsDrawn = 0; // rects drawn so far in this draw pass

        int left = 0;
        int right;

        // barCount stays 0 until onMeasure runs, so nothing is drawn before the first measure.
        for (int x = 0; x < barCount; x++) {
            rectsDrawn++;

            // each column is barWidth + 4 + barGap wide
            left = rectsDrawn * (barWidth + 4 + barGap) - (barWidth + 2 + barGap);

            // the other edge of the first bar
            right = left + barWidth;
            // With barWidth 5 and barGap 2, each column is 11 px. Column 1 puts its first bar at
            // 11 - 9 = 2..7 and its second at 9..11, and column 2 starts at 22 - 9 = 13. The
            // random value, from 0 to maxBarHeight - 1, is the bar's top y, and the rect runs from
            // it down to the bottom edge.
            barHeight = random.nextInt(maxBarHeight);
            leftRect.set(left, barHeight, right, viewHeight);

            // apply the same calculation again for the next rectangle
            left = right + fixedSpacing;
            right = left + barGap;
            barHeight = random.nextInt(maxBarHeight);
            rightRect.set(left, barHeight, right, viewHeight);

            canvas.drawRect(leftRect, leftPaint);
            canvas.drawRect(rightRect, rightPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        maxBarHeight = Math.max(viewHeight, 5);
        // The size is taken whatever the spec mode: a 110 px width gives 110 / 11 = 10 columns,
        // and any remainder under one column is left empty.
        barCount = viewWidth / (barWidth + 4 + barGap);
    }
}
