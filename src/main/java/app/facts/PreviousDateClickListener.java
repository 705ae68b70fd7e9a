/*
 * Moves the shown date one day back. The three calendars step together, and the date text and both
 * button labels are refreshed from them. A pending session flag is then cleared if sessions are
 * enabled, and the lists are reloaded for the new date.
 */
package app.facts;

import android.view.View;

import java.util.Calendar;

import app.facts.session.SessionFlags;
import jalrenia.sansimera.TabActivity;

public final class PreviousDateClickListener implements View.OnClickListener {
    public final TabActivity tabActivity;

    @Override
    public final void onClick(View view) {
        // Calendar.add with -1 rolls month and year back, e.g. 1 Jan becomes 31 Dec of the
        // previous year. All three calendars move so their offsets stay the same.
        tabActivity.today.add(Calendar.DATE, -1);
        tabActivity.dayBefore.add(Calendar.DATE, -1);
        tabActivity.dayAfter.add(Calendar.DATE, -1);
        tabActivity.currentDate.setText(tabActivity.formatCurrentDate());
        tabActivity.forwardButton.setText(tabActivity.getForwardLabel());
        tabActivity.previousButton.setText(tabActivity.getPreviousLabel());
        if (SessionFlags.enabled) {
            SessionFlags.pending = false;
        }
        tabActivity.reloadLists();
    }

    public PreviousDateClickListener(TabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }
}
