// Stand-in for a library event loop: runs each task posted to it.
package events;

import eventtasks.QueuedTask;

public final class EventLoop {
    public void process(QueuedTask task) {
        task.work.run();
    }
}
