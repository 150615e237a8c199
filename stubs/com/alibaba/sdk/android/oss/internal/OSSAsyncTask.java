package com.alibaba.sdk.android.oss.internal;

/** Stand-in for the Alibaba OSS SDK's handle on a running request (stubs/); the project only keeps it. */
public class OSSAsyncTask<T> {
}
