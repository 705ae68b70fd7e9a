// Stand-in for the Play Billing buy-intent request with extra params; the stand-in store refuses it.
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class e0 implements Callable<Bundle> {
    public final d_2 client;
    public final int apiVersion;
    public final SkuDetails details;
    public final String skuType;
    public final f_2 params;
    public final Bundle extras;

    public e0(d_2 client, int apiVersion, SkuDetails details, String skuType, f_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.details = details;
        this.skuType = skuType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        // The API version, flow params and extras are ignored here.
        return client.buyIntent(details.a(), skuType);
    }
}
