// Stand-in for the Play Billing result: a response code and a debug message.
package g.a.a.a;

public final class g_2 {
    public int a;
    public String b;

    public g_2() {
    }

    public g_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
