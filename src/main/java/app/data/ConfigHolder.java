/*
 * Lazily created shared holder of three flags (listening, playing and long-speech), all starting
 * false. getInstance builds the single object on its first call, and callers then read or change
 * the flags on that object. longSpeech can be set but has no getter here.
 */
package app.data;

public class ConfigHolder {
    public static ConfigHolder instance = null;
    private boolean listening = false;
    private boolean playing = false;

    private boolean longSpeech = false;

    /**
     * The first call creates the instance; later calls return that same object unless the public
     * field is reassigned.
     */
    public static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setLongSpeech(boolean longSpeech) {
        this.longSpeech = longSpeech;
    }
}
