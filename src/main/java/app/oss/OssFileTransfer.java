/*
 * Uploads a local file to an object storage bucket and deletes stored objects, reporting to
 * optional listeners. upload builds a client from the stored endpoint and plain-text key pair, and
 * uploadFile sends the file asynchronously under the stored object key. uploadFile forwards
 * progress and, on success, a presigned link to the object. deleteFile builds a separately
 * configured client for the endpoint, bucket and key it is given. Listener fields are read when
 * each callback fires, so a listener that is null at that moment misses the event.
 */
package app.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenvilin.strongmonitor.base.MyApplication;

public class OssFileTransfer {

    // OSS相关参数
    private String bucketName;
    /**
     * Both upload and deleteFile use this key pair as plain text to build their credential
     * providers.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Set only by deleteFile; the client that upload builds is created without a configuration.
     */
    private ClientConfiguration clientConfiguration;
    private OSSCredentialProvider credentialProvider;
    private String endpoint;
    /**
     * Assigned only by deleteFile; upload works with its own local client instead.
     */
    private OSS ossClient;
    /**
     * Key under which the file is stored and for which the download link is signed.
     */
    private String objectKey;
    private String filePath;
    private Context context;
    /**
     * Each call replaces the task handle kept from the previous upload or delete.
     */
    private OSSAsyncTask uploadTask;
    private OSSAsyncTask deleteTask;
    private UploadProgressListener progressListener;
    private UploadStateListener stateListener;
    private DeleteListener deleteListener;

    /**
     * Only stores the arguments, and no client is built until upload or deleteFile runs; path
     * becomes the object key and file the local file path.
     */
    public OssFileTransfer(Context context, String bucketName, String accessKeyId, String accessKeySecret, String endpoint, String path, String file) {
        this.context = context;
        this.bucketName = bucketName;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.endpoint = endpoint;
        this.objectKey = path;
        this.filePath = file;
    }

    /**
     * Takes the client from upload so the success callback can sign a link with the same
     * credentials and endpoint.
     */
    private void uploadFile(OSS ossClient) {
        // 创建上传请求
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, filePath);
        // 设置进度
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (progressListener != null) {
                    progressListener.onProgress(request, currentSize, totalSize);
                }
            }
        });
        // 异步上传
        uploadTask = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest,
                PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                result.getETag();
                result.getRequestId();
                if (stateListener != null) {
                    try {
                        // 30 * 60 gives an expiry of 1800 seconds, so the link stays valid for 30
                        // minutes. If signing throws, only a stack trace is printed and the
                        // listener gets neither success nor error.
                        String path = ossClient.presignConstrainedObjectURL(bucketName, objectKey, 30 * 60);
                        stateListener.onUploadSuccess(path);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.getMessage();
                }
                if (serviceException != null) {
                    // 服务异常。
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
                // Either exception may be null, depending on whether the failure was local or
                // reported by the service.
                if (stateListener != null) {
                    stateListener.onUploadError(request, clientException, serviceException);
                }
            }
        });
    }

    /**
     * Uses the endpoint, bucket and key passed in rather than those from the constructor, and
     * builds a new client on each call with the application instance as context.
     */
    public void deleteFile(String pointUrl, String bucketName, String objectKey) {
        credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        clientConfiguration.setSocketTimeout(15 * 1000); // socket超时15秒。
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        clientConfiguration.setMaxErrorRetry(2); // 失败后最大重试次数2次。
        ossClient = new OSSClient(MyApplication.getInstance(), pointUrl, credentialProvider, clientConfiguration);

        // 创建删除请求
        DeleteObjectRequest request = new DeleteObjectRequest(bucketName, objectKey);
        // 异步删除
        deleteTask = ossClient.asyncDeleteObject(request, new OSSCompletedCallback<DeleteObjectRequest,
                DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                if (deleteListener != null) {
                    deleteListener.onDeleteSuccess();
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // Only the local exception is printed here; both are passed on to the listener.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (deleteListener != null) {
                    deleteListener.onDeleteError(request, clientException, serviceException);
                }
            }
        });

    }

    /**
     * Builds a fresh client on each call, without the timeout and retry settings that deleteFile
     * applies.
     */
    public void upload() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId,
                accessKeySecret);
        OSS ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);
        uploadFile(ossClient);
    }

    /**
     * Takes effect for any callback that runs after it is set, including one from a call already
     * in progress.
     */
    public void setOnPushDeleteFileListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPushProgressListener(UploadProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPushStateListener(UploadStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface UploadProgressListener {
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * onUploadSuccess receives the presigned link, valid for 30 minutes from signing.
     */
    public interface UploadStateListener {
        void onUploadSuccess(String url);
        void onUploadError(PutObjectRequest request, ClientException clientException,
                           ServiceException serviceException);
    }

    public interface DeleteListener {
        void onDeleteSuccess();
        void onDeleteError(DeleteObjectRequest request, ClientException clientException,
                           ServiceException serviceException);
    }

}
