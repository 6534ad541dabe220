// Stand-in for WorkManager's StartStopToken: the id of one run of a work.
package work;

public final class WorkToken {
    public final model.WorkId id;

    public WorkToken(model.WorkId id) {
        this.id = id;
    }
}
