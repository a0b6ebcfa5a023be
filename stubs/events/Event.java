// Stand-in for the ads SDK's initialisation status.
package events;

public class Event {
}
