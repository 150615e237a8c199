package presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.TransferCompletedRecyclerView;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.hemo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemViewHolder;
import dao.DaoMaster;
import dao.TransferCompletedDao;
import listener.ItemClickListener;
import task.OnlineTaskView;

/**
 * The online screen's third tab: the finished transcriptions of online audio, each with its name
 * and text. A tap opens the text on the translation workbench (id 1005); a swipe deletes it.
 */
public class TransferPresenter extends Fragment {
    private final OnlineTaskView view;
    private final List<TransferCompletedBean> items = new ArrayList<>();
    private RecyclerView.Adapter<ItemViewHolder> adapter;

    public TransferPresenter(OnlineTaskView view) {
        this.view = view;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TransferCompletedRecyclerView list = (TransferCompletedRecyclerView) inflater.inflate(R.layout.transfer_completed_view, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<ItemViewHolder>() {
            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.audio_text_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                holder.setText2(R.id.name, items.get(position).getSpeed());
                holder.setText2(R.id.text, items.get(position).getSavePath());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                DaoMaster.getSession(getContext()).getTransferCompletedBeanDao().delete(items.get(position));
                refresh();
            }

            @Override
            public void onItemClick(View row, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("transferCompleted", items.get(position));
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("bundle", bundle);
                intent.putExtra("id", 1005);
                startActivity(intent);
            }
        });
        refresh();
        return list;
    }

    /** Shows the finished transcriptions of online audio (progress 1) and binds the search to them. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<TransferCompletedBean> online = new ArrayList<>();
        for (TransferCompletedBean bean : new TransferCompletedDao(getContext()).queryAll()) {
            if (bean.getProgress() == 1) {
                online.add(bean);
            }
        }
        view.refreshCompletedTasks(online);
        updateList(online);
    }

    public void updateList(List completed) {
        List<TransferCompletedBean> shown = new ArrayList<>(completed);
        items.clear();
        items.addAll(shown);
        adapter.notifyDataSetChanged();
    }
}
