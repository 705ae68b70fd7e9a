/*
 * Shared across activities: BillingActivity.onCreate replaces billingClient on every creation and
 * its acknowledge callback sets isPremium; reading the lateinit client before the first assignment
 * throws.
 */
package app.state

import com.android.billingclient.api.SkuDetails
import g.a.a.a.c_2

/*
* The BillingHolder class is a singleton holding the properties of the billingClient,
* skuDetails and if the user has purchased premium.
* */
object BillingHolder {
   lateinit var billingClient: c_2
   @JvmField var skuDetails = mutableListOf<SkuDetails>()
   @JvmField var isPremium = false
}
