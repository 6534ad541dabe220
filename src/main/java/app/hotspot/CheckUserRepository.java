package app.hotspot;

import app.account.UserAccount;
import app.tasks.CancelableTask;

import com.google.android.gms.internal.measurement.B1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Asks a config's check-user URL about a user; requestState holds the cancel flag and the running
 * request, which dismissing the dialog cancels.
 */
public final class CheckUserRepository {
    public final Object requestState = new B1_2(1);

    /**
     * Posts {"user", "deviceId"} to url and reads the account from the answer; null when the user is
     * unknown, the request fails or it was cancelled.
     */
    public final UserAccount checkUser(String url, String user, String deviceId) {
        JsonObject body = new JsonObject();
        body.addProperty("user", user);
        body.addProperty("deviceId", deviceId);
        CancelableTask task = new CancelableTask(url, body.toString());
        B1_2 state = (B1_2) this.requestState;
        state.b = false;
        state.d = task;
        try {
            String answer = task.run();
            return answer != null ? new Gson().fromJson(answer, UserAccount.class) : null;
        } catch (IOException | JsonParseException e) {
            return null;
        } finally {
            state.d = null;
        }
    }
}
