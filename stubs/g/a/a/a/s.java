// Stand-in for the Play Billing client's fixed results. Codes: 0 OK, -1 service disconnected,
// -2 feature not supported, -3 service timeout.
package g.a.a.a;

public final class s {
    public static final g_2 g = new g_2(-2, "Client does not support extra params.");
    public static final g_2 h = new g_2(-2, "Client does not support offer id token.");
    public static final g_2 k = new g_2(0, "");
    public static final g_2 l = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 m = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 n = new g_2(-2, "Client does not support subscriptions.");
    public static final g_2 o = new g_2(-2, "Client does not support subscription update.");
    public static final g_2 p = new g_2(-2, "Client does not support multi-item purchases.");

    private s() {
    }
}
