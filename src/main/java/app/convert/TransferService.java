package app.convert;

import android.content.Context;

import app.oss.OssFileTransfer;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.data.gen.AudioBeanDao;
import com.fenvilin.strongmonitor.data.gen.TransferCompletedBeanDao;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.transcribing.AudioTranscribing;
import com.fenvilin.strongmonitor.transcribing.aasr;

import dao.DaoMaster;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Transcribes one local audio file in three stages: start converts it to the 16 kHz mono PCM the
 * recognizer takes (stage 0), startUpload puts that on OSS (stage 1) and queryResult creates the
 * long-audio transcription task for its link (stage 2), keeping the file as a pending AudioBean row
 * (taskId). A failed stage reaches onStageFailed, and the caller retries from it. The transcribe
 * loop polls the pending tasks and writes each result as a TransferCompletedBean row (progress =
 * the audio's quality: 0 a local file, 1 online audio, for the two screens' lists); the delete
 * loop then removes the uploaded files. Each loop ends when nothing is left and starts again with
 * the next task. The rows' changes are posted on EventBus for the lists.
 */
public class TransferService implements TransferCallback {
    private static final String ENDPOINT = "YOUR_ENDPOINT";
    private static final String BUCKET = "YOUR_BUCKET_NAME";
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    private static final long LOOP_MILLIS = 2000;
    private static TransferService instance;
    private TransferListener listener;
    private Context context;
    private AudioBean audio;
    private String speechUrl;
    private boolean transcribing, deleting;

    public static synchronized TransferService getInstance() {
        if (instance == null) {
            instance = new TransferService();
        }
        return instance;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    public void start(Context context, AudioBean bean) {
        this.context = context.getApplicationContext();
        audio = bean;
        listener.onUploadStarted();
        new File(pcmPath()).delete();
        AudioTranscoding.getInstance().runFFmpegRxJava(this, bean.getFilePath(), pcmPath());
    }

    @Override
    public void onResult(String message) {
        if ("处理成功".equals(message)) {
            startUpload();
        } else {
            listener.onStageFailed(0);
        }
    }

    @Override
    public void onProgress(int progress, long time) {
    }

    public void startUpload() {
        OssFileTransfer transfer = transfer(objectKey(audio), pcmPath());
        transfer.setPushProgressListener((request, current, total) -> listener.onProgress((int) (current * 100 / total)));
        transfer.setPushStateListener(new OssFileTransfer.UploadStateListener() {
            @Override
            public void onUploadSuccess(String url) {
                speechUrl = url;
                new File(pcmPath()).delete();
                queryResult();
            }

            @Override
            public void onUploadError(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                listener.onStageFailed(1);
            }
        });
        transfer.upload();
    }

    public void queryResult() {
        Schedulers.io().scheduleDirect(() -> {
            String taskId = null;
            try {
                taskId = new JSONObject(aasr.getInstance().aasr_create(speechUrl)).optString("task_id", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (taskId == null) {
                listener.onStageFailed(2);
                return;
            }
            audio.setTaskId(taskId);
            audio.setTranscribing(true);
            DaoMaster.getSession(context).getAudioBeanDao().insertOrReplace(audio);
            EventBus.getDefault().post(audio);
            listener.onTaskCreated();
            startTranscribeLoop(context);
        });
    }

    public synchronized void startTranscribeLoop(Context context) {
        this.context = context.getApplicationContext();
        if (!transcribing) {
            transcribing = true;
            loop(this::queryTasks);
        }
    }

    public synchronized void startDeleteLoop(Context context) {
        this.context = context.getApplicationContext();
        if (!deleting) {
            deleting = true;
            loop(this::deleteUploads);
        }
    }

    /** One round of the transcribe loop; false once no task is pending. */
    private boolean queryTasks() throws Exception {
        AudioBeanDao pendingDao = DaoMaster.getSession(context).getAudioBeanDao();
        List<AudioBean> pending;
        synchronized (this) {
            pending = pendingDao.queryBuilder().where(AudioBeanDao.Properties.Explicit.eq(true)).list();
            transcribing = !pending.isEmpty();
        }
        if (pending.isEmpty()) {
            return false;
        }
        List<String> ids = new ArrayList<>();
        for (AudioBean bean : pending) {
            ids.add(bean.getTaskId());
        }
        JSONArray tasks = new JSONObject(AudioTranscribing.getInstance().queryTasks(ids)).getJSONArray("tasks_info");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            AudioBean bean = pending.get(ids.indexOf(task.getString("task_id")));
            String status = task.getString("task_status");
            if (status.equals("Success")) {
                JSONArray result = task.getJSONObject("task_result").getJSONArray("result");
                StringBuilder text = new StringBuilder();
                for (int j = 0; j < result.length(); j++) {
                    text.append(result.getString(j));
                }
                TransferCompletedBean done = new TransferCompletedBean(null, bean.getLanguageIndex(), bean.getTaskId(),
                        text.toString(), bean.getLanguage(), bean.getDomain(), objectKey(bean), bean.getArtist(),
                        bean.getQuality(), bean.getFilePath());
                DaoMaster.getSession(context).runInTx(() -> {
                    DaoMaster.getSession(context).getTransferCompletedBeanDao().insert(done);
                    pendingDao.delete(bean);
                });
                EventBus.getDefault().post(done);
                startDeleteLoop(context);
            } else if (status.equals("Failure")) {
                bean.setTranscribing(false);
                pendingDao.update(bean);
            } else {
                continue;
            }
            EventBus.getDefault().post(bean);
        }
        return true;
    }

    /** One round of the delete loop; false once no uploaded file is left. */
    private boolean deleteUploads() {
        TransferCompletedBeanDao completedDao = DaoMaster.getSession(context).getTransferCompletedBeanDao();
        List<TransferCompletedBean> uploaded;
        synchronized (this) {
            uploaded = completedDao.queryBuilder().where(TransferCompletedBeanDao.Properties.UploadUri.notEq("")).list();
            deleting = !uploaded.isEmpty();
        }
        for (TransferCompletedBean bean : uploaded) {
            OssFileTransfer transfer = transfer(bean.getUploadUri(), null);
            transfer.setOnPushDeleteFileListener(new OssFileTransfer.DeleteListener() {
                @Override
                public void onDeleteSuccess() {
                    bean.setUploadUri("");
                    completedDao.update(bean);
                }

                @Override
                public void onDeleteError(DeleteObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                    // The next round tries again.
                }
            });
            transfer.deleteFile(ENDPOINT, BUCKET, bean.getUploadUri());
        }
        return !uploaded.isEmpty();
    }

    /** Runs the round every LOOP_MILLIS until it answers false; a failed round is tried again. */
    private static void loop(Callable<Boolean> round) {
        Schedulers.io().scheduleDirect(() -> {
            boolean more = true;
            while (more) {
                try {
                    Thread.sleep(LOOP_MILLIS);
                    more = round.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The bucket's transfer of the object key (from or to the local file). */
    private OssFileTransfer transfer(String key, String file) {
        return new OssFileTransfer(context, BUCKET, ACCESS_KEY_ID, ACCESS_KEY_SECRET, ENDPOINT, key, file);
    }

    private String pcmPath() {
        return context.getCacheDir() + "/" + audio.getCoverUrl() + ".pcm";
    }

    private static String objectKey(AudioBean bean) {
        return "audio/" + bean.getCoverUrl() + ".pcm";
    }

    /**
     * onUploadStarted: the upload started; onProgress: percent uploaded; onTaskCreated: uploaded and
     * the task created; onStageFailed: the stage (0 convert, 1 upload, 2 create the task) that failed.
     */
    public interface TransferListener {
        void onTaskCreated();

        void onUploadStarted();

        void onStageFailed(int stage);

        void onProgress(int progress);
    }
}
