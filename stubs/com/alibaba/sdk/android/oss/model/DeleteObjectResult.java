package com.alibaba.sdk.android.oss.model;

/** Stand-in for the Alibaba OSS SDK's delete result (stubs/); the project reads nothing from it. */
public class DeleteObjectResult {
}
