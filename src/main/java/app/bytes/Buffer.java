package app.bytes;

/**
 * A list of segments holding bytes, filled by {@link ByteString#write(Buffer)} and read without
 * copying by {@link SegmentedByteString}.
 */
public final class Buffer {
  /** The first segment, or null when the buffer is empty. */
  Segment head;
  /** The count of bytes in all segments. */
  long size;
}
