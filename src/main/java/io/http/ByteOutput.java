package io.http;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

/**
 * Byte sink backed by a stream, with string and CharArrayBuffer writes. Every call may throw
 * IOException.
 */
public interface ByteOutput {
  void write(byte[] bytes, int offset, int len) throws IOException;

  HttpTransportMetrics getSink();

  void writeString(String value) throws IOException;

  void writeFrom(CharArrayBuffer buffer) throws IOException;

  void writeByte(int b) throws IOException;

  void flush() throws IOException;
}
