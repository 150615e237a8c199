/*
 * Builds a dialog whose list shows the languages from LanguageManager, with two tappable names per
 * row and a filled or hollow circle for whether each is that side's choice. A tap runs select,
 * which makes the tapped row the only chosen one on its side and writes every row back in one
 * transaction. The adapter is then notified so the circles redraw. The list sits in a field shared
 * by the adapter and select, and show fills it before any tap can reach select.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.data.Article;

import com.fenvilin.strongmonitor.R;

import dao.DaoMaster;

import java.util.List;

import language.LanguageManager;
import socket.SocketView;

/**
 * The face-to-face language choice: each row is a language for side 0 (left, its author name) and
 * side 1 (right, its cover name). A tap marks that side's language (pinned or starred, kept in the
 * language table, so the screen opens with it next time) and tells the screen through
 * onLanguageSelected(language, side).
 */
public class LanguageDialog {
    private final Activity activity;
    private final SocketView view;
    /**
     * Loaded again on each show. The adapter and select read and change the same objects, so the
     * flags written to the table match what is drawn.
     */
    private List<Article> languages;

    public LanguageDialog(Activity activity, SocketView view) {
        this.activity = activity;
        this.view = view;
    }

    public void show() {
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.language_dialog);
        languages = LanguageManager.getInstance().getLanguages(activity);
        ListView list = dialog.findViewById(R.id.rec_view);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return languages.size();
            }

            @Override
            public Object getItem(int position) {
                return languages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Recycled rows keep their old views, but bind resets the text, circle and click
                // listener each time, so a reused row shows this position's state.
                if (row == null) {
                    row = LayoutInflater.from(activity).inflate(R.layout.language_bottom_item, parent, false);
                }
                Article language = languages.get(position);
                bind(row, R.id.original_txt, R.id.original_selected, language.getAuthor(), language.isPinned(), position, 0);
                bind(row, R.id.translation_txt, R.id.translation_selected, language.getCover(), language.isStarred(), position, 1);
                return row;
            }

            private void bind(View row, int text, int mark, String name, boolean chosen, int position, int side) {
                ((TextView) row.findViewById(text)).setText(name);
                ((ImageView) row.findViewById(mark)).setImageResource(chosen ? R.drawable.real_circle : R.drawable.circular);
                // The listener captures this row's position and side. notifyDataSetChanged then
                // redraws every row, so the earlier choice loses its filled circle.
                row.findViewById(text).setOnClickListener(v -> {
                    select(position, side);
                    notifyDataSetChanged();
                });
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void select(int position, int side) {
        // Example with three rows, side 1 and position 2: rows 0 and 1 get starred false and row 2
        // gets true, leaving one choice on that side while the pinned flags stay as they were.
        for (int i = 0; i < languages.size(); i++) {
            Article language = languages.get(i);
            if (side == 0) {
                language.setPinned(i == position);
            } else {
                language.setStarred(i == position);
            }
        }
        // Writes all rows, not only the two that changed, inside one transaction so the stored
        // flags change together.
        DaoMaster.getSession(activity).getLanguageBottomDao().updateInTx(languages);
        // The tap does not dismiss the dialog here, so several taps can follow before the cancel
        // button closes it.
        view.onLanguageSelected(languages.get(position), side);
    }
}
