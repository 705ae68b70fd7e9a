/*
 * Opens a DatePickerDialog preset to the date in tabActivity.today, with
 * tabActivity.dateSetListener receiving the chosen date.
 */
package app.facts;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import jalrenia.sansimera.TabActivity;

public final class ShowDatePickerClickListener implements View.OnClickListener {
    public final TabActivity tabActivity;

    @Override
    public final void onClick(View view) {
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so no offset
        // is applied.
        new DatePickerDialog(tabActivity, tabActivity.dateSetListener, tabActivity.today.get(Calendar.YEAR), tabActivity.today.get(Calendar.MONTH), tabActivity.today.get(Calendar.DAY_OF_MONTH)).show();
    }

    public ShowDatePickerClickListener(TabActivity tabActivity) {
        this.tabActivity = tabActivity;
    }
}
