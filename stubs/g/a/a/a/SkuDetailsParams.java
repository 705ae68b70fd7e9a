// Stand-in for the Play Billing SKU details query: the SKU type and the ids to look up.
package g.a.a.a;

import java.util.List;

public final class SkuDetailsParams {
    public final String type;
    public final List<String> skus;

    public SkuDetailsParams(String type, List<String> skus) {
        this.type = type;
        this.skus = skus;
    }
}
