// Stand-in for the Play Billing client implementation. There is no store here: connecting succeeds,
// no purchases are owned and every buy-intent request is refused as billing unavailable.
package g.a.a.a;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class d_2 extends c_2 {

    /**
     * For tests only: the purchases the store reports as owned (for every SKU type). Empty unless a
     * test puts purchases here; nothing in the app writes to it.
     */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    private static final ScheduledExecutorService worker = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "billing-worker");
        thread.setDaemon(true);
        return thread;
    });

    // Version text sent with requests
    public final String b;
    // Holds the purchases-updated listener given to the constructor, as d.b.a_4
    public final PurchasesUpdatedRelay d;
    public final Context e;
    // Feature flags: subscriptions, subscription update, extra buy-intent params, newer API,
    // offer id tokens, package-name API, multi-item purchases, pending purchases
    public boolean h, i, k, l, n, o, p, q;
    private volatile boolean ready;

    public d_2(String version, Context context, h_2 listener) {
        this.b = version != null ? version : "3.0.3";
        this.e = context;
        this.d = new PurchasesUpdatedRelay(listener);
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public void d(e_2 listener) {
        // Connecting here succeeds at once and calls the listener before returning, whereas the
        // Play Billing client binds to the store's service and reports the outcome later.
        if (!ready) {
            // The stand-in store supports every feature.
            h = i = k = l = n = o = p = q = true;
            ready = true;
            g.c.b.b.e.e.a.a("BillingClient", "Billing client connected to the stand-in store.");
        }
        listener.a(s.k);
    }

    @Override
    public void a(a params, b listener) {
        // An empty token gets OK here, where the Play Billing client refuses it with a developer
        // error; a token that matches no test purchase also gets OK.
        if (!ready) {
            listener.a(s.l);
            return;
        }
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if (params.a.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException ignored) {
                        // a boolean value is always accepted
                    }
                }
            }
        }
        listener.a(s.k);
    }

    @Override
    public PurchasesResult c(String skuType) {
        if (!ready) {
            return new PurchasesResult(s.l, null);
        }
        synchronized (testPurchases) {
            return new PurchasesResult(s.k, new ArrayList<>(testPurchases));
        }
    }

    @Override
    public void e(SkuDetailsParams params, SkuDetailsListener listener) {
        if (!ready) {
            listener.a(s.l, null);
            return;
        }
        // Each detail holds only the id, type and package name, with no price or title, unlike the
        // details the store returns.
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.skus) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.type);
                json.put("packageName", e.getPackageName());
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        listener.a(s.k, details);
    }

    /**
     * Runs the callable on a worker thread. If it has not finished after timeoutMs it is cancelled
     * and onTimeout, when given, runs.
     */
    public <T> Future<T> g(Callable<T> callable, long timeoutMs, Runnable onTimeout) {
        Future<T> future = worker.submit(callable);
        worker.schedule(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                g.c.b.b.e.e.a.b("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs, TimeUnit.MILLISECONDS);
        return future;
    }

    /** The stand-in store's answer to a buy-intent request: billing unavailable (3). */
    Bundle buyIntent(String sku, String skuType) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        response.putString("DEBUG_MESSAGE", "Billing is unavailable: " + skuType + " item " + sku + " cannot be bought here.");
        return response;
    }
}
