// Stand-in for the Play Billing purchases-updated listener.
package g.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void d(g_2 result, List<Purchase> purchases);
}
