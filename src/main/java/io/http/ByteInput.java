package io.http;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

/**
 * Byte source backed by a stream. Every read may throw IOException.
 */
public interface ByteInput {
  HttpTransportMetrics getSource();

  boolean ensureBytes(int size) throws IOException;
  int read(byte[] bytes, int offset, int len) throws IOException;

  int readInto(CharArrayBuffer buffer) throws IOException;
  int read() throws IOException;
}
