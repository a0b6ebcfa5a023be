// Stand-in for the ads SDK's initialisation listener.
package events;

public interface EventHandler {
    void onEvent(Event event);
}
