package jalrenia.sansimera;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import g.c.d.w.n.m_2;

import app.facts.AdDismissCallback;
import app.facts.InAppWebViewClient;
import app.state.AdHolder;

public class WebViewActivity extends AdActivity {

    @BindView(R.id.WEB)
    public WebView wview;
    public String url;
    public boolean isPremium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Either stored flag counts as premium, and a key that was never written reads as false.
        isPremium = sp.getBoolean("isPremium", false) || sp.getBoolean("isPremiumWithSub", false);
        url = getIntent().getDataString().replace("sansimera://", "https://");
        if (isPremium) {
            setContentView(R.layout.activity_web_view_pro);

        } else {
            setContentView(R.layout.activity_web_view);
        }
        // Binding has to follow setContentView because it looks up the WEB view in whichever
        // layout was inflated, so both layouts need that view or binding fails.
        ButterKnife.bind(this);
        wview.loadUrl(url);
        wview.setWebViewClient(new InAppWebViewClient());
        // The counter is static, so it keeps growing across activity instances for the life of the
        // process.
        AdHolder.webViewOpens++;
        // Remote config lookup: activated value first, then the default, else 0
        m_2 handler = RemoteConfigHolder.handler;
        Long activeValue = m_2.d(handler.c, "interstitialAdWebViewOpenCounter");
        long openCounter;
        if (activeValue != null) {
            handler.a("interstitialAdWebViewOpenCounter", m_2.b(handler.c));
            openCounter = activeValue;
        } else {
            Long defaultValue = m_2.d(handler.d, "interstitialAdWebViewOpenCounter");
            if (defaultValue != null) {
                openCounter = defaultValue;
            } else {
                m_2.e("interstitialAdWebViewOpenCounter", "Long");
                openCounter = 0L;
            }
        }
        // The long is narrowed to int before the modulo; with a counter of 3, opens 3, 6, 9 and so
        // on select the ad.
        boolean showFullAd =  AdHolder.webViewOpens % (int) openCounter == 0;
        g.c.b.b.a.x.a ad = AdHolder.interstitialAd;
        if (ad != null && showFullAd) {
            ad.b(new AdDismissCallback(this));
            if (AdHolder.interstitialAd != null) {
                AdHolder.interstitialAd.d(this);
            }
        }
        getSupportActionBar().setTitle("Σαν Σήμερα");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when the WebView has no page left to go back to does the key reach the default
            // handling.
            if (wview != null && wview.canGoBack()) {
                wview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wview != null) {
            // Passing true also deletes the cache files on disk, so nothing cached outlives a
            // pause.
            wview.clearCache(true);
            wview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wview != null) {
            wview.onResume();
        }
    }
}
