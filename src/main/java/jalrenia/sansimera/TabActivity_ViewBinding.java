/*
 * Connects the six @BindView fields of TabActivity to views found by id in the given root view,
 * and unbind sets them back to null. A missing id or a view of the wrong type makes ButterKnife's
 * required lookup throw, naming the field.
 */
package jalrenia.sansimera;

import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class TabActivity_ViewBinding implements Unbinder {

    private TabActivity target;

    public TabActivity_ViewBinding(TabActivity activity, View view) {
        target = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        activity.currentDate = Utils.findRequiredViewAsType(view, R.id.CurrentDate, "field 'currentDate'",
                TextSwitcher.class);
        activity.previousButton = Utils.findRequiredViewAsType(view, R.id.previousButton, "field 'previousButton'",
                Button.class);
        activity.forwardButton = Utils.findRequiredViewAsType(view, R.id.forwardButton, "field 'forwardButton'",
                Button.class);

    }

    /**
     * target is set to null before the fields are cleared, so a second call meets a null activity;
     * call it at most once.
     */
    @Override
    public void unbind() {
        TabActivity activity = target;
        target = null;
        activity.toolbar = null;
        activity.viewPager = null;
        activity.tabLayout = null;
        activity.currentDate = null;
        activity.previousButton = null;
        activity.forwardButton = null;
    }
}
