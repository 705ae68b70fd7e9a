/*
 * Does two things, in order, when a() runs: it empties AdHolder.interstitialAd, then calls
 * loadInterstitial on the activity. The cast happens inside a(), so an activity of the wrong type
 * fails only at that point, with ClassCastException.
 */
package app.facts;

import android.app.Activity;

import app.state.AdHolder;
import jalrenia.sansimera.AdActivity;

/**
 * When the shown interstitial is dismissed, it is dropped from AdHolder and the next one is
 * loaded. The activity must be an AdActivity.
 */
public final class AdDismissCallback extends g.c.b.b.a.k_2 {
    public final Activity activity;

    @Override
    public final void a() {
        AdHolder.interstitialAd = null;
        ((AdActivity) activity).loadInterstitial();
    }

    public AdDismissCallback(Activity activity) {
        this.activity = activity;
    }
}
