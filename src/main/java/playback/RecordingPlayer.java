package playback;

import com.fenvilin.strongmonitor.bean.RecordingBean;

import java.util.List;

import listener.ConvertListener;
import player.AudioPlayer;

/**
 * Plays the recording of one history row. When it ends the history screen is told to redraw the
 * row: refreshItemAt for type 0 (the list), refreshItemAtPager for any other type (the pager).
 */
public class RecordingPlayer extends AudioPlayer {

    private static RecordingPlayer instance;

    private List records;

    private int index;

    private ConvertListener listener;

    private int type;

    public static RecordingPlayer getInstance() {
        if (instance == null) {
            instance = new RecordingPlayer();
        }
        return instance;
    }

    public void play(List records, int index, ConvertListener listener, int type) {
        stop();
        this.records = records;
        this.index = index;
        this.listener = listener;
        this.type = type;
        play(null, ((RecordingBean) records.get(index)).getAudioPath(), 0);
    }

    @Override
    protected void ended() {
        super.ended();
        if (type == 0) {
            listener.refreshItemAt(records, index);
        } else {
            listener.refreshItemAtPager(records, index);
        }
    }
}
