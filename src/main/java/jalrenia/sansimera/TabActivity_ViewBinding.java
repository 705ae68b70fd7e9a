package jalrenia.sansimera;

import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import e.b.a;

public class TabActivity_ViewBinding implements Unbinder {

    public TabActivity_ViewBinding(TabActivity activity, View view) {
        activity.toolbar = a.a(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.viewPager = a.a(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        activity.tabLayout = a.a(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        activity.Currentdate = a.a(view, R.id.CurrentDate, "field 'Currentdate'",
                TextSwitcher.class);
        activity.previousButton = a.a(view, R.id.previousButton, "field 'previousButton'",
                Button.class);
        activity.forwardButton = a.a(view, R.id.forwardButton, "field 'forwardButton'",
                Button.class);

    }
}
