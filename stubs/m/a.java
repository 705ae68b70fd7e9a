// Stand-in for the okio buffer: a linked list of segments and the number of bytes they hold.
package m;

public final class a {
    // Head segment
    public c_2 e;
    // Size in bytes
    public long f;
}
