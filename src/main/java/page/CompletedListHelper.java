/*
 * Reads every finished transcription from TransferCompletedDao, keeps the rows whose source
 * location equals source(), and hands that list both to the inner Rows adapter and to the host
 * context's search through PlaybackListener.onDataUpdated. The context must implement
 * PlaybackListener, because search casts it. A subclass can override source() to list another kind
 * of transcription, and search() to report somewhere else. Deleting a row goes through the
 * DaoMaster session and then reloads everything with refresh, so the list and the search always
 * come from the database.
 */
package page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import app.audio2.PlaybackListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.TransferCompletedRecyclerView;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.hemo.MainActivity;

import dao.DaoMaster;
import dao.TransferCompletedDao;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * The completed tab of AudioActivity: the finished transcriptions of local files (progress 0),
 * each with its file name and text. A tap opens the text in the workbench, a swipe deletes it;
 * the screen's search filters them.
 */
public class CompletedListHelper extends Fragment implements ItemClickListener {
    private final Context context;
    private Rows adapter;

    public CompletedListHelper(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transfer_completed_view, container, false);
        TransferCompletedRecyclerView list = root.findViewById(R.id.re_list);
        adapter = new Rows();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        refresh();
        return root;
    }

    /** Reads the finished transcriptions again and gives them to the screen's search. */
    public void refresh() {
        List rows = new ArrayList();
        for (TransferCompletedBean row : new TransferCompletedDao(context).queryAll()) {
            // Only an exact match with source() is kept, so with the default of 0 any row stored
            // with another location code never shows in this tab.
            if (row.getSourceFileLocation() == source()) {
                rows.add(row);
            }
        }
        // updateData does nothing before onCreateView has built the adapter, but search still
        // runs, so the screen's search can hold rows the tab has not drawn yet.
        updateData(rows);
        search(rows);
    }

    /** The rows this tab lists: progress 0, the transcriptions of local files. */
    protected int source() {
        return 0;
    }

    protected void search(List rows) {
        ((PlaybackListener) context).onDataUpdated(rows);
    }

    public void updateData(List rows) {
        // Rows given before the view exists are dropped; onCreateView calls refresh, which reloads
        // them from the database.
        if (adapter != null) {
            // The adapter keeps this list itself, and the delete and tap handlers index into it,
            // so a position always maps to the row drawn there.
            adapter.rows = rows;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // The row is removed from the database rather than from the list, and refresh then
        // rebuilds the list and the search from what remains.
        DaoMaster.getSession(context).getTransferCompletedBeanDao().delete((TransferCompletedBean) adapter.rows.get(position));
        refresh();
    }

    /** Opens the text in the workbench (id 1005). */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("transferCompleted", (TransferCompletedBean) adapter.rows.get(position));
        startActivity(new Intent(context, MainActivity.class).putExtra("id", 1005).putExtra("bundle", bundle));
    }

    private class Rows extends RecyclerView.Adapter<ItemViewHolder> {
        private List rows;

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.audio_text_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            TransferCompletedBean row = (TransferCompletedBean) rows.get(position);
            holder.setText(R.id.name, row.getAudioName());
            holder.setText(R.id.text, row.getResult());
        }

        @Override
        public int getItemCount() {
            // Before the first update rows is null, so the list shows no rows instead of failing.
            return rows == null ? 0 : rows.size();
        }
    }
}
