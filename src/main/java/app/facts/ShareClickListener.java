package app.facts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jalrenia.sansimera.TabActivity;

/*
 * This class implements the Share to clipboard function in all FactAdapter's entry items
 * */

public final class ShareClickListener implements View.OnClickListener {
    public final FactAdapter owner;

    public final String text;

    public final FactAdapter.FactHolder holder;

    public ShareClickListener(FactAdapter adapter, String text, FactAdapter.FactHolder holder) {
        super();
        owner = adapter;
        this.text = text;
        this.holder = holder;
    }

    /**
     * Builds one text for the current tab, copies it to the clipboard and then also opens the
     * share chooser.
     */
    @Override
    public final void onClick(final View view) {

        // The adapter's context must be a TabActivity, or this cast throws.
        TabActivity tabActivity = (TabActivity) owner.context;
        // yearView text goes before the parentheses and labelView text inside them, e.g. "<date>
        // <yearView text> (<labelView text>): \n<item> ( Σαν Σήμερα: ... )".
        String labelText = holder.labelView.getText().toString();
        String yearText = holder.yearView.getText().toString();
        String shareText = tabActivity.formatCurrentDate() + " " + yearText + " (" + labelText + "): \n" +text +" ( Σαν Σήμερα: https://play.google.com/store/apps/details?id=jalrenia.sansimera&hl=el )";

        /*
         * Construct the share text and pass the correct text from the tabs
         */
        if (tabActivity.selectedTab == 1) {
            shareText = tabActivity.formatCurrentDate()+" "+yearText+" ("+labelText+") "+"γεννήθηκε: \n"+text+" ( Σαν Σήμερα: https://play.google.com/store/apps/details?id=jalrenia.sansimera&hl=el )";
        } if (tabActivity.selectedTab==2) {
            shareText = tabActivity.formatCurrentDate()+" "+yearText+" ("+labelText+") "+"πέθανε: \n"+text+" ( Σαν Σήμερα: https://play.google.com/store/apps/details?id=jalrenia.sansimera&hl=el )";
        } if (tabActivity.selectedTab==3) {
            shareText = tabActivity.formatCurrentDate()+" "+yearText+": \n"+text+" ( Σαν Σήμερα: https://play.google.com/store/apps/details?id=jalrenia.sansimera&hl=el )";
            // A row labelled "Κόσμος" is shared with only the date and the item text.
            if (yearText.equals("Κόσμος")) {
                shareText = tabActivity.formatCurrentDate() + ": \n" + text + " ( Σαν Σήμερα: https://play.google.com/store/apps/details?id=jalrenia.sansimera&hl=el )";
            }
        }
        /**
         * Each share click logs an analytics share event
         */
        //Send analytics
        Bundle bAnalytic = new Bundle();
        bAnalytic.putString("value", "Share_text");
        tabActivity.analytics.logEvent("Share_button_pressed", bAnalytic);
        /*
         * The lines below put a clip in the device's clipboard and show a confirmation to the user
         */
        ClipboardManager clipboard = (ClipboardManager) tabActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Σαν Σήμερα", shareText);
        // The confirmation is shown before the clip is set.
        g.c.b.c.a.c0(tabActivity, "Αντιγράφηκε");
        clipboard.setPrimaryClip(clip);

        /**
         * This Intent opens share options for the user to choose
         */
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        share.setType("text/plain");
        tabActivity.startActivity(Intent.createChooser(share, "Στείλτο με"));

    }
}
