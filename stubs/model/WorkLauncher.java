// Stand-in for WorkManager's WorkLauncher: stops a running work with a stop reason.
package model;

public interface WorkLauncher {
    void stopWork(work.WorkToken token, int reason);
}
