package com.alibaba.sdk.android.oss.model;

/** Stand-in for the Alibaba OSS SDK's upload result (stubs/): the content's MD5 as ETag. */
public class PutObjectResult {
    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }
}
