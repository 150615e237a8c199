/*
 * Builds HTTP responses whose status lines carry a reason phrase from a catalog fixed at
 * construction. The code-only method looks up the phrase for the status in the locale from
 * getLocale. It wraps that phrase in a status line and passes it to the status-line method, which
 * builds the response with the same catalog and locale.
 */
package app.http;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpResponseFactory;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.ReasonPhraseCatalog;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.impl.EnglishReasonPhraseCatalog;
import cz.msebera.android.httpclient.message.BasicHttpResponse;
import cz.msebera.android.httpclient.message.BasicStatusLine;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.Args;

import java.util.Locale;

public class DefaultResponseFactory implements HttpResponseFactory {

    /**
     * Shared instance built with EnglishReasonPhraseCatalog.
     */
    public static final DefaultResponseFactory DEFAULT = new DefaultResponseFactory();

    protected final ReasonPhraseCatalog reasonPhraseCatalog;

    public DefaultResponseFactory(final ReasonPhraseCatalog catalog) {
        super();
        // Args.notNull rejects a null catalog with an IllegalArgumentException, so both factory
        // methods can use the catalog without a check.
        this.reasonPhraseCatalog = Args.notNull(
                catalog, "Reason phrase catalog");
    }

    public DefaultResponseFactory() {
        this(EnglishReasonPhraseCatalog.INSTANCE);
    }

    @Override
    public HttpResponse newHttpResponse(
            final ProtocolVersion ver,
            final int status,
            final HttpContext context) {
        // The status line carries the catalog's phrase for the code.
        String reason = this.reasonPhraseCatalog.getReason(status, getLocale(context));
        return newHttpResponse(new BasicStatusLine(ver, status, reason), context);
    }

    @Override
    public HttpResponse newHttpResponse(
            final StatusLine statusline,
            final HttpContext context) {
        Args.notNull(statusline, "Status line");
        return new BasicHttpResponse(statusline, this.reasonPhraseCatalog, getLocale(context));
    }

    /**
     * Ignores the context and returns the JVM default locale; subclasses can override this to pick
     * a locale per request.
     */
    protected Locale getLocale(final HttpContext context) {
        return Locale.getDefault();
    }
}
