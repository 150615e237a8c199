/*
 * Sends recorded speech to a speech-translation endpoint and plays the spoken translation.
 * translateSpeech builds a JSON body with Gson, adds a token from AuthService and makes a blocking
 * call on an RxJava io thread. The reply's source text, target text and saved audio path become a
 * RecordItem, delivered on the main thread to the SocketListener before playAudio plays the file.
 * Only one MediaPlayer is held at a time, shared by playAudio and stopPlaying through the player
 * field.
 */
package app.translate;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Base64;

import app.config.AppConfig;
import app.data.RecordItem;
import app.json.JsonBuilder;

import com.fenvilin.strongmonitor.socket.ui.SpeechRecorder;
import com.fenvilin.strongmonitor.transcribing.AuthService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import socket.SocketListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechManager {

    public static SpeechManager instance;
    /**
     * One OkHttpClient with default settings serves every request.
     */
    static final OkHttpClient httpClient = new OkHttpClient()
            .newBuilder()
            .build();
    private MediaPlayer player;

    public static SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    public void translateSpeech(final String voice, final String format, final String from, final String to, final SocketListener listener, final int count) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws JSONException {
                try {
                    Map<String, String> entries = new HashMap<>();
                    entries.put("from", from);
                    entries.put("to", to);
                    entries.put("format", format);
                    entries.put("voice", voice);
                    // JsonBuilder turns the four entries into one flat JSON object; with a
                    // HashMap, key order is not fixed.
                    String paramStr = JsonBuilder.toJson(entries);
                    String auth = AuthService.getAuth();
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramStr);
                    // The token travels in the access_token query parameter rather than in a
                    // header.
                    Request request = new Request.Builder()
                            .url(AppConfig.aipHost + "/rpc/2.0/mt/v2/speech-translation?access_token=" + auth)
                            .method("POST", body)
                            .addHeader("Content-Type", "application/json")
                            .addHeader("Accept", "application/json")
                            .build();
                    // execute() blocks the calling thread, which here is an io-scheduler thread,
                    // not the main thread.
                    String resultData = httpClient.newCall(request).execute().body().string();
                    new StringBuilder().append("translate:---").append(resultData);
                    JSONObject result = new JSONObject(resultData);
                    // optJSONObject gives null when "result" is absent or not an object, and the
                    // next line then throws. Observable.create routes exceptions thrown from
                    // subscribe, including JSONException, to onError, as it does the IOException
                    // below, so listener.hideLoading runs.
                    JSONObject data = result.optJSONObject("result");
                    String source = data.optString("source");
                    String target = data.optString("target");
                    String targetBase64 = data.optString("target_tts");
                    // Title holds the recognized source text, content the translation, remark the
                    // local path of the synthesized audio, and count is copied unchanged.
                    RecordItem item = new RecordItem();
                    item.setCount(count);
                    item.setTitle(source);
                    item.setContent(target);
                    item.setRemark(saveAudio(targetBase64));
                    emitter.onNext(item);
                } catch (IOException e) {
                    emitter.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {}
            @Override
            public void onError(Throwable e) {
                listener.hideLoading();
            }
            // The listener receives the item before playback of its audio starts.
            public void onResult(RecordItem result) {
                listener.onMessage(result);
                playAudio(result.getRemark());
            }
            @Override
            public void onNext(Object o) {
                onResult((RecordItem) o);
            }
            @Override
            public void onComplete() {}
        });
    }

    /**
     * Decodes the Base64 text and writes the bytes to a file in SpeechRecorder.socketDir named by
     * the current milliseconds plus "temp.wav". The path is returned even if creating or writing
     * the file failed, after printing the trace.
     */
    private String saveAudio(String audioBase64) {
        byte[] bytes = Base64.decode(audioBase64.getBytes(), Base64.DEFAULT);
        Uri uri = Uri.fromFile(new File(SpeechRecorder.socketDir, System.currentTimeMillis() + "temp.wav"));
        FileOutputStream out = null;
        File file = new File(uri.getPath());
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                out.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri.getPath();
    }

    /**
     * Any playing audio is stopped first. Preparation is asynchronous, so playback starts in
     * onPrepared, and the completion listener stops and releases that player. If setDataSource or
     * prepareAsync throws, the volume and looping settings are skipped but both listeners are
     * still attached.
     */
    public void playAudio(String path) {
        try {
            this.stopPlaying();
            player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepareAsync();
                player.setVolume(100f, 100f);
                player.setLooping(false);
            } catch (IllegalArgumentException e) {
            } catch (SecurityException e) {
            } catch (IllegalStateException e) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the held player is playing; a player that is preparing or paused is left
     * untouched and stays in the field.
     */
    public void stopPlaying() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
