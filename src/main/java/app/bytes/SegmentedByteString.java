/*
 * Presents the first byteCount bytes of a buffer's segment chain as a byte string without copying
 * them, by holding the segments' data arrays and marking those segments shared. The constructor
 * walks the chain twice: first to count segments, then to fill segments and the two-half
 * directory. Lookups map a logical position to a segment by binary search over the cumulative
 * ends, then add that segment's start offset. utf8, hex, base64, substring and similar calls
 * flatten into a contiguous ByteString via toByteArray, while equals, hashCode, getByte,
 * rangeEquals and write walk the segments directly.
 */
package app.bytes;

import java.util.Arrays;

/**
 * An immutable byte string composed of segments of byte arrays, shared with the segments of a
 * buffer. A directory in two halves describes how the segments compose this byte string.
 */
public final class SegmentedByteString extends ByteString {
  /**
   * Each entry is a segment's data array held by reference, in chain order, so bytes are read
   * through the directory's offsets rather than from index 0.
   */
  public final transient byte[][] segments;

  /**
   * The directory, in two halves. The first half holds the cumulative byte count at the end of each
   * segment in {@code segments}. The second half holds the offset of the first valid byte in each
   * segment.
   */
  public final transient int[] directory;

  public SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    // The loop stops once the running count reaches byteCount, so a segment that crosses byteCount
    // is counted and later ones are not; segments of 5 and 8 bytes with byteCount 7 give
    // segmentCount 2.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      // An empty segment would add nothing to offset yet still take a directory entry, so it is
      // rejected here.
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    // The layout is [end0..endN-1, pos0..posN-1]; for 5- and 8-byte segments and byteCount 7 the
    // first half is [5, 7], with the last end capped at byteCount.
    directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Despite sharing more bytes, only report having up to byteCount.
      directory[segmentCount] = offset > byteCount ? byteCount : offset;
      directory[segments.length + segmentCount] = s.pos;
      s.shared = true;
      segmentCount++;
    }
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public ByteString toAsciiLowercase() {
    return toByteString().toAsciiLowercase();
  }

  @Override public byte[] toByteArray() {
    // Each segment contributes the span between the previous cumulative end and its own, copied
    // from its pos.
    byte[] result = new byte[directory[segments.length - 1]];
    for (int s = 0, segmentOffset = 0, length = segments.length; s < length; s++) {
      int segmentPos = directory[s + length];
      int nextSegmentOffset = directory[s];
      System.arraycopy(segments[s], segmentPos, result, segmentOffset,
          nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  /**
   * Wraps each array in a new segment flagged shared and not owner, so appending copies no bytes.
   */
  @Override public void write(Buffer buffer) {
    int pos = 0;
    for (int s = 0, length = segments.length; s < length; s++) {
      int segmentPos = directory[s + length];
      int segmentSize = directory[s] - pos;

      Segment segment = new Segment(segments[s], segmentPos, segmentPos + segmentSize,
          true /* shared */, false /* owner */);
      // An empty buffer gets a one-segment circular list pointing to itself; otherwise the segment
      // is pushed onto the tail, head.prev.
      if (buffer.head == null) {
        buffer.head = segment.prev = segment.next = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      pos = directory[s];
    }
    buffer.size += pos;
  }

  /** Returns the segment that contains the byte at {@code pos}. */
  public final int segmentIndex(int pos) {
    // The search is for pos + 1 because the ends are exclusive: with ends [5, 7], pos 4 finds 5 at
    // index 0, and pos 5 misses 6, so ~i yields insertion point 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  public final ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      return that.size() == size() && rangeEquals(0, that, 0, size());
    }
    return false;
  }

  @Override public int hashCode() {
    // Zero means not yet computed, so a string whose hash really is 0 recomputes on every call.
    int result = this.hash;
    if (result != 0) return result;

    result = 1;
    for (int s = 0, pos = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      for (int i = segmentPos, limit = nextSegmentOffset - pos + segmentPos; i < limit; i++) {
        result = 31 * result + segment[i];
      }
      pos = nextSegmentOffset;
    }
    this.hash = result;
    return result;
  }

  @Override public byte getByte(int pos) {
    // With ends [5, 7] and positions [p0, p1], pos 6 falls in segment 1, whose offset is 5, so the
    // byte is segments[1][1 + p1].
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    // An out-of-range offset returns false rather than throwing.
    if (offset < 0 || offset > size() - byteCount) return false;

    int s = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int segmentPos = offset - segmentOffset + directory[segments.length + s];
      // This reduces to directory[s] - offset, the bytes left in segment s, capped by byteCount,
      // so each pass compares one segment's chunk and steps to the next.
      int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      if (!other.rangeEquals(otherOffset, segments[s], segmentPos, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      s++;
    }

    return true;
  }

  @Override public String toString() {
    return toByteString().toString();
  }

  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    int s = segmentIndex(offset);
    while (byteCount > 0) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int segmentPos = offset - segmentOffset + directory[segments.length + s];
      int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      if (!Util.arrayRangeEquals(segments[s], segmentPos, other, otherOffset, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
      s++;
    }

    return true;
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }
}
