package app.bytes;

import java.io.Closeable;

/**
 * A source that supplies bytes into a buffer.
 * */

public interface BufferSource extends Closeable {

    /**
     * Reads up to {@code byteCount} bytes from this source into {@code sink}.
     * */

    long read(Buffer sink, long byteCount);

    /**
     * Redeclared without a throws clause, so no IOException is declared.
     */
    @Override
    void close();

    Timeout timeout();
}
