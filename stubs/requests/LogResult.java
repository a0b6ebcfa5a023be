// Stand-in for the backend's parsed reply to a batch.
package requests;

public final class LogResult {
    public final long waitMillis;

    public LogResult(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}
