package adapter;

import cut.CutView;

/**
 * The cut screen's second tab: the files it has converted (mode 1) or cut (mode 3); the screen
 * scans the folder of its mode.
 */
public class ConvertedAudioAdapter extends AudioListAdapter {

    public ConvertedAudioAdapter(CutView view, int mode) {
        super(view, false);
    }
}
