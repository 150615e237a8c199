/*
 * Keeps two running tallies, one of successful and one of failed requests, each starting at zero
 * and raised by one per record call, alongside two transport-metrics objects given at
 * construction.
 */
package app.http;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;

public class RequestCounter {
    private final HttpTransportMetrics beginTicker;
    private final HttpTransportMetrics endTicker;
    private long successCount = 0;
    private long failureCount = 0;

    public RequestCounter(HttpTransportMetrics beginTicker, HttpTransportMetrics endTicker) {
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
