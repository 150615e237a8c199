package io.http;

import text.TextBuffer;

import java.io.IOException;

/**
 * Byte sink backed by a BodyStream, with string and TextBuffer writes. Every call may throw
 * IOException.
 */
public interface ByteOutput {
  void write(byte[] bytes, int offset, int len) throws IOException;

  BodyStream getSink();

  void writeString(String value) throws IOException;

  void writeFrom(TextBuffer buffer) throws IOException;

  void writeByte(int b) throws IOException;

  void flush() throws IOException;
}
