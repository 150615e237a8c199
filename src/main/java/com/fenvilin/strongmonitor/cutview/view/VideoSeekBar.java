package com.fenvilin.strongmonitor.cutview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cut.CutView;

/**
 * The cut screen's time bar: the whole audio from left to right, the cut range over it with a
 * handle at each end, and the play position as a line. In cut mode the user drags the nearer
 * handle, and each move reports the range (ms) to the cut view.
 */
public class VideoSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CutView cutView;
    private int duration, progress;
    private float start, end;
    private boolean progressLine, cutMode, draggingStart;

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCutView(CutView cutView) {
        this.cutView = cutView;
    }

    public void setProgressLine(boolean show) {
        progressLine = show;
    }

    public void setCutMode(boolean cutMode) {
        this.cutMode = cutMode;
    }

    /** A new audio of this length (ms); with fullRange the range covers all of it. */
    public void setDuration(boolean fullRange, int duration) {
        this.duration = duration;
        if (fullRange) {
            setRange(0, duration);
        }
    }

    public void setRange(float start, float end) {
        this.start = start;
        this.end = end;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void reset() {
        duration = progress = 0;
        setRange(0, 0);
    }

    public void release() {
        cutView = null;
    }

    private float x(float ms) {
        return duration == 0 ? 0 : ms * getWidth() / duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, h / 3f, getWidth(), h * 2 / 3f, paint);
        paint.setColor(Color.rgb(30, 136, 229));
        canvas.drawRect(x(start), h / 3f, x(end), h * 2 / 3f, paint);
        if (cutMode) {
            canvas.drawRect(x(start) - 6, 0, x(start) + 6, h, paint);
            canvas.drawRect(x(end) - 6, 0, x(end) + 6, h, paint);
        }
        if (progressLine) {
            paint.setColor(Color.RED);
            canvas.drawRect(x(progress) - 2, 0, x(progress) + 2, h, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cutMode) {
            return false;
        }
        float ms = Math.max(0, Math.min(duration, event.getX() * duration / getWidth()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingStart = Math.abs(ms - start) <= Math.abs(ms - end);
        }
        if (draggingStart) {
            start = Math.min(ms, end);
        } else {
            end = Math.max(ms, start);
        }
        invalidate();
        cutView.onCutRangeChanged(start, end);
        return true;
    }
}
