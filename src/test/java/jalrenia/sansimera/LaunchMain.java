/*
 * Drives one real launch under Robolectric and dumps the result. The activity runs its full setup,
 * the main looper is drained, and if the loaded facts list is empty a fixed date is picked so
 * there is something to show. The window is then laid out at its own size. Its header texts and
 * every row of the facts tab are printed, and the drawn window is saved as a PNG.
 */
package jalrenia.sansimera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.facts.FactsFragment;
import com.google.firebase.provider.FirebaseInitProvider;

/**
 * The start, not a test (the default test run leaves it out): Robolectric does the launcher's part,
 * starting TabActivity from the launcher intent, then this prints what the main screen shows and
 * writes a PNG of the window to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class LaunchMain {

    @Test
    public void start() throws Exception {
        // Android creates the manifest's providers when the process starts; Robolectric leaves it to us
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "jalrenia.sansimera.firebaseinitprovider");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("jalrenia.sansimera");
        // setup() takes the activity through create, start, resume and becoming visible. The idle
        // after it runs the tasks those steps posted to the main looper.
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (TabActivity.database.facts.isEmpty()) {
            // Today has no entries: pick 25 March with the app's own date picker listener
            activity.dateSetListener.onDateSet(null, activity.today.get(java.util.Calendar.YEAR), 2, 25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        // Measuring with EXACTLY at the current size and laying out again puts into place the
        // texts and rows changed since setup, before anything is drawn.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());

        System.out.println("Date: " + ((TextView) activity.currentDate.getCurrentView()).getText());
        System.out.println("Buttons: " + activity.previousButton.getText() + " | " + activity.forwardButton.getText());
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            tabs.append(" [").append(activity.tabLayout.getTabAt(i).getText()).append(']');
        }
        System.out.println(tabs);
        RecyclerView list = FactsFragment.recyclerView;
        // A list with no adapter yet counts as zero rows.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        System.out.println("Rows of tab " + activity.tabLayout.getSelectedTabPosition() + ": " + count);
        if (count == 0) {
            System.out.println("  (none)");
        }
        for (int i = 0; i < count; i++) {
            // Rows are built and bound straight through the adapter, so every position is printed,
            // not only those laid out on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            collectTexts(holder.itemView, texts);
            System.out.println("  " + String.join(" | ", texts));
        }

        // The draw produces real pixels because the class runs in NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist. The try
        // closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + "target/main-screen.png");
    }

    /**
     * Walks depth first and keeps visible TextViews that have text, without looking inside them;
     * Buttons are included because they extend TextView. Only the view's own visibility is
     * checked. Newlines become spaces so each row prints on one line.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
