// Stand-in for a helper that shows a text as a short toast.
package g.c.b.c;

import android.content.Context;
import android.widget.Toast;

public final class a {
    private a() {
    }

    public static void c0(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
