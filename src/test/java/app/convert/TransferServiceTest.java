/*
 * Drives transcription through the presenter and watches three outputs: the listener's calls, the
 * rows in the audio and completed tables, and the beans posted on the default EventBus. Callbacks
 * and events come from other threads, so both records are synchronized lists and each check waits
 * on its condition before asserting. The first test follows one file to its completed row, the
 * second fails and retries stages, and the third seeds a pending row that the service loop must
 * mark as failed.
 */
package app.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.audio2.PlaybackListener;
import app.config.AppConfig;

import audio.AudioPresenter;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;

import dao.AudioDao;
import dao.DaoMaster;
import dao.TransferCompletedDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceTestBase;
import standin.Tools;

/** Transcription as the audio screens start it: audio.AudioPresenter over TransferService. */
public class TransferServiceTest extends ServiceTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each listener call becomes a short string such as "show", "40%", "failed 2" or "done"; data
     * loads are ignored.
     */
    private final AudioPresenter presenter = new AudioPresenter(context, new PlaybackListener() {
        @Override
        public void onUploadDone() {
            calls.add("done");
        }

        @Override
        public void onProgress(int percent) {
            calls.add(percent + "%");
        }

        @Override
        public void onUploadStarted() {
            calls.add("show");
        }

        @Override
        public void onStageFailed(int stage) {
            calls.add("failed " + stage);
        }

        @Override
        public void onDataLoaded(List audios) {
        }

        @Override
        public void onDataUpdated(List rows) {
        }
    });

    @Before
    public void listen() {
        // Registering before each test and unregistering after keeps one test's subscriber from
        // receiving another test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPending(AudioBean bean) {
        events.add("pending " + bean.isTranscribing());
    }

    @Subscribe
    public void onCompleted(TransferCompletedBean bean) {
        events.add("completed " + bean.getTaskId());
    }

    /**
     * Builds a pending audio whose name, language, language index and domain the completed row is
     * expected to copy.
     */
    private AudioBean audio(String path) {
        AudioBean bean = new AudioBean();
        bean.setFilePath(path);
        bean.setArtist("numbers.wav");
        bean.setLanguage("en");
        bean.setLanguageIndex(1);
        bean.setDomain("tong");
        return bean;
    }

    private void awaitCall(String call) throws InterruptedException {
        await(() -> calls.contains(call));
    }

    @Test
    public void transcribesFromUploadToTheResultRowAndDeletesTheUpload() throws Exception {
        File wav = File.createTempFile("numbers", ".wav");
        Tools.speak("one two three four five six seven eight nine ten", "en", 0, 5, 5, 5, wav);
        AudioBean bean = audio(wav.getPath());

        presenter.startTranscription(bean);
        awaitCall("done");

        assertEquals("show", calls.get(0));
        // "done" is the last call, so the one before it must be the final 100% progress.
        assertEquals("100%", calls.get(calls.size() - 2));
        await(() -> !new TransferCompletedDao(context).queryAll().isEmpty());
        TransferCompletedBean done = new TransferCompletedDao(context).queryAll().get(0);
        assertEquals(bean.getTaskId(), done.getTaskId());
        assertFalse(done.getResult().trim().isEmpty());
        assertEquals("numbers.wav", done.getAudioName());
        assertEquals(wav.getPath(), done.getSourceFilePath());
        assertEquals(1, done.getLanguageIndex());
        assertEquals("en", done.getLanguage());
        assertEquals("tong", done.getDomain());
        assertEquals(0, done.getSourceFileLocation());
        assertTrue(new AudioDao(context).queryList().isEmpty());
        // Path of the uploaded copy under the app's files folder, built before the row's upload
        // uri is cleared.
        File upload = new File(context.getFilesDir(), "oss/YOUR_BUCKET_NAME/" + done.getUploadUri());
        // The row's upload uri becomes empty once the upload is deleted, after which the copy must
        // be gone.
        await(() -> "".equals(new TransferCompletedDao(context).queryAll().get(0).getUploadUri()));
        assertFalse(upload.exists());
        await(() -> events.size() == 3);
        // Expects a pending event, then the completed event for this task, then another pending
        // event.
        assertEquals(List.of("pending true", "completed " + done.getTaskId(), "pending true"), events);
    }

    @Test
    public void aFailedStageIsReportedAndRetriedFromThere() throws Exception {
        File wav = File.createTempFile("numbers", ".wav");
        AudioBean bean = audio(wav.getPath());

        presenter.startTranscription(bean);
        // With the wav file still empty, the first attempt stops at stage 0.
        awaitCall("failed 0");

        Tools.speak("one two three", "en", 0, 5, 5, 5, wav);
        String aipHost = AppConfig.aipHost;
        // An address with nothing listening makes the retry, now that the file holds speech, fail
        // at stage 2 instead; the old host is saved to restore it.
        AppConfig.aipHost = "http://127.0.0.1:1";
        presenter.retryTranscription();
        awaitCall("failed 2");
        assertTrue(new AudioDao(context).queryList().isEmpty());

        AppConfig.aipHost = aipHost;
        // With the host restored, the retry goes on and completes, leaving one audio row and one
        // completed row.
        presenter.retryTranscription();
        awaitCall("done");
        assertEquals(1, new AudioDao(context).queryList().size());
        await(() -> new TransferCompletedDao(context).queryAll().size() == 1);
    }

    @Test
    public void aTaskTheServerFailsShowsAsFailed() throws Exception {
        // The row is inserted straight into the table as transcribing, with a path and task id no
        // server knows, so the loop started below finds it without the presenter.
        AudioBean bean = audio("/nonexistent.wav");
        bean.setTaskId("no-such-task");
        bean.setTranscribing(true);
        DaoMaster.getSession(context).getAudioBeanDao().insert(bean);

        TransferService.getInstance().startTranscribeLoop(context);

        // The loop must clear the transcribing flag, add no completed row and post a pending event
        // carrying false.
        await(() -> !new AudioDao(context).queryList().get(0).isTranscribing());
        assertTrue(new TransferCompletedDao(context).queryAll().isEmpty());
        await(() -> events.contains("pending false"));
    }
}
