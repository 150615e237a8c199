package app.http;

import cz.msebera.android.httpclient.d0_2;
import cz.msebera.android.httpclient.f0_2;
import cz.msebera.android.httpclient.message.h_2;
import cz.msebera.android.httpclient.s_2;
import cz.msebera.android.httpclient.t_2;

import java.util.Locale;

public class DefaultResponseFactory implements t_2 {

    /**
     * Shared instance built with DefaultReasonPhraseCatalog.
     */
    public static final DefaultResponseFactory DEFAULT = new DefaultResponseFactory();

    protected final d0_2 reasonPhraseCatalog;

    public DefaultResponseFactory(final d0_2 catalog) {
        super();
        // The catalog is kept for every response this factory builds.
        this.reasonPhraseCatalog = (d0_2) f4.a_2.h(
                catalog, "Reason phrase catalog");
    }

    public DefaultResponseFactory() {
        this(DefaultReasonPhraseCatalog.INSTANCE);
    }

    @Override
    public s_2 a(
            final f0_2 statusline,
            final e4.e_2 context) {
        f4.a_2.h(statusline, "Status line");
        return new h_2(statusline, this.reasonPhraseCatalog, getLocale(context));
    }

    /**
     * The context is ignored and the JVM default locale is always returned. Subclasses may
     * override this.
     */
    protected Locale getLocale(final e4.e_2 context) {
        return Locale.getDefault();
    }
}
