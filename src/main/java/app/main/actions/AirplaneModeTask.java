package app.main.actions;

import java.util.TimerTask;

import app.config2.MainViewModel;

/**
 * Ends a forced airplane-mode toggle once its timeout has passed.
 */
public final class AirplaneModeTask extends TimerTask {
    public final int kind;
    public final MainViewModel viewModel;

    public AirplaneModeTask(int kind, MainViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Runs on the Timer's own thread, so completeAirplaneToggle is called off the main thread.
        this.viewModel.completeAirplaneToggle();
    }
}
