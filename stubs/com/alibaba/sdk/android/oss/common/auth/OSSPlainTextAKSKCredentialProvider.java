package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Alibaba OSS SDK's access-key credentials (stubs/). Signing in to the vendor is
 * not rebuilt: the local bucket folder takes any key.
 */
public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }
}
