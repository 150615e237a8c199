/*
 * Shows one editable text pane, inflated from automatic_reading_view, styled as the source pane
 * when initView gets type 0 and as the translated pane for any other type. A source pane passes
 * its trimmed text to the MainView callback after every change, so text set in code is reported as
 * well as typing. initView has to run before any other method here, since it is what assigns
 * editText. setCallback may come before or after it, because the watcher reads the field at each
 * change.
 */
package com.fenvilin.strongmonitor.hemo.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;

import main.MainView;

import socket.SocketView;

public class AutomaticReadingView extends RelativeLayout {

    private EditText editText;
    private MainView callback;
    public AutomaticReadingView(Context context) {
        super(context);
    }

    public AutomaticReadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutomaticReadingView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    /**
     * The type chosen here is captured by the watcher and stays fixed from then on.
     */
    public void initView(Context context,int type){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.automatic_reading_view,this);
        editText = view.findViewById(R.id.tvTxt);
        if (type == 0) {
            editText.setBackgroundColor(context.getResources().getColor(R.color.yuan_bg));
            editText.setHint(new SpannedString("原文本....."));
        } else {
            editText.setBackgroundColor(context.getResources().getColor(R.color.yi_bg));
            editText.setHint(new SpannedString("译后文本......"));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // This also fires for setText and setTextAndScroll, so filling a type 0 view in
               // code reports the text to the callback as an edit too. Text is trimmed, and
               // nothing is sent until setCallback(MainView) has set a callback.
               if(type==0 && callback!=null){
                   callback.onTextEdited(s.toString().trim());
               }
            }
        });
    }

    /**
     * Finds the laid-out line that holds the character at index and fills a Rect with that line's
     * bounds.
     */
    private void measureLine(TextView textView, int index) {
        Layout layout = textView.getLayout();
        // There is no layout before the first layout pass or while setText waits for a relayout.
        if (layout == null) {
            return;
        }
        int line = layout.getLineForOffset(index);
        Rect bound = new Rect();
        layout.getLineBounds(line, bound);
    }

    /**
     * Synchronized on this view. With flag 0 the line of the last character is looked up, e.g.
     * index 4 for "hello"; any other flag only sets the text.
     */
    public synchronized void setTextAndScroll(String text, int flag) {
        editText.setText(text);
        if (flag == 0) {
            measureLine(editText, text.length() - 1);
        }
    }

    public String getText(){
        return editText.getText().toString();
    }

    public void setCallback(SocketView handle) {
    }

    /**
     * Passing null stops forwarding from a source pane.
     */
    public void setCallback(MainView handle) {
        callback = handle;
    }

    public void setText(String text){
        editText.setText(text);
    }

    /**
     * Gives out the EditText itself, so edits made through it still reach the watcher.
     */
    public EditText getTextView(){
        return editText;
    }



}
