package control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatanix.framework.service.LimiterAndroidService;

import app.control.LimitCheckJob;
import app.control.LimitChecker;
import app.tasks.CancelState;
import async.CoroutineLauncher;
import events.MessageEvent;
import jobs.Cancellable;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import lookup.MessageEvents;

/**
 * The limiter's answer to the VPN state: once the VPN runs, one user check; when it doesn't, the limiter stops.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final LimiterAndroidService service;

    public ActionReceiver(LimiterAndroidService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CancelState state = (CancelState) this.service.stateHolder.value;
        // A missing key reads as 0.
        MessageEvent event = MessageEvents.fromKey(intent.getIntExtra("key", 0));
        switch (event) {
            case MSG_STATE_RUNNING:
            case MSG_STATE_CONNECTED:
                // One check per start: a cancelled state or a check already running launches nothing.
                // It runs on the IO dispatcher, as resolving the server's address is a network call.
                if (!state.cancelled && state.task == null) {
                    LimitCheckJob job = new LimitCheckJob(this.service, new LimitChecker(), this.service.getApplicationContext());
                    Job running = CoroutineLauncher.launch(this.service.scope, Dispatchers.getIO(), null, job, 2);
                    // Storing the task marks the check as running, so later RUNNING or CONNECTED
                    // events launch nothing.
                    state.task = (Cancellable) () -> running.cancel(null);
                }
                return;
            case MSG_STATE_NOT_RUNNING:
            case MSG_STATE_DISCONNECTED:
            case MSG_STATE_STOPPED:
            case MSG_STATE_AUTH_FAILED:
                // Shutdown happens only when no check is running; while one runs, the stop event
                // is ignored.
                if (state.task == null) {
                    this.service.shutdown();
                }
                return;
            default:
                return;
        }
    }
}
