package com.alibaba.sdk.android.oss;

/** Stand-in for the Alibaba OSS SDK's local failure (stubs/), e.g. an unreadable file. */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
