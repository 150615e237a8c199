package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the Alibaba OSS SDK's client (stubs/; the SDK is not served here). It keeps each
 * bucket as a folder under the app's files (oss/&lt;bucket&gt;/&lt;key&gt;) and never contacts the
 * endpoint. Uploads and deletes run on worker threads and report through the callbacks; a presigned
 * URL is the object's file: URL, which URL.openStream reads like the signed link.
 */
public class OSSClient implements OSS {
    private final File root;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, new ClientConfiguration());
    }

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        root = new File(context.getFilesDir(), "oss");
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        start(() -> {
            File source = new File(request.getUploadFilePath());
            File target = new File(root, request.getBucketName() + "/" + request.getObjectKey());
            try (InputStream in = new FileInputStream(source)) {
                target.getParentFile().mkdirs();
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                long total = source.length();
                long sent = 0;
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        md5.update(buffer, 0, n);
                        sent += n;
                        if (request.getProgressCallback() != null) {
                            request.getProgressCallback().onProgress(request, sent, total);
                        }
                    }
                }
                String eTag = String.format(Locale.ROOT, "%032X", new BigInteger(1, md5.digest()));
                callback.onSuccess(request, new PutObjectResult(eTag, newRequestId()));
            } catch (Exception e) {
                callback.onFailure(request, new ClientException("upload of " + source + " failed: " + e.getMessage(), e), null);
            }
        });
        // The returned handle is empty, so it cannot cancel or wait for the upload as the SDK's
        // task can.
        return new OSSAsyncTask<>();
    }

    @Override
    public OSSAsyncTask<DeleteObjectResult> asyncDeleteObject(DeleteObjectRequest request,
            OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        start(() -> {
            File bucket = new File(root, request.getBucketName());
            if (!bucket.isDirectory()) {
                String message = "The specified bucket does not exist.";
                callback.onFailure(request, null, new ServiceException(message, "NoSuchBucket", newRequestId(),
                        request.getBucketName(), "<Error><Code>NoSuchBucket</Code><Message>" + message + "</Message></Error>"));
                return;
            }
            // Like the service, deleting a key that is not there succeeds.
            new File(bucket, request.getObjectKey()).delete();
            callback.onSuccess(request, new DeleteObjectResult());
        });
        return new OSSAsyncTask<>();
    }

    @Override
    public String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds)
            throws ClientException {
        // expiredTimeInSeconds is ignored and a missing object throws here; the SDK signs an
        // expiring URL without looking the object up.
        File object = new File(root, bucketName + "/" + objectKey);
        if (!object.isFile()) {
            throw new ClientException("no object " + objectKey + " in bucket " + bucketName, new IOException());
        }
        return object.toURI().toString();
    }

    private static void start(Runnable request) {
        Thread thread = new Thread(request, "oss");
        thread.setDaemon(true);
        thread.start();
    }

    private static String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
    }
}
