/*
 * Draws a horizontal bar that is a fixed lineWidth pixels wide: a rounded background, a
 * gradient-filled part whose length equals progress in pixels, and a percentage label. The
 * constructor reads the styled attributes, then starts a worker thread. That thread raises
 * progress by one pixel per step until it reaches lineWidth, sleeps loadSpeed ms between steps,
 * and calls postInvalidate so that onDraw runs on the UI thread. The fields progress and text are
 * shared between that thread and onDraw.
 */
package com.fenvilin.strongmonitor.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvilin.strongmonitor.R;

public class GradientProgressBar extends View {
    /**
     * Only attributes actually set in XML are visited by the loop below, so any field whose
     * attribute is absent keeps the int default 0, not the fallback passed to the getter.
     */
    private int textSize;
    private int textColor;
    private int startColor;
    private int endColor;//渐变色
    private int bgColor;
    private int cornerRadius;
    private int lineWidth;
    private int loadSpeed; //进度条加载速度
    private Paint paint;
    private Rect textBounds;

    /**
     * Counts pixels from 0 to lineWidth, not percent; it is both the filled length and the loop
     * counter.
     */
    private float progress; //当前进度
    private volatile String text="0%";


    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientProgressBar, defStyle, 0);
        //获取到自定义属性的个数
        int indexCount = typedArray.getIndexCount();
        // getIndexCount and getIndex list only the attributes present, so each branch runs at most
        // once per attribute.
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.GradientProgressBar_textSize){
                textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            }else if (attr == R.styleable.GradientProgressBar_textColor) {
                textColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.GradientProgressBar_startColor) {
                startColor = typedArray.getColor(attr, Color.BLACK);
            }else if (attr == R.styleable.GradientProgressBar_endColor) {
                endColor = typedArray.getColor(attr, Color.BLACK);
            }else if (attr == R.styleable.GradientProgressBar_bgColor) {
                bgColor = typedArray.getColor(attr, Color.BLACK);
            }else if (attr == R.styleable.GradientProgressBar_rectRadius) {
                cornerRadius = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            }else if (attr == R.styleable.GradientProgressBar_lineWidth) {
                lineWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics()));
            }else if (attr == R.styleable.GradientProgressBar_loadSpeed) {
                loadSpeed = typedArray.getInt(attr, 10);
            }
        }
        typedArray.recycle();
        // Runs last so that textSize, lineWidth and loadSpeed hold their resolved values before
        // the thread reads them.
        startAnimation();
    }

    private void startAnimation() {
        // Paint and textBounds are created here, before the thread posts its first invalidate,
        // because onDraw uses both without a null check.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        textBounds = new Rect();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With lineWidth 0 the loop never runs and the bar stays at "0%". Otherwise it
                // makes lineWidth steps, taking about lineWidth * loadSpeed ms in total; 200 px at
                // 10 ms is about 2 s.
                while (progress < lineWidth){
                    progress++;
                    // Float division because progress is a float. With lineWidth 200 and progress
                    // 101, 101/200*100 = 50.5, which rounds to "51%".
                    text = Math.round(progress / lineWidth * 100) +"%";
                    try {
                        postInvalidate();
                        Thread.sleep(loadSpeed);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        // The background spans 0 to lineWidth, not the view width, while the label below is
        // centred on getWidth().
        canvas.drawRoundRect(0, 0, lineWidth, getHeight(), cornerRadius, cornerRadius, paint);

        //设置渐变色
        LinearGradient linearGradient = new LinearGradient(0, getHeight()/2, lineWidth, getHeight()/2, startColor, endColor, Shader.TileMode.MIRROR);
        // The shader spans the whole lineWidth and overrides the bgColor set on the paint. A
        // partial bar therefore shows only the start-colour end of the gradient, and the full
        // gradient appears only at 100%.
        paint.setShader(linearGradient);
        //绘制进度条
        canvas.drawRoundRect(0, 0, progress, getHeight(), cornerRadius, cornerRadius, paint);
        // Clears the shader, style and anti-alias flag so that the label is not drawn with the
        // gradient; anti-alias is then set again.
        paint.reset();

        //绘制文字
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // 获取文字宽高
        // The worker thread replaces text while this draws, so it is read once.
        String text = this.text;
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Adding half the text-bounds height to the vertical centre places the baseline so the
        // glyphs sit roughly centred vertically in the bar.
        canvas.drawText(text, getWidth()/2 - textBounds.width()/2, getHeight()/2 + textBounds.height()/2, paint);

    }
}
