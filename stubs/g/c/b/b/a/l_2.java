// Stand-in for the mobile ads load error: a code and a message.
package g.c.b.b.a;

public final class l_2 {
    public final int a;
    public final String b;

    public l_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
