/*
 * Posts the toast to the main looper, so a caller on any thread can use it; the toast appears only
 * after show returns, when the main thread runs it.
 */
package app.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows a short message; it may be called from the thread that reads the module's frames. */
public abstract class MessageHelper {
    public static void show(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
