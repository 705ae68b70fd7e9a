/*
 * Connects the billing client to the rest of the app: each onCreate installs a fresh client in
 * BillingHolder with this activity as its purchase listener and starts its connection. Purchase
 * updates arrive in d, which acknowledges each purchase; a successful acknowledgement records
 * isPremiumWithSub, refreshes the widget and sets BillingHolder.isPremium. restorePurchases
 * rereads the subscription list and rewrites the preference, and runs again whenever request 444
 * returns.
 */
package jalrenia.sansimera

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.Purchase

import androidx.appcompat.app.AppCompatActivity

import g.a.a.a.c_2
import g.a.a.a.d_2
import g.a.a.a.g_2

import app.facts.BillingConnectionListener
import app.state.BillingHolder

/*
* Each activity that inherits from this class deals with billing:
* it creates the billing client, acknowledges new purchases
* and checks for an existing subscription.
* */

open class BillingActivity: AppCompatActivity(), g.a.a.a.h_2 {
   @JvmField var restored = false
   /**
    * Never reset, so an activity instance gets one retry in total, shared by all purchases: if two
    * acknowledgements fail, only the first is retried.
    */
   private var retryCount = 0
   @JvmField val subscriptionUrl: String = "https://play.google.com/store/account/subscriptions?sku=remove.ads.sub&package=" + "jalrenia.sansimera"

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Every new activity overwrites the shared client, so the most recently created activity
      // receives purchase updates and getBillingClient returns its client everywhere.
      BillingHolder.billingClient = d_2(null, this, this)
      getBillingClient().d(BillingConnectionListener(this))
   }

   fun acknowledgePurchase(purchaseToken: String?, orderId: String?) {
      val acknowledgePurchaseResponseListener = object: g.a.a.a.b {
         override fun a(billingResult: g_2){
           // The preference is written before the widget broadcast and before
           // BillingHolder.isPremium is set.
           if (billingResult.a == 0){ // 0: OK
               val message = billingResult.b//debug message
               Log.d("BillingActivity", message)
               val preferences = PreferenceManager.getDefaultSharedPreferences(this@BillingActivity)
               val edit = preferences.edit()
               edit.putBoolean("isPremiumWithSub", true)
               edit.apply()
               Toast.makeText(this@BillingActivity,"Είστε Pro", Toast.LENGTH_SHORT).show()
               val intent = Intent(this@BillingActivity.baseContext, CollectionWidget::class.java)
               intent.action = "jalrenia.sansimera.SCHEDULED_UPDATE"
               this@BillingActivity.baseContext.sendBroadcast(intent)
               BillingHolder.isPremium = true
            } else {
               // A failed retry lands here again with retryCount already 1, so no further attempt
               // is made.
               if (retryCount < 1){
                  retryCount += 1
                  acknowledgePurchase(purchaseToken, orderId)
               }
            }
         }
      }
      // The null check runs after the listener is built but before any request, so a null token
      // throws IllegalArgumentException without contacting the client.
      if (purchaseToken == null) {
         throw IllegalArgumentException("Purchase token must be set")
      }
      val acknowledgePurchaseParams = g.a.a.a.a()
      acknowledgePurchaseParams.a = purchaseToken
      getBillingClient().a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
   }

   /**
    * Only codes 0 and 7 are handled; any other response, or a null purchase list with code 0, is
    * ignored.
    */
   override fun d(billingResult: g_2, purchases: MutableList<Purchase>?){
      val responseCode = billingResult.a
      if (responseCode == 0) {
         if (purchases != null) {
            for (purchase in purchases){
               // The token is read from the token key, falling back to purchaseToken when that key
               // is absent.
               acknowledgePurchase(purchase.c.optString("token", purchase.c.optString("purchaseToken")), purchase.c.optString("orderId"))
               Log.d("BillingActivity", purchase.a())
            }
         }
      } else if (responseCode == 7){
         // 7: item already owned, restart the app
         val intent = Intent(this, TabActivity::class.java)
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         startActivity(intent)
         finish()
         // Exiting the process after starting TabActivity drops the AdHolder and BillingHolder
         // state, so the app starts with fresh singletons.
         Runtime.getRuntime().exit(0)
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // Any result code for request 444 triggers the check.
      if (requestCode == 444){// Check the subscriptions again
         restorePurchases()
      }
   }

   fun restorePurchases() {
      val preferences = PreferenceManager.getDefaultSharedPreferences(this)
      val editor = preferences.edit()
      // The subscription list is read synchronously by type "subs".
      val purchases = getBillingClient().c("subs")
      if (purchases.a != null && purchases.a.isNotEmpty()) {
         for (purchase in purchases.a){
            Log.d("BillingActivity", "Subs found")
            // A purchase without an acknowledged key counts as acknowledged because the default is
            // true.
            if (purchase.c.optBoolean("acknowledged", true)){
               Log.d("BillingActivity", "Sub bought: ${purchase.a()}")
               //If the acknowledged subscription is found update the prefs
               when(purchase.a()) {
                  "remove.ads.sub" -> {
                     // Only remove.ads.sub sets the flags; a non-empty list without it leaves
                     // isPremiumWithSub unchanged.
                     editor.putBoolean("isPremiumWithSub", true)
                     editor.putBoolean("hasCheckForPremium", true)
                     editor.apply()
                  }
               }
            }
         }
      } else {
         Log.d("BillingActivity", "No purchases")
         // commit writes synchronously, unlike the apply used for the found case.
         editor.putBoolean("isPremiumWithSub", false).commit()
      }
   }

   /**
    * Returns whichever client the latest onCreate stored, not necessarily this activity's own.
    */
   fun getBillingClient(): c_2 {
      return BillingHolder.billingClient
   }

}
