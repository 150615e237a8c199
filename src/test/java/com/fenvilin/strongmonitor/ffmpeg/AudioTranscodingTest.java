package com.fenvilin.strongmonitor.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvilin.strongmonitor.utils.Calls;

import cut.CutView;

import java.io.File;

import org.junit.Test;

import standin.ServiceTestBase;
import standin.Tools;

public class AudioTranscodingTest extends ServiceTestBase {
    private final Calls calls = new Calls();
    private final CutView view = calls.of(CutView.class);

    private String message() throws InterruptedException {
        await(() -> calls.log.stream().anyMatch(call -> call.startsWith("onMessage")));
        return (String) calls.args.get(calls.log.size() - 1)[0];
    }

    private static String probe(File file) throws Exception {
        return Tools.run("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration",
                "-of", "csv=p=0", file.getPath()).trim();
    }

    @Test
    public void cutsAndConvertsARealAudioFile() throws Exception {
        File wav = File.createTempFile("speech", ".wav");
        Tools.speak("one two three four five six seven eight", "en", 0, 5, 5, 5, wav);
        File cut = new File(wav.getParent(), wav.getName() + "-cut.wav");

        AudioTranscoding.getInstance().runFFmpegRxJava(view, wav.getPath(), cut.getPath(), "0.5", "1");

        assertEquals("处理成功", message());
        assertTrue(calls.log.get(0), calls.log.get(0).startsWith("onProgress"));
        String cutProbe = probe(cut);
        assertEquals(cutProbe, 1.0, Double.parseDouble(cutProbe.substring(4)), 0.05);

        calls.log.clear();
        calls.args.clear();
        File mp3 = new File(wav.getParent(), wav.getName() + ".mp3");
        AudioTranscoding.getInstance().runFFmpegRxJava(view, cut.getPath(), mp3.getPath());

        assertEquals("处理成功", message());
        assertTrue(probe(mp3), probe(mp3).startsWith("mp3,1.0"));
    }

    @Test
    public void aFileFFmpegCannotReadReachesTheErrorMessage() throws Exception {
        File out = File.createTempFile("out", ".mp3");
        out.delete();

        AudioTranscoding.getInstance().runFFmpegRxJava(view, "/nonexistent/in.wav", out.getPath());

        assertTrue(message(), message().startsWith("无法对此文件进行处理，请更换其他文件！"));
        assertFalse(out.exists());
    }
}
