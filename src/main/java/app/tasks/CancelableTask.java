package app.tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET that another thread can cancel; cancelling closes the connection, so a blocked run()
 * ends with an IOException.
 */
public final class CancelableTask {
    public final String url;
    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    public CancelableTask(String url) {
        this.url = url;
    }

    /** Returns the answer's body, or null when the server answers with an error status. */
    public final String run() throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(this.url).openConnection();
        // Published before the cancelled check: a cancel arriving after this line finds the
        // connection and disconnects it, and one arriving earlier is caught by the check.
        this.connection = http;
        if (this.cancelled) {
            throw new IOException("cancelled");
        }
        try {
            // 15 seconds each, so a stalled connect or read fails on its own without a cancel.
            http.setConnectTimeout(15000);
            http.setReadTimeout(15000);
            // Any status outside 200 to 299 returns null; 404 and 500 alike give null.
            if (http.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
                return answer.toString("UTF-8");
            }
        } finally {
            http.disconnect();
        }
    }

    public final void cancel() {
        this.cancelled = true;
        HttpURLConnection http = this.connection;
        if (http != null) {
            http.disconnect();
        }
    }
}
