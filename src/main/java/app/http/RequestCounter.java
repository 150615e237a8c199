package app.http;

/**
 * Counts start at zero and only ever increase. The counters have no synchronization.
 */
public class RequestCounter {
    private final b4.e_2 beginTicker;
    private final b4.e_2 endTicker;
    private long successCount = 0;
    private long failureCount = 0;

    public RequestCounter(b4.e_2 beginTicker, b4.e_2 endTicker) {
        this.beginTicker = beginTicker;
        this.endTicker = endTicker;
    }

    public void recordSuccess() {
        successCount++;
    }

    public void recordFailure() {
        failureCount++;
    }
}
