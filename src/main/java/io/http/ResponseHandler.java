package io.http;

import cz.msebera.android.httpclient.p_2;

import java.io.IOException;

/**
 * Consumes one response. Failures can surface only as IOException.
 */
public interface ResponseHandler {
  void handleResponse(p_2 response) throws IOException;
}
