package listener;

import android.view.View;

/**
 * Row taps of the swipe-delete lists: the revealed delete button, and a plain tap on a row.
 */
public interface ItemClickListener {

    void onDeleteClick(int position);

    void onItemClick(View view, int position);
}
