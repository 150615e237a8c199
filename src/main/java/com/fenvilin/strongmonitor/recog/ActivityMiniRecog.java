/*
 * Drives speech recognition through an "asr" EventManager: it sends named events with JSON
 * parameters and receives every callback in onEvent, since the constructor registers this object
 * as the listener. onEvent parses partial and final results, volume and finish events from their
 * JSON and forwards them to iMainPresenter when it is set. The expected order is construct, start,
 * then stop or onPause, and finally onDestroy, which cancels and unregisters.
 */
package com.fenvilin.strongmonitor.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.utils.FileUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import listener.FileSelectListener;

import socket.SocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import session.RecogSession;

public class ActivityMiniRecog implements EventListener {
    private  EventManager asr;
    private boolean logTime = true;
    private int index ;
    private Context context;
    private FileSelectListener iMainPresenter;
    private SocketListener iSocketListener;
    /**
     * Offline branches in start and onDestroy depend on this flag, which starts false.
     */
    protected boolean enableOffline = false;
    public static String recogAudioPath = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/recogAudio";
    public ActivityMiniRecog(Context context, FileSelectListener iMainPresenter) {
        this.context = context;
        this.iMainPresenter = iMainPresenter;
        // Registering this instance is what routes all engine callbacks into onEvent.
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(this); //  EventListener 中 onEvent方法
        if (enableOffline) {
            loadOfflineEngine();
        }
    }
    /**
     * Keeps a SocketListener instead of a FileSelectListener; onEvent forwards only when
     * iMainPresenter is non-null.
     */
    public ActivityMiniRecog(Context context, SocketListener iSocketListener) {
        this.context = context;
        this.iSocketListener = iSocketListener;
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(this); //  EventListener 中 onEvent方法
        if (enableOffline) {
            loadOfflineEngine();
        }
    }
    private void printLog(String text) {
    }

    /**
     * 加载离线资源(离线时使用)
     */
    private void loadOfflineEngine() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("decoder", 2);
        map.put("grammar", "assets://baidu_speech_grammar.bsg");
        String json = new JSONObject(map).toString();
        asr.send("asr.kws.load", json, null, 0, 0);
    }

    /**
     * 卸载离线资源(离线时使用)
     */
    private void unloadOfflineEngine() {
        asr.send("asr.kws.unload", null, null, 0, 0);
    }

    /**
     * 请及时调用回收事件管理器
     */
    public void onDestroy() {
        // Cancel is sent first, then offline resources are unloaded, and unregistering comes last;
        // after that onEvent receives no further callbacks from this manager.
        asr.send("asr.cancel", "{}", null, 0, 0);
        if (enableOffline) {
            unloadOfflineEngine();
        }
        asr.unregisterListener(this);
    }

    /**
     * 暂停时取消识别
     */
    public void onPause() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    /**
     * 发送开始识别事件
     */
    public String start(int language, int model) {
        // Keeps the language of the latest start call.
        index = language;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("key", "YOUR_API_KEY");
        params.put("secret", "YOUR_SECRET_KEY");
        if (enableOffline) {
            params.put("decoder", 2);
        }
        String event = "asr.start";
        params.put("accept-audio-volume", true);
        params.put("nlu", "enable");
        params.put("enable.long.speech", true);
        params.put("vad.endpoint-timeout", 0);
        // Audio data is not requested back, and the returned recogAudioPath is the shared
        // directory constant, not a file created by this call.
        params.put("accept-audio-data", false);
        params.put("vad", "dnn");
        // 按模型和语言选择识别模型pid
        if (model == 0){
            if (language==0){
                params.put("pid", 15373);
            }else {
                params.put("pid", 17372);
            }
        }else {
            if (language==0){
                params.put("pid", 19363);
            }else {
                params.put("pid", 17372);
            }
        }
        // Handler() binds to the calling thread's Looper, so start must be called on a thread that
        // has one, such as the main thread; otherwise the constructor throws. Message 100 with a
        // RecogSession triggers onReady under that session's lock.
        new RecogSession(context, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    RecogSession session = (RecogSession) msg.obj;
                    synchronized (session) {
                        session.onReady();
                    }
                }
            }
        }, enableOffline).prepare(params);

        // The map is serialised to JSON and sent with the start event. The same map was passed to
        // prepare first.
        String json = new JSONObject(params).toString();
        asr.send(event, json, null, 0, 0);
        printLog("输入参数：" + json);
        return recogAudioPath;
    }

    /**
     * 发送停止事件，提前结束录音，等待识别结果
     */
    public void stop() {
        printLog("停止识别：ASR_STOP");
        asr.send("asr.stop", null, null, 0, 0);
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name: " + name;
        new StringBuilder().append("onEvent:name--").append(name).append("---").append(params).append("---").append(data);
        // Results are told apart by substring checks on the raw params text. "nlu_result" is
        // tested first, so a payload containing it never reaches the partial or final branches.
        if (name.equals("asr.partial")) {
            // 识别相关的结果都在这里
            if (params == null || params.isEmpty()) {
                return;
            }
            if (params.contains("\"nlu_result\"")) {
                if (length > 0 && data.length > 0) {
                    // The semantic result arrives in the byte payload, not in params, and is
                    // decoded from offset for length bytes only for the log text.
                    logTxt += ", 语义解析结果：" + new String(data, offset, length);
                }
            } else if (params.contains("\"partial_result\"")) { // 临时结果
                logTxt += ", 临时识别结果：" + params;
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    // If "best_result" is missing, getString throws; the exception is caught and
                    // printed, and no onResult is sent.
                    String partialResult = jsonObject.getString("best_result");
                    if (iMainPresenter != null) {
                        iMainPresenter.onResult(partialResult, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (params.contains("\"final_result\"")) { // 最终结果
                logTxt += ", 最终识别结果：" + params;
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String finalResult = jsonObject.getString("best_result");
                    if (iMainPresenter != null) {
                        // A second argument of 1 marks a final result and 0 marks a partial one,
                        // as in ActivityAbstractRecog's handler.
                        iMainPresenter.onResult(finalResult,1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                logTxt += " ;params :" + params;
                if (data != null) {
                    logTxt += " ;data length=" + data.length;
                }
            }
        } else if (name.equals("asr.volume")) { //音量回调
            try {
                // 音量百分比
                JSONObject jsonObject = new JSONObject(params);
                // A volume-percent value that is missing or not a number is caught below, and
                // onVolume is skipped.
                int volume = jsonObject.getInt("volume-percent");
                if (iMainPresenter != null) {
                    iMainPresenter.onVolume(volume); //UI音量显示
                }
                new StringBuilder().append(volume).append("onEvent:name2--").append(name).append("---").append(params).append("---").append(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (name.equals("asr.finish")) { //识别结束
            // 识别结束， 最终识别结果或可能的错误
            try {
                JSONObject jsonObject = new JSONObject(params);
                // These error fields are only parsed here; a parse failure is printed and does not
                // stop the callback below.
                int error = jsonObject.getInt("error");
                int sub = jsonObject.getInt("sub_error");
                String descStr = jsonObject.getString("desc");
                new StringBuilder().append("onEvent:--").append(error).append("---").append(sub).append("---").append(descStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try block, so onFinish is called on every asr.finish event, even when
            // its JSON fails to parse.
            if (iMainPresenter != null) {
                iMainPresenter.onFinish();
            }
        }
        printLog(logTxt);
    }
}
