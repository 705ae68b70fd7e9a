package app.facts;

import android.view.View;

import java.util.Objects;

import app.facts.feedback.FeedbackPrompt;

/**
 * Two-step prompt on the feedback row. The first click, when neither rated nor asked is set, swaps
 * in a second question and sets asked. Any later click hides both buttons and dismisses the
 * prompt.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final FactAdapter owner;

    public final FactAdapter.FeedbackHolder holder;

    @Override
    public final void onClick(View view) {
        FactAdapter recyclerFactAdapter = owner;
        FactAdapter.FeedbackHolder recyclerFactAdapterFeedbackHolder = holder;
        // Only the adapter is checked. A null holder fails at its first field read.
        Objects.requireNonNull( recyclerFactAdapter);

            if (recyclerFactAdapterFeedbackHolder.rated == false && recyclerFactAdapterFeedbackHolder.asked == false) {
                recyclerFactAdapterFeedbackHolder.questionView.setText("Θα θέλατε να μας δώσετε κάποια συμβουλή;");
                recyclerFactAdapterFeedbackHolder.yesButton.setText("\u039f\u039a, σίγουρα!");
                recyclerFactAdapterFeedbackHolder.noButton.setText("Όχι, ευχαριστώ");
                recyclerFactAdapterFeedbackHolder.asked = true;

            } else {
                recyclerFactAdapterFeedbackHolder.questionView.setText("Δεν πειράζει, σας ευχαριστούμε :)");
                recyclerFactAdapterFeedbackHolder.yesButton.setVisibility(View.GONE);
                recyclerFactAdapterFeedbackHolder.noButton.setVisibility(View.GONE);
                FeedbackPrompt.dismiss(recyclerFactAdapter.context);
                // Static flag, so every holder sees the prompt as dismissed.
                FeedbackPrompt.dismissed = true;

            }

        return;
    }

    public FeedbackClickListener(FactAdapter recyclerFactAdapter, FactAdapter.FeedbackHolder recyclerFactAdapterFeedbackHolder) {
        super();
        owner = recyclerFactAdapter;
        holder = recyclerFactAdapterFeedbackHolder;
    }
}
