// Stand-in for the Play Billing client: the calls the app makes on its billing client.
package g.a.a.a;

public abstract class c_2 {

    /** Whether the client is connected and can take requests. */
    public abstract boolean b();

    /** Connects to the store; the listener hears the outcome. */
    public abstract void d(e_2 listener);

    /** Acknowledges the purchase whose token the params hold. */
    public abstract void a(a params, b listener);

    /** The purchases of the given type that the user owns. */
    public abstract PurchasesResult c(String skuType);

    /** Loads the details of the requested SKUs. */
    public abstract void e(SkuDetailsParams params, SkuDetailsListener listener);
}
