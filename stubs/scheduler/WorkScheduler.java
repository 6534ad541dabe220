// Stand-in for WorkManager's GreedyScheduler: the launcher it stops work through.
package scheduler;

public final class WorkScheduler {
    public final model.WorkLauncher launcher;

    public WorkScheduler(model.WorkLauncher launcher) {
        this.launcher = launcher;
    }
}
