/*
 * Shows a list of TextBean entries as rows with a name, a time and a status label, and forwards
 * taps to one listener. The owner passes a context and a list to the constructor, may swap the
 * list later through setItems, and registers an OnItemClickListener. onCreateViewHolder inflates
 * txt_item rows and onBindViewHolder fills them through bindItem. A tap on the row reports click
 * type 0 and a tap on the status label reports click type 1, each with the adapter's list and the
 * row position.
 */
package com.fenvilin.strongmonitor.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.TextBean;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements are cast to TextBean at each use; it may be null, and then
     * getItemCount reports zero rows.
     */
    private List items;
    private Context context;

    public OnItemClickListener itemClickListener; //条目点击事件
    public interface OnItemClickListener {
        /**
         * clickType is 0 for a tap on the whole row and 1 for a tap on the status label; list is
         * the adapter's items field as it stands when the tap happens.
         */
        void onItemClick(List list, int position, int clickType); //条目点击监听
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView statusView;

        /** @param itemView 条目试图， 条目试图中含有很多个控件，所以获得条目试图，相当于获得了里面的所有控件。 */
        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.biao);
        }
    }

    /**
     * Each read of the row goes back to items.get(position), so the list must not change size
     * between notifyDataSetChanged and binding.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        holder.nameView.setText(((TextBean) items.get(position)).getName());
        String time = ((TextBean) items.get(position)).getTime();
        holder.timeView.setText(time);
        // Only statuses 0, 1 and 2 set a label: 0 shows "转写" (transcribe), 1 shows "正在转写"
        // (transcribing) and 2 shows "查看" (view).
        if (((TextBean) items.get(position)).getStatus() == 0) {
            holder.statusView.setText("转写");
        } else if (((TextBean) items.get(position)).getStatus() == 1) {
            holder.statusView.setText("正在转写");
        } else if (((TextBean) items.get(position)).getStatus() == 2) {
            holder.statusView.setText("查看");
        }
        //条目点击
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //执行回调
                        if (itemClickListener != null) {
                            // position is the value captured when this row was bound, not looked
                            // up again at tap time.
                            itemClickListener.onItemClick(items, position, 0);
                        }
                    }
                });
        // statusView sits inside itemView and has its own listener, so a tap on it takes this path
        // and reports click type 1 instead of the row's 0.
        holder.statusView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //执行回调
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(items, position, 1);
                        }
                    }
                });
    }

    public FileAdapter(Context context, List items) {
        //先获取上下文
        this.context = context;
        //数据集
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent; RecyclerView attaches it itself
        // when it lays the row out.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.txt_item, null));
    }
    /** 设置条目点击事件 */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List fileList) {
        items = fileList;
        // notifyDataSetChanged rebinds every visible row, so a filtered or reloaded list shows at
        // once with its new size and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /** 该方法和ListView中的一样，用来绑定field。 */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ItemViewHolder) viewHolder, i);
    }
}
