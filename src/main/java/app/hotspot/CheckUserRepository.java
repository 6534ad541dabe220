package app.hotspot;

import app.account.UserAccount;
import app.tasks.CancelState;
import app.tasks.CancelableTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks a config's check-user URL about a user; requestState holds the cancel flag and the running
 * request, which dismissing the dialog cancels.
 */
public final class CheckUserRepository {
    /**
     * Shared by every check, so only one request can be the cancellable one at a time.
     */
    public final Object requestState = new CancelState(1);

    /**
     * Asks url?username=..&deviceId=.. and reads the account from the answer; null when the user is
     * unknown, the request fails or it was cancelled.
     */
    public final UserAccount checkUser(String url, String user, String deviceId) {
        String query = "username=" + URLEncoder.encode(user, StandardCharsets.UTF_8)
                + "&deviceId=" + URLEncoder.encode(deviceId, StandardCharsets.UTF_8);
        CancelableTask task = new CancelableTask(url + (url.contains("?") ? "&" : "?") + query);
        // The flag is reset and the task stored before it runs, so a dismiss during the request
        // can reach it.
        CancelState state = (CancelState) this.requestState;
        state.cancelled = false;
        state.task = task;
        try {
            String answer = task.run();
            // A null answer, and a null that Gson returns for an empty answer, both mean no
            // account.
            return answer != null ? new Gson().fromJson(answer, UserAccount.class) : null;
        } catch (IOException | JsonParseException e) {
            return null;
        } finally {
            // The task is cleared on every path, so a later cancel does not touch a finished
            // request.
            state.task = null;
        }
    }
}
