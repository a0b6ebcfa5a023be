// Stand-in for the DataTransport batch of log requests sent to the backend.
package requests;

import java.util.List;

public record BatchRequest(List<LogRequest> requests) {
    public record LogRequest(String source, List<LogEvent> events) {
    }

    public record LogEvent(long timeMs, String payload) {
    }
}
