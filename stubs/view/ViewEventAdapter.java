// Stand-in for the animator listener adapter under a readable name (same as q0.y_2): onEnd is b.
package view;

import android.view.View;

public abstract class ViewEventAdapter extends q0.y_2 {
    @Override
    public void b(View view) {
        onEnd(view);
    }

    public void onEnd(View view) {
    }
}
