// Stand-in for the Play Billing plain buy-intent request; the stand-in store refuses it.
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class k_2 implements Callable<Bundle> {
    public final d_2 client;
    public final SkuDetails details;
    public final String skuType;

    public k_2(d_2 client, SkuDetails details, String skuType) {
        this.client = client;
        this.details = details;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(details.a(), skuType);
    }
}
