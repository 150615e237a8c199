/*
 * Makes a short test video with ffmpeg and picks it on the video-to-audio screen. It checks that
 * the extracted audio is a 2-second mp3 named after the video. The file then goes to the play,
 * share and transcribe checks from AudioScreens.
 */
package com.fenvilin.strongmonitor.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenvilin.strongmonitor.AudioScreens;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.FileUtils;

import java.io.File;

import org.junit.Test;

import standin.Tools;

public class VideoTransActivityTest extends AudioScreens {

    /** A 2 s video with a tone and a dot in its name, in QQ's download folder (the sheet's third row). */
    File video() throws Exception {
        File clip = new File(FileUtils.getDownloadDirectory(0, context), "trip.clip.mp4");
        clip.getParentFile().mkdirs();
        // ffmpeg builds a 2 s clip from its lavfi test pattern at 160x120 and 10 fps, plus a 440
        // Hz sine, so the video has an audio track to extract.
        Tools.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:v", "mpeg4", "-c:a", "aac", clip.getPath());
        return clip;
    }

    @Test
    public void extractsTheChosenVideosAudioThenPlaysSharesAndTranscribesIt() throws Exception {
        video();
        VideoTransActivity screen = start(VideoTransActivity.class, new Intent());
        // The device's videos first: both loads fill the same list.
        await(() -> screen.findViewById(R.id.load_view).getVisibility() == View.GONE);
        pick(screen, R.id.q3);
        tapRow(screen, 0, 0);
        click(screen, R.id.zhuanh);

        assertEquals("处理成功", afterPanel(screen));
        File audio = output(VideoTransActivity.videoAudioDir);
        // Only the last dot counts as the extension, so trip.clip.mp4 yields a name that starts
        // with trip.clip_ and ends in .mp3.
        assertTrue(audio.getName(), audio.getName().startsWith("trip.clip_") && audio.getName().endsWith(".mp3"));
        // probe returns the format name and then the duration, so the first seven characters read
        // mp3,2.0.
        assertEquals("mp3,2.0", probe(audio, "format_name,duration").substring(0, 7));

        playShareAndTranscribe(screen, audio);
    }
}
