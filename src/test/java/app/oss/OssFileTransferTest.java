/*
 * Checks, against the base class's test server, that failed uploads and deletes reach the error
 * methods of their listeners. The two error listeners store different exception kinds in one
 * field, so its type tells which one ran.
 */
package app.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceTestBase;

public class OssFileTransferTest extends ServiceTestBase {
    /**
     * Atomic holders, because the listeners may be called from a thread other than the test's.
     */
    private final AtomicReference<String> uploaded = new AtomicReference<>();
    private final AtomicReference<Object> failure = new AtomicReference<>();
    private final AtomicBoolean deleted = new AtomicBoolean();

    private OssFileTransfer transfer(String key, String file) {
        OssFileTransfer transfer = new OssFileTransfer(RuntimeEnvironment.getApplication(), "audio", "ak", "sk",
                server.url(), key, file);
        transfer.setPushStateListener(new OssFileTransfer.UploadStateListener() {
            @Override
            public void onUploadSuccess(String url) {
                uploaded.set(url);
            }

            @Override
            public void onUploadError(PutObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                failure.set(clientException);
            }
        });
        transfer.setOnPushDeleteFileListener(new OssFileTransfer.DeleteListener() {
            @Override
            public void onDeleteSuccess() {
                deleted.set(true);
            }

            @Override
            public void onDeleteError(DeleteObjectRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                failure.set(serviceException);
            }
        });
        return transfer;
    }

    @Test
    public void failedUploadAndDeleteReachTheirErrorListeners() throws Exception {
        // A local file that does not exist makes the upload fail on the client side.
        transfer("records/b.pcm", "/nonexistent/b.pcm").upload();
        await(() -> failure.get() != null);
        assertNull(uploaded.get());
        // The cast fails if the stored failure is a service exception instead.
        assertNotNull((ClientException) failure.get());

        // Cleared so the wait below sees only the delete's failure.
        failure.set(null);
        // Deleting from a bucket the server does not have makes it answer with the NoSuchBucket
        // error code, and the success listener must not run.
        transfer("records/b.pcm", "/nonexistent/b.pcm").deleteFile(server.url(), "no-such-bucket", "records/b.pcm");
        await(() -> failure.get() != null);
        assertEquals("NoSuchBucket", ((ServiceException) failure.get()).getErrorCode());
        assertFalse(deleted.get());
    }
}
