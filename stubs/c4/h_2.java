// Stand-in for the DataTransport transport context (which backend the events go to).
package c4;

public record h_2(String backendName) {
}
