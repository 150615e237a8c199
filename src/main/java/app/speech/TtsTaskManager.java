/*
 * Creates text-to-speech tasks, polls them until none is running and downloads each finished
 * task's mp3 into AppConfig.ttsOutputDir. createTask returns the new id on the calling thread.
 * queryTasks polls on Schedulers.io() and delivers on the main thread one empty result first and
 * then each newly finished task's sentences, each of which starts downloadAudio. A download
 * reports byte progress, then onDownloadComplete with its local path once the byte count reaches
 * the length. Query and download failures reach onQueryError and onDownloadError.
 */
package app.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.fenvilin.strongmonitor.transcribing.AuthService;
import com.fenvilin.strongmonitor.utils.FileUtils;

import app.json.HttpPoster;
import app.json.JsonBuilder;

import app.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shared instance holds the last parsed taskId for all queries; each result carries its own
 * speechUrl and each download its own path.
 */
public class TtsTaskManager {
    /**
     * Built on the first getInstance call and returned by every later one. Being public, it can
     * also be read or replaced directly.
     */
    public static TtsTaskManager instance; //用于标识静态单例模式。
    private String taskId;
    /**
     * Stamp of the last file name, kept so that names from this instance strictly increase.
     */
    private long lastStamp;
    /**
     * Static and shared by all downloads. A change applies to downloads started afterwards, and
     * with the empty default the name is just the stamp.
     */
    public static String fileNamePrefix = "";
    //创建TtsTaskManager的实例instance并返回。
    public static TtsTaskManager getInstance() {
        if (instance == null) {
            instance = new TtsTaskManager();
        }
        return instance;
    }

    /**
     * 功能：下载转好的音频文件。
     * @param context:应用程序上下文，用于显示提示信息。
     * @param url：要下载的音频文件的URL地址
     * @param callback：下载完成或出现错误时执行的回调函数
     * @param id：标识符，用于区分不同的下载任务
     */
    public void downloadAudio(Context context, String url, SynthesisCallback callback,int id) {
        // The name is the prefix plus the current milliseconds, one past the last download's when
        // two start in the same millisecond, so each download writes and reports its own path.
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        // Local to this call, so the completion callback reports this download's own file even
        // when several run at once. Example: prefix "a_" at 1234 ms gives ttsOutputDir/a_1234.mp3.
        final String audioPath = AppConfig.ttsOutputDir+"/"+fileNamePrefix+lastStamp+".mp3";
        //创建一个Observable对象，用于异步下载音频文件
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                //创建音频文件目录，并且定义音频文件的路径
                FileUtils.createDirectory(AppConfig.ttsOutputDir);
                File file=new File(audioPath);
                try {
                    // If creating the file fails, the FileOutputStream below still opens or
                    // creates it, and a failure there reaches onError.
                    file.createNewFile(); //创建音频文件

                } catch (IOException e) {
                }
                //通过URL和网络连接下载音频文件，并将下载进度信息发送到Observer对象中。下载完成后，关闭输入流和输出流
                try {
                    URL s= new URL(url);
                    URLConnection conexion = s.openConnection();
                    // The length is read from this connection, while the bytes come through
                    // URL.openStream(), which opens a second connection to the same URL.
                    conexion.connect();
                    // getContentLength returns -1 when the length is unknown, for example with
                    // chunked transfer; the end of the stream then reports the total as complete.
                    int lengthOfFile = conexion.getContentLength();
                    InputStream input = new BufferedInputStream(s.openStream());
                    OutputStream output = new FileOutputStream(audioPath);
                    // Reads in chunks of up to 1 KB, and each chunk emits the pair {bytes so far,
                    // declared length}.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;

                    while ((count = input.read(data)) != -1) {
                        total = total + count;
                        output.write(data, 0, count);
                        // Example: a 2500-byte file read in full chunks emits {1024,2500},
                        // {2048,2500} and {2500,2500}, and only the last pair marks completion.
                        emitter.onNext(new Long[]{total,new Long(lengthOfFile)});
                    }
                    output.flush();
                    output.close();
                    input.close();
                    // With an unknown length every pair above carried -1, so this equal pair is
                    // the only completion signal. A declared length of 0 with no bytes emits
                    // nothing.
                    if (lengthOfFile < 0) {
                        emitter.onNext(new Long[]{total, total});
                    }
                } catch (Exception e) {
                    // Any failure to connect, read or write ends the stream here, and the observer
                    // turns it into onDownloadError.
                    emitter.onError(e);
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                //在UI线程中使用Toast显示转换状态
                .subscribe(new Observer() {
            // The Disposable is not kept, so nothing here can cancel a running download.
            @Override
            public void onSubscribe(Disposable d) {

            }

            public void handleProgress(Long[] progress) {

                // Boxed Longs are compared by value with equals, so equal counts mean the whole
                // body arrived.
                if(progress[0].equals(progress[1])){
                    // Reports the path captured for this download before the toast is shown.
                    callback.onDownloadComplete(audioPath, id);
                    Toast.makeText(context,"合成成功！",Toast.LENGTH_LONG).show();
                }else {
                    // intValue narrows the byte counts, and with an unknown length the total
                    // passed on is -1.
                    callback.onDownloadProgress(id, progress[0].intValue(), progress[1].intValue());
                }
            }

            @Override
            public void onNext(Object o) {
                // The emitter above sends only Long[] pairs, so this cast holds.
                handleProgress((Long[]) o);
            }

            // Runs once on the main thread after a download fails. The URL and id let the caller
            // start the same download again.
            @Override
            public void onError(Throwable e) {
                //请求出错后的回调
                callback.onDownloadError(url, id);
                Toast.makeText(context,"合成失败！",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * TTS查询
     */
    @SuppressLint("CheckResult")
    public void queryTasks(final Context context, SynthesisCallback callback, List<String> taskIdList,int id , boolean flag) {
        // Polls the query endpoint about once a second until no entry is Running, emitting
        // {sentence list, speechUrl} pairs. A Failure entry, a count mismatch or an unparsable
        // response ends polling with an error.
        Observable.create(
                new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        // Sent before any request, so the observer always gets one empty list and
                        // calls onNoResult once at the start. Each list goes with its task's
                        // speechUrl.
                        emitter.onNext(new Object[]{new ArrayList<>(), null});
                        // Stays true from one pass to the next only while some entry reports
                        // Running.
                        boolean isLoop = true;
                        // Last good response body. When a later request fails, its statuses are
                        // read again, so polling goes on instead of ending.
                        String lastResponse = null;
                        // Tasks already emitted, which later passes skip.
                        Set<String> finished = new HashSet<>();
                        while (isLoop) {
                            try{
                                Map<String, Object> paramBody = new HashMap<>();
                                // The body is {"task_ids": [...]}, rebuilt on each pass from the
                                // same list.
                                paramBody.put("task_ids", taskIdList);
                                String body = JsonBuilder.toJson(paramBody);
                                // getAuth() is called again on every pass.
                                String response = HttpPoster.post(AppConfig.aipHost + "/rpc/2.0/tts/v1/query", AuthService.getAuth(), body);
                                // A null response throws here and is caught. lastResponse then
                                // keeps the previous response, or null on the first pass, and null
                                // fails parsing below.
                                Objects.requireNonNull(response);
                                lastResponse = response;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A null lastResponse, left when the very first request fails,
                                // makes this constructor throw, and the outer catch turns that
                                // into onError.
                                JSONObject job = new JSONObject(lastResponse);
                                // A response without tasks_info also throws here and ends the
                                // query with onError.
                                JSONArray tasksInfo = job.getJSONArray("tasks_info");
                                // Statuses are read only when one entry comes back per requested
                                // id. Otherwise, as when the request or parsing fails, the query
                                // ends with an error.
                                if(tasksInfo.length() == taskIdList.size()){
                                    // Polling goes on only while an entry is still running.
                                    isLoop = false;
                                    // Entries are read in response order. An unknown status, or
                                    // the empty string optString gives for a missing one, matches
                                    // no case and changes nothing.
                                    for (int i = 0; i < tasksInfo.length(); i++) {
                                        JSONObject taskInfo = tasksInfo.getJSONObject(i);
                                        String taskStatus = taskInfo.optString("task_status");
                                        switch (taskStatus) {
                                            case "Running":
                                                isLoop = true;
                                                break;
                                            case "Success":
                                                // Set.add returns false for an id already seen, so
                                                // each finished task is emitted, and downloaded,
                                                // once even though every later pass returns it
                                                // again.
                                                if (!finished.add(taskInfo.optString("task_id"))) {
                                                    break;
                                                }
                                                // getJSONObject throws when task_result or
                                                // speech_timestamp is missing, which ends the query
                                                // with onError.
                                                JSONObject taskResult = taskInfo.getJSONObject("task_result");
                                                String speechUrl = taskResult.optString("speech_url");
                                                taskId = taskInfo.optString("task_id");
                                                JSONObject speechTimestamp = taskResult.getJSONObject("speech_timestamp");
                                                JSONArray sentences = speechTimestamp.getJSONArray("sentences");
                                                // Each element is {text, begin time, end time} as
                                                // strings, and a missing field becomes an empty
                                                // string.
                                                List<String[]> list = new ArrayList<String[]>();
                                                for (int j = 0; j < sentences.length(); j++) {
                                                    JSONObject sentenceInfo = sentences.getJSONObject(j);
                                                    String[] array = new String[]{
                                                            sentenceInfo.optString("sentence_texts")
                                                            ,sentenceInfo.optString("begin_time")
                                                            ,sentenceInfo.optString("end_time")};
                                                    list.add(array);
                                                }
                                                // Emitted at once, before the remaining entries of
                                                // this pass. A task whose sentences array is empty
                                                // sends an empty list, which the observer reports as
                                                // onNoResult and does not download.
                                                emitter.onNext(new Object[]{list, speechUrl});
                                                break;
                                            case "Failure":
                                                isLoop = false;
                                                // The error ends the stream, so polling stops here.
                                                emitter.onError(new Throwable());
                                                // Returning skips the remaining entries and the
                                                // sleep. Success entries earlier in this pass were
                                                // already emitted and their downloads still start.
                                                return;
                                        }
                                    }
                                    try {
                                        // The sleep follows every full pass, including the last
                                        // one, when nothing is Running any more.
                                        Thread.sleep(1000);
                                    } catch (
                                            InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Example: three ids requested but two entries returned ends
                                    // polling at once with an error.
                                    isLoop = false;
                                    emitter.onError(new Throwable());
                                }
                            } catch (
                                    Exception e) {
                                e.printStackTrace();
                                isLoop = false;
                                // Catches the JSON failures above, so the first one ends polling.
                                emitter.onError(e);
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            // Runs on the main thread for every emitted pair, and the first pair
                            // is always the empty one.
                            public void handleResult(List<String[]> arrayList, String speechUrl) {
                                try {
                                    if (arrayList.size() == 0) {
                                        callback.onNoResult(id);
                                    } else {
                                        // flag only picks the callback. Both branches download
                                        // speechUrl, the URL of this list's task.
                                        if(flag){
                                            // The sentences reach the caller before the download
                                            // starts, so the subtitles arrive before any audio
                                            // progress.
                                            callback.onResultReady(arrayList, speechUrl, id);
                                            //下载
                                            downloadAudio(context,speechUrl,callback,id);
                                        }else {
                                            // On this branch the sentence list is not passed on,
                                            // and the caller learns only the id and later the
                                            // download events.
                                            callback.onTaskPending(id);
                                            //下载
                                            downloadAudio(context,speechUrl,callback,id);
                                        }
                                    }
                                } catch (
                                        Exception e) {
                                    // Exceptions from the callbacks or from starting a download
                                    // are caught and printed here, so they stay off the stream's
                                    // error path and later results still arrive.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                Object[] result = (Object[]) o;
                                // The cast follows the emitter's {List<String[]>, String} pairs,
                                // and speechUrl is null in the first, empty pair.
                                handleResult((List<String[]>) result[0], (String) result[1]);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Hands back the same id list and flag so the caller can run
                                // queryTasks again with them. Results emitted before the error
                                // have already started their downloads.
                                callback.onQueryError(id,taskIdList,flag);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    /**
     * 语音合成，创建任务
     */
    public String createTask(List<String> textList, int voice, String lang, int speed, int pitch,int volume){
        // Stays null when the request or parsing throws, and becomes an empty string when the
        // response has no task_id, because optString defaults to that.
        String taskId=null;
        try {
            Map<String, Object> paramBody = new HashMap<>();
            paramBody.put("text", textList);//要转换的文本
            paramBody.put("voice", voice);
            paramBody.put("lang",lang);
            paramBody.put("speed", speed);
            // The fixed mp3 format matches the .mp3 names that downloadAudio gives its files.
            paramBody.put("format", "mp3-16k");
            paramBody.put("pitch", pitch);
            paramBody.put("volume", volume);
            // Subtitles are requested so the query result carries the speech_timestamp sentences
            // that queryTasks reads. Without them, parsing a Success entry throws and the query
            // ends with onError.
            paramBody.put("enable_subtitle", 1);
            String body = JsonBuilder.toJson(paramBody);
            // The response is awaited on the calling thread, unlike the query and the download,
            // which move their work to Schedulers.io().
            String createTaskResult = HttpPoster.post(AppConfig.aipHost + "/rpc/2.0/tts/v1/create", AuthService.getAuth(), body);
            JSONObject job = new JSONObject(createTaskResult);
            taskId = job.optString("task_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskId;
    }

}
