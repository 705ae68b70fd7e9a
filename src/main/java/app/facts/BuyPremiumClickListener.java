/*
 * Starts an in-app purchase when the buy-premium preference is tapped. For a non-premium user it
 * goes on only if the billing client's b() returns true, activity.restored is set and the shared
 * BillingHolder.skuDetails list has items; otherwise the tap does nothing. It takes the first
 * SkuDetails, validates it and fills an f_2 parameter object. It checks that object against the
 * d_2 client's flags, builds a request Bundle, submits a task through g and waits up to 5000 ms
 * for a response Bundle. Success starts ProxyBillingActivity with the returned PendingIntent; each
 * failure inside the launch block is reported as a g_2 result to billingClient.d.b.a_4.d(result,
 * null).
 */
package app.facts;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.state.BillingHolder;
import jalrenia.sansimera.MyPreferencesActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuyPremiumClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Fragment whose isPremiumUser flag and hosting activity decide what a tap does.
     */
    public final MyPreferencesActivity.SettingsFragment settingsFragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Premium users skip the whole purchase path and only get the message in the else branch
        // at the end.
        if (!settingsFragment.isPremiumUser) {
            MyPreferencesActivity activity = (MyPreferencesActivity) settingsFragment.getActivity();
            // Both conditions must hold before anything is launched. If either fails, or the
            // shared SkuDetails list is empty, the method falls through and returns true without
            // any feedback.
            if (activity.getBillingClient().b() && activity.restored) {
                if (!BillingHolder.skuDetails.isEmpty()) {
                    List<SkuDetails> skuDetails = BillingHolder.skuDetails;
                    if (skuDetails.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    // Only the first SkuDetails in the shared list is bought. It is put into a
                    // fresh one-item list, so the checks and f_2.g below work on their own list
                    // rather than on BillingHolder's.
                    SkuDetails firstDetails = skuDetails.get(0);
                    ArrayList<SkuDetails> detailsList = new ArrayList<>();
                    detailsList.add(firstDetails);
                    // Same checks the billing flow params builder applies
                    if (detailsList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int size = detailsList.size();
                    for (int index = 0; index < size; index++) {
                        // A null element would make the later b() and c() calls throw, so it is
                        // rejected here with its own message.
                        if (detailsList.get(index) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // With more than one item, every item must share the first item's b() type and
                    // c() package name. A pair passes whenever either side's type is
                    // "play_pass_subs".
                    if (detailsList.size() > 1) {
                        SkuDetails first = detailsList.get(0);
                        String firstType = first.b();
                        int typeCount = detailsList.size();
                        for (int index = 0; index < typeCount; index++) {
                            SkuDetails other = detailsList.get(index);
                            if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                    && !firstType.equals(other.b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = first.c();
                        int packageCount = detailsList.size();
                        for (int index = 0; index < packageCount; index++) {
                            SkuDetails other = detailsList.get(index);
                            if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                    && !firstPackage.equals(other.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    // Only a and g carry data here: a is true when the first item's c() string is
                    // non-empty, g holds the item list, and b, c, d, e, f and h are cleared. So of
                    // the f_2 fields, only a and g can change which checks below fail.
                    g.a.a.a.f_2 flowParams = new g.a.a.a.f_2();
                    flowParams.a = !detailsList.get(0).c().isEmpty();
                    flowParams.b = null;
                    flowParams.e = null;
                    flowParams.c = null;
                    flowParams.d = null;
                    flowParams.f = 0;
                    flowParams.g = detailsList;
                    flowParams.h = false;
                    // Each rejection below stores its g_2 in result, passes it to d.b.a_4.d and
                    // leaves the labeled block without submitting anything.
                    g.a.a.a.d_2 billingClient = (g.a.a.a.d_2) activity.getBillingClient();
                    g.a.a.a.g_2 result;
                    // Launches the billing flow with this activity
                    launch: {
                        // First gate: when the client's b() is false, s.l is reported and no task
                        // is built.
                        if (!billingClient.b()) {
                            result = g.a.a.a.s.l;
                            billingClient.d.b.a_4.d(result, null);
                        } else {
                            ArrayList<SkuDetails> purchaseList = new ArrayList<>();
                            purchaseList.addAll(flowParams.g);
                            SkuDetails details = purchaseList.get(0);
                            String skuType = details.b();
                            // A "subs" item is refused while flag h is false; other item types
                            // pass this check.
                            if (skuType.equals("subs") && !billingClient.h) {
                                g.c.b.b.e.e.a.b("BillingClient", "Current client doesn't support subscriptions.");
                                result = g.a.a.a.s.n;
                                billingClient.d.b.a_4.d(result, null);
                            } else {
                                String skuToReplace = flowParams.c;
                                // Refused only when a replacement sku is set and flag i is false;
                                // with flowParams.c cleared above, this test passes for this tap.
                                if (skuToReplace != null && !billingClient.i) {
                                    g.c.b.b.e.e.a.b("BillingClient",
                                            "Current client doesn't support subscriptions update.");
                                    result = g.a.a.a.s.o;
                                    billingClient.d.b.a_4.d(result, null);
                                } else if ((flowParams.h || flowParams.b != null || flowParams.e != null
                                        || flowParams.f != 0 || flowParams.a) && !billingClient.k) {
                                    g.c.b.b.e.e.a.b("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    result = g.a.a.a.s.g;
                                    billingClient.d.b.a_4.d(result, null);
                                } else if (purchaseList.size() > 1 && !billingClient.p) {
                                    g.c.b.b.e.e.a.b("BillingClient",
                                            "Current client doesn't support multi-item purchases.");
                                    result = g.a.a.a.s.p;
                                    billingClient.d.b.a_4.d(result, null);
                                } else {
                                    // Builds the log text by joining each item's string form with
                                    // ", "; one item gives no separator. The same text is reused
                                    // in the timeout and exception messages.
                                    String skuList = "";
                                    for (int index = 0; index < purchaseList.size(); index++) {
                                        skuList += purchaseList.get(index);
                                        if (index < purchaseList.size() - 1) {
                                            skuList += ", ";
                                        }
                                    }
                                    g.c.b.b.e.e.a.a("BillingClient",
                                            "Constructing buy intent for " + skuList + ", item type: " + skuType);
                                    Future future;
                                    // With k set, the request goes through the e0 task with a full
                                    // Bundle. Without it, one of two simpler tasks is chosen and
                                    // no Bundle is built.
                                    if (billingClient.k) {
                                        boolean newerApi = billingClient.l;
                                        boolean pendingPurchases = billingClient.q;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", billingClient.b);
                                        int prorationMode = flowParams.f;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        // TextUtils.isEmpty treats null and "" alike, so the
                                        // cleared f_2 fields add no keys.
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.e)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.e);
                                        }
                                        if (flowParams.h) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.d);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is added only when both l and q
                                        // are true.
                                        if (newerApi && pendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> tokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        int itemCount = purchaseList.size();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        boolean hasOfferTypes = false;
                                        // Each item adds one entry to every offer list, "" or 0
                                        // when absent, so the lists stay index-aligned with
                                        // purchaseList. The has flags decide whether a list goes
                                        // into the Bundle at all. Example: two items where only
                                        // the second has offer_id "x" give SKU_OFFER_ID_LIST ["",
                                        // "x"], while two items with none omit the key.
                                        for (int index = 0; index < itemCount; index++) {
                                            SkuDetails item = purchaseList.get(index);
                                            if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                                tokens.add(item.b.optString("skuDetailsToken"));
                                            }
                                            // offer_id_token is read by parsing the raw JSON
                                            // string a, not from the object b. A parse failure
                                            // leaves the token empty, so that item counts as
                                            // having none.
                                            String json = item.a;
                                            String offerIdToken = "";
                                            try {
                                                offerIdToken = new JSONObject(json).optString("offer_id_token");
                                            } catch (JSONException e) {
                                                // the token stays empty
                                            }
                                            String offerId = item.b.optString("offer_id");
                                            int offerType = item.b.optInt("offer_type");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            hasOfferTypes |= offerType != 0;
                                        }
                                        if (!tokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", tokens);
                                        }
                                        // A non-empty offer token needs flag n. Without it, s.h is
                                        // reported and the flow stops before any task is
                                        // submitted.
                                        if (hasOfferIdTokens) {
                                            if (!billingClient.n) {
                                                result = g.a.a.a.s.h;
                                                billingClient.d.b.a_4.d(result, null);
                                                break launch;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferIds) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferTypes) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        boolean hasPackageName;
                                        // hasPackageName records whether the first item's c() was
                                        // added, and the API version choice below depends on it.
                                        if (!TextUtils.isEmpty(details.c())) {
                                            bundle.putString("skuPackageName", details.c());
                                            hasPackageName = true;
                                        } else {
                                            hasPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // Items after the first are passed as two parallel lists
                                        // of a() and b() values, in list order.
                                        if (purchaseList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseList.size() - 1);
                                            for (int index = 1; index < purchaseList.size(); index++) {
                                                additionalSkus.add(purchaseList.get(index).a());
                                                additionalSkuTypes.add(purchaseList.get(index).b());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // When the activity was started with a PROXY_PACKAGE
                                        // extra, that package and its versionName are added. The
                                        // version is looked up through
                                        // billingClient.e.getPackageManager(); an uninstalled
                                        // package is recorded as "package not found" instead of
                                        // failing.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Chosen in order: 15 when o is set and a package name was
                                        // added, else 9 when l is set, else 7 when h is set, else
                                        // 6. Since h is false here, this tap yields 15, 9 or 6.
                                        // For example, o true with an empty c() and l false gives
                                        // 6.
                                        int apiVersion = billingClient.o && hasPackageName ? 15 : billingClient.l ? 9 : flowParams.h ? 7 : 6;
                                        future = billingClient.g(new g.a.a.a.e0(billingClient, apiVersion, details, skuType, flowParams, bundle), 5000L, null);
                                    } else {
                                        // Without k, f0 is used only when a replacement sku is
                                        // set. flowParams.c is null here, so the k_2 task with the
                                        // item and its type is used.
                                        future = skuToReplace != null ? billingClient.g(new g.a.a.a.f0(billingClient, flowParams, details), 5000L, null)
                                                : billingClient.g(new g.a.a.a.k_2(billingClient, details, skuType), 5000L, null);
                                    }
                                    try {
                                        // Blocks the click handler for up to 5000 ms waiting for
                                        // the task's Bundle. TimeoutException or
                                        // CancellationException goes to the first catch; anything
                                        // else, including a task that threw, goes to the second.
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = g.c.b.b.e.e.a.d(response, "BillingClient");
                                        String debugMessage = g.c.b.b.e.e.a.e(response, "BillingClient");
                                        // Any nonzero code read by a.d counts as failure. It is
                                        // reported in a new g_2 holding that code as a and a.e's
                                        // text as b, and no activity is started.
                                        if (responseCode != 0) {
                                            g.c.b.b.e.e.a.b("BillingClient",
                                                    "Unable to buy item, Error response code: " + responseCode);
                                            result = new g.a.a.a.g_2();
                                            result.a = responseCode;
                                            result.b = debugMessage;
                                            billingClient.d.b.a_4.d(result, null);
                                            break launch;
                                        }
                                        // With code 0, the BUY_INTENT PendingIntent from the
                                        // response is passed on as an extra to
                                        // ProxyBillingActivity, which is started from this
                                        // activity.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        // A timeout or cancellation reports s.m instead of the s.l
                                        // used for other exceptions.
                                        g.c.b.b.e.e.a.b("BillingClient",
                                                "Time out while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                                        result = g.a.a.a.s.m;
                                        billingClient.d.b.a_4.d(result, null);
                                        break launch;
                                    } catch (Exception e) {
                                        // Any other exception reports s.l, the same result as a
                                        // client that fails the first check.
                                        g.c.b.b.e.e.a.b("BillingClient",
                                                "Exception while launching billing flow: ; for sku: " + skuList + "; try to reconnect");
                                        result = g.a.a.a.s.l;
                                        billingClient.d.b.a_4.d(result, null);
                                        break launch;
                                    }
                                    result = g.a.a.a.s.k;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Already-premium users get only this Greek message, which says they are already
            // premium, passed with the application context to c0.
            g.c.b.c.a.c0(MyPreferencesActivity.appContext, "Είστε ήδη premium χρήστης");
        }
        // Every path that does not throw returns true, so the preference treats the click as
        // handled.
        return true;
    }

    public BuyPremiumClickListener(MyPreferencesActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }
}
