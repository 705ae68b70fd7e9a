/*
 * Click handler for FactAdapter's feedback card, moving the given holder through a two-step
 * exchange and then dismissing the prompt.
 */
package app.facts;

import android.view.View;

import java.util.Objects;

import app.facts.feedback.FeedbackPrompt;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FactAdapter owner;

    public final FactAdapter.FeedbackHolder holder;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(owner);

            // The first click, while neither rated nor asked, swaps in a follow-up question and
            // new button labels and marks asked. Any later click, or a click on a rated holder,
            // shows a closing message, hides both buttons and calls FeedbackPrompt.dismiss with
            // the adapter's context.
            if (!holder.rated && !holder.asked) {
                holder.questionView.setText("Θα θέλατε να μας δώσετε κάποια συμβουλή;");
                holder.yesButton.setText("\u039f\u039a, σίγουρα!");
                holder.noButton.setText("Όχι, ευχαριστώ");
                holder.asked = true;

            } else {
                holder.questionView.setText("Δεν πειράζει, σας ευχαριστούμε :)");
                holder.yesButton.setVisibility(View.GONE);
                holder.noButton.setVisibility(View.GONE);
                FeedbackPrompt.dismiss(owner.context);
                FeedbackPrompt.dismissed = true;

            }
    }

    public FeedbackClickListener(FactAdapter adapter, FactAdapter.FeedbackHolder holder) {
        super();
        owner = adapter;
        this.holder = holder;
    }
}
