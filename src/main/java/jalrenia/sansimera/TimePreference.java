/*
 * Lets the user pick the daily notification time in a dialog holding a TimePicker. Hour and minute
 * are stored as ints under Notification_Hour and Notification_Minute (default 8:00), the same keys
 * scheduleNotifications reads, and time mirrors them to feed the summary. The constructor loads
 * time, onBindDialogView fills the picker, and on OK onDialogClosed saves the values, reschedules
 * the alarm and persists time as milliseconds under the preference's own key.
 */
package jalrenia.sansimera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePreference extends DialogPreference {

    public TimePicker timePicker = null;
    public SharedPreferences preferences;
    public Calendar time;
    public Context context;

    public TimePreference(Context context) {
        this(context, null);
    }

    public TimePreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.dialogPreferenceStyle);
    }

    /**
     * Reads the stored hour and minute into time; the date part stays today's.
     */
    public TimePreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        this.context = context;

        setPositiveButtonText("\u039f\u039a");
        setNegativeButtonText("Άκυρο");

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        time = new GregorianCalendar();

        time.set(Calendar.HOUR_OF_DAY, preferences.getInt("Notification_Hour", 8));
        time.set(Calendar.MINUTE, preferences.getInt("Notification_Minute", 0));

    }

    @Override
    public View onCreateDialogView() {
        timePicker = new TimePicker(getContext());
        return timePicker;
    }

    @Override
    public void onBindDialogView(View v) {
        super.onBindDialogView(v);


        // setHour and setMinute exist from API 23 (M); older devices use the setCurrent calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            timePicker.setCurrentHour(preferences.getInt("Notification_Hour", 8));
            timePicker.setCurrentMinute(preferences.getInt("Notification_Minute", 0));
        } else {
            timePicker.setHour(preferences.getInt("Notification_Hour", 8));
            timePicker.setMinute(preferences.getInt("Notification_Minute", 0));
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {

            SharedPreferences.Editor editor = preferences.edit();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                time.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                editor.putInt("Notification_Hour", timePicker.getCurrentHour());
                time.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                editor.putInt("Notification_Minute", timePicker.getCurrentMinute());
            } else {
                time.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                editor.putInt("Notification_Hour", timePicker.getHour());
                time.set(Calendar.MINUTE, timePicker.getMinute());
                editor.putInt("Notification_Minute", timePicker.getMinute());
            }

            // apply updates the in-memory preferences at once, so scheduleNotifications already
            // reads the new hour and minute.
            editor.apply();

            TabActivity.scheduleNotifications(context);

            g.c.b.c.a.c0(context,
                    "Οι ειδοποίηση ρυθμίστηκε στις " + getSummary());

            setSummary(getSummary());
            // Persists only when a change listener accepts the new millisecond value.
            if (callChangeListener(time.getTimeInMillis())) {
                persistLong(time.getTimeInMillis());
                notifyChanged();
            }
        }
    }

    @Override
    public CharSequence getSummary() {
        // Null while time is unset; otherwise the time in the device's 12- or 24-hour format, e.g.
        // 8:00 or 8:00 AM.
        if (time == null) {
            return null;
        }

        return DateFormat.getTimeFormat(getContext()).format(new Date(time.getTimeInMillis()));
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    /**
     * Replaces the time set in the constructor. When restoring with no default it reads the
     * persisted long, falling back to now; a string default must be a whole number of
     * milliseconds, or Long.parseLong throws.
     */
    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {

        if (restoreValue) {

            if (defaultValue == null) {
                time.setTimeInMillis(getPersistedLong(System.currentTimeMillis()));
            } else {
                time.setTimeInMillis(Long.parseLong(getPersistedString((String) defaultValue)));
            }
        } else {
            if (defaultValue == null) {
                time.setTimeInMillis(System.currentTimeMillis());
            } else {
                time.setTimeInMillis(Long.parseLong((String) defaultValue));
            }
        }
        setSummary(getSummary());
    }
}
