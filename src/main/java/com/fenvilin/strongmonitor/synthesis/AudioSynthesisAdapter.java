/*
 * Binds saved synthesis entries to rows showing the source text and the time, with the play icon
 * chosen by isSounding. Play and share touches go to OnItemActionListener with action type 1 or 2
 * and the adapter's list, so the listener can change the beans and hand the list back through
 * setItems. removeItem deletes an entry's audio file, database row and list element. The list is
 * kept by reference, so whoever passed it in sees the same changes.
 */
package com.fenvilin.strongmonitor.synthesis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;
import com.fenvilin.strongmonitor.utils.FileUtils;

import dao.AudioSynthesisDao;

import java.util.List;

import app.adapter.ItemViewHolder;
import holder.TouchState;

public class AudioSynthesisAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List items;
    public OnItemActionListener itemActionListener;

    public AudioSynthesisAdapter(Context context, List items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * The bean is read before items.remove, because both the file deletion and the DAO delete need
     * it. notifyDataSetChanged then rebinds all rows, so each row's captured position matches the
     * shorter list. An out-of-range position throws from items.get.
     */
    public void removeItem(int position, AudioSynthesisDao audioDao) {


        // 删除音频文件和数据库记录
        if (((AudioSynthesisBean) items.get(position)).getAudioUrl() != null && !"".equals(((AudioSynthesisBean) items.get(position)).getAudioUrl())) {
            FileUtils.deleteFileQuietly(((AudioSynthesisBean) items.get(position)).getAudioUrl());
        }
        audioDao.delete(((AudioSynthesisBean) items.get(position)));
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // pos is fixed at bind time for the touch listeners. It stays in step because every list
        // change in this class calls notifyDataSetChanged, which rebinds all rows.
        final int pos = position;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.setText(R.id.name, ((AudioSynthesisBean) items.get(position)).getSourceText());
        itemViewHolder.setText(R.id.time, ((AudioSynthesisBean) items.get(position)).getTime());
        if (((AudioSynthesisBean) items.get(position)).isSounding()) {
            itemViewHolder.setBackgroundRes(R.id.play_he, R.drawable.shintingkaishi);
        } else {
            itemViewHolder.setBackgroundRes(R.id.play_he, R.drawable.shiting);
        }
        // Returning true consumes every touch on this container, so its own touch and click
        // handling never runs.
        itemViewHolder.setOnTouchListener(R.id.bofang_layout, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        itemViewHolder.setOnTouchListener(R.id.play_he, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Play fires on ACTION_DOWN, not on release. Returning true for every event keeps
                // the rest of the gesture coming to this view, so ACTION_UP arrives and sets
                // TouchState.touchReleased back to true.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 触摸按下
                        TouchState.touchReleased = false;
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(pos, items, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP: // 触摸松开
                        TouchState.touchReleased = true;
                        break;
                }
                return true;
            }
        });


        // Share follows the same down and up pattern, with action type 2.
        itemViewHolder.setOnTouchListener(R.id.share_file, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 触摸按下
                        TouchState.touchReleased = false;
                        if (itemActionListener != null) {
                            itemActionListener.onItemAction(pos, items, 2);
                        }
                        break;
                    case MotionEvent.ACTION_UP: // 触摸松开
                        TouchState.touchReleased = true;
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        return new ItemViewHolder(inflater.inflate(R.layout.synth_item_layout, parent, false));
    }

    // 事件监听器接口
    public interface OnItemActionListener {
        /**
         * actionType is 1 for play and 2 for share, as sent by the touch listeners in
         * onBindViewHolder.
         */
        void onItemAction(int position, List items, int actionType);
    }
}
