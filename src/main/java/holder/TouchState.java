package holder;

/**
 * Whether the finger is up. A row that handles a touch itself sets it false, so the swipe list
 * (DeleteRecyclerView) swallows that touch's release instead of also clicking the row.
 */
public class TouchState {

    public static boolean touchReleased = true;
}
