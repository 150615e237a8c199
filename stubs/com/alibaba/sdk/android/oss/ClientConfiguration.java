package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Alibaba OSS SDK's client settings (stubs/). The local bucket folder has no
 * connection, retries or request queue, so the values are accepted and not used.
 */
public class ClientConfiguration {
    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }
}
