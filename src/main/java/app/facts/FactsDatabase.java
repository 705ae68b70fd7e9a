/*
 * Installs a prebuilt SQLite file from the app's assets and reads one day's entries from it.
 * prepareDatabase must run before loadFacts: it deletes a stale database, lets SQLiteOpenHelper
 * create the target, then copyDatabase overwrites it byte for byte. loadFacts opens its own
 * read-only connection to that file and refills the four shared lists in place, so the adapters
 * and the widget that hold these list objects see the new day. The static newFirst flag, set from
 * settings, picks the year order on each load.
 */
package app.facts;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FactsDatabase extends SQLiteOpenHelper {
    /**
     * Names both the asset and the file under DATABASE_PATH; copyDatabase, prepareDatabase and
     * loadFacts build the full path from the two.
     */
    public static String DATABASE_NAME = "SanSimera16.sqlite";
    /**
     * Empty until a constructor fills it with the app's data directory plus "/databases/"; it is
     * static, so a FactsDatabase must be constructed before any path is built from it.
     */
    public static String DATABASE_PATH = "";
    /**
     * Read only at the start of loadFacts: true gives newest years first (DESC), false gives
     * oldest first (ASC).
     */
    public static boolean newFirst = false;
    public final Context context;
    public List<Fact> facts = new ArrayList<>();
    public ArrayList<Fact> births = new ArrayList<>();
    public ArrayList<Fact> deaths = new ArrayList<>();
    public ArrayList<Fact> giortes = new ArrayList<>();
    /**
     * Only ever "ASC" or "DESC" as set in loadFacts, which is why it can be joined into the SQL
     * text.
     */
    public String sortOrder = "ASC";
    public SharedPreferences prefs;

    public FactsDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        DATABASE_PATH =  context.getApplicationInfo().dataDir+"/databases/";
        this.context = context;
    }


    /**
     * Streams the asset over the file at DATABASE_PATH + DATABASE_NAME in 1024-byte chunks,
     * replacing whatever is there; an IOException from open, read or write reaches the caller.
     */
    public final void copyDatabase() throws IOException {


        //Open your local db as the input stream
        InputStream myinput;
        myinput = context.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream
        String outputfilename = DATABASE_PATH + DATABASE_NAME;
        OutputStream myoutput = new FileOutputStream(outputfilename);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset, which ends the loop; for example, a 2500-byte
        // asset is written as 1024, 1024 and 452 bytes.
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();



    }

    /**
     * Brings the on-device file up to the bundled asset. Two independent checks can each start the
     * delete-create-copy sequence: a missing PIE_BUG preference and a missing database file.
     */
    public void prepareDatabase() throws IOException {

        File file = new File(DATABASE_PATH + DATABASE_NAME);
        Log.d("DATABASE", "FILE EXISTS");


        // Captured before the PIE_BUG block runs, so a copy made there does not change this value;
        // on a device with neither the flag nor the file, both blocks copy the asset.
        boolean dbExists = file.exists();
        boolean hasUpdated = prefs.getBoolean("PIE_BUG", false);
        if (!hasUpdated){
            // Only the first entry in the context's database list is deleted; with no databases,
            // nothing is removed.
            String[] files = context.databaseList();
            if (files.length != 0) {
                Log.d("Database", "Will update the db");
                context.deleteDatabase(files[0]);
            }
            // Lets SQLiteOpenHelper create the databases directory and an empty file, so the
            // FileOutputStream in copyDatabase has somewhere to write.
            this.getReadableDatabase();
            try {
                this.copyDatabase();
                // The flag is stored only after a successful copy, so a failed copy is tried again
                // on the next call.
                prefs.edit().putBoolean("PIE_BUG", true).apply();
                // Closes the helper connection that was opened on the file before it was
                // overwritten.
                this.close();

            } catch (IOException e) {
                e.getMessage();
            }
        }


        if (!dbExists) {
            String[] files = context.databaseList();
            if (files.length != 0) {
                Log.d("Database", "Will update the db");
                context.deleteDatabase(files[0]);
            }
            this.getReadableDatabase();
            try {
                this.copyDatabase();
                //record the bundled database version
                FirebaseAnalytics analytics =  FirebaseAnalytics.getInstance(context);
                // Records the bundled database name as a Firebase user property each time the file
                // is copied because it was missing.
                analytics.setUserProperty("database_version", "SanSimera16");
                this.close();

            } catch (IOException e) {
                e.getMessage();
            }
        } else {
            Log.d("DB CREATE", "DATABASE ALREADY EXISTS");
        }



}
    /**
     * Runs the four queries for pickedDate, the key matched against each table's date column, and
     * returns the facts field itself. The widget builds this key with the d_MMMM pattern in Greek,
     * so day 5 gives "5_" followed by the month name.
     */
    public List<Fact> loadFacts(String pickedDate) {

        if (newFirst){
            sortOrder = "DESC";
        } else {
            sortOrder = "ASC";
        }
            // Clearing rather than replacing keeps the list objects that the fragments and the
            // widget already hold.
            this.facts.clear();
            this.births.clear();
            this.deaths.clear();
            this.giortes.clear();

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            String[] dateArgs = new String[]{pickedDate};
            // The date is bound through dateArgs; only sortOrder is joined into the text.
            String query = "SELECT year, description FROM Facts WHERE date = ? ORDER BY YEAR " + sortOrder;
            String queryBirth = "SELECT year, description FROM Births WHERE date = ? ORDER BY YEAR " + sortOrder;
            String queryDeath = "SELECT year, description FROM Deaths WHERE date = ? ORDER BY YEAR " + sortOrder;
            // No ORDER BY here, so feast rows arrive in the table's query order and are reversed
            // after reading.
            String queryFeast = "SELECT year, description FROM Giortes WHERE date = ?";
            // A separate read-only connection straight to the copied file, apart from the helper's
            // own; it is closed once all four cursors are read.
            SQLiteDatabase myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = myDataBase.rawQuery(query, dateArgs);


            // Cycle through the list of Entities and create the necessary Entity objects
            while (cursor.moveToNext()) {
                Fact fact = new Fact(cursor.getInt(0), cursor.getString(1));
                facts.add(fact);
            }

            cursor.close();
            cursor = myDataBase.rawQuery(queryBirth, dateArgs);


            // Cycle through the births list in order to put the births entries
            while (cursor.moveToNext()) {
                Fact fact = new Fact(cursor.getInt(0), cursor.getString(1));
                births.add(fact);
            }

            cursor.close();
            cursor = myDataBase.rawQuery(queryDeath, dateArgs);


            // Cycle through the list of Entities and create the necessary Entity objects
            while (cursor.moveToNext()) {
                Fact fact = new Fact(cursor.getInt(0), cursor.getString(1));
                deaths.add(fact);
            }



            cursor.close();
            cursor = myDataBase.rawQuery(queryFeast, dateArgs);


            // Cycle through the list of Entities and create the necessary Entity objects
            while (cursor.moveToNext()) {
                Fact giorti = new Fact(cursor.getInt(0), cursor.getString(1));
                giortes.add(giorti);
            }
            cursor.close();
            myDataBase.close();
            Collections.reverse(giortes);

        } catch (Exception e) {

            // Any failure, such as a missing file or table, is only logged; the lists keep the
            // rows read before it, and the facts list is still returned.
            Log.d("DB", e.getMessage());
        }
        return facts;
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onOpen(SQLiteDatabase database){
        super.onOpen(database);
        // Keeps every connection the helper opens in rollback-journal mode rather than write-ahead
        // logging.
        database.disableWriteAheadLogging();

    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The version passed to the superclass is fixed at 1, and an upgrade call only logs.
        Log.d("YO", "IM CALLED");
    }

}
