package fragment;

import processing.AudioProcessingView;

/** The processing screen's second tab: the files it has written. */
public class EditedAudioFragment extends AudioListFragment {

    public EditedAudioFragment(AudioProcessingView view) {
        super(view, false);
    }
}
