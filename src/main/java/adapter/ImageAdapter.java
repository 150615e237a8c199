/*
 * Keeps the caller's list of ImageItem by reference, and refresh swaps it and redraws every row.
 * Each bind decodes the item's file and attaches a click that reports the row's current adapter
 * position.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;

import java.util.List;

import app.adapter.ItemViewHolder;
import app.data.ImageItem;

/**
 * The thumbnail strip of a picture and its enhanced versions: each ImageItem's name over its
 * picture. The pictures are decoded from their files on every bind, because each enhancement keeps
 * one file name from run to run.
 */
public class ImageAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(List data, int position);
    }

    private final Context context;
    /**
     * Replaced whole by refresh. The click listener reads this field at tap time, so it reports
     * whatever list is current then.
     */
    private List items;
    private OnImageClickListener listener;

    public ImageAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void refresh(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.picture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ImageItem item = (ImageItem) items.get(position);
        holder.setText(R.id.name, item.getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at an eighth of the width and height, a 64th of the pixels. For example, a
        // 4000x3000 photo becomes 500x375, enough for a thumbnail and far lighter on memory.
        options.inSampleSize = 8;
        ((ImageView) holder.findView(R.id.image_view)).setImageBitmap(BitmapFactory.decodeFile(item.getPath(), options));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading getAdapterPosition at tap time keeps the report right after rows shift
                // without a rebind.
                listener.onImageClick(items, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
