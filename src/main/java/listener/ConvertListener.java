package listener;

import java.util.List;

/**
 * The history screens as the recording player and the text export task see them.
 */
public interface ConvertListener {

    void refreshItemAt(List records, int index);

    void refreshItemAtPager(List records, int index);

    void onEmptyAction();

    void onFileSaved(String path, int platform);
}
