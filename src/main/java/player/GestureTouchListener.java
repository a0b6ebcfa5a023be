/*
 * Forwards every touch on a view to a GestureDetector, first reporting it to the view as a click.
 */
package player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.performClick();
        // Returns whether the detector consumed the event.
        return detector.onTouchEvent(event);
    }
}
