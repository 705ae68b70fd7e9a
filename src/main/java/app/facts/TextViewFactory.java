/*
 * Builds the TextView children a ViewSwitcher asks for. Each fills its parent, centers its text at
 * 20 sp and takes the mainText color from the activity's base context.
 */
package app.facts;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import jalrenia.sansimera.R;
import jalrenia.sansimera.TabActivity;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
    public final TabActivity tabActivity;

    @Override
    public final View makeView() {
        TextView textView = new TextView(tabActivity);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(20.0f);
        textView.setTextColor(ContextCompat.getColor(tabActivity.getBaseContext(), R.color.mainText));
        return textView;
    }

    public TextViewFactory(TabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }
}
