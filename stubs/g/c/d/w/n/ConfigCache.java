// Stand-in for a Firebase Remote Config cache: holds one container in memory and, when given a
// file, keeps it there too, so that a new process reads back what an earlier one stored.
package g.c.d.w.n;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import g.c.b.b.g.Task;

public final class ConfigCache {
    /** Where the container is kept, or null to keep it in memory only. */
    private final File file;
    private f_2 container;

    public ConfigCache(File file) {
        this.file = file;
    }

    /** Stores the container; the task completes with it. */
    public Task<f_2> c(f_2 container) {
        synchronized (this) {
            this.container = container;
            if (file != null) {
                // The write happens on the caller's thread before the task is returned, whereas
                // Remote Config's cache writes on a background executor.
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                    out.writeUTF(new JSONObject().put("configs", container.configs)
                            .put("fetchTime", container.fetchTime.getTime())
                            .put("experiments", container.experiments)
                            .put("personalization", container.personalization).toString());
                } catch (IOException | JSONException e) {
                    Log.w("FirebaseRemoteConfig", "Could not write " + file, e);
                }
            }
        }
        return g.c.b.b.b.j.f_2.e(container);
    }

    /** The stored container, read back from the file when there is none in memory, or null. */
    public synchronized f_2 get() {
        if (container == null && file != null && file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                JSONObject json = new JSONObject(in.readUTF());
                container = new f_2(json.getJSONObject("configs"), new Date(json.getLong("fetchTime")),
                        json.getJSONArray("experiments"), json.getJSONObject("personalization"));
            } catch (IOException | JSONException e) {
                Log.w("FirebaseRemoteConfig", "Could not read " + file, e);
            }
        }
        return container;
    }
}
