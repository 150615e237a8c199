package com.alibaba.sdk.android.oss.common.auth;

/** Stand-in for the Alibaba OSS SDK's credential source (stubs/; the vendor's sign-in, not rebuilt). */
public interface OSSCredentialProvider {
}
