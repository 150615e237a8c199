package io.http;

import cz.msebera.android.httpclient.b0_2;
import cz.msebera.android.httpclient.p_2;

import java.io.IOException;

/**
 * Produces one response. Callers must handle both b0_2 and IOException.
 */
public interface ResponseSupplier {
  p_2 getResponse() throws b0_2, IOException;
}
