// Stand-in for a crash report queued for sending; b() is its session id.
package q7;

public record z_2(String sessionId) {
    public String b() {
        return sessionId;
    }
}
