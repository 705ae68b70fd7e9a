/*
 * Supplies the rows of a home-screen list widget. populateFacts runs on onCreate and on every
 * onDataSetChanged: it picks one FactsDatabase list by the widgetCategory preference, caps it for
 * non-premium users, turns links into bold text and copies the result into the facts field.
 * getCount and getViewAt read only that copy, turning each year into two labels and rendering the
 * description as HTML. When TabActivity.database is null, today's date is loaded into a new
 * FactsDatabase; otherwise the day the app already loaded is reused.
 */
package app.facts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jalrenia.sansimera.R;
import jalrenia.sansimera.TabActivity;

public class FactsWidgetFactory implements RemoteViewsService.RemoteViewsFactory {


        public Context context = null;
        public List<Fact> facts = new ArrayList<>();
        /**
         * Set on each populateFacts call; getViewAt subtracts entry years from this value for the
         * elapsed-years label.
         */
        public int currentYear;
        public Calendar calendar;
        public SimpleDateFormat dateFormat;
        public FactsWidgetFactory(Context context){
            super();
            this.context= context;
        }

    /**
     * Maps the widgetCategory preference to one of the database's four lists; a missing preference
     * or an unknown value falls back to facts.
     */
    public final List<Fact> selectList(FactsDatabase database) {
        SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(context);
        String type = pm.getString("widgetCategory", "facts");
        switch (type) {
            case "facts":
                return database.facts;
            case "giortes":
                return database.giortes;
            case "deaths":
                return database.deaths;
            case "births":
                return database.births;
            default:
                return database.facts;
        }
    }

    public final void populateFacts() {

            boolean premium;
            int maximumItems;
            List<Fact> factList;
            if (facts != null){
                facts.clear();
            }
            // Day without padding, an underscore and the full month name in Greek; this is the key
            // passed to loadFacts when the widget loads its own database.
            this.dateFormat = new SimpleDateFormat("d_MMMM", new Locale("el", "GR"));
            this.calendar = Calendar.getInstance();
            currentYear = calendar.get(Calendar.YEAR);

            if (TabActivity.database == null){
                FactsDatabase db = new FactsDatabase(context);
                db.loadFacts(dateFormat.format(calendar.getTime()));
                factList = selectList(db);
                Log.d("DATABASE", "db == null");
            } else {
                factList = selectList(TabActivity.database);
                Log.d("DATABASE", "db is NOT null");
            }

        SharedPreferences pm  = PreferenceManager.getDefaultSharedPreferences(context);
        // Either of the two preference flags counts as premium.
        premium = pm.getBoolean("isPremium", false) || pm.getBoolean("isPremiumWithSub", false);

        // For example, a 14-entry list shows all 14 to premium users and the first 9 to everyone
        // else; a 5-entry list shows 5 either way.
        if (premium) {
            maximumItems = factList.size();
        } else {
            if (factList.size() >= 9){
                maximumItems = 9;

            } else {
                maximumItems = factList.size();
            }
        }

        // The cap counts entries before the 5555 filter below, so fewer than maximumItems rows can
        // come out.
        for (int i = 0; i < maximumItems; i++){
            String description = factList.get(i).description;
            // The rewrite goes into a new Fact, so the objects shared with TabActivity.database
            // keep their links.
            description = description.replaceAll("\\<a.*?>", "<b>");
            // The lazy .*? stops at the first '>', so <a href="x">Name</a> becomes <b>Name</b>.
            description = description.replaceAll("</a>", "</b>");
            // Entries with year 5555 are left out of the widget.
            if (factList.get(i).year!=5555 ) {
                facts.add(new Fact(factList.get(i).year, description));
            }
        }

        // Non-premium lists end with a footer entry of year 9990, which getViewAt shows with both
        // year labels blank.
        if (!premium) {
            Fact fact = new Fact(9990,"Κάντε κλικ για περισσότερα...");
            facts.add(fact);
        }
    }

    @Override
    public void onCreate() {
        populateFacts();
    }

    @Override
    public void onDataSetChanged() {
        populateFacts();
    }

    @Override
    public void onDestroy() {
        // no-op
    }

    @Override
    public int getCount() {
        return (facts.size());
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Builds a new RemoteViews from widget_single for each row, filled from the entry at
        // position in the facts copy.
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_single);
        Intent fillInIntent = new Intent();

        // Empty fill-in intent so a click on the row uses the widget's pending intent
        row.setOnClickFillInIntent(R.id.singleRow, fillInIntent);
        String result = String.valueOf(facts.get(position).year);
        // Years 9995, 9996, 9998 and 9999 show a fixed label in the year slot and no elapsed time,
        // and 9990 shows neither; any other value is treated as a real year.
        if (facts.get(position).year == 9990){
            result = "";
            row.setTextViewText(R.id.widgetYear, "");
            row.setTextViewText(R.id.widgetCalculatedYear, "");
        } else if (facts.get(position).year==9996){
            result= "Γιορτάζουν";
            row.setTextViewText(R.id.widgetYear, result);
            row.setTextViewText(R.id.widgetCalculatedYear, "");
        } else if (facts.get(position).year==9995){
            result= "Αργία";
            row.setTextViewText(R.id.widgetYear, result);
            row.setTextViewText(R.id.widgetCalculatedYear, "");
        } else if (facts.get(position).year==9998){
            result= "Κόσμος";
            row.setTextViewText(R.id.widgetYear, result);
            row.setTextViewText(R.id.widgetCalculatedYear, "");
        }else if (facts.get(position).year==9999){
            result= "Ορθόδοξη Εκκλησία";
            row.setTextViewText(R.id.widgetYear, result);
            row.setTextViewText(R.id.widgetCalculatedYear, "");
        } else {
            result= String.valueOf(facts.get(position).year);
            // A negative year loses its minus sign and gains a fixed suffix, so -490 is shown as
            // "490" followed by the suffix.
            if (result.contains("-")) {
                result = result.replace("-", "") + " \u03c0.\u03a7.";
            }
            row.setTextViewText(R.id.widgetYear, result);
            // The result is currentYear minus the entry year, so a year 3 below currentYear gives
            // 3 with the plural wording, exactly 1 gets the singular wording, and a negative year
            // adds its size to currentYear.
            int calculatedYear = currentYear - facts.get(position).year;
            result = String.valueOf(currentYear - facts.get(position).year) + " χρόνια πριν";
            if (calculatedYear == 1){
                result = String.valueOf(currentYear - facts.get(position).year) + " χρόνο πριν";
            }
            row.setTextViewText(R.id.widgetCalculatedYear, result);
        }

        String description = facts.get(position).description;
        CharSequence formattedText;
        // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formattedText = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
        } else {
            formattedText = Html.fromHtml(description);
        }
           row.setTextViewText(R.id.widgetText, formattedText);

        return(row);
    }



    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return(null);
    }

    @Override
    public int getViewTypeCount() {
        // Only one view type, because every row is built from widget_single.
        return(1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, and hasStableIds below tells the host that a position keeps its
        // id across refreshes.
        return(position);
    }

    @Override
    public boolean hasStableIds() {
        return(true);
    }
}
