package m;

import java.util.Arrays;

/**
 * Byte string kept as several segment arrays instead of one flat array; every byte is located
 * through the offset table in k.
 */
public final class e_2 extends b {
  // The data arrays of the segments, in order.
  public final transient byte[][] j;
  // First half: cumulative end offset of each segment; second half: start position inside each segment's array.
  public final transient int[] k;

  public e_2(a buffer, int byteCount) {
    super(null);
    f_2.b(buffer.f, 0, byteCount);

    int offset = 0;
    int segmentCount = 0;

    // Walk through the buffer to count how many segments we'll need.
    for (c_2 s = buffer.e; offset < byteCount; s = s.f) {
      if (s.c == s.b) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += (s.c - s.b);
      segmentCount++;
    }

    // Now that we know how many segments we need, populate.
    this.j = new byte[segmentCount][];
    this.k = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (c_2 s = buffer.e; offset < byteCount; s = s.f) {
      j[segmentCount] = s.a;
      offset += (s.c - s.b);
      offset = Math.min(offset, byteCount); // Despite sharing more bytes, only report having up to byteCount.
      // With segments of 3 and 5 readable bytes and byteCount 6, the ends stored here are 3 and
      // then 6.
      k[segmentCount] = offset;
      k[j.length + segmentCount] = s.b;
      s.d = true;
      segmentCount++;
    }
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof b)) {
      return false;
    }
    b other = (b) object;
    if (other.r() != r()) {
      return false;
    }
    // Compare segment by segment against the other byte string.
    int byteCount = r();
    int offset = 0;
    int otherOffset = 0;
    for (int s = u(0); byteCount > 0; s++) {
      // Segment s covers positions from the previous cumulative end up to k[s].
      int segmentOffset = s == 0 ? 0 : k[s - 1];
      // The sum reduces to k[s] - offset, the bytes left in this segment from the current
      // position, capped by the bytes still to compare.
      int segmentSize = Math.min(byteCount, (k[s] - segmentOffset) + segmentOffset - offset);
      int segmentPos = k[j.length + s];
      // The array index is the distance into the segment plus that segment's start position inside
      // its array.
      if (!other.q(otherOffset, j[s], (offset - segmentOffset) + segmentPos, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A cached value of 0 counts as not computed, so a string whose hash is really 0 is hashed
    // again on every call.
    int result = f;
    if (result != 0) return result;

    // Equivalent to Arrays.hashCode(segment).
    result = 1;
    for (int s = 0, pos = 0, segmentsLength = j.length; s < segmentsLength; s++) {
      byte[] segment = j[s];
      int segmentOffset = k[segmentsLength + s];
      int nextSegmentOffset = k[s];
      // Each segment's size is its cumulative end minus the previous end.
      int segmentSize = nextSegmentOffset - pos;
      for (int i = segmentOffset, limit = segmentOffset + segmentSize; i < limit; i++) {
        result = 31 * result + segment[i];
      }
      pos = nextSegmentOffset;
    }
    f = result;
    return result;
  }

  @Override
  public byte i(int pos) {
    f_2.b(k[j.length - 1], pos, 1);

    // With ends {3, 6}, pos 4 falls in segment 1, at 4 - 3 = 1 bytes past that segment's start
    // position.
    int segment = u(pos);
    int segmentOffset = segment == 0 ? 0 : k[segment - 1];
    int segmentPos = k[j.length + segment];
    return j[segment][(pos - segmentOffset) + segmentPos];
  }

  @Override
  public String l() {
    return v().l();
  }

  @Override
  public boolean q(int offset, byte[] other, int otherOffset, int byteCount) {
    // Out-of-range requests on either side return false instead of throwing; both checks keep
    // offset + byteCount inside each string.
    if (offset < 0 || offset > r() - byteCount) return false;
    if (otherOffset < 0 || otherOffset > other.length - byteCount) return false;
    for (int s = u(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : k[s - 1];
      int segmentSize = Math.min(byteCount, (k[s] - segmentOffset) + segmentOffset - offset);
      int segmentPos = k[j.length + s];
      if (!f_2.a(j[s], (offset - segmentOffset) + segmentPos,
          other, otherOffset, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
    }
    return true;
  }

  @Override
  public int r() {
    return k[j.length - 1];
  }

  @Override
  public b s(int beginIndex, int endIndex) {
    return v().s(beginIndex, endIndex);
  }

  // Decodes the flattened bytes and caches the string on the flat copy.
  @Override
  public String t() {
    b flat = v();
    String result = flat.g_4;
    if (result == null) {
      result = new String(flat.e, f_2.a);
      flat.g_4 = result;
    }
    return result;
  }

  @Override
  public String toString() {
    return v().toString();
  }

  /** Returns the index of the segment that holds {@code pos}. */
  public final int u(int pos) {
    // Searching for pos + 1 among the cumulative ends finds the first segment whose end is past
    // pos. With ends {3, 6}, pos 2 finds 3 at index 0 and pos 3 gets insertion point 1.
    int i = Arrays.binarySearch(k, 0, j.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  /** Returns a flat byte string equal to this byte string. */
  public final b v() {
    // Every call copies all segments into a new array.
    byte[] result = new byte[r()];
    int s = 0;
    int pos = 0;
    for (int segmentsLength = j.length; s < segmentsLength; s++) {
      int segmentOffset = k[segmentsLength + s];
      int nextSegmentOffset = k[s];
      byte[] segment = j[s];
      int segmentSize = nextSegmentOffset - pos;
      System.arraycopy(segment, segmentOffset, result, pos, segmentSize);
      pos = nextSegmentOffset;
    }
    return new b(result);
  }
}
