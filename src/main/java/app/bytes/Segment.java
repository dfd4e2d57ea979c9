package app.bytes;

/**
 * A piece of a buffer: the bytes of {@code data} from {@code pos} to {@code limit}, linked with the
 * buffer's other segments in a circular list.
 */
final class Segment {
  final byte[] data;
  /** The next byte to read. */
  int pos;
  /** The first byte free to write. */
  int limit;
  /** True when another segment or a byte string uses the same array. */
  boolean shared;
  /** True when this segment owns the array and may append to it. */
  boolean owner;
  Segment next;
  Segment prev;

  Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /** Links {@code segment} after this one and returns it. */
  Segment push(Segment segment) {
    // The new segment's links are set first, and next.prev before next, since both read the old
    // next. With a single segment, next is the segment itself, so pushing yields a list of two.
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}
