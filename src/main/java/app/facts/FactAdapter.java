/*
 * Binds one tab's shared list of Fact objects to RecyclerView rows, with an optional feedback row
 * at position 0 that shifts every fact down by one. The row type, the row count and the index into
 * facts all depend on showFeedback, which is fixed in the constructor. Fact rows get a year or
 * code label, the elapsed years counted from TabActivity.currentYear, an HTML description with
 * live links, and a share button. The feedback row gets click listeners on its two buttons.
 */
package app.facts;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.facts.feedback.FeedbackPrompt;
import app.facts.rating.RateDialog;
import jalrenia.sansimera.R;
import jalrenia.sansimera.TabActivity;

/**
 * Rows of one tab's list. While the rate prompt is due and not dismissed, the first row is the
 * feedback question and the facts follow it.
 */
public class FactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FACT = 0;
    private static final int TYPE_FEEDBACK = 1;

    public final List<Fact> facts;
    public final Context context;
    public final String type;
    /**
     * Decided once, so the row count stays the same for this adapter's life.
     */
    private final boolean showFeedback;

    public FactAdapter(List<Fact> facts, Context context, String type) {
        this.facts = facts;
        this.context = context;
        this.type = type;
        // Read when the adapter is built, so a later dismissal leaves this adapter's row in place.
        // Adapters made afterwards leave the row out, which the tests see after changing the day.
        showFeedback = RateDialog.shouldShow && !FeedbackPrompt.dismissed;
    }

    @Override
    public int getItemViewType(int position) {
        return showFeedback && position == 0 ? TYPE_FEEDBACK : TYPE_FACT;
    }

    @Override
    public int getItemCount() {
        // facts.size() is read on every call, so refilling the shared list changes the count. The
        // feedback row adds one: 12 facts with the prompt due give 13 rows.
        return facts.size() + (showFeedback ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FEEDBACK) {
            return new FeedbackHolder(inflater.inflate(R.layout.feedback_item, parent, false));
        }
        return new FactHolder(inflater.inflate(R.layout.fact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each bind sets new listeners that share this holder, and the return keeps the feedback
        // row away from the fact cast below.
        if (viewHolder instanceof FeedbackHolder) {
            FeedbackHolder holder = (FeedbackHolder) viewHolder;
            holder.yesButton.setOnClickListener(new FeedbackClickListener(this, holder));
            holder.noButton.setOnClickListener(new FeedbackClickListener(this, holder));
            return;
        }
        FactHolder holder = (FactHolder) viewHolder;
        // Subtracting one undoes the feedback row's offset: with the row, position 1 reads
        // facts.get(0), and the last of 13 positions reads facts.get(11).
        Fact fact = facts.get(showFeedback ? position - 1 : position);

        // Same wording as the widget rows: the codes become labels with no elapsed years, and a
        // negative year loses its sign and gets the π.Χ. suffix.
        String year;
        String elapsed = "";
        if (fact.year == 9996) {
            year = "Γιορτάζουν";
        } else if (fact.year == 9995) {
            year = "Αργία";
        } else if (fact.year == 9998) {
            year = "Κόσμος";
        } else if (fact.year == 9999) {
            year = "Ορθόδοξη Εκκλησία";
        } else {
            // For year -45 with currentYear 2026, the text becomes "45 π.Χ." and elapsed is 2026 -
            // (-45) = 2071, giving "2071 χρόνια πριν". A year exactly one before currentYear gives
            // "1 χρόνο πριν".
            year = String.valueOf(fact.year);
            if (year.contains("-")) {
                year = year.replace("-", "") + " \u03c0.\u03a7.";
            }
            int calculatedYear = TabActivity.currentYear - fact.year;
            elapsed = calculatedYear + (calculatedYear == 1 ? " χρόνο πριν" : " χρόνια πριν");
        }
        holder.yearView.setText(year);
        holder.labelView.setText(elapsed);

        CharSequence description;
        // The two-argument fromHtml exists from Build.VERSION_CODES.N. Older devices use the
        // one-argument form, which parses with the same legacy rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description = Html.fromHtml(fact.description, Html.FROM_HTML_MODE_LEGACY);
        } else {
            description = Html.fromHtml(fact.description);
        }
        // The sansimera:// links open WebViewActivity through the manifest's VIEW filter.
        holder.descriptionView.setText(description);
        // Without LinkMovementMethod the spans still look like links, but tapping them does
        // nothing.
        holder.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        // toString drops the HTML spans, so the share listener receives only the visible text of
        // the description.
        holder.shareButton.setOnClickListener(new ShareClickListener(this, description.toString(), holder));
    }

    /**
     * The type of the helpers that hold a row's parts together, such as FactItemBinder.
     */
    public interface ItemBinder {
    }

    public static class FactHolder extends RecyclerView.ViewHolder {
        public final TextView yearView;
        public final TextView labelView;
        public final TextView descriptionView;
        public final ImageButton shareButton;

        /**
         * Finds the four views once per holder, so binding a recycled row does no view lookups.
         */
        public FactHolder(View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.factYear);
            labelView = itemView.findViewById(R.id.factLabel);
            descriptionView = itemView.findViewById(R.id.factDescription);
            shareButton = itemView.findViewById(R.id.factShare);
        }
    }

    /**
     * The feedback row; FeedbackClickListener changes its texts and flags.
     */
    public static class FeedbackHolder extends RecyclerView.ViewHolder {
        public final TextView questionView;
        public final Button yesButton;
        public final Button noButton;
        public boolean rated;
        public boolean asked;

        public FeedbackHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.feedbackQuestion);
            yesButton = itemView.findViewById(R.id.feedbackYes);
            noButton = itemView.findViewById(R.id.feedbackNo);
        }
    }
}
