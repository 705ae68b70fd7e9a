// Stand-in for the Play Billing flow params.
package g.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class f_2 {
    // Whether extra params are sent
    public boolean a;
    // Obfuscated account id
    public String b;
    // SKU to replace
    public String c;
    // Purchase token of the SKU to replace
    public String d;
    // Obfuscated profile id
    public String e;
    // Proration mode
    public int f;
    public ArrayList<SkuDetails> g;
    // VR purchase flow
    public boolean h;
}
