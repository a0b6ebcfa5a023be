package player;

import android.view.View;

import q0.y_2;

public class DelayedHideListener extends y_2 {
    public final PlayFragment fragment;

    public DelayedHideListener(final PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(View s) {
        // The thumbnail starts hiding 4000 ms after b gets its view.
        s.postOnAnimationDelayed(fragment.hideCoverRunnable, 4000);
    }
}
