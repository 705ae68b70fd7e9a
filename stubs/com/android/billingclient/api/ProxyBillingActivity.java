// Stand-in for the Play Billing proxy activity that would show the store's buy screen. The
// stand-in store never grants a buy intent, so the activity just finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
