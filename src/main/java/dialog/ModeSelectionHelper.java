/*
 * Fills a caller-owned LinearLayout with one row per stored audio format and toggles it open or
 * closed, working as an inline drop-down rather than a separate window. Each opening rebuilds the
 * rows from AudioFormatDao, so the circles follow the stored selected flags. A tap hides the panel
 * and passes the whole list plus the tapped format to the callback, which decides what becomes
 * selected.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.RecordingCallback;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;

import dao.AudioFormatDao;

import java.util.List;

/**
 * The recorder's mode list, opened under the mode bar: each preset with its description, the
 * active one marked. A tap closes the list and hands the screen the preset chosen; a second tap
 * on the bar closes it.
 */
public class ModeSelectionHelper {
    /**
     * Created lazily without locking. It holds no other state, so each call works only on its
     * arguments.
     */
    private static ModeSelectionHelper instance;

    public static ModeSelectionHelper getInstance() {
        if (instance == null) {
            instance = new ModeSelectionHelper();
        }
        return instance;
    }

    public void show(Activity activity, AudioFormatDao formatDao, LinearLayout anchor, final LinearLayout dialogView,
                     final RecordingCallback callback) {
        // A visible panel means this is the second tap on the bar: hide it and return without
        // reloading.
        if (dialogView.getVisibility() == View.VISIBLE) {
            dialogView.setVisibility(View.GONE);
            return;
        }
        // Clearing first stops rows from piling up across openings.
        dialogView.removeAllViews();
        final List<AudioFormatBean> formats = formatDao.getAll();
        for (final AudioFormatBean format : formats) {
            View row = LayoutInflater.from(activity).inflate(R.layout.audio_format_item, dialogView, false);
            ((TextView) row.findViewById(R.id.name)).setText(format.getCodec());
            ((TextView) row.findViewById(R.id.text)).setText(format.getMimeType());
            row.findViewById(R.id.choice).setBackgroundResource(format.isSelected() ? R.drawable.real_circle : R.drawable.circular);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogView.setVisibility(View.GONE);
                    callback.onFormatSelected(formats, format);
                }
            });
            dialogView.addView(row);
        }
        dialogView.setVisibility(View.VISIBLE);
    }
}
