/*
 * One shared EventHandler instance, and its onEvent does nothing with any event received.
 */
package ui;

import events.Event;
import events.EventHandler;

public final class SettingsAdsInitListener implements EventHandler {
    public static final SettingsAdsInitListener INSTANCE = new SettingsAdsInitListener();

    @Override
    public final void onEvent(Event event) {
    }
}
