// Stand-in for the mobile ads banner view: loading a request shows a plain grey placeholder of
// the ad's size instead of an ad.
package g.c.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class j_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads the request: shows the placeholder. */
    public void a(e_2 request) {
        // Only the size is checked here, so a missing ad unit id is not refused, unlike the ads
        // SDK, whose loadAd requires both.
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Διαφήμιση");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0xBD, 0xBD, 0xBD));
        placeholder.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        removeAllViews();
        addView(placeholder, new LayoutParams(Math.round(adSize.width * density),
                Math.round(adSize.height * density), Gravity.CENTER));
    }
}
