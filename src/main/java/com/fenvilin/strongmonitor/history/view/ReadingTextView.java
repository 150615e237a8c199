/*
 * Shows one recording as a row with a title and five tappable areas, and turns each tap into a
 * numbered action on a listener. setData stores the list and index the row stands for, then sets
 * the title and the two play icons from the bean's playing flags. refreshPlayState repeats only
 * the icon step, for an index it is given, and stores nothing. The click handlers read the stored
 * list and index, so setData has to run before any tap that reaches a listener. The two play taps
 * check that the audio path is set and the file exists before they change icons and notify; the
 * other three taps notify directly.
 */
package com.fenvilin.strongmonitor.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;

import java.io.File;
import java.util.List;

public class ReadingTextView extends LinearLayout {
    /**
     * Every action goes to this listener. While it is null, all five taps do nothing, and the
     * missing-file toasts are not shown either.
     */
    public ReadingTextViewListener readingListener;
    private TextView titleView;
    private ImageView recordPlayButton;
    private ImageView synthPlayButton;
    private ImageView shareButton;
    /**
     * Raw list whose element at position is cast to RecordingBean in each handler. The same list
     * object is handed back to the listener.
     */
    private List recordings;
    private int position;

    public ReadingTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot false and then added, so its root becomes a
        // child of this LinearLayout and gets layout params from it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.reading_view, this, false);
        addView(itemView);
        titleView = itemView.findViewById(R.id.txt_id);
        recordPlayButton = itemView.findViewById(R.id.play_lu);
        synthPlayButton = itemView.findViewById(R.id.play_he);
        shareButton = itemView.findViewById(R.id.share_file);
        ImageView translationButton = itemView.findViewById(R.id.translation);
        ImageView deleteButton = itemView.findViewById(R.id.delete_file);
        LinearLayout recordPlayLayout = itemView.findViewById(R.id.lu_layout);
        LinearLayout synthPlayLayout = itemView.findViewById(R.id.he_layout);
        LinearLayout shareLayout = itemView.findViewById(R.id.dao_layout);
        LinearLayout translationLayout = itemView.findViewById(R.id.fanyi_layout);
        LinearLayout deleteLayout = itemView.findViewById(R.id.delete_layout);
        // Record play shows the same toast, and makes no listener call, in three cases: a null
        // bean, a null or empty record path, or a path whose file does not exist. Icons are set
        // here from the bean's current flag, before the listener acts; this handler never changes
        // the flag itself.
        recordPlayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readingListener != null) {
                    if (recordings.get(position) != null && ((RecordingBean) recordings.get(position)).getRecordPath() != null && !"".equals(((RecordingBean) recordings.get(position)).getRecordPath())) {
                        File file = new File(((RecordingBean) recordings.get(position)).getRecordPath());
                        if (!file.exists()) {
                            Toast.makeText(context, "未检测到录音音频文件！", Toast.LENGTH_SHORT).show();
                        } else {
                            // If the track is not playing, this tap starts it: the record icon
                            // becomes shintingkaishi and the synth icon is reset to shiting, so
                            // only one track looks active. If it is playing, the record icon goes
                            // back to shiting.
                            if (!((RecordingBean) recordings.get(position)).isRecordPlaying()) {
                                recordPlayButton.setBackgroundResource(R.drawable.shintingkaishi);
                                synthPlayButton.setBackgroundResource(R.drawable.shiting);
                            } else {
                                recordPlayButton.setBackgroundResource(R.drawable.shiting);
                            }

                            readingListener.onReadingAction(recordings, position, 0);
                        }
                    } else {
                        Toast.makeText(context, "未检测到录音音频文件！", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Same as the record handler, but it checks the synthesized path, sends action 1 and
        // resets the record icon instead.
        synthPlayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readingListener != null) {
                    if (recordings.get(position) != null && ((RecordingBean) recordings.get(position)).getSynthPath() != null && !"".equals(((RecordingBean) recordings.get(position)).getSynthPath())) {
                        File file = new File(((RecordingBean) recordings.get(position)).getSynthPath());
                        if (!file.exists()) {
                            Toast.makeText(context, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!((RecordingBean) recordings.get(position)).isSynthPlaying()) {
                                synthPlayButton.setBackgroundResource(R.drawable.shintingkaishi);
                                recordPlayButton.setBackgroundResource(R.drawable.shiting);
                            } else {
                                synthPlayButton.setBackgroundResource(R.drawable.shiting);
                            }

                            readingListener.onReadingAction(recordings, position, 1);
                        }
                    } else {
                        Toast.makeText(context, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Share, translation and delete skip the file checks and pass the stored list and index
        // straight through as actions 2, 3 and 4.
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readingListener != null) {
                    readingListener.onReadingAction(recordings, position, 2);
                }

            }
        });
        translationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readingListener != null) {
                    readingListener.onReadingAction(recordings, position, 3);
                }

            }
        });
        deleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readingListener != null) {
                    readingListener.onReadingAction(recordings, position, 4);
                }

            }
        });
    }

    /**
     * position must be a valid index, because get runs at once and an out-of-range index throws
     * before anything is drawn. Example: with the record flag true and the synth flag false, the
     * record icon becomes shintingkaishi and the synth icon shiting.
     */
    public void setData(List recordings, int position) {
        this.recordings = recordings;
        this.position = position;
        this.titleView.setText(((RecordingBean) recordings.get(position)).getTitle());
        if (((RecordingBean) recordings.get(position)).isRecordPlaying()) {
            this.recordPlayButton.setBackgroundResource(R.drawable.shintingkaishi);
        } else {
            this.recordPlayButton.setBackgroundResource(R.drawable.shiting);
        }

        if (((RecordingBean) recordings.get(position)).isSynthPlaying()) {
            this.synthPlayButton.setBackgroundResource(R.drawable.shintingkaishi);
        } else {
            this.synthPlayButton.setBackgroundResource(R.drawable.shiting);
        }

    }

    /**
     * Redraws only the two icons from the given list and index. The stored recordings, the stored
     * position and the title stay as setData left them, so later taps still act on the stored
     * pair.
     */
    public void refreshPlayState(int position, List recordings) {
        if (((RecordingBean) recordings.get(position)).isRecordPlaying()) {
            this.recordPlayButton.setBackgroundResource(R.drawable.shintingkaishi);
        } else {
            this.recordPlayButton.setBackgroundResource(R.drawable.shiting);
        }

        if (((RecordingBean) recordings.get(position)).isSynthPlaying()) {
            this.synthPlayButton.setBackgroundResource(R.drawable.shintingkaishi);
        } else {
            this.synthPlayButton.setBackgroundResource(R.drawable.shiting);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Used when the row is inflated from XML. Each constructor runs initView once, so the child
     * views exist before setData is called.
     */
    public ReadingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ReadingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public ReadingTextViewListener getReadingTextViewLister() {
        return this.readingListener;
    }

    public void setReadingTextViewLister(ReadingTextViewListener readingListener) {
        this.readingListener = readingListener;
    }

    public interface ReadingTextViewListener {
        // action: 0 and 1 play the recorded or synthesized audio, 2 to 4 are the other item buttons
        void onReadingAction(List recordings, int position, int action);
    }
}
