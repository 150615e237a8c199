package presenter;

import android.content.Context;

import java.util.List;

import page.CompletedListHelper;
import task.OnlineTaskView;

/**
 * The online screen's third tab: the audio screen's completed list, for the transcriptions of
 * online audio (progress 1), searched through the online screen.
 */
public class TransferPresenter extends CompletedListHelper {
    private final OnlineTaskView view;

    public TransferPresenter(OnlineTaskView view) {
        super((Context) view);
        this.view = view;
    }

    @Override
    protected int source() {
        return 1;
    }

    @Override
    protected void search(List rows) {
        view.refreshCompletedTasks(rows);
    }

    public void updateList(List rows) {
        updateData(rows);
    }
}
