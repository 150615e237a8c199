/*
 * Reports press state from raw touches to a FileSelectListener: touch-down reports true and lift
 * reports false, while moves and cancels report nothing.
 */
package com.fenvilin.strongmonitor.hemo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import listener.FileSelectListener;

public class GestureButton extends AppCompatTextView {

    private FileSelectListener pressListener;

    public GestureButton(Context context) {
        super(context);
    }

    public GestureButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureButton(Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    public void setPressListener(FileSelectListener listener){
        pressListener = listener;
    }

    /**
     * Returns true for every event so the whole gesture keeps coming here. setPressListener must
     * have been called before the first down or up, as the listener is called with no null check.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressListener.onPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                pressListener.onPressed(false);
                break;
        }
        return true;
    }
}
