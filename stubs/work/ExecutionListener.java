// Stand-in for WorkManager's ExecutionListener: told when a work ends, and whether it needs rescheduling.
package work;

public interface ExecutionListener {
    void onExecuted(model.WorkId id, boolean needsReschedule);
}
