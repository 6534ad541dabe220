// Stand-in for a library event task queued on an event loop.
package eventtasks;

public final class QueuedTask {
    public final Runnable work;

    public QueuedTask(Runnable work) {
        this.work = work;
    }
}
