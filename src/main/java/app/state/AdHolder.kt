/*
 * Both fields are plain mutable statics with no locking; AdActivity fills and clears
 * interstitialAd through its load callbacks.
 */
package app.state

import g.c.b.b.a.x.a

/*
* The AdHolder class is a singleton holding the loaded interstitial ad and the count of web view opens,
* shared by every activity of the application.
* */
object AdHolder {
   @JvmField var interstitialAd: a? = null
   @JvmField var webViewOpens = 0
}
