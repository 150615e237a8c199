package com.fenvilin.strongmonitor.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public abstract class ClickUtils {

    /**
     * Tells single clicks from double clicks using a 350 ms window. Must be called on the UI
     * thread, where the clicks arrive, since the no-argument Handler binds to the current thread.
     */
    public static void setDoubleClickListener(final View v,final ClickCallback callback){
        //把要处理单击及连击的监听事件放在这里处理
        if(callback == null){
            return;
        }
        v.setOnClickListener(new View.OnClickListener(){

            private boolean firstClick = true;

            //处理延迟操作需要的handler,单击延迟350毫秒时执行
            private Handler handler = new Handler(){
                @Override
                public void handleMessage(Message msg){
                    //如果350毫秒内再次点击，变成双击
                    //否则执行单击事件
                    if(!firstClick){
                        firstClick = true;
                        callback.onSingleClick((View)msg.obj);
                    }
                }
            };

            @Override
            public void onClick(final View v) {
                if(firstClick){
                    firstClick = false;
                    // The first click starts a background timer. A second click inside the window
                    // calls onDoubleClick at once.
                    new Thread(){
                        @Override
                        public void run() {

                            try {
                                Thread.sleep(350);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The end of the window is posted through the Handler, so firstClick
                            // is read and written, and onSingleClick runs, only on the Handler's
                            // thread, the one the clicks arrive on.
                            Message msg = handler.obtainMessage();
                            msg.obj = v;
                            handler.sendMessage(msg);

                        }
                    }.start();
                }else{
                    firstClick = true;
                    callback.onDoubleClick(v);
                }
            }
        });
    }

    public interface ClickCallback {
        void onSingleClick(View v);

        void onDoubleClick(View v);
    }
}
