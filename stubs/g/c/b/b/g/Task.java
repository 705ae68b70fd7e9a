// Stand-in for the Play services Task: a result (or an error) that arrives once, with steps that
// run when it does.
package g.c.b.b.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    public void setResult(T value) {
        finish(value, null);
    }

    public void setError(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> steps;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            error = e;
            steps = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable step : steps) {
            step.run();
        }
    }

    private void whenComplete(Runnable step) {
        synchronized (this) {
            if (!complete) {
                pending.add(step);
                return;
            }
        }
        step.run();
    }

    /** On success, continues with the task the continuation makes from the result. */
    public <R> Task<R> m(Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        // Here the continuation runs on the thread that completes this task, not on the main
        // thread as in Play services.
        whenComplete(() -> {
            if (error != null) {
                next.setError(error);
                return;
            }
            try {
                Task<R> step = continuation.a(result);
                step.whenComplete(() -> next.finish(step.result, step.error));
            } catch (Exception e) {
                next.setError(e);
            }
        });
        return next;
    }

    /** Tells the listener on the main thread once the task is complete. */
    public Task<T> b(Activity activity, c_2 listener) {
        // The activity is ignored here, so the listener outlives the activity's stop, unlike in
        // Play services.
        whenComplete(() -> new Handler(Looper.getMainLooper()).post(() -> listener.a(this)));
        return this;
    }
}
