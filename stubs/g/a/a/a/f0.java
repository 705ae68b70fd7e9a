// Stand-in for the Play Billing buy-intent request that replaces a SKU; the stand-in store refuses it.
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class f0 implements Callable<Bundle> {
    public final d_2 client;
    public final f_2 params;
    public final SkuDetails details;

    public f0(d_2 client, f_2 params, SkuDetails details) {
        this.client = client;
        this.params = params;
        this.details = details;
    }

    @Override
    public Bundle call() {
        // The flow params, including the SKU to replace, are ignored here.
        return client.buyIntent(details.a(), details.b());
    }
}
