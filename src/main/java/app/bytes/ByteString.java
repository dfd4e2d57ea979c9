/*
 * Wraps a byte array as a value with text, Base64 and lowercase hex views. None of the shown
 * methods change the wrapped array: copies go out from substring, toByteArray and
 * toAsciiLowercase, while write lends the array itself to a Buffer segment marked shared. Equality
 * and the cached hash go by content.
 */
package app.bytes;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes.
 */
public class ByteString {
  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  final byte[] data;
  /** The cached hash code; zero until computed. */
  transient int hash;

  ByteString(byte[] data) {
    this.data = data;
  }

  public static ByteString encodeUtf8(String s) {
    return new ByteString(s.getBytes(StandardCharsets.UTF_8));
  }

  public String utf8() {
    return new String(data, StandardCharsets.UTF_8);
  }

  public String base64() {
    return Base64.getEncoder().encodeToString(data);
  }

  public String hex() {
    char[] result = new char[data.length * 2];
    int c = 0;
    for (byte b : data) {
      // The mask drops the sign bits that >> copies from negative bytes: for 0xF3 (-13), b >> 4 is
      // -1 and & 0xf makes it 15, so "f", then b & 0xf gives 3, so "f3".
      result[c++] = HEX_DIGITS[(b >> 4) & 0xf];
      result[c++] = HEX_DIGITS[b & 0xf];
    }
    return new String(result);
  }

  public ByteString toAsciiLowercase() {
    // A copy is changed, never this string; bytes of multi-byte UTF-8 characters are negative here
    // and fall outside 'A'..'Z'.
    byte[] lower = data.clone();
    for (int i = 0; i < lower.length; i++) {
      if (lower[i] >= 'A' && lower[i] <= 'Z') lower[i] += 'a' - 'A';
    }
    return new ByteString(lower);
  }

  public ByteString substring(int beginIndex, int endIndex) {
    if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex) {
      throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex);
    }
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  public byte getByte(int pos) {
    return data[pos];
  }

  public int size() {
    return data.length;
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  /** Appends these bytes to {@code buffer} as one new segment that shares this string's array. */
  public void write(Buffer buffer) {
    if (data.length == 0) return;
    Segment segment = new Segment(data, 0, data.length, true, false);
    if (buffer.head == null) {
      buffer.head = segment.prev = segment.next = segment;
    } else {
      // head.prev is the tail of the circular list, so pushing after it appends at the end.
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
    return other.rangeEquals(otherOffset, data, offset, byteCount);
  }

  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Comparing offset with length - byteCount avoids overflowing offset + byteCount; offset 3,
    // count 2, length 5 passes as 3 <= 3.
    return offset >= 0 && offset <= data.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    return o instanceof ByteString && ((ByteString) o).size() == data.length
        && ((ByteString) o).rangeEquals(0, data, 0, data.length);
  }

  @Override public int hashCode() {
    int result = hash;
    // Zero means not yet computed, so content whose hash really is 0 is hashed again on each call.
    return result != 0 ? result : (hash = Arrays.hashCode(data));
  }

  @Override public String toString() {
    return "[size=" + size() + " hex=" + hex() + "]";
  }
}
