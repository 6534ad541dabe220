// Stand-in for WorkManager's ConstraintListener: told each new state of a tracked constraint.
package constraints;

public interface StateListener {
    void onStateChanged(Object state);
}
