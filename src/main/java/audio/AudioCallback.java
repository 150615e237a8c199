package audio;

/**
 * The choice of AudioTypeDialog: the type picked (0 left row, 1 right row) and the row it was
 * opened from.
 */
public interface AudioCallback {

    void onTypeSelected(int type, int fromPosition);
}
