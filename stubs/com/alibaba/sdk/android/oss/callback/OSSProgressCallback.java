package com.alibaba.sdk.android.oss.callback;

/** Stand-in for the Alibaba OSS SDK's progress callback (stubs/): bytes sent so far and in all. */
public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
