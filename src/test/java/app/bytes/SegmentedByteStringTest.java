/*
 * Tests that a SegmentedByteString built over the segments of a Buffer behaves like the flat
 * ByteString holding the same bytes. This covers reads across segment edges, rangeEquals, equality
 * in both directions, hashCode, substring and utf8. It also checks snapshots that stop partway
 * into a segment, writing a snapshot into another buffer, and exceptions for counts or positions
 * out of range.
 */
package app.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SegmentedByteStringTest {

    /**
     * Each part is written on its own; the first test expects this to give one segment per part.
     */
    private static Buffer bufferOf(String... parts) {
        Buffer buffer = new Buffer();
        for (String part : parts) ByteString.encodeUtf8(part).write(buffer);
        return buffer;
    }

    @Test
    public void snapshotOfSeveralSegmentsReadsAsOneString() {
        Buffer buffer = bufferOf("hello", "world", "!");
        SegmentedByteString snapshot = new SegmentedByteString(buffer, 11);
        ByteString flat = ByteString.encodeUtf8("helloworld!");

        assertEquals(3, snapshot.segments.length);
        assertArrayEquals("helloworld!".getBytes(StandardCharsets.US_ASCII), snapshot.toByteArray());
        assertEquals('o', snapshot.getByte(4));
        assertEquals('w', snapshot.getByte(5));
        // "xlowor" from offset 1 is "lowor", which matches bytes 3..7 even though they span the
        // "hello" and "world" segments.
        assertTrue(snapshot.rangeEquals(3, ByteString.encodeUtf8("xlowor"), 1, 5));
        assertFalse(snapshot.rangeEquals(3, ByteString.encodeUtf8("lowox"), 0, 5));
        // Bytes 8..10 are "ld!", but a count of 4 would run past the 11-byte end, so the range is
        // unequal.
        assertFalse(snapshot.rangeEquals(8, ByteString.encodeUtf8("ld!?"), 0, 4));
        assertEquals(flat, snapshot);
        assertEquals(snapshot, flat);
        // The hash must equal the flat string's hash, because the two are equal both ways.
        assertEquals(flat.hashCode(), snapshot.hashCode());
        assertEquals(ByteString.encodeUtf8("lowor"), snapshot.substring(3, 8));
        assertEquals("helloworld!", snapshot.utf8());
    }

    @Test
    public void aShorterSnapshotStopsInsideTheLastSegment() {
        // Seven bytes take all of "hello" and the first two bytes of "world".
        SegmentedByteString snapshot = new SegmentedByteString(bufferOf("hello", "world"), 7);
        assertEquals(7, snapshot.size());
        assertEquals(ByteString.encodeUtf8("hellowo"), snapshot);
    }

    @Test
    public void writeSharesTheSegmentsWithAnotherBuffer() {
        SegmentedByteString snapshot = new SegmentedByteString(bufferOf("ab", "cd", "ef"), 6);
        Buffer copy = bufferOf("xy");
        snapshot.write(copy);
        // The six snapshot bytes are added after "xy" in the other buffer, giving 8.
        assertEquals(8, copy.size);
        assertEquals(ByteString.encodeUtf8("xyabcdef"), new SegmentedByteString(copy, 8));
    }

    @Test
    public void outOfRangeCountsAndPositionsThrow() {
        Buffer buffer = bufferOf("hello", "world");
        // The buffer holds only 10 bytes, so a count of 11 throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new SegmentedByteString(buffer, 11));
        SegmentedByteString snapshot = new SegmentedByteString(buffer, 10);
        // Position 10 equals the size, so it is out of range, as is -1.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(10));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> snapshot.getByte(-1));
    }
}
