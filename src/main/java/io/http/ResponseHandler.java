package io.http;

import cz.msebera.android.httpclient.HttpMessage;

import java.io.IOException;

/**
 * Consumes one response. Failures can surface only as IOException.
 */
public interface ResponseHandler {
  void handleResponse(HttpMessage response) throws IOException;
}
