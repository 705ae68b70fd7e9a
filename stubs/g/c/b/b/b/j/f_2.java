// Stand-in for Play services helpers: task factories and the ads SDK's log calls.
package g.c.b.b.b.j;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import g.c.b.b.g.Task;

public final class f_2 {
    private f_2() {
    }

    /** Runs the callable on the executor; the task completes with its result or error. */
    public static <T> Task<T> b(Executor executor, Callable<T> callable) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            T value;
            try {
                value = callable.call();
            } catch (Exception e) {
                task.setError(e);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    /** A task already complete with the value. */
    public static <T> Task<T> e(T value) {
        Task<T> task = new Task<>();
        task.setResult(value);
        return task;
    }

    public static void l2(String message) {
        Log.i("Ads", message);
    }

    public static void F2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
