package app.bytes;

import java.io.Closeable;
import java.io.Flushable;

/**
 * A sink that receives bytes from a buffer.
 */

public interface BufferSink extends Closeable, Flushable {


  /**
   * Writes {@code byteCount} bytes from {@code source} to this sink.
   * */

  void write(Buffer source, long byteCount);

  /**
   * Redeclared without a throws clause, so callers need not catch IOException.
   */
  @Override
  void flush();

  @Override
  void close();

  /**
   * @return the timeout of this sink.
   * */

  Timeout timeout();
}
