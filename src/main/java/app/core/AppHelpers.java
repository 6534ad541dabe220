package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import Q5.y_2;

/**
 * Helpers: the install id sent as the device id, the write of index.html, a completed task and a
 * buffered source.
 */
public final class AppHelpers {
    // The install id: made once per install and kept in the app's preferences.
    public static synchronized String installId(Context context) {
        // MODE_PRIVATE keeps the id in the app's own preferences. It lasts across restarts but not
        // across a data clear or reinstall.
        SharedPreferences preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit() writes synchronously. The method's lock stops two first callers from each
            // storing a different id.
            preferences.edit().putString("id", id).commit();
        }
        return id;
    }

    public static void writeText(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static Task<Object> forResult(Object result) {
        return Tasks.forResult(result);
    }

    public static y_2 buffer(InputStream source) {
        return new y_2(source);
    }
}
