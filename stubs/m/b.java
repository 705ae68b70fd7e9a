// Stand-in for the okio byte string: an immutable run of bytes over one flat array.
package m;

import java.util.Arrays;

public class b {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    // Data
    public final byte[] e;
    // Hash code, 0 until computed
    public transient int f;
    // UTF-8 text, null until decoded
    public transient String g_4;

    public b(byte[] data) {
        this.e = data;
    }

    /** The byte at pos. */
    public byte i(int pos) {
        return e[pos];
    }

    /** The bytes as lower-case hex. */
    public String l() {
        char[] result = new char[e.length * 2];
        int c = 0;
        for (byte value : e) {
            result[c++] = HEX[(value >> 4) & 0xf];
            result[c++] = HEX[value & 0xf];
        }
        return new String(result);
    }

    /** Whether byteCount bytes from offset equal those of other from otherOffset; false if out of range. */
    public boolean q(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= e.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && f_2.a(e, offset, other, otherOffset, byteCount);
    }

    /** The number of bytes. */
    public int r() {
        return e.length;
    }

    /** The bytes in [beginIndex, endIndex). */
    public b s(int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            throw new IllegalArgumentException("beginIndex < 0");
        }
        if (endIndex > e.length) {
            throw new IllegalArgumentException("endIndex > length(" + e.length + ")");
        }
        if (endIndex < beginIndex) {
            throw new IllegalArgumentException("endIndex < beginIndex");
        }
        if (beginIndex == 0 && endIndex == e.length) {
            return this;
        }
        return new b(Arrays.copyOfRange(e, beginIndex, endIndex));
    }

    /** The bytes decoded as UTF-8. */
    public String t() {
        String result = g_4;
        if (result == null) {
            result = new String(e, f_2.a);
            g_4 = result;
        }
        return result;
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
        return other.r() == e.length && other.q(0, e, 0, e.length);
    }

    @Override
    public int hashCode() {
        int result = f;
        if (result != 0) {
            return result;
        }
        result = Arrays.hashCode(e);
        f = result;
        return result;
    }

    @Override
    public String toString() {
        // Always gives the size and the full hex here, while okio's ByteString gives [size=0] when
        // empty, the decoded text when the bytes read as text, and otherwise hex cut short after
        // 64 bytes.
        return "[size=" + e.length + " hex=" + l() + "]";
    }
}
