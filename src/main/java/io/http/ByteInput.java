package io.http;

import text.TextBuffer;

import java.io.IOException;

/**
 * Byte source backed by a BodyStream. Every read may throw IOException.
 */
public interface ByteInput {
  BodyStream getSource();

  boolean ensureBytes(int size) throws IOException;
  int read(byte[] bytes, int offset, int len) throws IOException;

  int readInto(TextBuffer buffer) throws IOException;
  int read() throws IOException;
}
