/*
 * Shows a naming dialog and keeps it in a field so cancel can close it from anywhere. OK closes
 * the dialog first and then passes the typed text, which may be empty, to onSaveRecording.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import callback.RecordingCallback;

import com.fenvilin.strongmonitor.R;

/**
 * Asks for the name of the recording just stopped; 确定 saves it under that name, 取消 leaves it
 * unlisted.
 */
public class UploadManager {
    private static UploadManager instance;
    /**
     * The open dialog, or null once cancel has run.
     */
    private Dialog dialog;

    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void upload(Activity activity, final RecordingCallback callback) {
        dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.recording_dialog);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final EditText name = dialog.findViewById(R.id.edit_file);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel runs before the callback, so the field is already null if the callback
                // opens another dialog.
                cancel();
                callback.onSaveRecording(name.getText().toString());
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * A second call finds null and does nothing.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
