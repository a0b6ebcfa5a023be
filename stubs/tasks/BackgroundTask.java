// Stand-in for the tasks library's task type, as handed to a continuation.
package tasks;

public interface BackgroundTask {
}
