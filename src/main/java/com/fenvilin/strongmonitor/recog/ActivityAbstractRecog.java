/*
 * Wraps a SpeechRecognizer. It builds its parameter maps (auth keys, volume and long-speech flags,
 * a timestamped .pcm output file, and a pid chosen by language and model) and relays recognizer
 * callbacks to a FileSelectListener. init must run before start, stop, cancel or release, because
 * it creates both myRecognizer and the main-looper handler that RecogMessageListener is built
 * with. Each start call creates a new output file through fetchParams and returns its path, which
 * is also kept in InputPath.
 */
package com.fenvilin.strongmonitor.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import recognizer.SpeechRecognizer;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import session.RecogSession;

import listener.FileSelectListener;

import voice.callback.RecogMessageListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装识别参数的设置和识别回调消息的处理
 */
public class ActivityAbstractRecog {

    /**
     * TAG
     */
    public static final String TAG = "ActivityAbstractRecog";
    /**
     * Read in init to decide whether offline parameters are loaded, and passed to every
     * RecogSession created in start.
     */
    public boolean enableOffline;
    /**
     * Set on every fetchParams call; it is null until the first start.
     */
    public String InputPath=null;
    private SpeechRecognizer myRecognizer;
    private FileSelectListener iMainPresenter;
    /**
     * Static, so it is computed once when the class loads, from the application instance.
     */
    public static String recogAudioPath = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/recogAudio";
    /**
     * Handler,用于接收识别回调消息
     */
    public Handler handler;

    public ActivityAbstractRecog(boolean enableOffline, FileSelectListener iMainPresenter) {
        this.enableOffline = enableOffline;
        this.iMainPresenter = iMainPresenter;
    }

    /**
     * Combines the auth parameters with the offline decoder setting, the grammar asset and the
     * slot data into one map; init loads it only when enableOffline is true.
     */
    public static Map<String, Object> fetchOfflineParams() {
        Map<String, Object> params = AuthUtil.getParam();
        params.put("decoder", 2);
        // 离线语法文件
        params.put("grammar", "assets:///baidu_speech_grammar.bsg");
        // 离线语法的槽位数据
        params.putAll(fetchSlotDataParam());
        return params;
    }

    /**
     * If building the JSON throws, the exception is printed and an empty map is returned, so the
     * offline parameters simply lack "slot-data".
     */
    public static Map<String, Object> fetchSlotDataParam() {
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject slotData = new JSONObject();
            JSONArray name = new JSONArray().put("妈妈").put("李四");
            JSONArray song = new JSONArray().put("手百").put("度秘");
            slotData.put("name", name).put("appname", song);
            params.put("slot-data", slotData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 根据选定的语言和模型，构造识别参数
     *
     * @return 识别参数
     */
    public Map<String, Object> fetchParams(int language, int model) {
        Map<String, Object> params = new HashMap<String, Object>();
        // 鉴权参数从AuthUtil获取
        params.put("appid", AuthUtil.getAppId());
        params.put("key", AuthUtil.getAk());
        params.put("secret", AuthUtil.getSk());

        // 是否返回音频能量值
        params.put("accept-audio-volume", true);
        // 是否返回语义结果
        params.put("nlu", "enable");
        // 是否启用长语音
        params.put("enable.long.speech", true);
        // 语音结束的判定时间，0表示不启用
        params.put("vad.endpoint-timeout", 0);
        // 录音输出文件
        FileUtils.createDirectory(recogAudioPath);
        // The name comes from the current date-time, so two calls within the same timestamp share
        // one file; the exists check then leaves that file as it is.
        InputPath = recogAudioPath + "/" + DateTimeUtils.currentDateTime() + ".pcm";
        File f = new File(InputPath);
        // If createNewFile fails, the error is only printed and the path is still passed as
        // "outfile".
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        params.put("accept-audio-data", Boolean.valueOf(true));
        params.put("outfile", InputPath);
        params.put("vad", "dnn");
        // 按模型和语言选择识别模型pid
        if (model == 0) {
            if (language==0){
                params.put("pid", 15373);
            }else {
                params.put("pid", 17372);
            }
        } else {
            if (language==0){
                params.put("pid", 19363);
            }else {
                params.put("pid", 17372);
            }
        }
        return params;
    }

    public void init(Context context) {
        // Bound to the main looper, so listener callbacks run on the UI thread. Codes 0 (final)
        // and 1 (partial) map to onResult with 1 and 0, code 2 carries an Integer volume, and
        // other codes are ignored.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:{ //最终识别结果
                        if (iMainPresenter != null) {
                            iMainPresenter.onResult((String) msg.obj,1);
                        }
                        break;
                    }
                    case 1:{ //临时识别结果
                        if (iMainPresenter != null) {
                            iMainPresenter.onResult((String) msg.obj,0);
                        }
                        break;
                    }
                    case 2:{ //音量消息
                        if (iMainPresenter != null) {
                            iMainPresenter.onVolume((Integer) msg.obj);
                        }
                        break;
                    }
                }
            }
        };
        RecogMessageListener listener = new RecogMessageListener(handler);
        myRecognizer = new SpeechRecognizer(context, listener);
        // 离线时加载离线引擎参数
        if (enableOffline) {
            myRecognizer.loadParams(fetchOfflineParams());
        }
    }

    // 释放识别资源
    public void release() {
        // myRecognizer is null until init, so this and start, cancel and stop throw
        // NullPointerException if init was never called.
        myRecognizer.release();
    }

    /**
     * 开始识别
     *
     * @return 录音输出文件路径
     */
    public String start(Context context, int language, int model) {
        Map<String, Object> params = fetchParams(language, model);
        new StringBuilder().append("设置的start输入参数：").append(params);
        // The same params map is given to the session's prepare and then to the recognizer. When a
        // message with what 100 arrives, its obj is cast to RecogSession and onReady is called
        // while holding that session's lock.
        new RecogSession(context, new Handler(Looper.getMainLooper()) {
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
        myRecognizer.start(params);
        // The path fetchParams set during this call.
        return InputPath;
    }

    public void cancel() {
        myRecognizer.cancel();
    }

    public void stop() {
        myRecognizer.stop();
    }
}
