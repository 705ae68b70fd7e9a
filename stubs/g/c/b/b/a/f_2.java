// Stand-in for the mobile ads size: a width and height in dp.
package g.c.b.b.a;

public final class f_2 {
    // The standard 320x50 banner
    public static final f_2 i = new f_2(320, 50);
    // No usable size
    public static final f_2 q = new f_2(0, 0);

    public final int width;
    public final int height;
    // Adaptive size
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
