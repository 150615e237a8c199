package app.data;

public class ConfigHolder {
    public static ConfigHolder instance = null;
    private boolean enabled = false;
    private boolean verbose = false;

    private boolean longSpeech = false;

    /**
     * Creates the shared instance on first call; because the field is public, setting it to null
     * makes the next call build a fresh, all-false one.
     */
    public static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setLongSpeech(boolean longSpeech) {
        this.longSpeech = longSpeech;
    }
}
