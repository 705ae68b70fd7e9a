/*
 * Handles the result passed to a(), and only result code 0 leads anywhere. In that case the steps
 * run in a fixed order: restorePurchases first, then restored is set, and last the params for the
 * single id under "subs" go to e(...). Any other code changes no state, and b() only writes a
 * debug log line.
 */
package app.facts;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;

import app.state.BillingHolder;
import jalrenia.sansimera.BillingActivity;

/**
 * Once the billing client is connected, restores the owned subscription, marks the activity as
 * restored and loads the details of the remove-ads subscription into BillingHolder.
 */
public final class BillingConnectionListener implements g.a.a.a.e_2 {
    public final BillingActivity activity;

    @Override
    public final void a(g.a.a.a.g_2 billingResult) {
        if (billingResult.a == 0) { // 0: OK
            activity.restorePurchases();
            activity.restored = true;
            g.a.a.a.SkuDetailsParams params = new g.a.a.a.SkuDetailsParams("subs",
                    Collections.singletonList("remove.ads.sub"));
            activity.getBillingClient().e(params, new g.a.a.a.SkuDetailsListener() {
                @Override
                public void a(g.a.a.a.g_2 result, List<SkuDetails> details) {
                    // The list is cleared only on a successful, non-null answer, so a failed or
                    // null reply keeps whatever details were stored before.
                    if (result.a == 0 && details != null) {
                        BillingHolder.skuDetails.clear();
                        BillingHolder.skuDetails.addAll(details);
                    }
                }
            });
        }
    }

    @Override
    public final void b() {
        Log.d("BillingActivity", "Billing service disconnected");
    }

    public BillingConnectionListener(BillingActivity activity) {
        this.activity = activity;
    }
}
