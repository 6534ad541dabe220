// Stand-in for WorkManager's WorkGenerationalId: a work spec id and its generation.
package model;

/**
 * Unlike WorkManager's data class, compares by identity, not by fields.
 */
public final class WorkId {
    public final String workSpecId;
    public final int generation;

    public WorkId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
