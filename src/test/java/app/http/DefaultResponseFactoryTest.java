/*
 * Builds responses through the default factory and checks where the reason phrase comes from and
 * which null arguments are refused with an IllegalArgumentException.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.message.BasicStatusLine;

import org.junit.Test;

public class DefaultResponseFactoryTest {
    @Test
    public void aResponseIsBuiltWithTheCatalogsPhrase() {
        // With a null reason phrase, the status line takes the catalog's phrase for 404.
        HttpResponse response = DefaultResponseFactory.DEFAULT.newHttpResponse(HttpVersion.HTTP_1_1, 404, null);
        assertEquals("HTTP/1.1 404 Not Found", response.getStatusLine().toString());

        StatusLine line = new BasicStatusLine(HttpVersion.HTTP_1_0, 200, null);
        // A given status line is kept as the same object, so its null phrase is not filled in.
        response = DefaultResponseFactory.DEFAULT.newHttpResponse(line, null);
        assertSame(line, response.getStatusLine());
        assertNull(response.getStatusLine().getReasonPhrase());
        // the catalog stays with the response for a later status
        response.setStatusCode(503);
        assertEquals("Service Unavailable", response.getStatusLine().getReasonPhrase());
    }

    @Test
    public void aMissingCatalogOrStatusLineIsRefused() {
        try {
            // The constructor refuses a null catalog with the message compared below.
            new DefaultResponseFactory(null);
            fail("a factory was built without a catalog");
        } catch (IllegalArgumentException expected) {
            assertEquals("Reason phrase catalog may not be null", expected.getMessage());
        }
        try {
            // The cast selects the overload taking a StatusLine rather than a version and a code.
            DefaultResponseFactory.DEFAULT.newHttpResponse((StatusLine) null, null);
            fail("a response was built without a status line");
        } catch (IllegalArgumentException expected) {
            assertEquals("Status line may not be null", expected.getMessage());
        }
    }
}
