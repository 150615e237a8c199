package io.http;

import cz.msebera.android.httpclient.HttpMessage;
import cz.msebera.android.httpclient.ProtocolException;

import java.io.IOException;

/**
 * Produces one response. Callers must handle both ProtocolException and IOException.
 */
public interface ResponseSupplier {
  HttpMessage getResponse() throws ProtocolException, IOException;
}
