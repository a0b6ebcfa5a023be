package app.callbacks;

/**
 * The screen that hosts the camera list. Its row listeners cast it back to PlayListActivity.
 */
public interface PlayListHost {
}
