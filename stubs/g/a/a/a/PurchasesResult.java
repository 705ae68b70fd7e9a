// Stand-in for the Play Billing owned-purchases answer.
package g.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesResult {
    public final List<Purchase> a;
    public final g_2 b;

    public PurchasesResult(g_2 result, List<Purchase> purchases) {
        this.a = purchases;
        this.b = result;
    }
}
