// Stand-in for an okio segment: readable bytes data[pos, limit) and the next segment.
package m;

public final class c_2 {
    // Data
    public final byte[] a;
    // Position of the first readable byte
    public int b;
    // Position after the last readable byte
    public int c;
    // Whether another segment or byte string shares the data
    public boolean d;
    // Next segment
    public c_2 f;

    /**
     * Leaves d false; okio's constructor takes shared and owner.
     */
    public c_2(byte[] data, int pos, int limit) {
        this.a = data;
        this.b = pos;
        this.c = limit;
    }
}
