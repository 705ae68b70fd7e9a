// Stand-in for the Play Billing SKU details listener.
package g.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void a(g_2 result, List<SkuDetails> details);
}
