package app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.ViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab page of the audio tools (cut, processing, video): a list of files, a row each with its name
 * and a mark on the chosen one. A tap marks that row alone and hands its item to the screen. The
 * first page asks its screen for the files when its view is made, as the tabs report only the
 * pages shown later. Items are AudioBeans unless a page says otherwise.
 */
public abstract class ListPage extends Fragment {
    private final boolean firstPage;
    private List items = new ArrayList();
    private final RecyclerView.Adapter<ItemViewHolder> adapter = new RecyclerView.Adapter<ItemViewHolder>() {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cut_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            Object item = items.get(position);
            holder.setText(R.id.name, name(item));
            holder.setBackgroundRes(R.id.typeleftimage, isMarked(item) ? R.drawable.real_circle : R.drawable.circular);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object picked = items.get(holder.getAdapterPosition());
                    for (Object other : items) {
                        mark(other, false);
                    }
                    mark(picked, true);
                    notifyDataSetChanged();
                    onPick(picked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    protected ListPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /** The tapped row's item, now the marked one. */
    protected abstract void onPick(Object item);

    protected String name(Object item) {
        return ((AudioBean) item).getArtist();
    }

    protected boolean isMarked(Object item) {
        return ((AudioBean) item).isSelected();
    }

    protected void mark(Object item, boolean marked) {
        ((AudioBean) item).setSelected(marked);
    }

    /** Shows these items (the list itself, not a copy). */
    protected void show(List items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.notedite_view, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (firstPage) {
            ((ViewPagerList) requireActivity()).onReleased();
        }
    }
}
