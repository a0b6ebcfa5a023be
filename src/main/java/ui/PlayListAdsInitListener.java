/*
 * A single shared EventHandler whose onEvent ignores every event it is given.
 */
package ui;

import events.Event;
import events.EventHandler;

public final class PlayListAdsInitListener implements EventHandler {
    public static final PlayListAdsInitListener INSTANCE = new PlayListAdsInitListener();

    @Override
    public final void onEvent(Event event) {
    }
}
