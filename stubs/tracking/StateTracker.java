// Stand-in for WorkManager's ConstraintTracker: the last state it read.
package tracking;

public final class StateTracker {
    public volatile Object state;
}
