/*
 * Adds a clear icon, kept in the right compound drawable slot, to an EditText. Focus and text
 * changes show it only while the field is focused and non-empty, and a touch release over it
 * empties the field. Emptying re-enters onTextChanged with a zero-length string, which hides the
 * icon again.
 */
package com.fenvilin.strongmonitor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvilin.strongmonitor.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Index 2 is the right drawable, so one set in XML is reused; otherwise the delete
        // resource is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.delete);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here. The
        // static boundsPadding is read only at this point, so changing it affects only views
        // created afterward.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth() + boundsPadding, clearDrawable.getIntrinsicHeight() + boundsPadding);

        setClearIconVisible(false);

        setOnFocusChangeListener(this);

        addTextChangedListener(this);
    }

    public static int boundsPadding = 0;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {

                // Only x is tested: with width 300, paddingRight 10 and a 40 px icon, a release
                // between x 250 and 290 clears the text.
                boolean touchable = event.getX() > (getWidth()

                        - getPaddingRight() - clearDrawable.getIntrinsicWidth())

                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {

                    this.setText("");

                }

            }

        }

        // EditText still receives the event after clearing, so its own touch handling runs as
        // usual.
        return super.onTouchEvent(event);

    }

}
