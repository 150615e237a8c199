package player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.audio.PlayerView;
import app.audio.action.AudioActionView;
import cut.CutView;
import processing.AudioProcessingView;

/**
 * The shared audio player: plays one file path at a time through MediaPlayer. play(view, ...) also
 * reports to the screen passed in: the position while it plays (cut and processing screens) and
 * the end of playback (cut, processing, splicing and video screens). A new play stops the last.
 */
public class AudioPlayer {

    /** Where playback stops, in ms (the cut end); 0 plays to the end. Set before play. */
    public static long endPosition;

    private static AudioPlayer instance;

    private MediaPlayer player;

    private Object view;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** The shared player's MediaPlayer while a file is loaded, else null. */
    public static MediaPlayer getMediaPlayer() {
        return instance == null ? null : instance.player;
    }

    public void play(String path) {
        play(null, path, 0);
    }

    public void play(Object view, String path, int startMs) {
        stop();
        this.view = view;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            ended();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ended();
            }
        });
        mediaPlayer.seekTo(startMs);
        mediaPlayer.start();
        player = mediaPlayer;
        handler.post(ticker);
    }

    private void tick() {
        if (player == null) {
            return;
        }
        int position = player.getCurrentPosition();
        if (endPosition > 0 && position >= endPosition) {
            ended();
            return;
        }
        if (view instanceof CutView) {
            ((CutView) view).seekTo(position);
        } else if (view instanceof AudioProcessingView) {
            ((AudioProcessingView) view).onPlayProgress(position);
        }
        handler.postDelayed(ticker, 100);
    }

    /** Playback ended (or the file could not be opened): the view is told, then all is released. */
    protected void ended() {
        Object listener = view;
        if (listener instanceof CutView) {
            ((CutView) listener).onPlayStopped();
        } else if (listener instanceof AudioProcessingView) {
            ((AudioProcessingView) listener).stopPlayback();
        } else if (listener instanceof AudioActionView) {
            ((AudioActionView) listener).onRefresh();
        } else if (listener instanceof PlayerView) {
            ((PlayerView) listener).onStopped();
        }
        stop();
    }

    public void stop() {
        handler.removeCallbacks(ticker);
        view = null;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
