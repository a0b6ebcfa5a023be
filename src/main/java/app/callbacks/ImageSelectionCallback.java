package app.callbacks;

/**
 * Receives the clicks on a media grid. ViewClickDispatcher casts it back to MediaFileFragment.
 */
public interface ImageSelectionCallback {
}
