// Stand-in for the tasks library's continuation: called with the finished task.
package tasks;

public interface TaskContinuation {
    Object onComplete(BackgroundTask task);
}
