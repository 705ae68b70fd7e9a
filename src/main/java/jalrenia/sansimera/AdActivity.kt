/*
 * Adds interstitial loading on top of BillingActivity: on creation it runs a guarded setup block
 * under a lock, then requests an interstitial only for users with neither premium preference set
 * and only when the shared AdHolder slot is empty. onResume repeats the same check, so an empty
 * slot is retried on the next resume. Because the slot is process-wide, one loaded ad serves every
 * subclass activity.
 */
package jalrenia.sansimera

import android.os.Bundle
import android.os.RemoteException
import android.preference.PreferenceManager

import app.state.AdHolder

import g.c.b.b.a.e_2
import g.c.b.b.a.l_2
import g.c.b.b.a.x.a
import g.c.b.b.a.x.b
import g.c.b.b.e.a.kr2
import g.c.b.b.e.a.m1
import g.c.b.b.e.a.mc
import g.c.b.b.e.a.n1
import g.c.b.b.e.a.qc
import g.c.b.b.e.a.r2
import g.c.b.b.e.a.z2
import g.c.d.w.g_2

open class AdActivity : BillingActivity() {

   val remoteConfig: g_2 = g_2.c()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Initializes the mobile ads SDK once per process
      val settingManager = n1.a()
      // Once d is set inside this lock, later onCreate calls find it true and skip the block; the
      // block also stays skipped while e is true.
      synchronized(settingManager.b) {
         if (!settingManager.d && !settingManager.e) {
            settingManager.d = true
            try {
               // mc.b is created lazily, so a before-existing instance is reused rather than
               // replaced.
               if (mc.b == null) {
                  mc.b = mc()
               }
               mc.b.a(this, null)
               settingManager.c(this)
               settingManager.c.l1(qc())
               settingManager.c.b()
               settingManager.c.n2(null, g.c.b.b.c.b<Any?>(null))
               z2.a(this)
               val initializationFlag: r2<Boolean> = z2.Y2
               // The message is logged and g_4 is assigned only when the kr2 lookup of Y2 is false
               // and settingManager.b() doesn't end in "0".
               if (!kr2.j.f.a(initializationFlag) && !settingManager.b().endsWith("0")) {
                  g.c.b.b.b.j.f_2.l2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                  settingManager.g_4 = m1(settingManager)
               }
            } catch (e: RemoteException) {
               // The exception is logged and swallowed; d stays true, so the block isn't retried,
               // and onCreate goes on to the ad check.
               g.c.b.b.b.j.f_2.F2("MobileAdsSettingManager initialization failed", e)
            }
         }
      }
      val preferences = PreferenceManager.getDefaultSharedPreferences(this)
      // Both keys must be false for ads; for example isPremium false and isPremiumWithSub true
      // gives nonPremium false, so nothing is loaded.
      val nonPremium = !preferences.getBoolean("isPremium", false) && !preferences.getBoolean("isPremiumWithSub", false)
      if (nonPremium) {
         if (AdHolder.interstitialAd == null) {
            loadInterstitial()
         }
      }
   }

   override fun onResume() {
      super.onResume()
      val preferences = PreferenceManager.getDefaultSharedPreferences(this)
      val isPremium = preferences.getBoolean("isPremium", false) || preferences.getBoolean("isPremiumWithSub", false)
      if (AdHolder.interstitialAd == null && !isPremium) {
         loadInterstitial()
      }
   }

   fun loadInterstitial() {
      val adRequest = e_2(e_2.a())
      // Whichever callback runs sets the shared slot: a(l_2) clears it to null, and b(a) stores
      // the received object, replacing nothing because loads start only when the slot is empty.
      g.c.b.b.a.x.a.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : b() {
         override fun a(adError: l_2) {
            AdHolder.interstitialAd = null
         }

         override fun b(interstitialAd: a) {
            AdHolder.interstitialAd = interstitialAd
         }
      })
   }

}
