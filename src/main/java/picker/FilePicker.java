package picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.FileUtils;

import app.audio.action.AudioActionView;
import cut.CutView;
import processing.AudioProcessingView;

/**
 * The folder picker of the audio tools (splicing, processing, cut): a bottom sheet of folders, the
 * app's own recordings (q1), the whole storage (q2), then the QQ, WeChat, Baidu, BaiduNetdisk,
 * DingTalk and tingshu download folders (q3 to q8). The chosen folder goes to the screen, which
 * scans it for audio.
 */
public class FilePicker {

    private interface Folder {
        void open(String path);
    }

    private static FilePicker instance;

    public static FilePicker getInstance() {
        if (instance == null) {
            instance = new FilePicker();
        }
        return instance;
    }

    public void show(Activity activity, AudioActionView view) {
        open(activity, view::showMessage);
    }

    public void show(Activity activity, AudioProcessingView view) {
        open(activity, view::searchAudio);
    }

    /** The cut screen's mode (1 convert, 3 cut) does not change the folders offered. */
    public void selectFile(Activity activity, CutView view, int mode) {
        open(activity, view::loadAudioFromPath);
    }

    private void open(final Activity activity, final Folder folder) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(View.inflate(activity, R.layout.bottom_dialog, null));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        int[] rows = {R.id.q1, R.id.q2, R.id.q3, R.id.q4, R.id.q5, R.id.q6, R.id.q7, R.id.q8};
        for (int i = 0; i < rows.length; i++) {
            // q2 gets no download type, which FileUtils maps to the storage root.
            final int type = i - 2;
            dialog.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    folder.open(type < -1 ? FileUtils.getRecordingPath(activity)
                            : FileUtils.getDownloadPath(type, activity));
                }
            });
        }
    }
}
